/*
 * Holds nothing but errorCode, message and retCode. With no setters, each getter returns null
 * until the fields are filled reflectively.
 */
package com.zenlemex.dumbo.model;

/**
 * 消息数量返回bean
 */
public class MessageNumEntity {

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
