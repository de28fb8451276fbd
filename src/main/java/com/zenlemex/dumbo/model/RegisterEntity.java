package com.zenlemex.dumbo.model;

/**
 * 注册返回bean：注册成功后返回的账号信息与登录相同，沿用 LoginEntity 的字段
 */
public class RegisterEntity extends LoginEntity {
}
