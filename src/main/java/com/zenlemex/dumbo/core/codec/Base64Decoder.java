/*
 * Turns BASE64 text back into bytes four characters at a time, using Base64Encoder's ALPHABET.
 * decodeAtom skips line breaks, counts each '=' as padding and maps every other character to its
 * 6-bit index. It then writes three bytes, minus one for each padding character. End of input
 * before a group stops decoding with DecodeEndException, while end inside a group or a character
 * outside the alphabet raises CodecException.
 */
package com.zenlemex.dumbo.core.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * BASE64 解码器，与 Base64Encoder 对应：每 4 个字符解码为 1 到 3 个字节，行间的换行被跳过。
 */
public class Base64Decoder extends CharacterDecoder {

    @Override
    protected int bytesPerAtom() {
        return 4;
    }

    @Override
    protected int bytesPerLine() {
        return 76;
    }

    /**
     * 读取 4 个编码字符并写出解码后的字节；流在一组字符之前结束时抛出 DecodeEndException。
     */
    @Override
    protected void decodeAtom(PushbackInputStream aStream, OutputStream bStream, int byteCount)
            throws IOException {
        int[] values = new int[4];
        int count = 0;
        int padding = 0;
        while (count < 4) {
            int ch = aStream.read();
            if (ch == -1) {
                if (count == 0) {
                    throw new DecodeEndException();
                }
                throw new CodecException("BASE64 数据不完整");
            }
            if (ch == '\r' || ch == '\n') {
                continue;
            }
            if (ch == '=') {
                padding++;
                values[count++] = 0;
                continue;
            }
            int value = Base64Encoder.ALPHABET.indexOf(ch);
            if (value < 0) {
                throw new CodecException("非法的 BASE64 字符: " + (char) ch);
            }
            values[count++] = value;
        }
        // Example: "TWE=" gives 19, 22, 4 and padding 1, so this writes (19<<2)|(22>>>4) = 77, the
        // next write gives 97, and the third byte is skipped.
        bStream.write((values[0] << 2) | (values[1] >>> 4));
        if (padding < 2) {
            bStream.write(((values[1] << 4) | (values[2] >>> 2)) & 0xff);
        }
        if (padding < 1) {
            bStream.write(((values[2] << 6) | values[3]) & 0xff);
        }
    }
}
