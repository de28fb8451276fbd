/*
 * Holds the status strings plus a list of DataBean entries, each pairing an mcc string with a
 * service string. Neither value is validated, so either may be null when the reply leaves it out.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 商户类型返回bean
 */
public class MerchantsTypeEntity {

    private String errorCode;
    private String message;
    private String retCode;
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

    public static class DataBean {

        private String mcc;
        private String service;

        public String getMcc() {
            return mcc;
        }

        public String getService() {
            return service;
        }
    }
}
