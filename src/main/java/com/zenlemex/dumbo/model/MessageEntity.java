/*
 * Holds a response made of retCode, errorCode, message and one DataBean. DataBean adds total, rows
 * and page counters plus a List of ListBean entries, and every ListBean field is a String. All
 * three classes implement Serializable and contain only getters and setters over private fields.
 * An instance can therefore be written with ObjectOutputStream, as long as the List stored in list
 * is itself serializable. Nothing checks or converts values, so unset text reads as null and unset
 * counters read as 0.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field changes that value, and a stream written before the change then
 * fails to read back with InvalidClassException.
 */
public class MessageEntity implements Serializable{

    /**
     * Serialized together with this object when it is not null. It is null until setData runs, so
     * getData() must be checked before use.
     */
    private DataBean data;
    private String retCode;
    private String errorCode;
    private String message;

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
     * total, rows and page are stored independently, and none is derived from another. For
     * example, with total 25 and rows 10, nothing here yields a third value; page keeps whatever
     * setPage last stored, or 0.
     */
    public static class DataBean implements Serializable {

        private int total;
        private int rows;
        private int page;
        /**
         * The declared type List does not itself extend Serializable. Writing this DataBean
         * succeeds only when the runtime list class is serializable, as ArrayList is; otherwise it
         * throws NotSerializableException. Each element is a ListBean, which is serializable.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getRows() {
            return rows;
        }

        public int getPage() {
            return page;
        }

        /**
         * Returns the stored list reference without copying, or null when setList never ran.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String, including createTime and amt. Date or numeric use requires
         * parsing by the caller, and that parse throws on null or malformed text. All fields are
         * null until set.
         */
        public static class ListBean implements Serializable {

            private String orderNumber;
            private String picture;
            private String messagefirsttitle;
            private String messagesecondtitle;
            private String messagesecondNews;
            /**
             * createTime is text here. Ordering entries by it compares characters, not times,
             * unless the caller parses it first.
             */
            private String createTime;
            private String messagesecondtitleUrl;
            private String messageId;
            private String payType;
            /**
             * amt is kept as text. Arithmetic on it needs a parse such as new BigDecimal(amt),
             * which throws on null or non-numeric input.
             */
            private String amt;
            private String merchantCode;
            private String remarks;
            private String merchantName;
            /**
             * messagetype, flag and merchantFlag are Strings with no allowed values listed here.
             * Compare them with equals, and expect null when they were never set.
             */
            private String messagetype;
            private String flag;
            private String merchantType;
            private String merchantService;
            private String merchantFlag;
            private String xiaoxiangLogUrl;
            private String leaveMessage;

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getPicture() {
                return picture;
            }

            public String getMessagefirsttitle() {
                return messagefirsttitle;
            }

            public String getMessagesecondtitle() {
                return messagesecondtitle;
            }

            public String getMessagesecondNews() {
                return messagesecondNews;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMessagesecondtitleUrl() {
                return messagesecondtitleUrl;
            }

            public String getMessageId() {
                return messageId;
            }

            public String getPayType() {
                return payType;
            }

            public String getAmt() {
                return amt;
            }

            public String getMerchantCode() {
                return merchantCode;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getMessagetype() {
                return messagetype;
            }

            public String getFlag() {
                return flag;
            }

            public String getMerchantType() {
                return merchantType;
            }

            public String getMerchantService() {
                return merchantService;
            }

            public String getMerchantFlag() {
                return merchantFlag;
            }

            public String getXiaoxiangLogUrl() {
                return xiaoxiangLogUrl;
            }

            public String getLeaveMessage() {
                return leaveMessage;
            }

            /**
             * Every setter in ListBean stores its argument as given, with no trimming, format
             * check or null check.
             */
            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setMessagefirsttitle(String messagefirsttitle) {
                this.messagefirsttitle = messagefirsttitle;
            }

            public void setMessagesecondtitle(String messagesecondtitle) {
                this.messagesecondtitle = messagesecondtitle;
            }

            public void setMessagesecondNews(String messagesecondNews) {
                this.messagesecondNews = messagesecondNews;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMessagesecondtitleUrl(String messagesecondtitleUrl) {
                this.messagesecondtitleUrl = messagesecondtitleUrl;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setAmt(String amt) {
                this.amt = amt;
            }

            public void setMerchantCode(String merchantCode) {
                this.merchantCode = merchantCode;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public void setMessagetype(String messagetype) {
                this.messagetype = messagetype;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setMerchantType(String merchantType) {
                this.merchantType = merchantType;
            }

            public void setMerchantService(String merchantService) {
                this.merchantService = merchantService;
            }

            public void setMerchantFlag(String merchantFlag) {
                this.merchantFlag = merchantFlag;
            }

            public void setXiaoxiangLogUrl(String xiaoxiangLogUrl) {
                this.xiaoxiangLogUrl = xiaoxiangLogUrl;
            }

            public void setLeaveMessage(String leaveMessage) {
                this.leaveMessage = leaveMessage;
            }
        }
    }
}
