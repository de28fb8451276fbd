/*
 * Holds an asset detail result: status fields, then data with a list of items. Each item has
 * dname, a score kept as a string and a time as a long.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 资产明细返回bean
 */
public class BuAessetEntity {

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

        private List<ItemsBean> items;

        /**
         * Returns the items as held, or null if the result had none.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private String dname;
            /**
             * score is a string, so sums or sorting by value need parsing first.
             */
            private String score;
            private long time;

            public String getDname() {
                return dname;
            }

            public String getScore() {
                return score;
            }

            public long getTime() {
                return time;
            }
        }
    }
}
