package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the request code of a pick and the selection modes.
 */
public final class PictureConfig {

    /** 选择图片的请求码（代码别处直接写 188） */
    public static final int CHOOSE_REQUEST = 188;

    /** 多选（代码别处直接写 2） */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
