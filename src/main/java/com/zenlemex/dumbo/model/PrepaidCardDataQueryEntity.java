/*
 * Holds the status strings plus one DataBean of summary figures under one agentId and agentName.
 * The figures are card counts and card amounts, both overall and for today, and sum amounts for
 * today, sumAmtIntyesterday and the total. Every figure stays the string the reply sent, so
 * comparing or adding them needs parsing first, and a missing key leaves null.
 */
package com.zenlemex.dumbo.model;

/**
 * 预付卡数据查询返回bean
 */
public class PrepaidCardDataQueryEntity {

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

        private String agentId;
        private String agentName;
        /**
         * Each Today field pairs with an unsuffixed one (sellingCardsNumber with
         * sellingCardsNumberToday, sellingCardsSumAmt with sellingCardsSumAmtToday). Nothing here
         * checks that today's value stays within the overall one.
         */
        private String sellingCardsNumber;
        private String sellingCardsNumberToday;
        private String sellingCardsSumAmt;
        private String sellingCardsSumAmtToday;
        private String sumAmtIntyesterday;
        private String sumAmtToday;
        private String sumAmtTotal;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getSellingCardsNumber() {
            return sellingCardsNumber;
        }

        public String getSellingCardsNumberToday() {
            return sellingCardsNumberToday;
        }

        public String getSellingCardsSumAmt() {
            return sellingCardsSumAmt;
        }

        public String getSellingCardsSumAmtToday() {
            return sellingCardsSumAmtToday;
        }

        public String getSumAmtIntyesterday() {
            return sumAmtIntyesterday;
        }

        public String getSumAmtToday() {
            return sumAmtToday;
        }

        public String getSumAmtTotal() {
            return sumAmtTotal;
        }
    }
}
