/*
 * Starts image compression through the Luban builder, writes output to a fixed folder on external
 * storage and reports back through the caller's listener. The two entry points differ only in the
 * ignoreByKb value they pass to h: 300 or 50.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class LubanCompressor {
    public static final String outputDirPath = Environment.getExternalStorageDirectory() + "/Luban/image/";

    /**
     * 压缩图片
     * @param context 上下文
     * @param imagePath 原图路径
     * @param listener 压缩回调
     */
    public static void compressImage(Context context, String imagePath, OnCompressListener listener) {
        int ignoreByKb = 300;

        Luban.m(context)
                .k(imagePath)
                .h(ignoreByKb)
                .o(ensureOutputDir())
                .n(listener)
                .i();
    }

    // 生成缩略图
    public static void compressThumbnail(Context context, String imagePath, OnCompressListener listener) {
        int ignoreByKb = 50;

        Luban.m(context)
                .k(imagePath)
                .h(ignoreByKb)
                .o(ensureOutputDir())
                .n(listener)
                .i();
    }

    // 确保输出目录存在
    private static String ensureOutputDir() {
        File qrCodeDir = new File(  outputDirPath);
        // mkdirs returns false when the folder already exists or cannot be made; the result is
        // ignored and the path is returned either way.
        if(qrCodeDir.mkdirs()) {
            // 目录创建成功
        }
        return outputDirPath;
    }


}
