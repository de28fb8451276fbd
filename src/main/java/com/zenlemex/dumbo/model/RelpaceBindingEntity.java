/*
 * Holds the status strings plus a DataBean that carries only bankName. A reply without data leaves
 * getData() null, so check it before reading the bank name.
 */
package com.zenlemex.dumbo.model;

/**
 * 结算卡查询、换绑返回bean
 */
public class RelpaceBindingEntity {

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

        private String bankName;

        public String getBankName() {
            return bankName;
        }
    }
}
