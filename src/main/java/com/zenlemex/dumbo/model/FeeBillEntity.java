/*
 * Holds status strings and a DataBean whose list contains ListBean rows. Every row field is a
 * String except mswrId, which is an int, so the only key that cannot read as null is mswrId.
 * Without setters, values arrive only through reflective filling.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 手续费返还账单返回bean
 */
public class FeeBillEntity {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String amtSum;
            private String buLongName;
            private String dateTime;
            private String flag;
            /**
             * Being a primitive, mswrId reads 0 when the reply omits it. An absent key and a real
             * 0 therefore look the same.
             */
            private int mswrId;
            private String orderNumber;
            private String settlementFee;
            private String time;

            /**
             * amtSum and settlementFee are plain text with no parsing or sign checks. Arithmetic
             * on them needs a conversion such as new BigDecimal(...) first.
             */
            public String getAmtSum() {
                return amtSum;
            }

            public String getBuLongName() {
                return buLongName;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getFlag() {
                return flag;
            }

            public int getMswrId() {
                return mswrId;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getSettlementFee() {
                return settlementFee;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
