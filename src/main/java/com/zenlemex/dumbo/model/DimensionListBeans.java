/*
 * Mirrors a nested order-list reply. The top level carries status strings and a DataBean, which
 * holds the summary strings and an ItemsBean. The ItemsBean holds one Item00Bean whose orderList
 * contains the OrderListBean rows. Reaching a row takes
 * getData().getItems().getItem00().getOrderList(), and any step in that chain is null when the
 * reply lacks that level. Only the innermost row type is Serializable, so a single row can be
 * serialized on its own while the enclosing beans cannot.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分账订单列表返回bean
 */
public class DimensionListBeans {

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
         * doesItExist, sumAllMyAmt and sumAllMyCount stay the raw strings from the reply. Nothing
         * here parses them, so a reader must convert them before doing any arithmetic or
         * comparison.
         */
        private String doesItExist;
        private String sumAllMyAmt;
        private String sumAllMyCount;
        private ItemsBean items;

        public String getDoesItExist() {
            return doesItExist;
        }

        public ItemsBean getItems() {
            return items;
        }

        public String getSumAllMyAmt() {
            return sumAllMyAmt;
        }

        public String getSumAllMyCount() {
            return sumAllMyCount;
        }

        public static class ItemsBean {

            /**
             * The one nested level named item00. getItems() must be non-null before this can be
             * read, and it must be non-null before orderList can be read.
             */
            private Item00Bean item00;

            public Item00Bean getItem00() {
                return item00;
            }

            public static class Item00Bean {

                private List<OrderListBean> orderList;

                public List<OrderListBean> getOrderList() {
                    return orderList;
                }

                /**
                 * Serialization requires every field to be serializable as well. Every field here
                 * is a String, so adding a field of a non-serializable type would make writing a
                 * row fail at run time. No serialVersionUID is declared, so the JVM derives one
                 * from the class shape, and any field change alters it.
                 */
                public static class OrderListBean implements Serializable {

                    /**
                     * The amounts (amt, myAmt, sumMyAmt) are kept as text exactly as received.
                     * Formatting them, for example through AmountFormatter.formatAmount, parses
                     * them at that point.
                     */
                    private String amt;
                    private String channelCodeName;
                    private String childOrderTpye;
                    private String failureReason;
                    private String leaveMessage;
                    private String myAmt;
                    private String myMerchantName;
                    private String myrderNumber;
                    private String orderNumber;
                    private String payCreateTime;
                    private String payType;
                    private String picture;
                    private String state;
                    private String sumMyAmt;

                    public String getAmt() {
                        return amt;
                    }

                    public String getChannelCodeName() {
                        return channelCodeName;
                    }

                    public String getChildOrderTpye() {
                        return childOrderTpye;
                    }

                    public String getFailureReason() {
                        return failureReason;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getMyAmt() {
                        return myAmt;
                    }

                    public String getMyMerchantName() {
                        return myMerchantName;
                    }

                    public String getMyrderNumber() {
                        return myrderNumber;
                    }

                    public String getOrderNumber() {
                        return orderNumber;
                    }

                    public String getPayCreateTime() {
                        return payCreateTime;
                    }

                    public String getPayType() {
                        return payType;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public String getState() {
                        return state;
                    }

                    public String getSumMyAmt() {
                        return sumMyAmt;
                    }
                }
            }
        }
    }
}
