package com.umeng.socialize.c;

/**
 * Stand-in for Umeng share's platform enum (obfuscated name d_2): where a share goes. The system
 * share sheet lets the user pick the app, so the platform only names the request.
 */
public enum d_2 {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
