/*
 * Holds the status strings plus a list of DataBean card types, each with balcard, cardName and
 * cardType strings.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 预付卡卡种返回bean
 */
public class PrepaidCardTypeEntity {

    private String errorCode;
    private String message;
    private String retCode;
    private List<DataBean> data;

    public List<DataBean> getData() {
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

    /**
     * Only this inner type is Serializable, so a single card type can be serialized on its own,
     * but the wrapper cannot. That works because every field is a String, and a non-serializable
     * field added here would make serialization fail.
     */
    public static class DataBean implements Serializable {

        private String balcard;
        private String cardName;
        private String cardType;

        public String getBalcard() {
            return balcard;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardType() {
            return cardType;
        }
    }
}
