package com.king.zxing;

/**
 * Stand-in for zxing-lite's capture callback (obfuscated name n): told each scanned code.
 */
public interface n {
    /** 扫码结果；返回true表示已处理 */
    boolean A0(String result);
}
