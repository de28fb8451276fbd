/*
 * Holds one decoded reply with the three status strings, the xzNumber and xiangZhengPicture
 * strings, and a DataBean whose list holds ListBean rows of createTime, number and title. There
 * are no setters or constructors, so only reflective filling can set the fields, and a key missing
 * from the reply makes its getter return null.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 我的印章返回bean
 */
public class ChapterEntity {

    private String errorCode;
    private String message;
    private String retCode;
    private DataBean data;
    private String xzNumber;
    private String xiangZhengPicture;

    public DataBean getData() {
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

    public String getXiangZhengPicture() {
        return xiangZhengPicture;
    }

    public String getXzNumber() {
        return xzNumber;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            // Rows come back in the order they were stored, because nothing here sorts them. The
            // result is null when the reply had no list.
            return list;
        }

        public static class ListBean {

            private String createTime;
            private String number;
            private String title;

            public String getCreateTime() {
                return createTime;
            }

            public String getNumber() {
                return number;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
