/*
 * Holds summary figures and an orderList of OrderListBean rows, with countPen and refundCount as
 * ints and amounts as Strings; both classes override toString to build a readable dump of their
 * fields. Every field of OrderListBean is public and also has a getter and setter that only read
 * or write it. Both classes implement Serializable, so an instance with its list can be written
 * with Java serialization when the list implementation is serializable.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

public class RunningFragmentBean implements Serializable {

    /**
     * An int, so it reads 0 until set; refundCount behaves the same way.
     */
    private int countPen;
    private String date;
    private String refundAmt;
    private int refundCount;
    private String sumamt;
    private List<OrderListBean> orderList;

    public int getCountPen() {
        return countPen;
    }

    public String getDate() {
        return date;
    }

    public String getRefundAmt() {
        return refundAmt;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public String getSumamt() {
        return sumamt;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setCountPen(int countPen) {
        this.countPen = countPen;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public void setSumamt(String sumamt) {
        this.sumamt = sumamt;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }
    @Override
    public String toString() {
        // Builds the text by concatenation, and a null String prints as null inside the quotes, so
        // date='null' looks the same whether date is null or holds the text "null". The list
        // prints through its own toString, which for an ArrayList lists each row's toString in
        // brackets, for example orderList=[OrderListBean{amt='5', ...}].
        return "RunningFragmentBean{" +
                "countPen=" + countPen +
                ", date='" + date + '\'' +
                ", refundAmt='" + refundAmt + '\'' +
                ", refundCount=" + refundCount +
                ", sumamt='" + sumamt + '\'' +
                ", orderList=" + orderList +
                '}';
    }

    public static class OrderListBean implements Serializable {

        public String amt;
        public String attach;
        public String channelCode;
        public String createTime;
        public String leaveMessage;
        public String orderNum;
        public String payType;
        public String picture;
        public String remarks;
        public String storeCode;
        public String tradeState;

        /**
         * The only constructor, taking no arguments, so every field starts null and rows are
         * filled through the public fields or the setters.
         */
        public OrderListBean(){}

        public String getAmt() {
            return amt;
        }

        public String getAttach() {
            return attach;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLeaveMessage() {
            return leaveMessage;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getPayType() {
            return payType;
        }

        public String getPicture() {
            return picture;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public String getTradeState() {
            return tradeState;
        }

        public void setAmt(String amt) {
            this.amt = amt;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLeaveMessage(String leaveMessage) {
            this.leaveMessage = leaveMessage;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStoreCode(String storeCode) {
            this.storeCode = storeCode;
        }

        public void setTradeState(String tradeState) {
            this.tradeState = tradeState;
        }
        @Override
        public String toString() {
            // Each printed field is wrapped in single quotes, and a null field shows as 'null'.
            return "OrderListBean{" +
                    "amt='" + amt + '\'' +
                    ", attach='" + attach + '\'' +
                    ", channelCode='" + channelCode + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", leaveMessage='" + leaveMessage + '\'' +
                    ", orderNum='" + orderNum + '\'' +
                    ", payType='" + payType + '\'' +
                    ", picture='" + picture + '\'' +
                    ", storeCode='" + storeCode + '\'' +
                    ", tradeState='" + tradeState + '\'' +
                    '}';
        }
    }
}
