package com.zenlemex.dumbo.config;

/**
 * 文件路径
 */

public class AgreementPaths {
    /**
     * 注册协议
     */
    public static String registerAgreementPath = "/register-agreement";
    /**
     * 隐私条款
     */
    public static String privacyAgreementPath = "/privacy-agreement";
    /**
     * 用户服务协议
     */
    public static String serviceAgreementPath = "/service-agreement";
    /**
     * 商家入驻协议
     */
    public static String buAgreementPath = "/bu-agreement";
    /**
     * 权益说明
     */
    public static String buRightsPath = "/bu-quanyi";
    /**
     * 特别重要信息
     */
    public static String specialInformationPath = "/special-informationUrl";
    /**
     * 会员卡服务协议
     */
    public static String vipCardServicePath = "/vip-card-service";
}
