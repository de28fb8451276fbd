/*
 * Holds summary figures, all as Strings, and an orderList of OrderListBean rows. OrderListBean
 * exposes its data twice: most fields are public and also have getters and setters, so both paths
 * read and write the same storage. It also carries an itemType and a stickyHeadName that are set
 * through its constructors rather than from the other fields. Neither class implements
 * Serializable, unlike RunningFragmentBean, which holds the same summary fields but with countPen
 * and refundCount as ints.
 */
package com.zenlemex.dumbo.model;

import java.util.List;

public class RunningEntity {

    /**
     * countPen and refundCount are Strings here, so a count such as "12" has to be parsed before
     * it can be added to another.
     */
    private String countPen;
    private String date;
    private String refundAmt;
    private String refundCount;
    private String sumamt;
    private List<OrderListBean> orderList;

    public String getCountPen() {
        return countPen;
    }

    public String getDate() {
        return date;
    }

    public String getRefundAmt() {
        return refundAmt;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public String getSumamt() {
        return sumamt;
    }

    /**
     * Returns the stored list reference, null until setOrderList runs.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setCountPen(String countPen) {
        this.countPen = countPen;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRefundCount(String refundCount) {
        this.refundCount = refundCount;
    }

    public void setSumamt(String sumamt) {
        this.sumamt = sumamt;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public static class OrderListBean {

        /**
         * Public, so code may assign it directly instead of calling setAmt; the setter does
         * nothing extra, so both routes leave the same state.
         */
        public String amt;
        public String attach;
        public String channelCode;
        public String createTime;
        public String leaveMessage;
        public String orderNum;
        public String payType;
        public String picture;
        public String storeCode;
        public String tradeState;
        public String storeName;

        public String remarks;
        /**
         * Public with no getter or setter; only the two-argument constructor or a direct
         * assignment fills it.
         */
        public String stickyHeadName;
        /**
         * Private and 0 after the no-argument constructor; only the constructors and setItemType
         * change it.
         */
        private int itemType;
        public OrderListBean() {
        }
        public OrderListBean(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Chains to the one-argument constructor, so new OrderListBean(2, "X") yields itemType 2
         * and stickyHeadName "X", with every other field null.
         */
        public OrderListBean(int itemType, String stickyHeadName) {
            this(itemType);
            this.stickyHeadName = stickyHeadName;
        }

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

        public int getItemType() {
            return itemType;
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

        public String getStoreName() {
            return storeName;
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

        public void setItemType(int itemType) {
            this.itemType = itemType;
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

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTradeState(String tradeState) {
            this.tradeState = tradeState;
        }
    }
}
