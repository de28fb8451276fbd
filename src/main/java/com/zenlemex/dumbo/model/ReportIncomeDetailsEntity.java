/*
 * Holds a response whose DataBean carries a String total, int number, page and rows, and a single
 * ItemBean whose orderInfoList holds the order rows. Data nests four levels deep (entity,
 * DataBean, ItemBean, OrderInfoListBean), and each level stays null until its setter runs, so a
 * reader has to null-check every step. All classes implement Serializable, so the whole graph can
 * be written with Java serialization when the list is a serializable implementation.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

public class ReportIncomeDetailsEntity implements Serializable {

    private DataBean data;
    private String errorCode;
    private String message;
    private String retCode;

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public static class DataBean implements Serializable {

        private String amtSum;
        /**
         * A single ItemBean, not a list; the row list sits one level lower in
         * ItemBean.orderInfoList.
         */
        private ItemBean item;
        private int number;
        /**
         * page and rows are plain ints with no range checks; both read 0 until set, and nothing
         * here ties them to the size of orderInfoList.
         */
        private int page;
        private int rows;

        public String getAmtSum() {
            return amtSum;
        }

        public ItemBean getItem() {
            return item;
        }

        public int getNumber() {
            return number;
        }

        public int getPage() {
            return page;
        }

        public int getRows() {
            return rows;
        }

        public void setAmtSum(String amtSum) {
            this.amtSum = amtSum;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public static class ItemBean implements Serializable {
            private List<OrderInfoListBean> orderInfoList;

            /**
             * Returns the stored list itself, so rows added or removed through it change this
             * bean.
             */
            public List<OrderInfoListBean> getOrderInfoList() {
                return orderInfoList;
            }

            public void setOrderInfoList(List<OrderInfoListBean> orderInfoList) {
                this.orderInfoList = orderInfoList;
            }

            public static class OrderInfoListBean implements Serializable {

                /**
                 * A double, unlike the String amounts elsewhere, so decimal values are held in
                 * binary floating point: adding rows of 0.1 and 0.2 gives 0.30000000000000004, so
                 * totals built from it need rounding before they are shown.
                 */
                private double amt;
                /**
                 * Kept as text; no date parsing or format check happens here.
                 */
                private String createTime;
                private String ordeNumber;
                private String payType;
                private String picture;
                private String storeName;//商户名
                private String tradeState;//订单付款状态

                public double getAmt() {
                    return amt;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getOrdeNumber() {
                    return ordeNumber;
                }

                public String getPayType() {
                    return payType;
                }

                public String getPicture() {
                    return picture;
                }

                public String getStoreName() {
                    return storeName;
                }

                public String getTradeState() {
                    return tradeState;
                }

                public void setAmt(double amt) {
                    this.amt = amt;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setOrdeNumber(String ordeNumber) {
                    this.ordeNumber = ordeNumber;
                }

                public void setPayType(String payType) {
                    this.payType = payType;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public void setTradeState(String tradeState) {
                    this.tradeState = tradeState;
                }
            }
        }
    }
}
