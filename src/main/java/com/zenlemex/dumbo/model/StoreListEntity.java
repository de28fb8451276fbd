/*
 * Holds the status strings plus a DataBean with an int total and a list of ListBean stores. Each
 * store has nine string fields: address, headPortrait, linkName, linkTel, merchantNo, parentId,
 * region, storeCode and storeName.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

/**
 * 门店列表返回bean
 */
public class StoreListEntity {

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
         * total comes straight from the reply and is never derived from list, so it may differ
         * from list.size(). A missing total reads 0.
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

            /**
             * Every store field is a raw string, and none is checked for format or emptiness. For
             * example, linkTel may be null or blank, and callers must allow for that.
             */
            private String address;
            private String headPortrait;
            private String linkName;
            private String linkTel;
            private String merchantNo;
            private String parentId;
            private String region;
            private String storeCode;
            private String storeName;

            public String getAddress() {
                return address;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getLinkName() {
                return linkName;
            }

            public String getLinkTel() {
                return linkTel;
            }

            public String getMerchantNo() {
                return merchantNo;
            }

            public String getParentId() {
                return parentId;
            }

            public String getRegion() {
                return region;
            }

            public String getStoreCode() {
                return storeCode;
            }

            public String getStoreName() {
                return storeName;
            }
        }
    }
}
