/*
 * Holds a response made of retCode, errorCode, message and a single DataBean whose fields are all
 * Strings, such as merchantCode, status and OsType. It has no list and no paging. Both classes are
 * plain pairs of getters and setters with no checks. They do not implement Serializable, so
 * ObjectOutputStream rejects them with NotSerializableException.
 */
package com.zenlemex.dumbo.model;

public class OpeningMerchantsEntity {

    /**
     * Null until setData runs. getData returns the same DataBean reference, so changes made
     * through it show up in this entity.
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
     * One record whose nine fields are all Strings and start as null. status is text, so compare
     * it with equals, and createTime must be parsed before any date comparison.
     */
    public static class DataBean {

        private String merchantCode;
        private String merchantName;
        private String createTime;
        private String license;
        private String accountCode;
        private String nickName;
        private String address;
        /**
         * The field name starts with a capital letter. A mapper that reads fields sees OsType,
         * while a JavaBeans lookup through getOsType and setOsType sees the property osType. Code
         * relying on either name must match the one its mapper uses.
         */
        private String OsType;
        private String status;

        public String getAccountCode() {
            return accountCode;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLicense() {
            return license;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Returns the capitalized OsType field, or null when setOsType never ran.
         */
        public String getOsType() {
            return OsType;
        }

        public String getStatus() {
            return status;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * The parameter has the same name as the field, so this.OsType is what sends the value to
         * the field rather than back to the parameter.
         */
        public void setOsType(String OsType) {
            this.OsType = OsType;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
