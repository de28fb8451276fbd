/*
 * Holds a serializable response of retCode and message strings with a list of device entries, each
 * giving deviceName, storeName and logo. Unlike the sibling response types, it has no errorCode
 * field.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

public class DeviceQueryEntity implements Serializable {

    /**
     * Fields are public as well as exposed by getters, so writes can bypass the setters; the list
     * reference is stored and returned as given and is shared with whoever passed it in.
     */
    public List<DataBean> data;
    public String message;
    public String retCode;

    public List<DataBean> getData() {
        return data;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public static class DataBean implements Serializable {

        public String deviceName;
        public String logo;
        public String storeName;

        public String getDeviceName() {
            return deviceName;
        }

        public String getLogo() {
            return logo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
