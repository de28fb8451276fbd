/*
 * Holds a serializable response made of retCode, errorCode and message strings plus one DataBean
 * of counts: an overall total and figures for this month and last month. Every count is stored as
 * a String, so callers must parse it before doing arithmetic, and any value that was never set
 * stays null.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;

public class ContractorEntity implements Serializable {

    /**
     * The nested type also implements Serializable, so the whole response can be serialized
     * together.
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
         * Kept as text, so for example allCount "12" and monthNum "3" join to "123" if added as
         * strings instead of parsed to 15.
         */
        private String allCount;
        /**
         * lastMonthTradNum and lastmonthNum differ in case and wording and are separate fields
         * read by getLastMonthTradNum and getLastmonthNum; mixing them up reads the wrong figure.
         */
        private String lastMonthTradNum;
        private String monthNum;
        private String monthTradNum;
        private String lastmonthNum;

        public String getAllCount() {
            return allCount;
        }

        public String getLastMonthTradNum() {
            return lastMonthTradNum;
        }

        public String getLastmonthNum() {
            return lastmonthNum;
        }

        public String getMonthNum() {
            return monthNum;
        }

        public String getMonthTradNum() {
            return monthTradNum;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public void setLastMonthTradNum(String lastMonthTradNum) {
            this.lastMonthTradNum = lastMonthTradNum;
        }

        public void setLastmonthNum(String lastmonthNum) {
            this.lastmonthNum = lastmonthNum;
        }

        public void setMonthNum(String monthNum) {
            this.monthNum = monthNum;
        }

        public void setMonthTradNum(String monthTradNum) {
            this.monthTradNum = monthTradNum;
        }
    }
}
