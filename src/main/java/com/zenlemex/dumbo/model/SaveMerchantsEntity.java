/*
 * Holds the status strings plus a DataBean carrying one merchantCode string. getData() is null
 * when the reply has no data, so check it before reading the code.
 */
package com.zenlemex.dumbo.model;

/**
 * 保存商户基本信息返回bean
 */
public class SaveMerchantsEntity {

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

        private String merchantCode;

        public String getMerchantCode() {
            return merchantCode;
        }
    }
}
