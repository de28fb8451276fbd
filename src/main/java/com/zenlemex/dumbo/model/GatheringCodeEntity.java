/*
 * Holds the status strings plus a DataBean with one string, oneYardPayLink. A reply without data
 * leaves getData() null, so check it before reading the link.
 */
package com.zenlemex.dumbo.model;

/**
 * 收款码返回bean
 */
public class GatheringCodeEntity {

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

        private String oneYardPayLink;

        public String getOneYardPayLink() {
            return oneYardPayLink;
        }
    }
}
