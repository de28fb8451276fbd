/*
 * Holds a response as plain mutable data: an outer object with three String status fields and a
 * nested DataBean, which carries a total, a count and two lists of row beans, Items1Bean and
 * Items2Bean. Nothing is computed here; each getter returns exactly what its setter last stored,
 * or null (0 for int fields) if it was never set. Every class in the graph implements
 * Serializable, so an instance with both lists filled can go through Java serialization as long as
 * the List implementations used are themselves serializable.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes instances serialized before the change fail to deserialize with
 * InvalidClassException.
 */
public class ReportFormEntity implements Serializable {

    /**
     * Null until setData runs, so a reader going through getData().getItems1() has to null-check
     * both levels.
     */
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

    public static class DataBean implements Serializable {

        /**
         * Kept as a String, so the amount text is carried unchanged (for example "1200.50" stays
         * "1200.50", with no float rounding); summing or comparing amounts means the caller parses
         * it first.
         */
        private String amtSum;
        /**
         * An int, so it reads 0 both when the count is zero and when it was never set.
         */
        private int number;
        private List<Items1Bean> items1;
        private List<Items2Bean> items2;

        public String getAmtSum() {
            return amtSum;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing rows through
         * it changes this bean's contents.
         */
        public List<Items1Bean> getItems1() {
            return items1;
        }

        public List<Items2Bean> getItems2() {
            return items2;
        }

        public void setAmtSum(String amtSum) {
            this.amtSum = amtSum;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setItems1(List<Items1Bean> items1) {
            this.items1 = items1;
        }

        public void setItems2(List<Items2Bean> items2) {
            this.items2 = items2;
        }

        /**
         * One row of items1; its amount is a String while its count numSumChannelCode is an int,
         * the same split as the amtSum and number pair of the enclosing DataBean.
         */
        public static class Items1Bean implements Serializable {

            private String amtSumChannelCode;
            private String channelCode;
            private String colour;
            private int numSumChannelCode;
            private String payType;
            private String picture;

            public String getAmtSumChannelCode() {
                return amtSumChannelCode;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public String getColour() {
                return colour;
            }

            public int getNumSumChannelCode() {
                return numSumChannelCode;
            }

            public String getPayType() {
                return payType;
            }

            public String getPicture() {
                return picture;
            }

            public void setAmtSumChannelCode(String amtSumChannelCode) {
                this.amtSumChannelCode = amtSumChannelCode;
            }

            public void setChannelCode(String channelCode) {
                this.channelCode = channelCode;
            }

            public void setColour(String colour) {
                this.colour = colour;
            }

            public void setNumSumChannelCode(int numSumChannelCode) {
                this.numSumChannelCode = numSumChannelCode;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }

        /**
         * One row of items2, pairing a String total with an int count in the same way as DataBean.
         */
        public static class Items2Bean implements Serializable {

            private String storeInfoamtSum;//商户总交易额
            private int storeInfonumber;//商户总交易笔数
            private String storeCode;//商户编号
            private String storeName;//商户名
            private String storeLog;//商户logo
            private String storeColour;//商户代表颜色

            public String getStoreCode() {
                return storeCode;
            }

            public String getStoreColour() {
                return storeColour;
            }

            public String getStoreInfoamtSum() {
                return storeInfoamtSum;
            }

            public int getStoreInfonumber() {
                return storeInfonumber;
            }

            public String getStoreLog() {
                return storeLog;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreCode(String storeCode) {
                this.storeCode = storeCode;
            }

            public void setStoreColour(String storeColour) {
                this.storeColour = storeColour;
            }

            public void setStoreInfoamtSum(String storeInfoamtSum) {
                this.storeInfoamtSum = storeInfoamtSum;
            }

            public void setStoreInfonumber(int storeInfonumber) {
                this.storeInfonumber = storeInfonumber;
            }

            public void setStoreLog(String storeLog) {
                this.storeLog = storeLog;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }
        }
    }
}
