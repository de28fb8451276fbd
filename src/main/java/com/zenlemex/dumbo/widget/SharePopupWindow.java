/*
 * Builds a full-width bottom sheet in code: a row of four equal-width share labels, each with a
 * fixed id and the caller's click listener, above a cancel label that dismisses the popup.
 * showAtLocation dims the Activity window to 0.5 after showing, and the dismiss listener sets it
 * back to 1, so the page brightens however the popup closes.
 */
package com.zenlemex.dumbo.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlemex.dumbo.R;

/**
 * 底部分享弹窗：微信好友、朋友圈、QQ 好友、QQ 空间和取消。四个分享项的点击交给调用方的 listener（按 id 区分）。
 * 显示时页面变暗，关闭时恢复。
 */
public class SharePopupWindow extends PopupWindow {

    private final Activity activity;

    public SharePopupWindow(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.HORIZONTAL);
        // The share row is 90dp tall and the cancel label 50dp, both converted to pixels by dp.
        content.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(90)));
        addItem(items, R.id.weixinghaoyou, "微信好友", itemsOnClick);
        addItem(items, R.id.pengyouquan, "朋友圈", itemsOnClick);
        addItem(items, R.id.qqhaoyou, "QQ好友", itemsOnClick);
        addItem(items, R.id.qqkongjian, "QQ空间", itemsOnClick);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(16);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the caller's listener is not called for cancel, and the dismiss
                // listener restores the alpha.
                dismiss();
            }
        });
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with a background drawable lets the back key and outside touches
        // close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(SharePopupWindow.this.activity, 1f);
            }
        });
    }

    private void addItem(LinearLayout parent, int id, String text, View.OnClickListener listener) {
        TextView item = new TextView(activity);
        item.setId(id);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(14);
        item.setOnClickListener(listener);
        // Width 0 with weight 1 splits the row into four equal columns.
        parent.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this overload dims the page; other PopupWindow show methods such as showAsDropDown
        // are not overridden and leave the alpha alone.
        setBackgroundAlpha(activity, 0.5f);
    }

    /**
     * 设置页面透明度（0..1）
     */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 90dp at density 2.75 gives 247.5 + 0.5 = 248.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
