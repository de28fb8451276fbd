/*
 * Image directory paths for compressed, photographed and saved-code images; only photoPath
 * includes a storage root.
 */
package com.zenlemex.dumbo.config;

public class ImagePaths {
    /**
     * 压缩图片
     */
    public static String compressPath = "/XFB/Images/Compress";
    /**
     * 拍照图片
     */
    public static String photoPath = "/sdcard/XFB/Images/PhotoGraph";
    /**
     * 保存图片
     */
    public static String saveCodePath = "/XFB/Images/SaveCode";
}
