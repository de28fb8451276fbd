/*
 * Base for byte-to-text encoders: a subclass supplies the atom size, the line size and encodeAtom.
 * Two driver loops read the input one line-sized block at a time, cut each block into atoms and
 * wrap them with the buffer and line prefix and suffix hooks. Every ByteBuffer, byte array and
 * String entry point feeds into encodeStream or encodeStreamWithLines. The default hooks share
 * pStream: encodeBufferPrefix creates it around the output, and encodeLineSuffix prints a line
 * separator through it, so the buffer prefix must run before any line suffix.
 */
package com.zenlemex.dumbo.core.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * <tt>CharacterEncoder</tt> 是一个抽象类，可以扩展到实现字符编码器。
 * <p>
 * 子类通过 <tt>bytesPerAtom</tt> 和 <tt>bytesPerLine</tt> 指定每步编码的字节数和每行的最大字节数。
 * <p>
 * <tt>encodeStream</tt> 及相关方法只在行之间输出行后缀；
 * <tt>encodeStreamWithLines</tt> 及相关方法在每一行之后都输出行后缀。
 *
 */

public abstract class CharacterEncoder {

    /** Stream that understands "printing" */
    protected PrintStream pStream;

    /** Return the number of bytes per atom of encoding */
    abstract protected int bytesPerAtom();

    /**返回一行中的最大字符数 */
    abstract protected int bytesPerLine();

    /**
     * 编码多余的字节
     */
    protected void encodeBufferPrefix(OutputStream aStream)
            throws IOException {
        // A new PrintStream is created on each encode call, so pStream always points at the output
        // of the current call.
        pStream = new PrintStream(aStream);
    }

    /**
     * 编码填充需要的字节
     */
    protected void encodeBufferSuffix(OutputStream aStream)
            throws IOException {
    }

    /**
     * 编码行初始化需要的字节
     */
    protected void encodeLinePrefix(OutputStream aStream, int length)
            throws IOException {
    }


    /**
     * 编码需要填充行初始化需要的字节
     */
    protected void encodeLineSuffix(OutputStream aStream)
            throws IOException {
        pStream.println();
    }


    /**
     * 编码 <tt>bytesPerAtom</tt> 到 "atom" 
     * @param aStream   the output stream
     * @param buffer    the byte array of to read bytes from
     * @param offset    the byte array offset to encode
     * @param length    the length of bytes to encode
     */
    protected abstract void encodeAtom(OutputStream aStream, byte
            buffer[], int offset, int length) throws IOException;


    /**
     * 编码输入流并写入输出流
     */
    public void encodeStream(InputStream inStream, OutputStream
            outStream)
            throws IOException {
        int j;
        int numBytes;
        // The buffer holds exactly one line of input, so bytesPerLine is used here as a byte
        // count.
        byte tmpbuffer[] = new byte[bytesPerLine()];

        encodeBufferPrefix(outStream);

        while (true) {
            numBytes = readInputBlock(inStream, tmpbuffer);
            if (numBytes == 0) {
                break;
            }
            encodeLinePrefix(outStream, numBytes);
            // Example with atoms of 3 bytes and a 10-byte block: j = 0, 3 and 6 encode full atoms,
            // and j = 9 encodes a final 1-byte atom.
            for (j = 0; j < numBytes; j += bytesPerAtom()) {
                if ((j + bytesPerAtom()) <= numBytes) {
                    encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
                } else {
                    encodeAtom(outStream, tmpbuffer, j, (numBytes) - j);
                }
            }
            // Example with 57-byte lines: 60 input bytes give a line suffix after the first 57
            // bytes and none after the last 3. Exactly 57 bytes gives a suffix, after which the
            // next read returns 0 and the output ends with that suffix. Empty input produces only
            // the buffer prefix and suffix.
            if (numBytes < bytesPerLine()) {
                break;
            } else {
                encodeLineSuffix(outStream);
            }
        }
        encodeBufferSuffix(outStream);
    }

    /**
     * 编码一个 ByteBuffer的内存内容，并且写入编码后的数据到 OutputStream 上。 
     */
    public void encodeBufferToStream(ByteBuffer aSource, 
                 OutputStream aDest) throws IOException {
        byte[] theBytes = bufferToBytes(aSource);
        encodeBytesToStream(theBytes, aDest);
    }

    

