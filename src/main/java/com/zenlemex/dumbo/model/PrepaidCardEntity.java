/*
 * Holds the status strings plus a list of DataBean agents, each an agentId and agentName as
 * strings. The list is null when the reply has no data, and nothing here checks the ids for
 * uniqueness.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 预付卡代理商列表返回bean
 */
public class PrepaidCardEntity {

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

        private String agentId;
        private String agentName;

        public String getAgentId() {
            return agentId;
        }

        public String getAgentName() {
            return agentName;
        }
    }
}
