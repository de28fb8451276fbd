package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Stand-in for PictureSelector's selection builder: keeps the options the code sets and starts
 * the system's picker (or camera) for a result. The system's screens take no grid, sound or
 * compression options, so those are only kept.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final boolean camera;
    /**
     * Unlike PictureSelector, this stub applies no compression, format, count limit, click sound,
     * grid or camera tile: of these fields only maxSelectNum and selectionMode are ever read.
     */
    private boolean compress;
    private int minimumCompressSize;
    private String imageFormat;
    private int maxSelectNum = 1;
    private int minSelectNum;
    private boolean openClickSound;
    private int imageSpanCount;
    private boolean showCamera;
    private int selectionMode;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel imageFormat(String format) {
        imageFormat = format;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int count) {
        maxSelectNum = count;
        return this;
    }

    public PictureSelectionModel minSelectNum(int count) {
        minSelectNum = count;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enabled) {
        openClickSound = enabled;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        imageSpanCount = count;
        return this;
    }

    public PictureSelectionModel isCamera(boolean shown) {
        showCamera = shown;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /** 打开系统相机或相册，结果回到 Activity 的 onActivityResult(requestCode, ...) */
    public void forResult(int requestCode) {
        Intent intent;
        // PictureSelector opens its own picker screen; this stub starts the system camera or
        // picker instead.
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,
                    selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
