/*
 * Intent action strings shared by senders and receivers of refresh broadcasts. A receiver compares
 * the action with equals against these fields, so both sides must read the same field;
 * BranchStoreFragment reloads its store name and logo on refreshAddBranchAction.
 */
package com.zenlemex.dumbo.config;

public class BroadcastActions {
    public static String refreshHomeAction = "action.refresh.home";
    public static String refreshWaterAction = "action.refresh.water";
    public static String refreshPersonAction = "action.refresh.person";
    public static String refreshAddPersonAction = "action.refresh.add.person";
    public static String refreshAddShopAction = "action.refresh.add.shop";
    public static String refreshAddPayAction = "action.refresh.add.pay";
    public static String refreshAddCardAction = "action.refresh.add.card";
    public static String refreshAddBranchAction = "action.refresh.add.branch";
    public static String refreshMessageAction = "action.refresh.message";
    public static String refreshWechatAction = "action.refresh.wechat";
}
