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
public class RoundedCornersTransformation extends com.bumptech.glide.r.r.c.g_2 {

    private float radius;


    public RoundedCornersTransformation(Context context) {
        super(context);
        // Default corner radius of 10 px.
        radius = 10;
    }

    public RoundedCornersTransformation(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap c(com.bumptech.glide.r.p.z.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);

    }


    private Bitmap roundCorners(com.bumptech.glide.r.p.z.e_2 pool, Bitmap source) {
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();

        // Takes a bitmap of the same size from the pool and creates one if none comes back. The
        // output keeps the source size; outWidth/outHeight are not used.
        Bitmap bitmap = pool.f(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader
                .TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());

        // The CLAMP shader paints source pixels only inside the rounded rect. Pixels outside the
        // corners are not drawn.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return bitmap;
    }


    @Override
    public void a(@NonNull MessageDigest messageDigest) {

    }
}
