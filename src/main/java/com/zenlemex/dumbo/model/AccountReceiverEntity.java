/*
 * Holds the list result, with status fields plus one DataBean per receiver. Both types are
 * Serializable, so they can be put in an Intent extra.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分账接收方列表返回bean
 */
public class AccountReceiverEntity implements Serializable {

    public String retCode;
    public String message;
    public String errorCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int id;
        public String channelCode;
        public String alipayName;
        public String alipayAccount;
        public String merchantName;
        public String merchantCode;
        public String type;
        public String paternal;
        public String relationalType;
        /**
         * proportion and the type fields are kept as strings, so any arithmetic needs parsing
         * first.
         */
        public String proportion;
    }
}