    private byte[] bufferToBytes(ByteBuffer buf) { 

        // try to avoid a copy
        byte[] theBytes = null;
        if (buf.hasArray() == true) { 
            byte[] bufArray = buf.array();
            // When the backing array is exactly the remaining data, the array is shared rather
            // than copied, and the position moves to the limit. Either way the buffer reads as
            // fully consumed, just as get() leaves it in the copy path.
            if ((bufArray.length == buf.capacity()) && (bufArray.length == buf.remaining())) { 
                // the whole backing array is the remaining data, use it directly
                theBytes = bufArray;
                ((Buffer) buf).position(buf.limit());
            }
        }

        // else copy the remaining bytes
        if (theBytes == null) { 
            theBytes = new byte[buf.remaining()];
            buf.get(theBytes);
        }

        return theBytes;
    }

    public String encodeBufferToString(ByteBuffer buf) 
    { 
        return encodeBytesToString(bufferToBytes(buf));
    }

    public String encodeBytesToString(byte[] bytes) 
    { 
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        InputStream is = new ByteArrayInputStream(bytes);
        try {
            encodeStream(is, ba);
            // ISO-8859-1 maps each byte to exactly one char. Any failure is rethrown as an Error,
            // so callers see no checked exception.
            return ba.toString("8859_1");
        } 
        catch (Exception e) { 
            throw new Error("CharacterEncoder.encode internal error");
        }
    }


    /**
     * 编码一个字节数组的内容，并将编码数据写入OutputStream。
     */
    public void encodeBytesToStream(byte[] bytes, OutputStream os) 
      throws IOException 
    { 
        InputStream is = new ByteArrayInputStream(bytes);
        encodeStream(is, os);
    }
    
    /**
     * 编码输入流并写入输出流，每一行之后都输出行后缀。
     */
    public void encodeStreamWithLines(InputStream is, OutputStream os)
            throws IOException {
        int j;
        int numBytes;
        byte tmpbuffer[] = new byte[bytesPerLine()];

        encodeBufferPrefix(os);

        while (true) {
            numBytes = readInputBlock(is, tmpbuffer);
            if (numBytes == 0) {
                break;
            }
            encodeLinePrefix(os, numBytes);
            for (j = 0; j < numBytes; j += bytesPerAtom()) {
                if ((j + bytesPerAtom()) <= numBytes) {
                    encodeAtom(os, tmpbuffer, j, bytesPerAtom());
                } else {
                    encodeAtom(os, tmpbuffer, j, (numBytes) - j);
                }
            }
            // Unlike encodeStream, the suffix is written after every line, including a final short
            // one: 60 bytes with 57-byte lines give two suffixes.
            encodeLineSuffix(os);
            if (numBytes < bytesPerLine()) {
                break;
            }
        }
        encodeBufferSuffix(os);
    }

    /**
     * 按行编码 ByteBuffer 的内容并写入OutputStream。
     */
    public void encodeBufferWithLinesToStream(ByteBuffer aSource, OutputStream os) 
      throws IOException 
    { 
        byte[] theBytes = bufferToBytes(aSource);
        encodeBytesWithLinesToStream(theBytes, os);
    }
    
    /**
     * 按行编码字节数组并写入OutputStream。
     */
    public void encodeBytesWithLinesToStream(byte[] bytes, OutputStream os) 
      throws IOException 
    { 
        InputStream is = new ByteArrayInputStream(bytes);
        encodeStreamWithLines(is, os);
    }
    


    /**
     * 按行编码字节数组并返回字符串。
     */
    public String encodeBytesWithLinesToString(byte[] bytes) {
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        InputStream is = new ByteArrayInputStream(bytes);
        try {
            encodeStreamWithLines(is, ba);
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encodeBuffer internal error");
        }
        // Converts using the platform default charset, unlike encodeBytesToString, which uses
        // ISO-8859-1.
        return ba.toString();
    }

    public String encodeBufferWithLinesToString(ByteBuffer buf) { 
        return encodeBytesWithLinesToString(bufferToBytes(buf));
    }

    /**
     * 读取字节直到缓冲区填满或到达流末尾，返回读取的字节数
     */
    protected int readInputBlock(InputStream is, byte[] buf) throws IOException {
        // Returns fewer than buf.length only when the stream ends early, and 0 when the stream is
        // already at its end; the driver loops stop on that 0.
        for (int i = 0; i < buf.length; i++) {
            int q = is.read();
            if (q == -1) {
                return i;
            }
            buf[i] = (byte) q;
        }
        return buf.length;
    }
}
