/*
 * Holds a response whose DataBean carries one summary record (a name, five amounts held as Strings
 * and an int order count) plus a list of ListBean rows. The outer class holds only the data
 * reference and three String status fields, so all figures come from DataBean. Every amount, both
 * summary and per row (amt, feeAmt), is a String, so values keep the exact text they were set with
 * and any arithmetic means parsing them first. Every class implements Serializable for Java
 * serialization of the whole graph.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

public class ReturnChargeEntity implements Serializable {

    private DataBean data;
    private String errorCode;
    private String message;
    private String retCode;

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * Getters and setters are ordered alphabetically rather than by field, and each only reads or
     * writes its own field.
     */
    public static class DataBean implements Serializable {

        private String buLongName;
        private String monthSubsidizedAmt;
        private String orderAmt;
        /**
         * The only numeric field: an int that stays 0 until setOrderNumber runs, and nothing here
         * compares it with list.size().
         */
        private int orderNumber;
        private String sumsubsidyAmt;
        private String tobesubsidizedAmt;
        private String withdrawalAmt;
        /**
         * Null until setList runs; getList returns this same reference, so changes made through it
         * show up here.
         */
        private List<ListBean> list;

        public String getBuLongName() {
            return buLongName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getMonthSubsidizedAmt() {
            return monthSubsidizedAmt;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public String getSumsubsidyAmt() {
            return sumsubsidyAmt;
        }

        public String getTobesubsidizedAmt() {
            return tobesubsidizedAmt;
        }

        public String getWithdrawalAmt() {
            return withdrawalAmt;
        }

        public void setBuLongName(String buLongName) {
            this.buLongName = buLongName;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setMonthSubsidizedAmt(String monthSubsidizedAmt) {
            this.monthSubsidizedAmt = monthSubsidizedAmt;
        }

        public void setOrderAmt(String orderAmt) {
            this.orderAmt = orderAmt;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setSumsubsidyAmt(String sumsubsidyAmt) {
            this.sumsubsidyAmt = sumsubsidyAmt;
        }

        public void setTobesubsidizedAmt(String tobesubsidizedAmt) {
            this.tobesubsidizedAmt = tobesubsidizedAmt;
        }

        public void setWithdrawalAmt(String withdrawalAmt) {
            this.withdrawalAmt = withdrawalAmt;
        }

        /**
         * One row of list; all seven fields are Strings, including amt and feeAmt, so a row with
         * amt "100.00" and feeAmt "0.60" must have both parsed before any arithmetic.
         */
        public static class ListBean implements Serializable {

            private String amt;
            private String createTime;
            private String feeAmt;
            private String orderNum;
            private String payType;
            private String tradeState;//订单状态
            private String picture;

            public String getAmt() {
                return amt;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFeeAmt() {
                return feeAmt;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getPayType() {
                return payType;
            }

            public String getPicture() {
                return picture;
            }

            public String getTradeState() {
                return tradeState;
            }

            public void setAmt(String amt) {
                this.amt = amt;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFeeAmt(String feeAmt) {
                this.feeAmt = feeAmt;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setTradeState(String tradeState) {
                this.tradeState = tradeState;
            }
        }
    }
}
