package com.zenlemex.dumbo.util;

import com.zenlemex.dumbo.core.codec.Base64Encoder;

import java.nio.charset.Charset;

/**
 * 请求数据编码：参数 JSON 按 UTF-8 取字节后做 BASE64 编码，作为请求体的 data 字段。
 * 服务端用 core.codec.Base64Decoder 解码回原 JSON。
 */
public class DataEncoder {

    public static String encode(String json) {
        return new Base64Encoder().encodeBytesToString(json.getBytes(Charset.forName("UTF-8")));
    }
}
