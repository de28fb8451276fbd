/*
 * Models a nested, serializable response as plain beans: a root with retCode, errorCode and
 * message strings plus one DataBean, which holds paging ints, a merchantCode, a doesItExist string
 * and an ItemsBean with eleven fixed slots, item0 to item10. Each slot has its own class of the
 * same shape: a date string, int countPen and refundCount, double refundAmt and sumamt, and a
 * typed list of order entries whose fields are all strings. No class computes or validates
 * anything. Values go in through setters and come out through the matching getters, so whoever
 * builds the tree fills it from the root down, and readers walk it the same way.
 */
package com.zenlemex.dumbo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree and the object callers receive. No constructor is declared, so Java supplies a
 * public no-argument one and every field starts null. Nothing here creates the nested DataBean, so
 * a reader must check getData() for null before going deeper: getData().getItems().getItem0()
 * throws NullPointerException when any link is unset.
 */
public class DealflowEntity implements Serializable {
    /**
     * The single link to the payload. It is stored and returned by reference, so edits made
     * through the object from getData() change this entity too, and two entities given the same
     * DataBean share it.
     */
    private DataBean data;
    /**
     * retCode, errorCode and message are independent strings. Nothing ties one to another or
     * requires message when a code is set, so each may be null, empty or any text, and callers
     * choose which to test.
     */
    private String errorCode;
    private String message;
    private String retCode;

    /**
     * Returns null until setData runs, and again after setData(null); no default DataBean is built
     * on demand.
     */
    public DataBean getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Hands back the stored text as is; there is no fallback text when it is null.
     */
    public String getMessage() {
        return message;
    }

    public String getRetCode() {
        return retCode;
    }

    /**
     * Replaces the whole subtree at once. The previous DataBean is not altered, so anyone still
     * holding it keeps seeing its old values.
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

    /**
     * Accepts any string, null and empty included, with no trimming; comparing it with a constant
     * is null-safe only when written as constant.equals(getRetCode()).
     */
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * Static nested, so it can be made without a root, as new DealflowEntity.DataBean(), and
     * attached later with setData. Its String and ItemsBean fields read null and its two ints read
     * 0 until set.
     */
    public static class DataBean implements Serializable {
        /**
         * Kept as a String rather than a boolean, so any text can be stored. Branching on it means
         * comparing text and handling null, because no parse to true or false happens here.
         */
        private String doesItExist;
        /**
         * All eleven slots are reached only through this one object; while it is null, none of
         * them can be read.
         */
        private ItemsBean items;
        /**
         * Copied in and out as given; nothing checks its form or compares it with the store or
         * channel codes on the order entries.
         */
        private String merchantCode;
        /**
         * page and rows are primitive ints with no range check, so 0, negatives or
         * Integer.MAX_VALUE are all stored as set, and an unset value reads 0, the same as an
         * explicit 0.
         */
        private int page;
        private int rows;

        public String getDoesItExist() {
            return doesItExist;
        }

