/*
 * Holds the status strings plus a list of DataBean stock entries, each with cardNumber, cardName
 * and state strings. The card key here is named cardNumber, while PrepaidCardRecordEntity uses
 * cardNum, so moving a value between the two beans has to map that field by hand.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 预付卡库存返回bean
 */
public class PrepaidCardStockEntity {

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

    public static class DataBean {

        private String cardNumber;
        private String cardName;
        private String state;

        public String getCardName() {
            return cardName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getState() {
            return state;
        }
    }
}
