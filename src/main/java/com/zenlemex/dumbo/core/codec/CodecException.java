/*
 * IOException subtype that carries only a message string.
 */
package com.zenlemex.dumbo.core.codec;

import java.io.IOException;

/**
 * 编码无效 异常。
 */

public class CodecException extends IOException {

    public CodecException(String s) {
        super(s);
    }
}