        public ItemsBean getItems() {
            return items;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        /**
         * Returns the stored int and derives nothing from it. With page 3 and rows 10, an offset
         * of page * rows = 30 or (page - 1) * rows = 20 depends on a numbering base the caller
         * must know.
         */
        public int getPage() {
            return page;
        }

        /**
         * Not derived from the data beside it: rows may differ from the number of filled slots or
         * from any order list's size.
         */
        public int getRows() {
            return rows;
        }

        /**
         * Stores the text unchanged; "true", "1", an empty string or null are all accepted alike.
         */
        public void setDoesItExist(String doesItExist) {
            this.doesItExist = doesItExist;
        }

        /**
         * Stores the reference, so later changes made through the ItemsBean passed in show up
         * here; setItems(null) cuts off all eleven slots at once.
         */
        public void setItems(ItemsBean items) {
            this.items = items;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        /**
         * No validation: setPage(-1) or setPage(0) is kept exactly as given.
         */
        public void setPage(int page) {
            this.page = page;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        /**
         * Holds eleven slots as separate fields, item0 to item10, not as a list or array, so there
         * is no index access or loop. Reading every slot means calling each getter in turn, and
         * each slot may be null independently of the others. A twelfth slot would need a new
         * field, type, getter and setter.
         */
        public static class ItemsBean implements Serializable {
            /**
             * The only slot whose entries carry an attach string in addition to the ten fields
             * that every entry type shares.
             */
            private Item0Bean item0;
            /**
             * item1 through item10 each use a class of their own. Those classes declare the same
             * members, but a value of one cannot be assigned to another slot without copying field
             * by field.
             */
            private Item1Bean item1;
            private Item2Bean item2;
            private Item3Bean item3;
            private Item4Bean item4;
            private Item5Bean item5;
            private Item6Bean item6;
            private Item7Bean item7;
            private Item8Bean item8;
            private Item9Bean item9;
            private Item10Bean item10;

            /**
             * Returns null until setItem0 is called; every other slot getter behaves the same way
             * for its own field.
             */
            public Item0Bean getItem0() {
                return item0;
            }

            public Item1Bean getItem1() {
                return item1;
            }

            public Item2Bean getItem2() {
                return item2;
            }

            public Item3Bean getItem3() {
                return item3;
            }

            public Item4Bean getItem4() {
                return item4;
            }

            public Item5Bean getItem5() {
                return item5;
            }

            public Item6Bean getItem6() {
                return item6;
            }

            public Item7Bean getItem7() {
                return item7;
            }

            public Item8Bean getItem8() {
                return item8;
            }

            public Item9Bean getItem9() {
                return item9;
            }

            /**
             * Highest slot. There is no item11, so at most eleven dated records fit in one
             * ItemsBean.
             */
            public Item10Bean getItem10() {
                return item10;
            }

            /**
             * Each slot setter replaces only its own slot and leaves the other ten untouched; the
             * argument is stored without a copy.
             */
            public void setItem0(Item0Bean item0) {
                this.item0 = item0;
            }

            public void setItem1(Item1Bean item1) {
                this.item1 = item1;
            }

            public void setItem2(Item2Bean item2) {
                this.item2 = item2;
            }

            public void setItem3(Item3Bean item3) {
                this.item3 = item3;
            }

            public void setItem4(Item4Bean item4) {
                this.item4 = item4;
            }

            public void setItem5(Item5Bean item5) {
                this.item5 = item5;
            }

            public void setItem6(Item6Bean item6) {
                this.item6 = item6;
            }

            public void setItem7(Item7Bean item7) {
                this.item7 = item7;
            }

            public void setItem8(Item8Bean item8) {
                this.item8 = item8;
            }

            public void setItem9(Item9Bean item9) {
                this.item9 = item9;
            }

            public void setItem10(Item10Bean item10) {
                this.item10 = item10;
            }

            /**
             * One slot's record. countPen, refundCount, refundAmt and sumamt are stored as given
             * and not computed from orderList, so countPen need not equal orderList.size() and
             * sumamt need not match any sum of the entries' amt strings.
             */
            public static class Item0Bean implements Serializable {
                /**
                 * Free text. Nothing parses it, so any string, including null or a value in an
                 * unexpected format, is kept as is.
                 */
                private String date;
                private int countPen;
                /**
                 * refundAmt and sumamt are binary doubles, so decimal amounts are held
                 * approximately. For example, 0.1 + 0.2 gives 0.30000000000000004, which matters
                 * when callers add amounts or compare them exactly.
                 */
                private double refundAmt;
                /**
                 * An int that defaults to 0. It is not checked against refundAmt, so a count of 2
                 * with an amount of 0.0 is stored without complaint.
                 */
                private int refundCount;
                private double sumamt;
                /**
                 * May be null, empty or any length. The list object is shared with whoever set it,
                 * and its element type is tied to this slot alone.
                 */
                private List<OrderListBean> orderList;

                public String getDate() {
                    return date;
                }

                /**
                 * Returns the primitive, so a count that was never set reads 0 and cannot be told
                 * apart from one set to 0.
                 */
                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                /**
                 * The int field is widened to double on return: a stored 3 comes back as 3.0.
                 * Every int converts exactly, so nothing is lost, but callers need a cast such as
                 * (int) getRefundCount() to use it as an int again.
                 */
                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                /**
                 * Returns the stored list itself, not a copy, so adding or removing entries
                 * through the result changes this bean's list.
                 */
                public List<OrderListBean> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                /**
                 * Takes an int, while the getter gives back a double; a round trip of 5 reads back
                 * as 5.0.
                 */
                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                /**
                 * Overwrites the stored amount directly; NaN or a negative number is accepted like
                 * any other double.
                 */
                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                /**
                 * Keeps the reference passed in, so a caller that later clears its own list also
                 * empties this slot's list.
                 */
                public void setOrderList(List<OrderListBean> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * One order entry of slot item0. All eleven fields are Strings, amt included, so
                 * any numeric or time use needs parsing by the caller, and a null or malformed
                 * value fails there, not here.
                 */
                public static class OrderListBean implements Serializable {
                    private String payType;
                    /**
                     * Text, unlike the slot's double sumamt, so a value like "12.50" keeps its
                     * exact characters and its trailing zero. new BigDecimal(getAmt()) keeps the
                     * value exact, while Double.parseDouble yields the nearest double.
                     */
                    private String amt;
                    /**
                     * tradeState and payType are plain strings, not enums, so any value is stored.
                     * Callers that branch on them need a default case for text they do not expect.
                     */
                    private String tradeState;
                    /**
                     * Kept as text; nothing here parses it into a time or checks its format.
                     */
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    /**
                     * Not checked for uniqueness, so the same orderNum may appear more than once
                     * in one list or in several slots.
                     */
                    private String orderNum;
                    private String remarks;
                    private String picture;
                    /**
                     * Present only on this entry type. The other ten entry classes have no attach,
                     * so converting an item0 entry into any of them drops this value.
                     */
                    private String attach;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    /**
                     * Returns the raw text. Sorting entries by it compares characters, which
                     * matches time order only when every value uses the same fixed-width format.
                     */
                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    /**
                     * Returns null when the entry was built without setAttach; nothing fills in a
                     * default.
                     */
                    public String getAttach() {
                        return attach;
                    }

                    /**
                     * Every setter on this entry stores its argument as is, with no trimming,
                     * length limit or null check.
                     */
                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }

                    public void setAttach(String attach) {
                        this.attach = attach;
                    }
                }
            }

            /**
             * Has the same members as Item0Bean, but its list is typed to OrderListBeanX, so a
             * List<OrderListBean> from item0 cannot be passed to setOrderList here without
             * converting each entry.
             */
            public static class Item1Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                /**
                 * Only OrderListBeanX entries fit here; the compiler rejects a list of any other
                 * entry class.
                 */
                private List<OrderListBeanX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                /**
                 * Widens refundCount to double like the other slots do, so 7 reads back as 7.0.
                 */
                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                public List<OrderListBeanX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                public void setOrderList(List<OrderListBeanX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * Entry type for item1: the ten string fields shared by all entries, without
                 * attach.
                 */
                public static class OrderListBeanX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    /**
                     * Returns the text unchanged; an empty string or null is passed on to the
                     * caller as is.
                     */
                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    /**
                     * Independent of entries in other slots; nothing links this entry to a
                     * counterpart in item0 or item2.
                     */
                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }

            /**
             * A slot that exists but was never filled still reports countPen 0, refundAmt 0.0 and
             * sumamt 0.0, the same as one set to zero, so only the null check on getItem2() tells
             * a present slot from an absent one.
             */
            public static class Item2Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                private List<OrderListBeanXX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                public List<OrderListBeanXX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                public void setOrderList(List<OrderListBeanXX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * Every field starts null. An entry built with the no-argument constructor and
                 * never filled holds no data, yet it is still a valid member of the list.
                 */
                public static class OrderListBeanXX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    /**
                     * No field is required: an entry with only orderNum set is as acceptable to
                     * this class as one with all ten filled.
                     */
                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }

            /**
             * Serializing this bean also serializes its orderList. If the List given to
             * setOrderList is not itself Serializable, writing the whole DealflowEntity fails with
             * NotSerializableException.
             */
            public static class Item3Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                private List<OrderListBeanXXX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                public List<OrderListBeanXXX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                /**
                 * Any List implementation is accepted here, and that choice decides whether
                 * serialization of the enclosing tree succeeds.
                 */
                public void setOrderList(List<OrderListBeanXXX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * channelCode and storeCode are separate strings with no link to DataBean's
                 * merchantCode; nothing checks that they agree.
                 */
                public static class OrderListBeanXXX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }

            /**
             * No equals or hashCode is declared, so two Item4Bean objects holding the same values
             * are unequal under equals, and as map keys they work by identity only.
             */
            public static class Item4Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                private List<OrderListBeanXXXX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                public List<OrderListBeanXXXX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                public void setOrderList(List<OrderListBeanXXXX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * Without equals or hashCode, a HashSet of these entries keeps two entries with
                 * identical fields as separate elements, because equality falls back to identity.
                 */
                public static class OrderListBeanXXXX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }

            /**
             * Setters may be called in any order and any number of times, and the last call wins.
             * No field is checked against another, so refundCount 2 with refundAmt 0.0, or sumamt
             * below refundAmt, is stored as is.
             */
            public static class Item5Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                private List<OrderListBeanXXXXX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                public List<OrderListBeanXXXXX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                public void setOrderList(List<OrderListBeanXXXXX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * picture is stored as text only; nothing here loads, resolves or checks what it
                 * names.
                 */
                public static class OrderListBeanXXXXX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }

            /**
             * Has no synchronization. If one thread fills this bean while another reads it, the
             * reader may see some fields set and others still at their defaults.
             */
            public static class Item6Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                private List<OrderListBeanXXXXXX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                /**
                 * Null until setOrderList runs; iterating the result without a null check throws
                 * NullPointerException.
                 */
                public List<OrderListBeanXXXXXX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                public void setOrderList(List<OrderListBeanXXXXXX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * leaveMessage and remarks may be null, empty or of any length; nothing trims or
                 * limits them.
                 */
                public static class OrderListBeanXXXXXX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }

            /**
             * No toString is declared, so printing or logging it shows the class name and a hash
             * code rather than its values.
             */
            public static class Item7Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                private List<OrderListBeanXXXXXXX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                public List<OrderListBeanXXXXXXX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                public void setOrderList(List<OrderListBeanXXXXXXX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * Entries keep whatever order the list was given; nothing here sorts them by
                 * createTime or by orderNum.
                 */
                public static class OrderListBeanXXXXXXX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }

            /**
             * refundAmt and sumamt are separate figures, and nothing subtracts one from the other,
             * so a net such as 100.0 - 20.0 = 80.0 has to be worked out by the caller.
             */
            public static class Item8Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                private List<OrderListBeanXXXXXXXX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                public List<OrderListBeanXXXXXXXX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                public void setOrderList(List<OrderListBeanXXXXXXXX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * Its ten fields match those of the other entry types outside item0 one for one,
                 * so copying between them is a field-by-field transfer with nothing left over.
                 */
                public static class OrderListBeanXXXXXXXX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }

            /**
             * Static and nested three levels deep, so code outside names it
             * DealflowEntity.DataBean.ItemsBean.Item9Bean and can create it without any enclosing
             * instance.
             */
            public static class Item9Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                private List<OrderListBeanXXXXXXXXX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                public List<OrderListBeanXXXXXXXXX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                /**
                 * Accepts any int, including negatives; no bound ties it to the size of this
                 * slot's order list.
                 */
                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                public void setOrderList(List<OrderListBeanXXXXXXXXX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * These entries are held only through item9's list. After setItem9(null) they stay
                 * reachable only through references that callers still hold.
                 */
                public static class OrderListBeanXXXXXXXXX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }

            /**
             * Last slot type. Its own entry class means its list cannot receive entries typed for
             * any other slot.
             */
            public static class Item10Bean implements Serializable {
                private String date;
                private int countPen;
                private double refundAmt;
                private int refundCount;
                private double sumamt;
                private List<OrderListBeanXXXXXXXXXX> orderList;

                public String getDate() {
                    return date;
                }

                public int getCountPen() {
                    return countPen;
                }

                public double getRefundAmt() {
                    return refundAmt;
                }

                /**
                 * Returns refundCount as a double. Even a count of Integer.MAX_VALUE, 2147483647,
                 * comes back as 2147483647.0 with no rounding.
                 */
                public double getRefundCount() {
                    return refundCount;
                }

                public double getSumamt() {
                    return sumamt;
                }

                public List<OrderListBeanXXXXXXXXXX> getOrderList() {
                    return orderList;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setCountPen(int countPen) {
                    this.countPen = countPen;
                }

                public void setRefundAmt(double refundAmt) {
                    this.refundAmt = refundAmt;
                }

                public void setRefundCount(int refundCount) {
                    this.refundCount = refundCount;
                }

                public void setSumamt(double sumamt) {
                    this.sumamt = sumamt;
                }

                public void setOrderList(List<OrderListBeanXXXXXXXXXX> orderList) {
                    this.orderList = orderList;
                }

                /**
                 * Entry type for item10, the last of the eleven. Like each entry class outside
                 * item0, it has the ten shared string fields and no attach.
                 */
                public static class OrderListBeanXXXXXXXXXX implements Serializable {
                    private String payType;
                    private String amt;
                    private String tradeState;
                    private String createTime;
                    private String leaveMessage;
                    private String storeCode;
                    private String channelCode;
                    private String orderNum;
                    private String remarks;
                    private String picture;

                    public String getPayType() {
                        return payType;
                    }

                    public String getAmt() {
                        return amt;
                    }

                    public String getTradeState() {
                        return tradeState;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getLeaveMessage() {
                        return leaveMessage;
                    }

                    public String getStoreCode() {
                        return storeCode;
                    }

                    public String getChannelCode() {
                        return channelCode;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public String getRemarks() {
                        return remarks;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPayType(String payType) {
                        this.payType = payType;
                    }

                    public void setAmt(String amt) {
                        this.amt = amt;
                    }

                    public void setTradeState(String tradeState) {
                        this.tradeState = tradeState;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setLeaveMessage(String leaveMessage) {
                        this.leaveMessage = leaveMessage;
                    }

                    public void setStoreCode(String storeCode) {
                        this.storeCode = storeCode;
                    }

                    public void setChannelCode(String channelCode) {
                        this.channelCode = channelCode;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    /**
                     * The last setter in the tree; like every other setter here, it stores the
                     * argument reference with no check.
                     */
                    public void setPicture(String picture) {
                        this.picture = picture;
                    }
                }
            }
        }
    }
}
