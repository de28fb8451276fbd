/*
 * A dialog that outside touches cannot close, showing a rotating icon and a text line. show starts
 * the rotation once the window is up, and dismiss clears it before the window goes.
 */
package com.zenlemex.dumbo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;

/**
 * 加载中对话框：旋转的图标加一行提示文字（布局 layout_progress）
 */
public class LoadingDialog extends Dialog {

    private final ImageView iconView;
    private final TextView messageView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.layout_progress);
        setCanceledOnTouchOutside(false);
        // The views are looked up only after setContentView, since before that the dialog has no
        // content to search.
        iconView = (ImageView) findViewById(R.id.progress_icon);
        iconView.setImageResource(R.mipmap.icon_progress_style1);
        messageView = (TextView) findViewById(R.id.progress_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void show() {
        super.show();
        // The animation is loaded again on every show.
        iconView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_lode));
    }

    @Override
    public void dismiss() {
        iconView.clearAnimation();
        super.dismiss();
    }
}
