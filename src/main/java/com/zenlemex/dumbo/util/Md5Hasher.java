/*
 * Computes an MD5 digest of a string's bytes and renders byte arrays as lowercase hex with two
 * characters per byte.
 */
package com.zenlemex.dumbo.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    // MD5加密
    public byte[] md5Digest(String src) throws NoSuchAlgorithmException {
        // 定义数字签名方法,可用:MD5,SHA-1
        MessageDigest md = MessageDigest.getInstance("MD5");
        // getBytes uses the default charset, so the digest of non-ASCII text depends on it.
        md.update(src.getBytes());
        return md.digest(); // 返回md5的二级制数组,byte[16]
    }

    // 字节数组转成16进制字符串(小写)
    public static String bytesToHex(byte[] bytes) {

        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                // Adding 256 maps a signed byte to 0..255, so -1 becomes 255 and prints as "ff".
                // Values under 16 get a leading "0", so 10 prints as "0a".
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }


}
