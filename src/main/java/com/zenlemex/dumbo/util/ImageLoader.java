/*
 * Static helpers wrap Glide image loading: each builds a RequestOptions (crop, placeholder, error
 * resource, cache policy, optional transformation) and loads a URL into an ImageView or a custom
 * target. Most of the network loads cache both original and transformed data on disk through
 * DiskCacheStrategy.ALL. The shared white placeholder and error constants apply unless a method
 * takes its own resource ids, which then shadow them. Two instance methods, the listener-based
 * load and the background file download, need an ImageLoader object; all the others are static.
 */
package com.zenlemex.dumbo.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.helper.LogUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;

public class ImageLoader {

    // 默认占位图（加载中显示）
    public static final int placeholderColor = R.color.white;
    // 默认错误图（加载失败显示）
    public static final int errorColor = R.color.white;

    /**
     * Converts dp to pixels and rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 +
     * 0.5 = 28.0, which truncates to 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 最基本的Glide使用（统一占位图/错误图）
     * @param context 上下文
     * @param imageUrl 网络图片链接
     * @param imageView 目标ImageView
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // 创建RequestOptions并设置占位图/错误图
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderColor) // 加载时显示
                .error(errorColor)       // 加载失败显示
                .diskCacheStrategy(DiskCacheStrategy.ALL);   // 缓存策略

        // 使用Glide加载图片
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Glide加载网络图片（统一占位图/错误图）
     * @param context 上下文
     * @param imageUrl 网络图片链接
     * @param imageView 目标ImageView
     * @param imageViewId 未使用
     */
    public static void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, int imageViewId) {
        // 创建RequestOptions并设置占位图/错误图
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderColor) // 加载时显示
                .error(errorColor)       // 加载失败显示
                .diskCacheStrategy(DiskCacheStrategy.ALL);   // 缓存策略

        // 使用Glide加载图片
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Glide加载网络图片（自定义占位图/错误图）
     * @param context 上下文
     * @param imageUrl 网络图片链接
     * @param imageView 目标ImageView
     * @param customPlaceholder 自定义占位图
     * @param customError 自定义错误图
     */
    public static void loadCircleImage(Context context, String imageUrl, ImageView imageView, int customPlaceholder, int customError) {
        // 创建RequestOptions，指定自定义资源
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(customPlaceholder) // 自定义占位图
                .error(customError)       // 自定义错误图
                .diskCacheStrategy(DiskCacheStrategy.ALL); // 磁盘缓存策略

        // 加载图片
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Glide添加圆角图片效果
     * @param context 上下文
     * @param imageUrl 图片链接
     * @param imageView 目标ImageView
     * @param cornerType 圆角类型
     */
    public static void loadImageTransformed(Context context, String imageUrl, ImageView imageView,
                                            RoundedCornersTransformation.CornerType cornerType) {
        new RequestOptions().centerCrop();
        // Built from bitmapTransform, so the rounded corners are the only transformation and no
        // centre crop is applied. The 15 sits in the argument position that loadImageRounded fills
        // with its cornerRadius, and cornerType is passed straight through.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0, cornerType))
                .placeholder(R.drawable.shape_bg_information_top)
                .error(R.drawable.shape_bg_information_top)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // When context is an Activity, Glide ties the request to that Activity's lifecycle.
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same load as loadImageSimple but without the crop and cache settings, and with a
     * RequestListener attached to observe the outcome.
     */
    private void loadImageWithListener(Context context, String imageUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderColor)
                .error(errorColor);

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide carry on with its normal handling, so the error
                    // resource is still shown.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 图片加载失败的回调
                        return false;
                    }

                    // Returning false here also lets Glide put the drawable into the view itself.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 图片加载成功的回调
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Glide最简封装（默认占位图/错误图）
     * @param context 上下文
     * @param imageUrl 网络图片链接
     * @param imageView 目标ImageView
     */
    public static void loadImageSimple(Context context, String imageUrl, ImageView imageView) {
        // 直接使用预定义常量
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholderColor)
                .error(errorColor)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // 链式调用完成加载
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Glide加载网络图片（指定占位图/错误图）
     */
    public static void loadImageSized(Context context, String imageUrl, ImageView imageView,
                                      int placeholderColor, int errorColor) {
        // The parameters shadow the class constants, so the caller's placeholder and error
        // resources are used; otherwise this matches loadImageSimple.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholderColor)
                .error(errorColor)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 按指定尺寸加载图片
     * @param context 上下文
     * @param imageUrl 图片链接
     * @param imageView 目标ImageView
     * @param targetWidth 目标宽度（像素）
     * @param targetHeight 目标高度（像素）
     */
    public static void loadImageOverrideSize(Context context, String imageUrl, ImageView imageView,
                                             int targetWidth, int targetHeight) {
        // override makes Glide decode at targetWidth x targetHeight pixels instead of the view's
        // measured size. Pass pixels: dp2px(context, 100) on a density-3 screen gives 300.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(placeholderColor)
                .error(errorColor)
                .override(targetWidth, targetHeight) // 指定尺寸
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载网络图片
     */
    public static void loadImageNoAnimate(Context context, String imageUrl, ImageView imageView) {
        // No crop is set, so scaling follows the ImageView's own scale type, and skipMemoryCache
        // sends each load past the memory cache to the disk cache or the network.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderColor)
                .error(errorColor)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }


    /**
     * Glide添加圆角图片效果
     * @param context 上下文
     * @param imageUrl 图片链接
     * @param imageView 目标ImageView
     * @param cornerRadius 圆角半径
     */
    public static void loadImageRounded(Context context, String imageUrl, ImageView imageView,
                                        int placeholderColor, int errorColor, int cornerRadius) {
        new RequestOptions().centerCrop()
                .circleCrop()
                .placeholder(placeholderColor)
                .error(errorColor);

        // Corner type ALL rounds every corner with the caller's cornerRadius. As in
        // loadImageTransformed, the bitmapTransform base means no centre crop.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(placeholderColor)
                .error(errorColor)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Glide预加载图片
     * @param context 上下文
     * @param imageUrl 图片链接
     */
    public static void preloadImage(Context context, String imageUrl) {
        // Fetches the image with no view attached, so a later load of the same URL with matching
        // options can be served from Glide's cache.
        Glide.with(context)
                .load(imageUrl)
                .preload();
    }

    // 按屏幕宽度等比缩放，图片作为视图背景
    public static void loadImageAdaptWidth(Context context, View imageView, String imgUrl) {
        // A custom target is used instead of an ImageView, so the result is applied by hand as a
        // background and the view may be of any type.
        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // These return the drawable's intrinsic size, or 0 when it has none.
                int w = resource.getMinimumWidth();
                int h = resource.getMinimumHeight();
                LogUtils.printWithTag("手机" + "----------w" + ScreenUtils.getScreenWidth(context), "33-----------w---"+w+"---------h--------"+h);

                // 按屏幕宽度计算高度
                int scaledHeight = ScreenUtils.getScreenWidth(context) * h / w;
                // The height keeps the image's aspect ratio at full screen width: a 750x500 image
                // on a 1080-pixel-wide screen gives 1080 * 500 / 750 = 720. The multiplication
                // runs before the integer division, so precision is lost only in the last step.
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                        ScreenUtils.getScreenWidth(context),
                        scaledHeight
                );
                imageView.setLayoutParams(params);
                // As a background, the drawable stretches to the view's new bounds rather than
                // being cropped.
                imageView.setBackground(resource);

            }
        });
    }

    /**
     * 图片下载缓存到本地文件
     * @param context 上下文
     * @param imageUrl 网络图片链接
     */
    public void downloadImageFile(Context context, String imageUrl) {
        // Runs on a new thread because submit().get() blocks until the file is ready, and Glide
        // refuses that call on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // asFile resolves to the file that Glide holds in its disk cache for this URL.
                    File file = Glide.with(context)
                            .asFile() // 以文件形式加载
                            .load(imageUrl)
                            .submit()
                            .get();
                    LogUtils.print("logcat下载好的图片文件路径=" + file.getPath());
                } catch (Exception e) {
                    // Load failures, interruption and execution errors all end here; the method
                    // returns nothing, so the caller is never told, and the logged path is the
                    // only result.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
