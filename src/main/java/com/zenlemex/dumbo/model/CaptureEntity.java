/*
 * Holds status fields and one DataBean describing a single order, with every DataBean field a
 * string.
 */
package com.zenlemex.dumbo.model;

/**
 * 扫码收款、订单查询返回bean
 */
public class CaptureEntity {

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

        /**
         * amt is a string, so it keeps whatever format the source sent and needs parsing before
         * any arithmetic.
         */
        private String amt;
        /**
         * createTime is a string rather than a number or date, so formatting or sorting works on
         * the text as given.
         */
        private String createTime;
        private String orderNum;
        private String payTypeName;
        private String remarks;
        private String tradeState;

        public String getAmt() {
            return amt;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTradeState() {
            return tradeState;
        }
    }
}
