/*
 * Holds the result of a login as plain fields: the same envelope of errorCode, message and retCode
 * strings used by the initialization response, plus a nested DataBean. That DataBean describes the
 * account, its store and merchant, and values such as token. Both the outer class and DataBean
 * implement Serializable, and every field is a string, boolean, int or the serializable DataBean,
 * so a whole instance can be written with Java serialization. Accessors only read or write their
 * own field, with no checks, so unset strings read as null, booleans as false and id as 0.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class LoginEntity implements Serializable{

    /**
     * Null until setData runs; getData hands back the same DataBean object, so edits made to it
     * change this entity.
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


    /**
     * Needs its own Serializable marker: without it, serializing a LoginEntity whose data is
     * non-null would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * c_nickName and nickName, and likewise c_headimgUrl and headImgUrl, are separate fields
         * with separate setters. Nothing copies one into the other, so each must be set and read
         * on its own.
         */
        private String c_nickName;
        private String c_headimgUrl;
        private String accountId;
        /**
         * Accessed through isIsfrozen and setIsfrozen, following the field name; the default of
         * false means an unset value reads as not frozen.
         */
        private boolean isfrozen;
        private String loginSurplusNumber;
        /**
         * Times and dates here are stored as strings with no format enforced, so any code parsing
         * them must cope with whatever text was set, including null.
         */
        private String formatTime;
        private String loginName;
        private String messagesecondtitleUrl;
        private String merchantCode;
        private String buAppUrl;
        private String accountCode;
        private String role;
        /**
         * b_existPayPwd and existPayPwd are two independent flags. Setting one to true leaves the
         * other false, so a caller must read the one that was actually filled.
         */
        private boolean b_existPayPwd;
        /**
         * Phone numbers are strings, which keeps leading zeros and a leading plus sign that a
         * numeric type would drop: "0123" stays "0123".
         */
        private String phone;
        private String chennlIsNOWXZFB;
        private String merchantName;
        private String loginTime90;
        private String storeCode;
        /**
         * Kept as plain text, and because the field is not transient it is written out whenever
         * the object is serialized.
         */
        private String token;
        private String storeAddress;
        private String customer_telephone;
        private String gender;
        private String messageId;
        private String storeFlg;
        private String storeLogo;
        private String salesManPhone;
        private String headImgUrl;
        private String messageTime;
        private String provinceCode;
        private String xiangZhengPicture;
        private String dateOfBirth;
        private String saleManId;
        private String type;
        private String storeName;
        private String license;
        private String nickName;
        private boolean existPayPwd;
        /**
         * id is an int, unlike the string identifiers accountId and accountCode. It reads as 0
         * when never set and cannot hold values above 2147483647.
         */
        private int id;
        private String receivalesQrCode;
        private String remark;
        private String verified;
        private String status;
        private String storeTelephoneName;
        private String createTime;
        private String storeTelephone;
        private String storeRegion;
        private String typeMessage;
        /**
         * This message belongs to DataBean and is distinct from the outer LoginEntity message; the
         * two can hold different texts at the same time.
         */
        private String message;
        private String osType;

        /**
         * Each getter returns its field directly, so a null string means the value was either
         * never set or set to null; the two cases cannot be told apart.
         */
        public String getC_nickName() {
            return c_nickName;
        }

        public String getC_headimgUrl() {
            return c_headimgUrl;
        }

        public String getAccountId() {
            return accountId;
        }

        public boolean isIsfrozen() {
            return isfrozen;
        }

        public String getLoginSurplusNumber() {
            return loginSurplusNumber;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getMessagesecondtitleUrl() {
            return messagesecondtitleUrl;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getBuAppUrl() {
            return buAppUrl;
        }

        public String getAccountCode() {
            return accountCode;
        }

        public String getRole() {
            return role;
        }

        public boolean isB_existPayPwd() {
            return b_existPayPwd;
        }

        public String getPhone() {
            return phone;
        }

        public String getChennlIsNOWXZFB() {
            return chennlIsNOWXZFB;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getLoginTime90() {
            return loginTime90;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getToken() {
            return token;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getCustomer_telephone() {
            return customer_telephone;
        }

        public String getGender() {
            return gender;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getStoreFlg() {
            return storeFlg;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getSalesManPhone() {
            return salesManPhone;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getXiangZhengPicture() {
            return xiangZhengPicture;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getSaleManId() {
            return saleManId;
        }

        public String getType() {
            return type;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getLicense() {
            return license;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isExistPayPwd() {
            return existPayPwd;
        }

        public int getId() {
            return id;
        }

        public String getReceivalesQrCode() {
            return receivalesQrCode;
        }

        public String getRemark() {
            return remark;
        }

        public String getVerified() {
            return verified;
        }

        public String getStatus() {
            return status;
        }

        public String getStoreTelephoneName() {
            return storeTelephoneName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStoreTelephone() {
            return storeTelephone;
        }

        public String getStoreRegion() {
            return storeRegion;
        }

        public String getTypeMessage() {
            return typeMessage;
        }

        public String getMessage() {
            return message;
        }

        public String getOsType() {
            return osType;
        }

        /**
         * Setters accept null and empty strings alike; nothing trims or checks the text, so "" and
         * null stay distinct values.
         */
        public void setC_nickName(String c_nickName) {
            this.c_nickName = c_nickName;
        }

        public void setC_headimgUrl(String c_headimgUrl) {
            this.c_headimgUrl = c_headimgUrl;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setIsfrozen(boolean isfrozen) {
            this.isfrozen = isfrozen;
        }

        public void setLoginSurplusNumber(String loginSurplusNumber) {
            this.loginSurplusNumber = loginSurplusNumber;
        }

        public void setFormatTime(String formatTime) {
            this.formatTime = formatTime;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setMessagesecondtitleUrl(String messagesecondtitleUrl) {
            this.messagesecondtitleUrl = messagesecondtitleUrl;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public void setBuAppUrl(String buAppUrl) {
            this.buAppUrl = buAppUrl;
        }

        public void setAccountCode(String accountCode) {
            this.accountCode = accountCode;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setB_existPayPwd(boolean b_existPayPwd) {
            this.b_existPayPwd = b_existPayPwd;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setChennlIsNOWXZFB(String chennlIsNOWXZFB) {
            this.chennlIsNOWXZFB = chennlIsNOWXZFB;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setLoginTime90(String loginTime90) {
            this.loginTime90 = loginTime90;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public void setCustomer_telephone(String customer_telephone) {
            this.customer_telephone = customer_telephone;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setStoreFlg(String storeFlg) {
            this.storeFlg = storeFlg;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public void setSalesManPhone(String salesManPhone) {
            this.salesManPhone = salesManPhone;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setXiangZhengPicture(String xiangZhengPicture) {
            this.xiangZhengPicture = xiangZhengPicture;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setSaleManId(String saleManId) {
            this.saleManId = saleManId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Writes only existPayPwd; b_existPayPwd keeps whatever value it had before.
         */
        public void setExistPayPwd(boolean existPayPwd) {
            this.existPayPwd = existPayPwd;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReceivalesQrCode(String receivalesQrCode) {
            this.receivalesQrCode = receivalesQrCode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStoreTelephoneName(String storeTelephoneName) {
            this.storeTelephoneName = storeTelephoneName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setStoreTelephone(String storeTelephone) {
            this.storeTelephone = storeTelephone;
        }

        public void setStoreRegion(String storeRegion) {
            this.storeRegion = storeRegion;
        }

        public void setTypeMessage(String typeMessage) {
            this.typeMessage = typeMessage;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOsType(String osType) {
            this.osType = osType;
        }
    }
}
