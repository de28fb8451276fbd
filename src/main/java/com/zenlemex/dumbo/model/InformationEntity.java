/*
 * Holds the status strings plus a list of DataBean articles. Each article has an int id and
 * strings for title, readNumber, mainPicture, type, excerptsUrl and content, all filled only
 * reflectively.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 资讯列表返回bean
 */
public class InformationEntity {

    private String errorCode;
    private String message;
    private String retCode;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getRetCode() {
        return retCode;
    }

    public static class DataBean {

        /**
         * The only primitive here, so a missing id reads 0, while a missing string field reads
         * null. readNumber is a String, so it must be parsed before any numeric use.
         */
        private int id;
        private String title;
        private String readNumber;
        private String mainPicture;
        private String type;
        private String excerptsUrl;
        private String content;

        public String getContent() {
            return content;
        }

        public String getExcerptsUrl() {
            return excerptsUrl;
        }

        public int getId() {
            return id;
        }

        public String getMainPicture() {
            return mainPicture;
        }

        public String getReadNumber() {
            return readNumber;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
