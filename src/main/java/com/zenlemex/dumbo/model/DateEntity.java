/*
 * A read-only event value whose fields are fixed once it is built.
 */
package com.zenlemex.dumbo.model;

/**
 * EventBus 事件：刷新类型，或资产明细查询的起止时间和积分类型
 */
public class DateEntity {

    private String type;
    private String startTime;
    private String endTime;

    /**
     * Sets only type, so getStartTime() and getEndTime() both return null.
     */
    public DateEntity(String type) {
        this.type = type;
    }

    /**
     * The argument order is start, end, type, while the field order differs, so a swap here still
     * compiles without complaint.
     */
    public DateEntity(String startTime, String endTime, String type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }
}
