/*
 * Builds a menu that slides up from the bottom of the screen: the caller sets an optional title,
 * item labels, per-item text colors and a click listener, then calls show(). show() inflates the
 * layout, adds one button per item and wraps everything in a focusable PopupWindow shown at the
 * bottom, while dimming the activity window. Every dismissal goes through the PopupWindow dismiss
 * listener, which animates the dim back. This includes the cancel button, dismiss(), and touches
 * outside the popup. Title, items and colors are read only while show() builds the content, so
 * they must be set before it.
 */
package com.zenlemex.dumbo.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlemex.dumbo.R;

public class BottomPopup {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;

    private String[] items;

    /**
     * Colors apply only when this array has exactly as many entries as items; otherwise every
     * button keeps its default color.
     */
    private int[] textColors;

    private String title;

    private PopupWindow popupWindow;

    public BottomPopup(Context context) {
        this.context = context;
    }

    public BottomPopup(Context context, String title) {
        this.context = context;
        this.title = title;
    }


    /**
     * Read at click time, so it can be set or replaced after show(). An item click does not
     * dismiss the popup by itself.
     */
    private OnItemClickListener itemClickListener;

    private void fillContent(View content) {
        LinearLayout layoutAdd = content.findViewById(R.id.layout_popup_add);
        TextView tvTitle = content.findViewById(R.id.tv_popup_title);
        Button btnCancel = content.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A null title hides the title view entirely instead of showing empty text.
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // With null or empty items only the title and cancel button are shown.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.basetools_popup_item, null);
                Button btnOption = view.findViewById(R.id.btn_popup_option);
                btnOption.setText(items[i]);
                // For example, 3 items with 2 colors means no button is recolored, not just the
                // third.
                if (textColors != null && textColors.length == items.length) {
                    btnOption.setTextColor(textColors[i]);
                }
                // A final copy of the loop index is captured so each button reports its own
                // position.
                final int index = i;
                btnOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(index);
                        }

                    }
                });
                layoutAdd.addView(view);
            }
        }
    }

    private void showPopup(View view) {
        // Skips showing when a popup is already visible. The dimming below still runs in both
        // cases.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        setBackgroundAlpha(true);

    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setTextColors(int... textColors) {
        this.textColors = textColors;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(String... items) {
        this.items = items;
    }

    /**
     * Animates the activity window's alpha over 400 ms, from 1.0 to 0.5 when show is true and back
     * from 0.5 to 1.0 when false. The context must be an Activity, otherwise the casts below throw
     * ClassCastException.
     */
    public void setBackgroundAlpha(boolean show) {

        // ValueAnimator exists only from API 11, so older platforms get no dimming.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        final Window window = ((Activity) context).getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator alphaAnimator;
        if (show) {
            alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
        } else {
            alphaAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
        }
        alphaAnimator.setDuration(400);

        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(11)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns a boxed Float. Each frame writes the new alpha back to
                // the window so the change is applied.
                lp.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
        alphaAnimator.start();
    }


    /**
     * Each call builds a new content view and a new PopupWindow and replaces the stored reference,
     * so dismiss() acts only on the latest one.
     */
    public void show() {
        View content = LayoutInflater.from(context).inflate(R.layout.basetools_popup_bottom, null);
        fillContent(content);
        popupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹框的进出动画
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);

        // PopupWindow needs a non-null background on older platform versions for outside touches
        // and the back key to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Restoring the dim here covers every way the popup can close.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(false);
            }
        });
        showPopup(content);

    }

}
