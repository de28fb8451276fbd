/*
 * Builds one PopupWindow from the Builder's view, size, animation and touch flags, and dims the
 * host Activity's window while it shows. Each show method displays the popup and then sets the
 * Activity window's alpha to the built value; onDismiss closes the popup and sets the alpha back
 * to 1.
 */
package com.zenlemex.dumbo.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 用 Builder 配置的弹窗（包装 PopupWindow）。显示时按设定把页面调暗，onDismiss() 关闭弹窗并恢复页面亮度。
 */
public class PopupDialog {

    private final Activity activity;
    private final PopupWindow popupWindow;
    /**
     * Window alpha applied while shown; 1 means no dimming.
     */
    private final float backgroundAlpha;

    private PopupDialog(Builder builder) {
        activity = builder.activity;
        backgroundAlpha = builder.backgroundAlpha;
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A background is needed for outside touches and the back key to close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 0 means no style was set, so the PopupWindow keeps its default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public PopupDialog showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        // The page is dimmed only after the show call returns.
        setWindowAlpha(backgroundAlpha);
        return this;
    }

    public PopupDialog showAsDropDown(View anchor, int x, int y, int gravity) {
        popupWindow.showAsDropDown(anchor, x, y, gravity);
        setWindowAlpha(backgroundAlpha);
        return this;
    }

    /**
     * 关闭弹窗（若还在显示）并恢复页面亮度
     */
    public void onDismiss() {
        // Skips dismiss when the popup is already closed, but the alpha is restored in both cases,
        // so calling this twice is harmless.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // The alpha is set on the Activity's own window, which the popup's separate window is not
        // part of, so only the page behind the popup fades.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Activity activity;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private boolean focusable;
        private boolean outsideTouchable;
        /**
         * Defaults to 1, so a popup built without an alpha setter does not dim the page.
         */
        private float backgroundAlpha = 1f;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setContentView(View view) {
            return setView(view);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder size(int width, int height) {
            return setSize(width, height);
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * 点外部或返回键可关闭
         */
        public Builder setCancelable(boolean cancelable) {
            // One switch for both flags; a later setFocusable or setOutsideTouchable call can
            // still override either one.
            this.focusable = cancelable;
            this.outsideTouchable = cancelable;
            return this;
        }

        /**
         * 显示时页面的透明度（0..1）
         */
        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setBgDarkAlpha(float alpha) {
            return setBackgroundAlpha(alpha);
        }

        /**
         * 页面调暗的程度（0..1），0.7 即页面透明度 0.3
         */
        public Builder setDimAmount(float dimAmount) {
            // Converts dim into alpha, e.g. 0.25 gives 0.75; the value is not clamped, so 1.2
            // would yield -0.2.
            return setBackgroundAlpha(1f - dimAmount);
        }

        public PopupDialog create() {
            // Each create call builds a new PopupWindow from the current Builder values, so one
            // Builder can make several popups.
            return new PopupDialog(this);
        }
    }
}
