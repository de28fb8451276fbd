/*
 * Holds one response as plain fields: a top-level envelope of errorCode, message and retCode
 * strings plus a nested DataBean. The DataBean carries balances, scores, flags and amounts, and
 * two lists: one of InformationListBean titles and one of BroadcastPicsBean picture records. Every
 * accessor only reads or writes its own field, with no parsing, validation or cross-field logic,
 * so values stay exactly as set. Anything never set stays null, 0, 0.0 or false. Each picture
 * record is also a SimpleBannerInfo from the XBanner library, so the list's elements can be passed
 * where that type is expected.
 */
package com.zenlemex.dumbo.model;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

/**
 * retCode and errorCode are strings, so this class imposes no numeric range or format on them;
 * whatever text was set is what the getters return.
 */
public class InitializationEntity {

    /**
     * Null until setData is called; getData returns this field unchanged, so callers reading
     * nested values must handle a missing DataBean.
     */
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

    /**
     * Stores the reference as given, so later changes made to that DataBean object are visible
     * through getData.
     */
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

    /**
     * Most amounts and scores here are strings, while receiptsAmt and rechargeAmt are doubles and
     * penRecharge, penReceipts and yesterdayNum are ints. The string fields need parsing before
     * any arithmetic. The primitive fields read as 0 or 0.0 when never set, which looks the same
     * as a real zero.
     */
    public static class DataBean {

        private String usableBalance;
        private String numberOfAwards;
        private String totalReward;
        private String usableBonus;
        private String usableTaskScore;
        private String usableBlueScore;
        private String chennlIsNOWXZFB;
        private String zfbAuthorizationCode;
        private String typeMessage;
        private String yfkState;
        private String dayBonus;
        private String offlineDebitScore;
        private String BUflag;
        private String fanHeat;
        /**
         * Doubles keep binary fractions: an amount set to 0.1 + 0.2 reads back as
         * 0.30000000000000004, so sums of these values need rounding before they are shown.
         */
        private double receiptsAmt;
        private double rechargeAmt;
        /**
         * Defaults to 0 when never set, which a reader cannot tell apart from a count that was set
         * to 0.
         */
        private int penRecharge;
        private int penReceipts;
        private String usableCloud;
        private String activityTime;
        private String remark;
        /**
         * yesterdayAmt is a string while its companion yesterdayNum is an int, so the two need
         * different handling: text such as "12.50" must be parsed, but a count of 3 can be used
         * directly.
         */
        private String yesterdayAmt;
        private int yesterdayNum;
        private String BuState;
        /**
         * Both lists are null until their setters run; an empty list and a missing list are
         * different states, and the getters return whichever was stored.
         */
        private List<InformationListBean> informationList;
        private List<BroadcastPicsBean> broadcastPics;

        public String getUsableBalance() {
            return usableBalance;
        }

        public String getNumberOfAwards() {
            return numberOfAwards;
        }

        public String getTotalReward() {
            return totalReward;
        }

        public String getUsableBonus() {
            return usableBonus;
        }

        public String getUsableTaskScore() {
            return usableTaskScore;
        }

        public String getUsableBlueScore() {
            return usableBlueScore;
        }

        public String getChennlIsNOWXZFB() {
            return chennlIsNOWXZFB;
        }

        public String getZfbAuthorizationCode() {
            return zfbAuthorizationCode;
        }

        public String getTypeMessage() {
            return typeMessage;
        }

        public String getYfkState() {
            return yfkState;
        }

        public String getDayBonus() {
            return dayBonus;
        }

        public String getOfflineDebitScore() {
            return offlineDebitScore;
        }

        public String getBUflag() {
            return BUflag;
        }

        public String getFanHeat() {
            return fanHeat;
        }

        public double getReceiptsAmt() {
            return receiptsAmt;
        }

        public double getRechargeAmt() {
            return rechargeAmt;
        }

        public int getPenRecharge() {
            return penRecharge;
        }

        public int getPenReceipts() {
            return penReceipts;
        }

