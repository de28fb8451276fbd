/*
 * Shows an income report with three swipeable tabs and a custom date-range popup. onCreate
 * inflates the layout, binds the views, builds the tab pager and then sets up the toolbar. The
 * toolbar's right-hand text opens a popup whose four controls all route to onClick. That method
 * keeps the chosen range twice: in startTime and endTime as yyyy-MM-dd strings, and in startDate
 * and endDate as the pickers' starting positions. Confirming a valid range shorter than 30 days
 * opens ContractorActivity with the two strings as extras.
 */
package com.zenlemex.dumbo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.adapter.FragmentListAdapter;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.fragment.ReportFormFragment;
import com.zenlemex.dumbo.fragment.ReportFormSevenFragment;
import com.zenlemex.dumbo.fragment.ReportFormThirtyFragment;
import com.zenlemex.dumbo.helper.IntentUtils;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.view.TimePicker.OnTimeSelectListener;
import com.zenlemex.dumbo.view.TimePicker.TimePickerBuilder;
import com.zenlemex.dumbo.view.TimePicker.TimePickerDialog;
import com.zenlemex.dumbo.view.TimePicker.PickedTime;
import com.zenlemex.dumbo.view.bar.NavitationLayout;
import com.zenlemex.dumbo.widget.PopupDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportFormActivity extends LifecycleBaseActivity implements View.OnClickListener {

    @BindView(R.id.nl_bar)
    NavitationLayout navitationLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.include_bg)
    View view;

    /**
     * One page per tab, in the same order as tabTitles, because the adapter and the tab strip both
     * go by index.
     */
    private List<Fragment> fragments;
    private FragmentListAdapter pagerAdapter;
    /**
     * Tab labels, matched by index to the fragments added in initViews.
     */
    private String[] tabTitles = new String[]{"今日", "近7日", "近30日"};
    /**
     * Built anew on every showDatePopup call, so it always refers to the popup shown most
     * recently.
     */
    PopupDialog datePopup;
    private View datePopupView;
    /**
     * The confirm branch of onClick parses the stored strings with a literal "yyyy-MM-dd". If this
     * pattern changes, that parse fails.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * These hold the time the activity was created until a picker callback moves them with
     * setTime. Each picker therefore reopens on its last choice.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();

    /**
     * An empty string means no date has been picked yet. The confirm branch checks for this before
     * anything else.
     */
    private String startTime = "";
    private String endTime = "";
    private String queryType = "0";
    TextView startTimeView;
    TextView endTimeView;
    /**
     * Gives the anonymous listeners below a plain reference to this activity.
     */
    Activity activity;
    private void initToolbar() {
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        mToolbarTitle.setText(getResources().getString(R.string.income_statements));

        mToolbarText.setVisibility(View.VISIBLE);
        mToolbarText.setText("自定义");
    }
    @SuppressLint("ResourceAsColor")
    private void initViews() {
        activity = this;
        // Fills the @BindView fields. It has to run before any of them is read, which is why
        // onCreate calls initViews before initToolbar.
        ButterKnife.bind(this);
        //实例化一个Fragment集合
        fragments = new ArrayList<>();
        //添加Fragment到集合中
        fragments.add(new ReportFormFragment());
        fragments.add(new ReportFormSevenFragment());
        fragments.add(new ReportFormThirtyFragment());

        //实例化ListAdapter
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        //给ViewPager设置适配器
        viewPager.setAdapter(pagerAdapter);

        // Tab titles come from tabTitles, one per fragment in the pager.
        navitationLayout.setViewPager(this, tabTitles, viewPager, R.color.report_def, R.color.bu, 16, 16, 0, 36, false);
        //设置底部背景线
        navitationLayout.setBgLine(this, 1, R.color.white);
        //设置底部指示器，颜色为colorPrimary
        navitationLayout.setNavLine(this, 3, R.color.colorPrimary, 0);
    }

    /**
     * The back arrow finishes the screen through AppManager, and the "custom" text opens the date
     * popup.
     */
    @OnClick({R.id.toolbar_left, R.id.toolbar_text})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.toolbar_text:
                showDatePopup();
                break;
        }
    }

    /**
     * Inflates a fresh popup layout every time. startTimeView and endTimeView are then pointed at
     * that popup's labels, so the earlier selection labels are not reused.
     */
    public void showDatePopup() {
        datePopupView = LayoutInflater.from(this).inflate(R.layout.layout_report_pop_date, null);
        datePopup = new PopupDialog.Builder(this)
                .setView(datePopupView)
                .setAnimationStyle(R.style.popwin_anim_top)
                .setOutsideTouchable(false)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundAlpha(0.7f)
                .create().showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Closing the popup by any route goes through PopupDialog.onDismiss. The confirm branch
        // calls the same method directly after it launches the next screen.
        datePopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                datePopup.onDismiss();
            }
        });

        TextView tvReset = (TextView) datePopupView.findViewById(R.id.tv_reset);
        TextView tvDetermine = (TextView) datePopupView.findViewById(R.id.tv_determine);
        startTimeView = (TextView) datePopupView.findViewById(R.id.tv_start_time);
        endTimeView = (TextView) datePopupView.findViewById(R.id.tv_end_time);
        LinearLayout llStartTime = (LinearLayout) datePopupView.findViewById(R.id.li_start_time);
        LinearLayout llEndTime = (LinearLayout) datePopupView.findViewById(R.id.li_end_time);

        // All four popup controls share this activity's onClick, which tells them apart by view
        // id.
        tvReset.setOnClickListener(this);
        tvDetermine.setOnClickListener(this);
        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears both stored strings and resets the labels. startDate and endDate are left as
            // they are, so the pickers still open on the last dates chosen.
            case R.id.tv_reset:
                startTime = "";
                endTime = "";
                startTimeView.setText("开始时间");
                endTimeView.setText("结束时间");
                break;
            case R.id.tv_determine:
                // Checks run in order: start chosen, end chosen, end not before start, then span
                // length. Only the first failing check shows a toast.
                if (startTime.equals("")) {
                    showLongToast("请选择开始时间");
                } else if (endTime.equals("")) {
                    showLongToast("请选择结束时间");
                } else if (AppUtils.compareDates(startTime, endTime) == 1) {
                    showLongToast("结束时间不能小于开始时间");
                } else {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date fDate = sdf.parse(startTime);
                        Date aDate = sdf.parse(endTime);
                        long from = fDate.getTime();
                        long to = aDate.getTime();
                        // The millisecond difference is divided by 86,400,000 and the remainder is
                        // dropped. An end date 29 days after the start gives 29 and is accepted.
                        // An end date 30 days after gives 30 and is refused.
                        int days = (int) ((to - from) / (1000 * 60 * 60 * 24));
                        if (days < 30) {
                            //记录状态
                            queryType = "1";
                            // Passes the two yyyy-MM-dd strings as the extras "startTime" and
                            // "endTime".
                            IntentUtils.startActivityWithExtras(activity, ContractorActivity.class,
                                    "startTime", startTime,
                                    "endTime", endTime);
                            datePopup.onDismiss();
                        } else {
                            showLongToast("查询区间不可超过30天");
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.li_start_time:
                {
                    // The field being edited is coloured R.color.bu and the other field black. The
                    // end-date branch swaps these colours.
                    startTimeView.setTextColor(activity.getResources().getColor(R.color.bu));
                    endTimeView.setTextColor(activity.getResources().getColor(R.color.black));
                    TimePickerBuilder mPopupwindowBuilder = TimePickerBuilder
                            .with(activity)
                            .build();
                    // The picker opens at startDate. The callback stores the same timestamp both
                    // as a formatted string and in startDate.
                    TimePickerDialog.show(activity,startDate,mPopupwindowBuilder, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(PickedTime pickedTime) {
                            startTime = AppUtils.formatTimestamp(pickedTime.getTime(), DATE_PATTERN);
                            startDate.setTime(pickedTime.getTime());
                            startTimeView.setText(AppUtils.formatTimestamp(pickedTime.getTime(), DATE_PATTERN));
                        }
                    });
                }
                break;

            case R.id.li_end_time:
                {
                    startTimeView.setTextColor(activity.getResources().getColor(R.color.black));
                    endTimeView.setTextColor(activity.getResources().getColor(R.color.bu));
                    TimePickerBuilder mPopupwindowBuilder = TimePickerBuilder
                            .with(activity)
                            .build();
                    // Mirrors the start-date branch, using endDate, endTime and endTimeView.
                    TimePickerDialog.show(activity,endDate,mPopupwindowBuilder, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(PickedTime pickedTime) {
                            endTime = AppUtils.formatTimestamp(pickedTime.getTime(), DATE_PATTERN);
                            endDate.setTime(pickedTime.getTime());
                            endTimeView.setText(AppUtils.formatTimestamp(pickedTime.getTime(), DATE_PATTERN));
                        }
                    });
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews binds to it, and initToolbar relies on the bound
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_form);
        initViews();
        initToolbar();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
