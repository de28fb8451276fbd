/*
 * Turns bytes into BASE64 text, three bytes into four characters drawn from ALPHABET, which
 * Base64Decoder reads back with the same table.
 */
package com.zenlemex.dumbo.core.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BASE64 编码器：每 3 个字节编码为 4 个字符，每行 57 个字节（76 个字符），行间以换行分隔。
 */
public class Base64Encoder extends CharacterEncoder {

    /**
     * 编码字符表，Base64Decoder 按同一张表解码。
     */
    static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    @Override
    protected int bytesPerAtom() {
        return 3;
    }

    @Override
    protected int bytesPerLine() {
        return 57;
    }

    /**
     * 编码 1 到 3 个字节为 4 个字符，不足 3 个字节时用 '=' 补齐。
     */
    @Override
    protected void encodeAtom(OutputStream aStream, byte[] buffer, int offset, int length)
            throws IOException {
        // Example: "Man" (77, 97, 110) gives indexes 19, 22, 5 and 46, written as "TWFu"; a lone
        // 77 gives 19 and 16, then two '=', as "TQ==".
        int a = buffer[offset] & 0xff;
        int b = length > 1 ? buffer[offset + 1] & 0xff : 0;
        int c = length > 2 ? buffer[offset + 2] & 0xff : 0;
        // The 0xff masks above turn negative Java bytes into 0..255, and 0x3f keeps each index
        // within 0..63.
        aStream.write(ALPHABET.charAt(a >>> 2));
        aStream.write(ALPHABET.charAt(((a << 4) | (b >>> 4)) & 0x3f));
        aStream.write(length > 1 ? ALPHABET.charAt(((b << 2) | (c >>> 6)) & 0x3f) : '=');
        aStream.write(length > 2 ? ALPHABET.charAt(c & 0x3f) : '=');
    }
}
