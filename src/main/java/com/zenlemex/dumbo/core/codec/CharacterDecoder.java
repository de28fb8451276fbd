package com.zenlemex.dumbo.core.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

/**
 * <tt>CharacterDecoder</tt> 是一个抽象的类，可以扩展以实现字符解码。
 * <p>
 * 子类通过 <tt>bytesPerAtom</tt> 和 <tt>bytesPerLine</tt> 指定每步解码的字节数和每行的最大字节数。
 * <p>
 * 解码一个字符缓冲区, 调用 <tt>decodeBuffer</tt>.
 * <p>
 * 要得到 ByteBuffer，请使用 decodeBufferToByteBuffer。
 *
 */

public abstract class CharacterDecoder {

    /**
     * 返回解码器一步处理的字节数。
     */
    abstract protected int bytesPerAtom();


    /**
     * 返回每行的最大字节数。
     */
    abstract protected int bytesPerLine();


    /**
     * 在字符缓冲区解码之前调用，读取并丢弃缓冲区前面的前缀信息。默认实现不做任何事情。
     */
    protected void decodeBufferPrefix(PushbackInputStream aStream,
                                      OutputStream bStream) throws IOException {
    }


    /**
     * 在解码缓冲区之后调用，读取并丢弃缓冲区后面的后缀信息。默认实现不做任何事情。
     */
    protected void decodeBufferSuffix(PushbackInputStream aStream,
                                      OutputStream bStream) throws IOException {
    }


    /**
     * <T> decodeLineSuffix</T> 在一行的末尾读取并丢弃任何附加后缀。
     */
    protected void decodeLineSuffix(PushbackInputStream aStream,
                                    OutputStream bStream) throws IOException {
    }


    /**
     * 解码 byteCount 个字节。默认实现直接抛出 DecodeEndException 结束解码。
     */
    protected void decodeAtom(PushbackInputStream aStream,
                              OutputStream bStream, int byteCount) throws IOException {
        DecodeEndException des = new DecodeEndException();
        throw des;
    }

    /**
     * 返回当前行要解码的字节数，默认为 <I>bytesPerLine</I>。
     */
    protected int readLineLength(PushbackInputStream aStream, OutputStream bStream)
            throws IOException {
        return bytesPerLine();
    }

    /**
     * 这种方法驱动其余的方程，一次做一行。
     * <OL>
     * <LI> 调用 <tt>decodeBufferPrefix</tt>
     * <LI> 循环:
     *      <OL>
     *      <LI> 调用 <tt>readLineLength</tt>
     *      <LI> 每 <I>bytesPerAtom</I> 个字节调用 <tt>decodeAtom</tt>
     *      <LI> 调用  <tt>decodeLineSuffix</tt>
     *      </OL>
     * <LI> 调用 <tt>decodeBufferSuffix</tt>
     * </OL>
     * <p>
     * 请注意：没有“bytes available” 标志，decodeAtom 必须在遇到EOF时抛出 DecodeEndException。
     *
     * @param aStream   the input stream.
     * @param bStream   the output stream.
     */
    public void decodeBuffer(InputStream aStream, OutputStream bStream)
            throws IOException {
        int i;
        // The stream is wrapped so the hooks can push back a byte they peek at.
        PushbackInputStream ps = new PushbackInputStream(aStream);
        decodeBufferPrefix(ps, bStream);
        try {
            // The only normal exit is DecodeEndException. The default decodeAtom throws it at
            // once, so a subclass that does not override it writes nothing.
            while (true) {
                int length = readLineLength(ps, bStream);
                // The last atom of each line is always decoded after this loop. With 4 bytes per
                // atom, length 10 gives atoms 4, 4, then 2, and length 8 gives 4, then a full 4.
                for (i = 0; i + bytesPerAtom() < length; i += bytesPerAtom()) {
                    decodeAtom(ps, bStream, bytesPerAtom());
                    bytesPerAtom();
                }
                if ((i + bytesPerAtom()) == length) {
                    decodeAtom(ps, bStream, bytesPerAtom());
                    bytesPerAtom();
                } else {
                    // A line length of 0 still reaches here and calls decodeAtom with 0 bytes.
                    decodeAtom(ps, bStream, length - i);
                }
                decodeLineSuffix(ps, bStream);
            }
        } catch (DecodeEndException e) {
            // 解码结束
        }
        // Runs only after DecodeEndException. Any other IOException skips the suffix and
        // propagates.
        decodeBufferSuffix(ps, bStream);
    }


    /**
     * 默认实现：在 <I>Str</I> 中解码一个协议特定的字符编码字符串。
     */
    public byte decodeBuffer(String inStr)[] throws IOException {
        byte inBuf[] = new byte[inStr.length()];
        // This String.getBytes overload keeps only the low eight bits of each char, so the input
        // must be single-byte characters.
        inStr.getBytes(0, inStr.length(), inBuf, 0);

        ByteArrayInputStream inStream = new ByteArrayInputStream(inBuf);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        decodeBuffer(inStream, outStream);
        return outStream.toByteArray();
    }

    /**
     * 解码数据一次一行。
     */
    public byte[] decodeBuffer(InputStream in) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        decodeBuffer(in, outStream);
        return outStream.toByteArray();
    }

    /**
     * 解码字符串并把结果包装为 ByteBuffer。
     */
    public ByteBuffer decodeBufferToByteBuffer(String inputString)
            throws IOException {
        return ByteBuffer.wrap(decodeBuffer(inputString));
    }

    /**
     * 解码输入流并把结果包装为 ByteBuffer。
     */
    public ByteBuffer decodeBufferToByteBuffer(InputStream in) throws IOException {
        byte decodedData[] = decodeBuffer(in);
        ByteBuffer returnByteBuffer = ByteBuffer.wrap(decodedData);
        return returnByteBuffer;
    }

    /**
     * 从输入流读取最多 length 个字节到缓冲区；一开始就到达流末尾时返回 -1。
     * @param  in the input stream - the data is read from there.
     * @param  buffer the data buffer - the data is placed there.,
     * @param offset an offset within the buffer.
     * @param  length how many bytes have to be read.
     */
    protected int readBytes(InputStream in, byte buffer[], int offset,
                            int length) throws IOException {
        int i;

        for (i = 0; i < length; ++i) {
            int result;

            result = in.read();
            if (result == -1) {
                // Returns -1 only when nothing was read, and a short count otherwise. For example,
                // asking for 4 bytes with 2 left returns 2.
                return (i == 0) ? -1 : i;
            }
            buffer[offset + i] = (byte) result;
        }

        return length;
    }
}
