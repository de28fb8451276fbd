/*
 * Builds and shows a custom alert dialog from the view_alert_dialog layout, with an optional
 * title, message and up to two buttons. Callers must call create() first, which inflates the views
 * and builds the Dialog, then chain setters, then call show(). Each setter stores its text or
 * listener on the view at once and sets a has* flag. show() reads those flags through
 * applyButtonVisibility() to decide what is visible and which button background to use, then
 * displays the dialog. reset() hides every part and clears the flags, so the builder can be filled
 * in again.
 */
package com.zenlemex.dumbo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.WebActivity;
import com.zenlemex.dumbo.config.AgreementPaths;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.network.ServerUrls;

public class AlertDialogBuilder {
    /**
     * Set by the setters and cleared by reset(); applyButtonVisibility() reads them to pick
     * visibility and backgrounds when show() runs.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;
    private Display display;
    private Dialog dialog;
    private LinearLayout layout;
    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView dividerView;
    private Context context;

    /**
     * Only keeps the context and the default display; no views exist until create() runs, so any
     * setter called before create() would touch null fields.
     */
    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Only ever makes views visible; the hiding is done earlier by reset(), so a part that was
     * never set stays GONE.
     */
    private void applyButtonVisibility() {
        // With neither title nor message, an empty title view is shown anyway so the dialog keeps
        // some content above the buttons.
        if (!hasTitle && !hasMessage) {
            titleView.setText("");
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // With no button set, an empty full-width button is shown whose only action is to dismiss,
        // so the dialog can still be closed.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Both buttons share the row: negative on the left and positive on the right with
        // side-specific backgrounds, and the divider is shown between them.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            dividerView.setVisibility(View.VISIBLE);
        }

        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
    }

    /**
     * Must run before every other method, because it assigns all the view fields and the dialog
     * that the setters and show() use; calling it again replaces the views and drops earlier
     * settings.
     */
    public AlertDialogBuilder create() {
        // 获取自定义Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);

        // 设置自定义Dialog的背景布局
        layout = (LinearLayout) view.findViewById(R.id.lLayout_bg);

        // 标题
        titleView = (TextView) view.findViewById(R.id.txt_title);

        // 消息
        messageView = (TextView) view.findViewById(R.id.txt_msg);

        // 选择按钮
        negativeButton = (Button) view.findViewById(R.id.btn_neg);

        // 自定义按钮
        positiveButton = (Button) view.findViewById(R.id.btn_pos);

        // 分割线
        dividerView = (ImageView) view.findViewById(R.id.img_line);

        // Starts from every part hidden and every flag false; layout is already set here, so the
        // views are hidden and not just the flags cleared.
        reset();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content is set, the background layout is sized to 75% of the display width
        // with wrapped height; for example, a 1080 px wide display gives 810 px.
        dialog.setContentView(view);

        // 调整大小
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * 关闭Dialog
     */
    public void dismiss() {
        // Null before create(), so calling dismiss early does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dialog是否显示
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 设置Dialog是否可关闭
     */
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        // Needs create() first, since dialog is null until then.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 重设标题，消息、向左，向右按钮，分割线的隐藏状态
     */
    public AlertDialogBuilder reset() {
        // Texts and click listeners already on the views are kept; only visibility and the flags
        // are reset.
        if (layout != null) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        hasTitle = false;
        hasMessage = false;
        hasPositive = false;
        hasNegative = false;

        return this;
    }

    /**
     * 设置消息文字内容
     */
    public AlertDialogBuilder setMessage(String msg) {
        hasMessage = true;
        // Null and empty both give an empty message, yet hasMessage is still set, so the message
        // view is shown.
        if (TextUtils.isEmpty(msg)) {
            messageView.setText("");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * 设置服务协议和隐私政策提示内容，非空时显示固定文字及协议链接
     */
    public AlertDialogBuilder setPrivacyMessage(String msg) {
        hasMessage = true;
        // A non-empty msg is only a switch: the shown text is always the fixed notice below, not
        // msg itself.
        if (TextUtils.isEmpty(msg)) {
            messageView.setText("");
        } else {
            // A transparent highlight stops the link from flashing a coloured background when
            // tapped.
            messageView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            final SpannableStringBuilder ssb = new SpannableStringBuilder("服务协议和隐私政策\r\n请你务必谨慎阅读、充分理解“服务协议”和“隐私政策”各条款，我们需要收集你们的设备信息，您可以在“设置”中查看、变更、删除个人信息并管理您的授权。可阅读 《服务协议》和《隐私政策》了解详细信息。如果你同意。请点击“同意”开始接受我们的服务。");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtils.start(context, WebActivity.class, "url", ServerUrls.getYmfUrl() + AgreementPaths.serviceAgreementPath, "title", "服务协议", "type", "2");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // The span offsets are fixed character positions in the text above, so any edit to
            // that text must move them too.
            ssb.setSpan(clickableSpan, 87, 94, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The later setText calls with the same builder are what show the colour spans added
            // after this one.
            messageView.setText(ssb);

            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFFF")), 87, 94, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtils.start(context, WebActivity.class, "url", ServerUrls.getYmfUrl() + AgreementPaths.privacyAgreementPath, "title", "隐私协议", "type", "2");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // The second link uses its own fixed range, next to the first one, and opens a
            // different agreement path.
            ssb.setSpan(clickableSpan2, 95, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setText(ssb);

            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00BFFF")), 95, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpans would not get taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(ssb);
        }
        return this;
    }

    /**
     * 设置第一个按钮
     */
    public AlertDialogBuilder setNegativeButton(String text, int color, final View.OnClickListener listener) {
        // The text is set the same way for empty and non-empty input; null is passed straight to
        // setText.
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("");
        } else {
            negativeButton.setText(text);
        }
        // -1 means "use the default"; any other value must be a colour resource ID, because it
        // goes to ContextCompat.getColor and not used as a raw colour.
        if (color == -1) {
            color = R.color.action_sheet_blue;
        }
        negativeButton.setTextColor(ContextCompat.getColor(context, color));
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first and then the dialog always closes, even with a
                // null listener.
                if (listener != null)
                    listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }


    /**
     * 设置第一个按钮
     */
    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        // Uses the default colour through the -1 marker.
        return setNegativeButton(text, -1, listener);
    }

    /**
     * 设置第二个按钮
     */
    public AlertDialogBuilder setPositiveButton(String text, int color, final View.OnClickListener listener) {
        // Same handling as the negative button, applied to the right-hand button.
        hasPositive = true;
        if ("".equals(text)) {
            positiveButton.setText("");
        } else {
            positiveButton.setText(text);
        }
        if (color == -1) {
            color = R.color.action_sheet_blue;
        }
        positiveButton.setTextColor(ContextCompat.getColor(context, color));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    /**
     * 设置第二个按钮
     */
    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        // Uses the default colour through the -1 marker.
        return setPositiveButton(text, -1, listener);
    }

    /**
     * 设置标题
     */
    public AlertDialogBuilder setTitle(String title) {
        hasTitle = true;
        // A null or empty title falls back to the fixed default title text and not to an empty
        // header.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * 显示Dialog
     */
    public void show() {
        // Visibility is worked out here, at show time, so setters may be called in any order after
        // create().
        applyButtonVisibility();
        dialog.show();
    }
}
