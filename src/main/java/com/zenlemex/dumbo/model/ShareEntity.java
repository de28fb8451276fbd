/*
 * Holds a response with three String status fields and a DataBean of four Strings; neither class
 * implements Serializable, so Java serialization of an instance throws NotSerializableException.
 */
package com.zenlemex.dumbo.model;

public class ShareEntity {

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

    public static class DataBean {

        /**
         * Field names keep their mixed case, and the accessors follow it as getDETAILS, getTITLE
         * and getFX_logo; JavaBeans introspection leaves names whose first two letters are
         * capitals unchanged, so the properties come out as DETAILS, TITLE and FX_logo.
         */
        private String DETAILS;
        private String FX_logo;
        private String TITLE;
        private String generateUrl;

        public String getDETAILS() {
            return DETAILS;
        }

        public String getFX_logo() {
            return FX_logo;
        }

        public String getGenerateUrl() {
            return generateUrl;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setDETAILS(String DETAILS) {
            this.DETAILS = DETAILS;
        }

        public void setFX_logo(String FX_logo) {
            this.FX_logo = FX_logo;
        }

        public void setGenerateUrl(String generateUrl) {
            this.generateUrl = generateUrl;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }
    }
}
