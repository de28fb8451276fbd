package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector: starts the system's picture picker or camera for a result, and
 * turns the result into files (LocalMedia).
 */
public final class PictureSelector {

    /** 复制选中图片用的缓存目录所在的应用 */
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** 从相册选择 */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /** 拍照 */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * The pictures of a picker or camera result. A file path or file Uri is used as it is;
     * a content Uri, or the camera's returned picture, is copied to a file in the cache first.
     * A picture that can't be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                    result.add(new LocalMedia(uri.getPath()));
                } else {
                    InputStream in = appContext.getContentResolver().openInputStream(uri);
                    if (in != null) {
                        result.add(new LocalMedia(copyToCache(in).getPath()));
                    }
                }
            }
            // The camera, asked for no output file, returns a small picture in "data".
            Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
            if (uris.isEmpty() && picture instanceof Bitmap) {
                File file = newCacheFile();
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                result.add(new LocalMedia(file.getPath()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static File copyToCache(InputStream in) throws IOException {
        File file = newCacheFile();
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        out.close();
        return file;
    }

    private static File newCacheFile() throws IOException {
        return File.createTempFile("picture_", ".jpg", appContext.getCacheDir());
    }
}
