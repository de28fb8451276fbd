package com.zenlemex.dumbo.core.codec;

import java.io.IOException;

/**
 * 解码 结束 异常。通知更高层解码停止，不需要更多的数据。
 */
public class DecodeEndException extends IOException {
}
