/*
 * Holds a response with a DataBean of twenty-one String fields, each with a plain getter and
 * setter and none parsed, checked or derived from another. The outer class has retCode and message
 * but no errorCode field, unlike the other response entities here, so a lookup of errorCode has
 * nothing to read on this type. Neither class implements Serializable, so an instance cannot go
 * through Java serialization as it stands. Every field is null until its setter runs.
 */
package com.zenlemex.dumbo.model;

public class UploadPhotoEntity {

    /**
     * Null until setData runs, so getData().getUrl() needs a null check on the first step.
     */
    private DataBean data;
    private String message;
    private String retCode;

    public DataBean getData() {
        return data;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * Every field is a String, including begin, born, end and registeredCapitalValue, so each
     * value is returned exactly as it was set, with no format check or conversion.
     */
    public static class DataBean {

        private String address;
        /**
         * begin and end are separate Strings that nothing here compares, so an end that sorts
         * before begin is stored as given.
         */
        private String begin;
        private String born;
        private String clrqValue;
        private String department;
        private String dwmcValue;
        private String dzValue;
        private String end;
        private String falgValue;
        private String frValue;
        private String idcard;
        private String jyfwValue;
        private String nation;
        private String realname;
        private String registeredCapitalValue;
        private String sex;
        private String shxydmValue;
        /**
         * An ordinary String; no URL syntax check happens when it is set.
         */
        private String url;
        private String yxpValue;
        private String zcxsValue;
        private String zjbhValue;

        /**
         * Each accessor only reads or writes its matching field, so adding a field means adding
         * its getter and setter by hand to keep the set complete.
         */
        public String getAddress() {
            return address;
        }

        public String getBegin() {
            return begin;
        }

        public String getBorn() {
            return born;
        }

        public String getClrqValue() {
            return clrqValue;
        }

        public String getDepartment() {
            return department;
        }

        public String getDwmcValue() {
            return dwmcValue;
        }

        public String getDzValue() {
            return dzValue;
        }

        public String getEnd() {
            return end;
        }

        public String getFalgValue() {
            return falgValue;
        }

        public String getFrValue() {
            return frValue;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getJyfwValue() {
            return jyfwValue;
        }

        public String getNation() {
            return nation;
        }

        public String getRealname() {
            return realname;
        }

        public String getRegisteredCapitalValue() {
            return registeredCapitalValue;
        }

        public String getSex() {
            return sex;
        }

        public String getShxydmValue() {
            return shxydmValue;
        }

        public String getUrl() {
            return url;
        }

        public String getYxpValue() {
            return yxpValue;
        }

        public String getZcxsValue() {
            return zcxsValue;
        }

        public String getZjbhValue() {
            return zjbhValue;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public void setBorn(String born) {
            this.born = born;
        }

        public void setClrqValue(String clrqValue) {
            this.clrqValue = clrqValue;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDwmcValue(String dwmcValue) {
            this.dwmcValue = dwmcValue;
        }

        public void setDzValue(String dzValue) {
            this.dzValue = dzValue;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setFalgValue(String falgValue) {
            this.falgValue = falgValue;
        }

        public void setFrValue(String frValue) {
            this.frValue = frValue;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setJyfwValue(String jyfwValue) {
            this.jyfwValue = jyfwValue;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setRegisteredCapitalValue(String registeredCapitalValue) {
            this.registeredCapitalValue = registeredCapitalValue;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setShxydmValue(String shxydmValue) {
            this.shxydmValue = shxydmValue;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setYxpValue(String yxpValue) {
            this.yxpValue = yxpValue;
        }

        public void setZcxsValue(String zcxsValue) {
            this.zcxsValue = zcxsValue;
        }

        public void setZjbhValue(String zjbhValue) {
            this.zjbhValue = zjbhValue;
        }
    }
}
