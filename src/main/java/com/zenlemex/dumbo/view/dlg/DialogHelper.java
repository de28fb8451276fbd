/*
 * Static helpers that show picker and info dialogs: an MCC wheel picker, a chapter note, dimension
 * details and dimension type lists, sample images and a prepaid card quantity form. Each show
 * method wraps an AlertDialog builder in a CommonDialogFragment through a lambda, so the view is
 * built only when the fragment creates its dialog. The fragment is then shown under its own tag.
 * The build methods inflate a layout, wire the clicks and set the view, and selections go back
 * through a ResultCallback. Every close action goes through dismissDialog(), which acts on the
 * shared static dialogFragment.
 */
package com.zenlemex.dumbo.view.dlg;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.view.WheelView;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.DimensionDetailsReceiverAdapter;
import com.zenlemex.dumbo.adapter.DimensionTypeSelectAdapter;
import com.zenlemex.dumbo.helper.ToastUtils;
import com.zenlemex.dumbo.model.DimensionDetailsReceiverBean;
import com.zenlemex.dumbo.model.DimensionTypeSeleteBean;
import com.zenlemex.dumbo.model.MccEntity;
import com.zenlemex.dumbo.view.LastInputEditText;
import com.zhy.autolayout.e.b_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DialogHelper {

    private static final String TAG = "n";

    /**
     * Tags let the FragmentManager tell the dialogs apart; each is prefixed with the class name,
     * so the chapter dialog, for example, is tagged "DialogHelper:IS_CHAPTER_TAG".
     */
    private static final String INTERVAL_MCC_TAG = DialogHelper.class.getSimpleName() + ":INTERVAL_MCC_TAG";
    private static final String IS_H5_SAVE_RECHARGE_TAG = DialogHelper.class.getSimpleName() + ":IS_H5_SAVE_RECHARGE_TAG";
    private static final String IS_EXAMPLES_TAG = DialogHelper.class.getSimpleName() + ":IS_EXAMPLES_TAG";
    private static final String IS_CHAPTER_TAG = DialogHelper.class.getSimpleName() + ":IS_CHAPTER_TAG";
    private static final String IS_ALL_DIMENSION_TYPE_TAG = DialogHelper.class.getSimpleName() + ":IS_ALL_DIMENSION_TYPE_TAG";
    private static final String IS_DIMENSION_DETAILS_RECEIVER_TAG = DialogHelper.class.getSimpleName() +":IS_DIMENSION_DETAILS_RECEIVER_TAG";
    private static final String IS_APPLY_FOR_PREPAID_CARD_TAG = DialogHelper.class.getSimpleName() +":IS_Apply_For_Pprepaid_Card_TAG";

    /**
     * Theme passed to every AlertDialog.Builder in this class.
     */
    private static final int DIALOG_THEME = R.style.Base_AlertDialog;

    /**
     * Overwritten by each show method before it shows. Click handlers built for an earlier dialog
     * close whichever fragment is stored here at the moment they run.
     */
    static CommonDialogFragment dialogFragment;

    /**
     * 显示mcc选择器
     */
    public static void showMccSelector(android.support.v4.app.FragmentManager fragmentManager,
                                        ResultCallback<MccEntity.DataBean> callback,
                                        boolean isCancelable,
                                       List<MccEntity.DataBean> list) {
        // Gravity.BOTTOM is passed explicitly; with a null cancel listener, a cancel closes the
        // dialog without any callback.
        dialogFragment = CommonDialogFragment.newInstanceWithGravity(context -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, DIALOG_THEME);
            buildMccView(context, dialogBuilder, callback,list);
            return dialogBuilder.create();
        }, isCancelable, null, Gravity.BOTTOM);
        dialogFragment.show(fragmentManager, INTERVAL_MCC_TAG);
    }

    /**
     * 绑定点击事件
     * @param viewId
     * @param callback
     */
    private static void bindCancelClick(View viewId, ResultCallback<String> callback) {
        viewId.setOnClickListener(v -> dismissDialog());
    }

    /**
     * 绑定点击事件
     * @param viewId
     * @param callback
     */
    private static void bindConfirmClick(View viewId, String url, ResultCallback<String> callback) {
        // The url is handed to the callback before the dialog closes, so the callback runs while
        // the dialog is still on screen.
        viewId.setOnClickListener(v -> {
            callback.onResult(url);
            dismissDialog();
        });
    }


    /**
     * 建立MCCView
     */
    private static void buildMccView(Context context,
                                     AlertDialog.Builder dialogBuilder,
                                     ResultCallback<MccEntity.DataBean> callback,
                                     List<MccEntity.DataBean> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mcc_list, null);
        b_2.a(view);
        TextView text_ok = (TextView) view.findViewById(R.id.dlg_yes);
        TextView text_cancle = (TextView) view.findViewById(R.id.dlg_cancel);
        // Non-cyclic scrolling stops at the first and last names instead of wrapping around.
        WheelView wv = view.findViewById(R.id.wheelview);
        wv.setCyclic(false);//不可循环滚动
        wv.setDividerType(WheelView.DividerType.FILL);//分隔线类型

        // The wheel shows names while the list keeps the beans, and positions match one to one, so
        // wheel position 2 maps back to list.get(2).
        List<String> options1Items = new ArrayList<>();
        for (int i=0; i<list.size(); i++){
            options1Items.add(list.get(i).getName());
        }

        // ListWheelAdapter answers out-of-range positions with an empty string instead of failing.
        wv.setAdapter(new ListWheelAdapter<>(options1Items));
        bindDismissClick(text_cancle);
        // Confirm returns the bean at the wheel's current position and then closes the dialog;
        // cancel closes it without a callback.
        text_ok.setOnClickListener(v -> {
            callback.onResult(list.get(wv.getCurrentItem()));
            dismissDialog();
        });
        dialogBuilder.setView(view);
    }

    /**
     * 建立ChapterView
     */
    private static void buildChapterView(AlertDialog.Builder dialogBuilder, Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_chapter_understand, null);
        ImageView img_chapter_close = (ImageView) v.findViewById(R.id.img_chapter_close);
        // The chapter note has no result; its only action is the close icon.
        bindDismissClick(img_chapter_close);
        dialogBuilder.setView(v);

    }

    /**
     * 显示Chapter说明
     * @param fragmentManager
     * @param isCancelable
     */
    public static void showChapter(android.support.v4.app.FragmentManager fragmentManager, boolean isCancelable) {
        dialogFragment = CommonDialogFragment.newInstanceWithGravity(context -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, DIALOG_THEME);
            buildChapterView(dialogBuilder,context);
            return dialogBuilder.create();
        }, isCancelable, null, Gravity.CENTER);
        dialogFragment.show(fragmentManager, IS_CHAPTER_TAG);
    }

    /**
     * 建立维度详情view
     */
    private static void buildDimensionDetailsView(AlertDialog.Builder dialogBuilder, Context context,List<DimensionDetailsReceiverBean.DataBean> dataBeans) {

        // Read-only list: the rows are separated by vertical dividers, and the only action is the
        // close icon.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dimension_details_receiver, null);
        ImageView img_chapter_close = v.findViewById(R.id.img_chapter_close);

        RecyclerView rv_select = v.findViewById(R.id.rv_select);
        rv_select.setLayoutManager(new LinearLayoutManager(context));
        rv_select.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rv_select.setAdapter(new DimensionDetailsReceiverAdapter(dataBeans, context));
        bindDismissClick(img_chapter_close);
        dialogBuilder.setView(v);
    }

    /**
     * 维度详情
     * @param fragmentManager
     * @param isCancelable
     * @param callback
     */
    public static void showDimensionDetailsReceiver(android.support.v4.app.FragmentManager fragmentManager, boolean isCancelable, List<DimensionDetailsReceiverBean.DataBean> callback) {
        // The list argument named callback is row data for the adapter; this dialog returns no
        // result.
        dialogFragment = CommonDialogFragment.newInstanceWithGravity(context -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, DIALOG_THEME);
            buildDimensionDetailsView(dialogBuilder,context,callback);
            return dialogBuilder.create();
        }, isCancelable, null, Gravity.CENTER);
        // The new fragment is shown unless it already reports a visible dialog, in which case
        // dismissDialog() is called instead.
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()){
            dismissDialog();
        } else {
            dialogFragment.show(fragmentManager, IS_DIMENSION_DETAILS_RECEIVER_TAG);
        }

    }

    /**
     * 建立维度类型选择View
     */
    private static void buildAllDimensionTypeView(AlertDialog.Builder dialogBuilder, Context context, ResultCallback<String> resultCallback, List<DimensionTypeSeleteBean> resource) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_all_dimension_type, null);
        ImageView img_chapter_close = (ImageView) v.findViewById(R.id.img_chapter_close);

        RecyclerView rv_select = v.findViewById(R.id.rv_select);
        rv_select.setLayoutManager(new LinearLayoutManager(context));
        rv_select.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        DimensionTypeSelectAdapter dimensionTypeSelectAdapter = new DimensionTypeSelectAdapter(resource, context);
        rv_select.setAdapter(dimensionTypeSelectAdapter);
        // A tap marks the row selected, passes that row's name to the callback and then closes the
        // dialog. Because pos indexes resource directly, the adapter and the list must keep the
        // same order.
        dimensionTypeSelectAdapter.setOnItemSelectedListener((view, pos) -> {
            dimensionTypeSelectAdapter.selectItem(pos);
            resultCallback.onResult(resource.get(pos).getName());
            dismissDialog();
        });
        bindDismissClick(img_chapter_close);
        dialogBuilder.setView(v);
    }

    /**
     * 维度
     * @param fragmentManager
     * @param isCancelable
     * @param callback
     */
    public static void showAllDimensionTypes(android.support.v4.app.FragmentManager fragmentManager, boolean isCancelable, ResultCallback<String> callback, List<DimensionTypeSeleteBean> resource) {
        // Centered; the callback fires only on a row tap, and the close icon returns nothing.
        dialogFragment = CommonDialogFragment.newInstanceWithGravity(context -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, DIALOG_THEME);
            buildAllDimensionTypeView(dialogBuilder,context,callback,resource);
            return dialogBuilder.create();
        }, isCancelable, null, Gravity.CENTER);
        dialogFragment.show(fragmentManager, IS_ALL_DIMENSION_TYPE_TAG);
    }


    /**
     * 建立样例View
     */
    private static void buildSampleView(AlertDialog.Builder dialogBuilder, Context context, String type) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_sample, null);
        ImageView img_sample = (ImageView) v.findViewById(R.id.img_sample);
        // Type codes "1" to "6" each pick one sample image; any other code leaves the image with
        // no background.
        if (type.equals("1")) {
            img_sample.setBackgroundResource(R.mipmap.def_enterprise_qualification);
        } else  if (type.equals("2")) {
            img_sample.setBackgroundResource(R.mipmap.def_individual_business);
        }else  if (type.equals("3")) {
            img_sample.setBackgroundResource(R.mipmap.def_enterprise_organization);
        } else  if (type.equals("4")) {
            img_sample.setBackgroundResource(R.mipmap.def_natural_hold);
        } else  if (type.equals("5")) {
            img_sample.setBackgroundResource(R.mipmap.def_bank);
        } else  if (type.equals("6")) {
            img_sample.setBackgroundResource(R.mipmap.def_natural_open);
        }
        // Tapping the sample image itself closes the dialog.
        bindDismissClick(img_sample);
        dialogBuilder.setView(v);
    }

    /**
     * 样例图片
     * @param fragmentManager
     * @param isCancelable
     * @param type
     */
    public static void showSample(android.support.v4.app.FragmentManager fragmentManager, boolean isCancelable, String type) {
        // Centered; it can be closed by tapping the image or, when isCancelable allows it, by a
        // cancel.
        dialogFragment = CommonDialogFragment.newInstanceWithGravity(context -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, DIALOG_THEME);
            buildSampleView(dialogBuilder,context,type);
            return dialogBuilder.create();
        }, isCancelable, null, Gravity.CENTER);
        dialogFragment.show(fragmentManager, IS_EXAMPLES_TAG);
    }


    /**
     * 绑定点击事件
     * @param viewId
     */
    private static void bindDismissClick(View viewId) {
        viewId.setOnClickListener(v -> dismissDialog());
    }

    /**
     * 取消dialog
     */
    private static void dismissDialog() {
        // dismissAllowingStateLoss lets a tap that arrives after the activity saved its state
        // still close the dialog instead of throwing.
        dialogFragment.dismissAllowingStateLoss();
    }

    /**
     * 充值卡填写 页面展示
     */
    private static void buildPrepaidCardApplyView(AlertDialog.Builder dialogBuilder, Context context, String cardType, ResultCallback<String> callback){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_prepaid_card_apply_dialog, null);
        TextView tv_card_type = view.findViewById(R.id.tv_card_type);
        Button tv_cancel = view.findViewById(R.id.tv_cancel);
        Button tv_yes = view.findViewById(R.id.tv_yes);
        LastInputEditText ed_card_number = view.findViewById(R.id.ed_card_number);
        // Caps the typed quantity at 10000 as the text changes.
        ed_card_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing 12000 gives a compareTo result of 1, so the text is reset to
                // "10000". That reset fires this watcher again, where 10000 compares as 0 and the
                // text stays, so the cycle ends. Empty text is skipped before parsing.
                String text = s.toString();
                if (text.length()>0){
                    BigDecimal bigDecimalviewtext = new BigDecimal(text);
                    if(bigDecimalviewtext.compareTo(new BigDecimal("10000")) == 1){
                        ed_card_number.setText("10000");
                    }
                }
            }
        });
        // Concatenating with "" turns a null card type into the text "null" instead of passing
        // null.
        tv_card_type.setText("" + cardType);


        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text other than the exact string "0" is sent to the callback and
                // closes the dialog. Empty text or "0" shows the same toast and keeps the dialog
                // open.
                if (ed_card_number.getText().toString() != null) {
                    if (!ed_card_number.getText().toString().isEmpty()) {
                        if (!ed_card_number.getText().toString().equals("0")) {
                            callback.onResult(ed_card_number.getText().toString());
                            dismissDialog();
                        }else {
                            ToastUtils.show(context,"请输入申请数量",Toast.LENGTH_SHORT);
                        }
                    }else {
                        ToastUtils.show(context,"请输入申请数量",Toast.LENGTH_SHORT);
                    }
                }else {
                    ToastUtils.show(context,"请输入申请数量",Toast.LENGTH_SHORT);
                }
            }
        });
        // Cancel closes the dialog without calling the callback.
        bindDismissClick(tv_cancel);
        dialogBuilder.setView(view);
    }

    /**
     * 充值卡填写
     * @param fragmentManager
     * @param isCancelable
     * @param cardType
     */
    public static void showPrepaidCardApply(android.support.v4.app.FragmentManager fragmentManager, boolean isCancelable, String cardType, ResultCallback<String> callback) {
        // Same pattern as showDimensionDetailsReceiver: if the new fragment already reports a
        // visible dialog, dismissDialog() runs instead of show.
        dialogFragment = CommonDialogFragment.newInstanceWithGravity(context -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, DIALOG_THEME);
            buildPrepaidCardApplyView(dialogBuilder,context,cardType, callback);
            return dialogBuilder.create();
        }, isCancelable, null, Gravity.CENTER);
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()){
            dismissDialog();
        } else {
            dialogFragment.show(fragmentManager, IS_APPLY_FOR_PREPAID_CARD_TAG);
        }
    }
}
