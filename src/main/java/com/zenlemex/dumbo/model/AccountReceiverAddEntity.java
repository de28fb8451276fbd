/*
 * Holds only the outcome of a save: return code, error code and message.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;

/**
 * 分账接收方保存返回bean
 */
public class AccountReceiverAddEntity implements Serializable {

    public String retCode;
    public String errorCode;
    public String message;
}
