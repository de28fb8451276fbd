package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's OnCompressListener: the course of one compression.
 */
public interface OnCompressListener {

    void onStart();

    /** 压缩后的文件 */
    void onSuccess(File file);

    void onError(Throwable e);
}
