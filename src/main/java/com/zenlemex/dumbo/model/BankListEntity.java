/*
 * Holds the bank list result: status fields and a list of banks, each a code with its display name
 * codeName.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 银行列表返回bean
 */
public class BankListEntity {

    private String errorCode;
    private String message;
    private String retCode;
    private List<DataBean> data;

    /**
     * Returns the list as held, or null when the result carried no data.
     */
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

        private String code;
        private String codeName;

        public String getCode() {
            return code;
        }

        public String getCodeName() {
            return codeName;
        }
    }
}
