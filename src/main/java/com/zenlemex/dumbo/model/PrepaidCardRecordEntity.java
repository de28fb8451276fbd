/*
 * Holds the status strings plus a list of DataBean records, each with cardName, cardNum,
 * createTime and state, all strings in reply order.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 预付卡申请记录返回bean
 */
public class PrepaidCardRecordEntity {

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

        private String cardName;
        private String cardNum;
        /**
         * createTime is plain text, so ordering records by time means parsing it, since this class
         * sorts nothing.
         */
        private String createTime;
        /**
         * state is a free string whose values this class does not restrict.
         */
        private String state;

        public String getCardName() {
            return cardName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getState() {
            return state;
        }
    }
}
