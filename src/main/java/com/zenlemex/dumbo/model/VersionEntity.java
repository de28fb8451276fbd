/*
 * Holds the status strings plus a DataBean describing an update: message, an int state, url,
 * versionName and versionNo. DataBean has its own message field, distinct from the top-level one,
 * so getData().getMessage() and getMessage() can return different text.
 */
package com.zenlemex.dumbo.model;

/**
 * 版本更新返回bean
 */
public class VersionEntity {

    private String errorCode;
    private String message;
    private String retCode;
    private DataBean data;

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

    public static class DataBean {

        private String message;
        /**
         * state is a primitive, so a missing value reads 0 and cannot be told apart from a real 0.
         * versionNo is a String and needs parsing before any numeric comparison.
         */
        private int state;
        private String url;
        private String versionName;
        private String versionNo;

        public String getMessage() {
            return message;
        }

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionNo() {
            return versionNo;
        }
    }
}
