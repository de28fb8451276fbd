/*
 * Holds the status strings plus one DataBean of twelve string fields describing a merchant record.
 * These cover names, the buState and buMerchantTime strings, a contact number, and a province,
 * city and area, each paired with its own code. Every value, including the codes and the time,
 * stays a raw string without parsing, so any format check falls to the code that reads it. The
 * lone DataBean is null when the reply carries no data.
 */
package com.zenlemex.dumbo.model;

/**
 * BU进件查询返回bean
 */
public class IncomingPartsEntity {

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

        /**
         * Each place name sits next to its code (area with areaCode, city with cityCode, province
         * with provinceCode). Nothing here keeps a name and its code consistent, so both must be
         * read from the same reply.
         */
        private String area;
        private String areaCode;
        private String buMerchantCode;
        private String buMerchantTime;
        /**
         * buState is free text, and this class does not restrict its values.
         */
        private String buState;
        private String city;
        private String cityCode;
        private String legalPerson;
        private String linkTel;
        private String merchantName;
        private String province;
        private String provinceCode;

        public String getArea() {
            return area;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getBuMerchantCode() {
            return buMerchantCode;
        }

        public String getBuMerchantTime() {
            return buMerchantTime;
        }

        public String getBuState() {
            return buState;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }
    }
}
