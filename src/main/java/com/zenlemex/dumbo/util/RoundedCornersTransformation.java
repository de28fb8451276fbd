/*
 * A Glide bitmap transformation that redraws its source at the same size through a shader. It
 * rounds all four corners, or only the top two, inside a rectangle inset by the margin.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Glide 圆角图片变换.
 */
public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private float radius;
    private int margin;
    /**
     * The Context constructors leave this as ALL and margin as 0.
     */
    private CornerType cornerType = CornerType.ALL;

    /**
     * 圆角位置：ALL 四个角，TOP 只有上面两个角
     */
    public enum CornerType {
        ALL, TOP
    }

    /**
     * @param radius 圆角半径(px)
     * @param margin 图片四周留白(px)
     * @param cornerType 圆角位置
     */
    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        super();
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    /**
     * The context is not used. The radius defaults to 10 px.
     */
    public RoundedCornersTransformation(Context context) {
        super();
        radius = 10;
    }

    public RoundedCornersTransformation(Context context, float radius) {
        super();
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always has the source's size.
        return roundCorners(pool, toTransform);

    }


    private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();

        // Reuses a pooled ARGB_8888 bitmap of the same size when one is available, and otherwise
        // allocates a new one.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader
                .TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Insetting by margin on every side leaves that border around the image undrawn.
        RectF rectF = new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin);

        canvas.drawRoundRect(rectF, radius, radius, paint);
        // TOP keeps the bottom corners square by painting over their rounded part.
        if (cornerType == CornerType.TOP) {
            // The strip covers the bottom radius pixels at full width, so with radius 20 the
            // lowest 20 px are drawn square. This holds while radius is at most half the inset
            // height.
            canvas.drawRect(new RectF(rectF.left, rectF.bottom - radius, rectF.right, rectF.bottom), paint);
        }

        return bitmap;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
