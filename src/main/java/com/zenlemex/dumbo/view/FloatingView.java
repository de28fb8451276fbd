/*
 * Shows a draggable floating view in an overlay window added through WindowManager, shared as a
 * static instance via getInstance. show() inflates the view once and reads the screen size. It
 * then builds overlay layout params and installs a touch listener. While dragging, the listener
 * moves the window. On release it either snaps the window to the left or right edge or, if the
 * window barely moved, forwards the touch as a click to clickListener. hide() and showView() only
 * toggle visibility. remove() detaches the window and clears the view so the next show() inflates
 * a new one. hide, showView and resetPosition do nothing until show() has set windowManager.
 */
package com.zenlemex.dumbo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zenlemex.dumbo.R;

public class FloatingView {

    private View rootView;
    private WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    private Context context;
    /**
     * Filled by show() from the default display. The touch listener uses screenWidth to decide
     * which edge to snap to.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;

    /**
     * Created with the first context passed to getInstance; contexts passed later are ignored.
     */
    public static FloatingView instance;


    private View.OnClickListener clickListener;

    public FloatingView(Context context) {
        this.context = context;
    }

    public static FloatingView getInstance(Context context) {
        if (instance == null) {
            instance = new FloatingView(context);
        }
        return instance;
    }

    public void show() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_withdrawal, null);
        }

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        screenWidth = windowManager.getDefaultDisplay().getWidth();

        layoutParams = new WindowManager.LayoutParams();
        // This type is overwritten by the version check below.
        layoutParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the view reach the windows behind it.
        // FLAG_NOT_FOCUSABLE keeps key input and the keyboard with the underlying app.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; earlier versions use
        // TYPE_SYSTEM_ALERT. Both need the overlay permission.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // These locals shadow the fields read from the display above.
        int screenWidth = metrics.widthPixels;//当前屏幕的宽度
        int screenHegihgt = metrics.heightPixels;//当前屏幕的高度
        // For example, with both heights 1920 the view starts at y = 1920 - 640 = 1280. Setting x
        // to the full width pushes it to the right edge.
        layoutParams.y = screenHegihgt - screenHeight / 3; //设置的是坐标点
        layoutParams.x = screenWidth;
        rootView.setBackgroundColor(Color.TRANSPARENT);// 设置背景透明
        rootView.setVisibility(View.VISIBLE);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state: startX/startY is the touch point inside the view at ACTION_DOWN,
            // lastX/lastY is the window position when the gesture began, and isMove marks a drag
            // in progress.
            float startX, startY;
            int isMove = 0;
            int lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();

                float x = event.getX();
                float y = event.getY();
                // The start position is captured only while isMove is 0. isMove is reset only
                // after a snap, so after a tap it stays 1 and the old start position is kept.
                if (isMove == 0) {
                    lastX = layoutParams.x;
                    lastY = layoutParams.y;
                }

                if (action == MotionEvent.ACTION_DOWN) {
                    startX = x;
                    startY = y;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // getX is relative to the view, which moves with the window, so the offset
                    // from startX is damped by a third. The cast happens before the division: a
                    // 29.5 px offset becomes 29 / 3 = 9 px.
                    layoutParams.x += (int) (x - startX) / 3;
                    layoutParams.y += (int) (y - startY) / 3;
                    isMove = 1;
                    windowManager.updateViewLayout(rootView, layoutParams);

                } else if (action == MotionEvent.ACTION_UP) {
                    int endX = layoutParams.x;
                    int endY = layoutParams.y;
                    // Treated as a click when the window moved at most 20 px on both axes since
                    // the gesture started.
                    if (Math.abs(lastX - endX) <= 20
                            && Math.abs(lastY - endY) <= 20) {

                        if (clickListener != null) {
                            clickListener.onClick(rootView);
                        }
                    } else {

                        // Snaps to x = 0 when the view is in the left half, otherwise to the full
                        // screen width.
                        if (layoutParams.x < FloatingView.this.screenWidth / 2) {
                            layoutParams.x = 0;
                        } else {
                            layoutParams.x = FloatingView.this.screenWidth;
                        }
                        windowManager.updateViewLayout(rootView, layoutParams);
                        isMove = 0;
                    }
                }
                // Consuming every event keeps the view's own click handling from running; clicks
                // arrive only through clickListener.
                return true;
            }
        });
        // Calling show() again re-adds the same rootView, which WindowManager rejects. The
        // exception is logged, so the call has no further effect.
        try{
            windowManager.addView(rootView, layoutParams);
        }catch (Exception e){
            Log.w("FloatingView", "addView failed", e);
            // If the view was never attached, clearing windowManager keeps hide, showView and
            // resetPosition as no-ops.
            if (rootView.getParent() == null) {
                windowManager = null;
            }
        }
    }

    /**
     * Only sets the view to GONE; the window stays added, and showView() can make it visible
     * again.
     */
    public void hide() {
        if (windowManager != null) {
            if (rootView != null && rootView.isShown()) {
                rootView.setVisibility(View.GONE);
            }
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void remove() {
        if (windowManager != null && rootView != null) {
            // Removes the window synchronously. Clearing both fields makes the next show() inflate
            // a fresh view, while the static instance stays.
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }

    public void showView() {
        if (windowManager != null) {
            if (rootView != null && !rootView.isShown()) {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Moves the window to fixed coordinates using the layout params from the last show().
     */
    public void resetPosition() {
        if (windowManager != null) {
            layoutParams.y = 720;
            layoutParams.x = 480;
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }
}
