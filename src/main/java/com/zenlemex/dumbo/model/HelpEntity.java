/*
 * Holds the status strings plus a list of DataBean entries, each a title with its content string.
 * The entries keep the order in which the reply sent them, since nothing here sorts them, and the
 * list is null if data is missing.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 帮助中心返回bean
 */
public class HelpEntity {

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

        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
