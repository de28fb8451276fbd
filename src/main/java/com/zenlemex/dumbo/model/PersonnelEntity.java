/*
 * Holds the status strings plus a DataBean with an int total and a list of ListBean staff rows.
 * Each row is five strings: clerkType, headImgUrl, isonline, nickName and phoneNum.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 店员列表返回bean
 */
public class PersonnelEntity {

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

        /**
         * total is read from the reply and not computed from list, so it can differ from
         * list.size(), for example 35 against 10 rows. A missing total reads 0.
         */
        private int total;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {

            private String clerkType;
            private String headImgUrl;
            /**
             * isonline is a String rather than a boolean, so any check on it must compare text,
             * and a null value must be handled first.
             */
            private String isonline;
            private String nickName;
            private String phoneNum;

            public String getClerkType() {
                return clerkType;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getIsonline() {
                return isonline;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }
        }
    }
}
