/*
 * Here data is a List of DataBean rather than a single object, and each entry holds one opinion
 * string. The list is null when the reply omits data, so check it before iterating.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 意见反馈返回bean
 */
public class FeedBackEntity {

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

        private String opinion;

        public String getOpinion() {
            return opinion;
        }
    }
}
