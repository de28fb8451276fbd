/*
 * A row model built only through constructors and read through getters. There are no setters, so a
 * row never changes after it is created. The five-argument constructor fills just the five shared
 * fields, leaves the rest null and leaves itemType at 0, so it always makes a heading row. The
 * eleven-argument constructor sets every field and lets the caller choose itemType.
 */
package com.zenlemex.dumbo.model;

/**
 * 流水列表的一行：itemType 为 10 是订单行，其余是日期标题行
 * （标题行借用字段：amt 日期、time 流水、orderNum 笔数、head 退款流水、payType 退款笔数）
 */
public class Performer {

    private String amt;
    private String time;
    private String orderNum;
    private String head;
    private String payType;
    private String tradeState;
    private String leaveMessage;
    private String remarks;
    private String storeCode;
    private String attach;
    private int itemType;

    /**
     * For example, new Performer(day, total, count, refundTotal, refundCount) gives itemType 0.
     * Since 0 is not 10, the row is a heading, and getTradeState(), getRemarks() and the other
     * detail getters return null.
     */
    public Performer(String amt, String time, String orderNum, String head, String payType) {
        this.amt = amt;
        this.time = time;
        this.orderNum = orderNum;
        this.head = head;
        this.payType = payType;
    }

    /**
     * Ten of the eleven parameters are Strings in a fixed order, so swapping two of them compiles
     * silently and stores values in the wrong fields. Passing 10 as the last argument is what
     * marks the row as an order.
     */
    public Performer(String amt, String time, String orderNum, String head, String payType,
                     String tradeState, String leaveMessage, String remarks, String storeCode,
                     String attach, int itemType) {
        this.amt = amt;
        this.time = time;
        this.orderNum = orderNum;
        this.head = head;
        this.payType = payType;
        this.tradeState = tradeState;
        this.leaveMessage = leaveMessage;
        this.remarks = remarks;
        this.storeCode = storeCode;
        this.attach = attach;
        this.itemType = itemType;
    }

    public String getAmt() {
        return amt;
    }

    public String getAttach() {
        return attach;
    }

    public String getHead() {
        return head;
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

    public String getRemarks() {
        return remarks;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getTime() {
        return time;
    }

    public String getTradeState() {
        return tradeState;
    }
}
