/*
 * Declares only the three status strings, so any other content of the reply has no field to land
 * in.
 */
package com.zenlemex.dumbo.model;

/**
 * 支付报表返回bean
 */
public class PaymentEntity {

    private String errorCode;
    private String message;
    private String retCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getRetCode() {
        return retCode;
    }
}
