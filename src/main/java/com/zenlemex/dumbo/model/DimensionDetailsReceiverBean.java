/*
 * Holds a serializable response of retCode, errorCode and message strings plus a list of entries,
 * each naming a merchant by code and name with an amount stored as text.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

public class DimensionDetailsReceiverBean implements Serializable {

    private String errorCode;
    private String message;
    private String retCode;
    /**
     * setData keeps the caller's list and getData returns that same list, so changes made through
     * either are seen by both; it stays null, not empty, until set.
     */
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

    public void setData(List<DataBean> data) {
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
         * The amount is a String, so parse it before adding; for example "10.5" plus "2" joined as
         * strings gives "10.52".
         */
        private String myAmt;
        private String myMerchantCode;
        private String myMerchantName;

        public String getMyAmt() {
            return myAmt;
        }

        public String getMyMerchantCode() {
            return myMerchantCode;
        }

        public String getMyMerchantName() {
            return myMerchantName;
        }

        public void setMyAmt(String myAmt) {
            this.myAmt = myAmt;
        }

        public void setMyMerchantCode(String myMerchantCode) {
            this.myMerchantCode = myMerchantCode;
        }

        public void setMyMerchantName(String myMerchantName) {
            this.myMerchantName = myMerchantName;
        }
    }
}