        public String getUsableCloud() {
            return usableCloud;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getYesterdayAmt() {
            return yesterdayAmt;
        }

        public int getYesterdayNum() {
            return yesterdayNum;
        }

        public String getBuState() {
            return BuState;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * DataBean's contents.
         */
        public List<InformationListBean> getInformationList() {
            return informationList;
        }

        public List<BroadcastPicsBean> getBroadcastPics() {
            return broadcastPics;
        }

        public void setUsableBalance(String usableBalance) {
            this.usableBalance = usableBalance;
        }

        public void setNumberOfAwards(String numberOfAwards) {
            this.numberOfAwards = numberOfAwards;
        }

        public void setTotalReward(String totalReward) {
            this.totalReward = totalReward;
        }

        public void setUsableBonus(String usableBonus) {
            this.usableBonus = usableBonus;
        }

        public void setUsableTaskScore(String usableTaskScore) {
            this.usableTaskScore = usableTaskScore;
        }

        public void setUsableBlueScore(String usableBlueScore) {
            this.usableBlueScore = usableBlueScore;
        }

        public void setChennlIsNOWXZFB(String chennlIsNOWXZFB) {
            this.chennlIsNOWXZFB = chennlIsNOWXZFB;
        }

        public void setZfbAuthorizationCode(String zfbAuthorizationCode) {
            this.zfbAuthorizationCode = zfbAuthorizationCode;
        }

        public void setTypeMessage(String typeMessage) {
            this.typeMessage = typeMessage;
        }

        public void setYfkState(String yfkState) {
            this.yfkState = yfkState;
        }

        public void setDayBonus(String dayBonus) {
            this.dayBonus = dayBonus;
        }

        public void setOfflineDebitScore(String offlineDebitScore) {
            this.offlineDebitScore = offlineDebitScore;
        }

        public void setBUflag(String BUflag) {
            this.BUflag = BUflag;
        }

        public void setFanHeat(String fanHeat) {
            this.fanHeat = fanHeat;
        }

        public void setReceiptsAmt(double receiptsAmt) {
            this.receiptsAmt = receiptsAmt;
        }

        public void setRechargeAmt(double rechargeAmt) {
            this.rechargeAmt = rechargeAmt;
        }

        public void setPenRecharge(int penRecharge) {
            this.penRecharge = penRecharge;
        }

        public void setPenReceipts(int penReceipts) {
            this.penReceipts = penReceipts;
        }

        public void setUsableCloud(String usableCloud) {
            this.usableCloud = usableCloud;
        }

        public void setActivityTime(String activityTime) {
            this.activityTime = activityTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setYesterdayAmt(String yesterdayAmt) {
            this.yesterdayAmt = yesterdayAmt;
        }

        public void setYesterdayNum(int yesterdayNum) {
            this.yesterdayNum = yesterdayNum;
        }

        public void setBuState(String BuState) {
            this.BuState = BuState;
        }

        /**
         * Keeps the caller's list object, so the caller and this bean share it from then on.
         */
        public void setInformationList(List<InformationListBean> informationList) {
            this.informationList = informationList;
        }

        public void setBroadcastPics(List<BroadcastPicsBean> broadcastPics) {
            this.broadcastPics = broadcastPics;
        }

        /**
         * Holds a single title string per entry; no other data is stored for information items.
         */
        public static class InformationListBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Extends the XBanner SimpleBannerInfo type so each record can be placed in a banner's
         * data list, while adding its own picture and paging fields.
         */
        public static class BroadcastPicsBean extends SimpleBannerInfo {

            /**
             * This remark is separate from DataBean.remark; setting one leaves the other
             * unchanged.
             */
            private String remark;
            private String tenant;
            private int stat;
            private int page;
            private String jumpUrl;
            private String relationCode;
            private int limit;
            private int rows;
            private int id;
            private String picOrder;
            private String picType;
            private String picUrl;
            /**
             * With the wildcard type, elements read from this list come out as Object and nothing
             * but null can be added through it, so callers must cast to the element type they
             * expect.
             */
            private List<?> picList;

            public String getRemark() {
                return remark;
            }

            public String getTenant() {
                return tenant;
            }

            public int getStat() {
                return stat;
            }

            public int getPage() {
                return page;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getRelationCode() {
                return relationCode;
            }

            public int getLimit() {
                return limit;
            }

            public int getRows() {
                return rows;
            }

            public int getId() {
                return id;
            }

            public String getPicOrder() {
                return picOrder;
            }

            public String getPicType() {
                return picType;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public List<?> getPicList() {
                return picList;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setTenant(String tenant) {
                this.tenant = tenant;
            }

            public void setStat(int stat) {
                this.stat = stat;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setRelationCode(String relationCode) {
                this.relationCode = relationCode;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPicOrder(String picOrder) {
                this.picOrder = picOrder;
            }

            public void setPicType(String picType) {
                this.picType = picType;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setPicList(List<?> picList) {
                this.picList = picList;
            }

            /**
             * The value reported to the banner through this override is null on every call and is
             * not derived from picUrl or any other field here.
             */
            @Override
            public Object getXBannerUrl() {
                return null;
            }
        }
    }
}
