/*
 * Holds the result of adding a branch store: status fields and a data object with the new
 * storeCode.
 */
package com.zenlemex.dumbo.model;

/**
 * 新增分店返回bean
 */
public class BranchStoreEntity {

    private String errorCode;
    private String message;
    private String retCode;
    private DataBean data;

    /**
     * data is null when the result had no data object, so check it before calling getStoreCode.
     */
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

        private String storeCode;

        public String getStoreCode() {
            return storeCode;
        }
    }
}
