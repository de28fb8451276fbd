/*
 * Holds a response whose data is a list of DataBean records rather than a single object, with
 * every field public so callers read them directly.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 进件通道返回bean
 */
public class SeparateAccountEntity implements Serializable {

    public String retCode;
    public String message;
    public String errorCode;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String channelCode;
        public String logo;
        public String merId;
        public String merchantCode;
        public String merchantName;
        public String name;
        public String ledgerType;//分账方式
        public String status;

        /**
         * ledgerType is the only field with a getter and setter; both touch the same public field.
         */
        public String getLedgerType() {
            return ledgerType;
        }

        public void setLedgerType(String ledgerType) {
            this.ledgerType = ledgerType;
        }
    }
}
