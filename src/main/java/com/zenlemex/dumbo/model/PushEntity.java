/*
 * Holds a custom push message as seven strings with getters only. msg and message are separate
 * fields, so a reader has to use the one the payload actually fills, and the other stays null.
 */
package com.zenlemex.dumbo.model;

/**
 * 极光推送自定义消息的内容
 */
public class PushEntity {

    private String applyType;
    private String yeWuType;
    private String userStatus;
    private String code;
    private String msg;
    private String message;
    private String time;

    public String getApplyType() {
        return applyType;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getYeWuType() {
        return yeWuType;
    }
}
