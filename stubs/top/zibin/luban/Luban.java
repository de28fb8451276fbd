package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Luban: compresses one picture file into a smaller JPEG in a target directory
 * (decoded at a power-of-two sample size that brings its longer side to at most 1280 pixels) and
 * reports the new file to the listener, on the calling thread. The code calls its builder's
 * members under their obfuscated names.
 */
public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder m(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private String path;
        /** 不超过此大小（kB）的文件不压缩 */
        private int ignoreBy = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /** 要压缩的图片路径 */
        public Builder k(String path) {
            this.path = path;
            return this;
        }

        public Builder h(int ignoreByKb) {
            ignoreBy = ignoreByKb;
            return this;
        }

        /** 压缩后文件存放的目录 */
        public Builder o(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder n(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** 开始压缩 */
        public void i() {
            listener.onStart();
            File file;
            try {
                file = compress();
            } catch (IOException e) {
                listener.onError(e);
                return;
            }
            listener.onSuccess(file);
        }

        private File compress() throws IOException {
            File source = new File(path);
            if (source.length() <= ignoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The picture is decoded with no regard to its EXIF orientation, so unlike Luban,
            // which turns a rotated JPEG upright, the output keeps the rotation the file was
            // stored with.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("Not a picture: " + path);
            }
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            File target = new File(dir, System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }
    }
}
