/*
 * Keeps only the three status strings and has no setters, so every getter returns null unless the
 * fields are filled reflectively.
 */
package com.zenlemex.dumbo.model;

/**
 * 通用返回bean：只有返回码和提示信息
 */
public class CommonalityEntity {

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
