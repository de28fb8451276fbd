/*
 * Holds a merchant's profile as one flat DataBean, plus the status fields. Every DataBean field is
 * a string, dates and codes included, and each has a plain getter and no setter. Parsing, such as
 * of the validity dates, is left to callers.
 */
package com.zenlemex.dumbo.model;

/**
 * 商户资料返回bean
 */
public class ByMerchantCodeEntity {

    private String errorCode;
    private String message;
    private String retCode;
    private DataBean data;

    /**
     * data is null when the result has no data object, so check it before reading any field.
     */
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

    /**
     * One flat record: related values sit side by side and share a name prefix, rather than
     * sitting in nested objects.
     */
    public static class DataBean {

        /**
         * The account values are split: these four are here, and bankCardZ, branchBank,
         * openingBank and openingCode come further down.
         */
        private String accountCode;
        private String accountName;
        private String accountPermitF;
        private String accountType;
        /**
         * Address parts: province, city and area each have a matching Code field, and
         * addressDetail holds the rest of the address.
         */
        private String addressDetail;
        private String area;
        private String areaCode;
        private String bankCardZ;
        private String branchBank;
        /**
         * The businessLicense fields form one group whose start and end values,
         * businessLicenseStare and businessLicenseEnd, are strings. businessLicenseFlag is a
         * string too, not a boolean.
         */
        private String businessLicenseC;
        private String businessLicenseEnd;
        private String businessLicenseFlag;
        private String businessLicenseName;
        private String businessLicenseP;
        private String businessLicenseStare;
        /**
         * cashierdeskPhoto, doorphoto, shopPhotoC and shopPhotoP are kept as strings, like the
         * other picture fields.
         */
        private String cashierdeskPhoto;
        private String city;
        private String cityCode;
        private String doorphoto;
        private String email;
        /**
         * idCard and its variants are separate strings. idCardValidStart and idCardValidEnd bound
         * the validity period but are not parsed dates.
         */
        private String idCard;
        private String idCardFF;
        private String idCardFZ;
        private String idCardFZSC;
        private String idCardValidEnd;
        private String idCardValidStart;
        private String legalPerson;
        private String license;
        /**
         * mccCode is kept as a string code, so any leading zeros are kept.
         */
        private String mccCode;
        private String merchantCode;
        private String merchantName;
        private String openingBank;
        private String openingCode;
        /**
         * organizationCode, organizationStare and organizationEnd follow the same start and end
         * pattern as the business license fields.
         */
        private String organizationCode;
        private String organizationEnd;
        private String organizationPicture;
        private String organizationStare;
        private String province;
        private String provinceCode;
        private String remark;
        private String service;
        private String shopPhotoC;
        private String shopPhotoP;
        /**
         * specialInformationCode, specialInformationName and specialInformationPicture form a
         * third group, like the license and organization groups.
         */
        private String specialInformationCode;
        private String specialInformationName;
        private String specialInformationPicture;
        /**
         * status and type are strings, so compare them with equals rather than ==.
         */
        private String status;
        private String type;

        /**
         * The getters below return each field as held, or null for any value the source left out.
         */
        public String getAccountCode() {
            return accountCode;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountPermitF() {
            return accountPermitF;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getArea() {
            return area;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getBankCardZ() {
            return bankCardZ;
        }

        public String getBranchBank() {
            return branchBank;
        }

        public String getBusinessLicenseC() {
            return businessLicenseC;
        }

        public String getBusinessLicenseEnd() {
            return businessLicenseEnd;
        }

        public String getBusinessLicenseFlag() {
            return businessLicenseFlag;
        }

        public String getBusinessLicenseName() {
            return businessLicenseName;
        }

        public String getBusinessLicenseP() {
            return businessLicenseP;
        }

        public String getBusinessLicenseStare() {
            return businessLicenseStare;
        }

        public String getCashierdeskPhoto() {
            return cashierdeskPhoto;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDoorphoto() {
            return doorphoto;
        }

        public String getEmail() {
            return email;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdCardFF() {
            return idCardFF;
        }

        public String getIdCardFZ() {
            return idCardFZ;
        }

        public String getIdCardFZSC() {
            return idCardFZSC;
        }

        public String getIdCardValidEnd() {
            return idCardValidEnd;
        }

        public String getIdCardValidStart() {
            return idCardValidStart;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getLicense() {
            return license;
        }

        public String getMccCode() {
            return mccCode;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public String getOpeningCode() {
            return openingCode;
        }

        public String getOrganizationCode() {
            return organizationCode;
        }

        public String getOrganizationEnd() {
            return organizationEnd;
        }

        public String getOrganizationPicture() {
            return organizationPicture;
        }

        public String getOrganizationStare() {
            return organizationStare;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getRemark() {
            return remark;
        }

        public String getService() {
            return service;
        }

        public String getShopPhotoC() {
            return shopPhotoC;
        }

        public String getShopPhotoP() {
            return shopPhotoP;
        }

        public String getSpecialInformationCode() {
            return specialInformationCode;
        }

        public String getSpecialInformationName() {
            return specialInformationName;
        }

        public String getSpecialInformationPicture() {
            return specialInformationPicture;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }
}
