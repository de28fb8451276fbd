/*
 * Shows a six-tab details screen where each tab is a fragment in a ViewPager, and a toolbar action
 * opens a popup for filtering by a date range. onCreate sets the layout, binds views through
 * ButterKnife, styles the toolbar and builds the pager, in that order. Page changes record the
 * current tab as scoreType, and picker callbacks fill startTime and endTime. Confirming or
 * resetting the popup posts a DateEntity carrying those three values on the default EventBus. The
 * activity listens to the popup's controls itself, while toolbar clicks arrive through the
 * generated binding's call to Click.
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
import com.zenlemex.dumbo.fragment.BlueScoreFragment;
import com.zenlemex.dumbo.fragment.CommissionFragment;
import com.zenlemex.dumbo.fragment.RedScoreFragment;
import com.zenlemex.dumbo.fragment.SettlementFragment;
import com.zenlemex.dumbo.fragment.TasksScoreFragment;
import com.zenlemex.dumbo.fragment.WhiteScoreFragment;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.model.DateEntity;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.view.TimePicker.OnTimeSelectListener;
import com.zenlemex.dumbo.view.TimePicker.PickedTime;
import com.zenlemex.dumbo.view.TimePicker.TimePickerBuilder;
import com.zenlemex.dumbo.view.TimePicker.TimePickerDialog;
import com.zenlemex.dumbo.view.bar.NavitationLayout;
import com.zenlemex.dumbo.widget.PopupDialog;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuAssetDetailsActivity extends LifecycleBaseActivity implements View.OnClickListener {


    /**
     * Used both by the picker callbacks that format picked times and by the confirm handler that
     * parses them back, so both sides must agree for the day-span check to work.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    @BindView(R.id.nl_asset_bar)
    NavitationLayout navitationLayout;
    @BindView(R.id.viewpager_asset)
    ViewPager viewPager;
    @BindView(R.id.include_bg)
    View view;
    @BindView(R.id.toolbar_text)
    TextView mToolbarText;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_left)
    ImageView mToolbarBack;
    /**
     * Filled once in initViewPager; its order must match tabTitles and the position-to-scoreType
     * mapping in onPageSelected.
     */
    private List<Fragment> fragments;


    private FragmentListAdapter pagerAdapter; //ViewPager适配器
    /**
     * Replaced by a new dialog on every showDatePopup call, so the dismiss listener and the
     * confirm and reset handlers all act on the latest one.
     */
    PopupDialog datePopup;
    /**
     * Set in bindViews and used for resources and as the picker context; initToolbar and the
     * listeners need it set before they run.
     */
    Activity activity;
    /**
     * Initial selection for the time pickers. Both start at the current time and are updated in
     * place after each pick, so reopening a picker starts from the last picked day.
     */
    private Date startDate=new Date();
    private Date endDate=new Date();
    /**
     * An empty string means no date has been chosen. The confirm handler refuses to post until
     * both are set, and both are cleared after a successful post or a reset.
     */
    private String startTime="";
    private String endTime="";
    /**
     * Tab code sent with each DateEntity; it starts at the first tab and follows the selected
     * page.
     */
    private String scoreType="0";
    private View datePopupView;
    /**
     * These point into the most recently inflated popup view, so picker callbacks update the
     * labels of the popup currently shown.
     */
    TextView startTimeView;
    TextView endTimeView;

    @SuppressLint("ResourceAsColor")
    private void bindViews() {

        activity=this;

        // Runs the generated binding, which fills the @BindView fields and attaches Click to the
        // back and filter views; every later init step needs these fields non-null.
        ButterKnife.bind(this);

    }

    /**
     * Tab labels in pager order: blue score, white score, commission, red score, task score,
     * settlement.
     */
    private String[] tabTitles = new String[]{"蓝分", "白分", "佣金", "红分", "任务分", "结算款"};

    private void initToolbar() {

       mToolbarBack.setVisibility(View.VISIBLE);
       mToolbarTitle.setVisibility(View.VISIBLE);
       view.setBackgroundColor(getResources().getColor(R.color.transparent));
       mToolbarTitle.setText("明细");
       mToolbarText.setVisibility(View.VISIBLE);
       // The filter label; onPageSelected restores this text and colour on every page change.
       mToolbarText.setText("筛选");
       mToolbarText.setTextColor(activity.getResources().getColor(R.color.bu));

    }


    /**
     * Reached through the binding's debounced listeners. Back is handed to AppManager instead of
     * calling finish() directly, and the filter text opens a new date popup.
     */
    @OnClick({R.id.toolbar_left, R.id.toolbar_text})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.toolbar_text:
                showDatePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a fresh popup view on each call, shows it at the bottom of the background view, and
     * makes this activity the click listener for confirm, reset and the two date rows. The
     * startTime and endTime strings are not cleared here, so dates picked in an earlier popup
     * still count on the next confirm.
     */
    public void showDatePopup() {
        datePopupView = LayoutInflater.from(this).inflate(R.layout.layout_report_pop_date, null);

        datePopup = new PopupDialog.Builder(this).setContentView(datePopupView)
                .setAnimationStyle(R.style.popwin_anim_top).setFocusable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundAlpha(0.7f)
                .create().showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // When the popup is dismissed, the filter label returns to its accent colour.
        datePopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                datePopup.onDismiss();
                mToolbarText.setTextColor(activity.getResources().getColor(R.color.bu));
            }



        });
        TextView textView_reset = (TextView)datePopupView.findViewById(R.id.tv_reset);
        // The reset button reads "all" and clears the date filter instead of only emptying the
        // fields.
        textView_reset.setText("全部");
        TextView textView_determine = (TextView)datePopupView.findViewById(R.id.tv_determine);
        startTimeView = (TextView)datePopupView.findViewById(R.id.tv_start_time);
        endTimeView = (TextView)datePopupView.findViewById(R.id.tv_end_time);
        LinearLayout  linearLayout_start = (LinearLayout)datePopupView.findViewById(R.id.li_start_time);
        LinearLayout linearLayout_end = (LinearLayout)datePopupView.findViewById(R.id.li_end_time);
        textView_reset.setOnClickListener(this);
        textView_determine.setOnClickListener(this);
        linearLayout_start.setOnClickListener(this);
        linearLayout_end.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_determine:
                if (startTime.equals("")){
                    showLongToast("请选择开始时间");
                    return;
                }
                if (endTime.equals("")){
                    showLongToast("请选择结束时间");
                    return;
                }
                // A result of 1 is treated as the end date lying before the start date, which
                // shows a toast and stops the post.
                int compareDate=AppUtils.compareDates(startTime, endTime);
                if (compareDate==1){
                    showLongToast("结束时间不能小于开始时间");
                    return;
                }


                // Both strings are parsed with DATE_FORMAT, and the millisecond difference is
                // divided by 86,400,000 with integer truncation. For example, start on the 1st and
                // end on the 29th gives 28 days and is posted, while a 30-day span is rejected. If
                // parsing fails, the exception is caught and nothing is posted.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
                    Date d1 = sdf.parse(startTime);
                    Date d2 = sdf.parse(endTime);
                    long diff = d2.getTime() - d1.getTime();
                    long days = diff / (1000 * 60 * 60 * 24);
                    if ((int) days < 30) {
                        // Publishes the range with the current tab's scoreType. The strings are
                        // cleared only after this, so confirming again without picking new dates
                        // shows the select-start prompt.
                        EventBus.getDefault().post(new DateEntity(startTime,endTime,scoreType));
                        datePopup.onDismiss();
                        mToolbarText.setVisibility(View.VISIBLE);
                        startTime = "";
                        endTime = "";
                    } else {
                        showLongToast("查询区间不可超过30天");
                    }


                } catch (Exception e) {
                }
                break;
            // Posts a DateEntity with empty start and end plus the current scoreType, matching the
            // "all" label, and puts the default label texts back.
            case R.id.tv_reset:
                startTime="";
                endTime="";
                startTimeView.setText("开始时间");
                endTimeView.setText("结束时间");
                EventBus.getDefault().post(new DateEntity(startTime,endTime,scoreType));
                datePopup.onDismiss();
                break;
            // Highlights the start label, dims the end one and opens a picker seeded with
            // startDate. The callback stores the formatted day in startTime and moves startDate to
            // the picked instant.
            case R.id.li_start_time:
                startTimeView.setTextColor(activity.getResources().getColor(R.color.bu));
                endTimeView.setTextColor(activity.getResources().getColor(R.color.black));

                TimePickerBuilder t1 = TimePickerBuilder.create(activity).build();
                TimePickerDialog.show(activity, startDate, t1, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(PickedTime pickedTime) {
                        startTime = AppUtils.formatTimestamp(pickedTime.getTime(), DATE_FORMAT);
                        startDate.setTime(pickedTime.getTime());
                        startTimeView.setText(AppUtils.formatTimestamp(pickedTime.getTime(), DATE_FORMAT));
                    }
                });
                break;
            // Same steps as the start row, but for endTime, endDate and the end label.
            case R.id.li_end_time:
                startTimeView.setTextColor(activity.getResources().getColor(R.color.black));
                endTimeView.setTextColor(activity.getResources().getColor(R.color.bu));
                TimePickerBuilder t2 = TimePickerBuilder.create(activity).build();
                TimePickerDialog.show(activity, endDate, t2, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(PickedTime pickedTime) {
                        endTime = AppUtils.formatTimestamp(pickedTime.getTime(), DATE_FORMAT);
                        endDate.setTime(pickedTime.getTime());
                        endTimeView.setText(AppUtils.formatTimestamp(pickedTime.getTime(), DATE_FORMAT));
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Builds the six fragments in tab order, hands them to the adapter, and links the tab bar to
     * the pager with tabTitles; the colour, size and line arguments to navitationLayout are passed
     * as given.
     */
    private void initViewPager() {

        fragments = new ArrayList<Fragment>();


        fragments.add(new BlueScoreFragment());
        fragments.add(new WhiteScoreFragment());
        fragments.add(new CommissionFragment());
        fragments.add(new RedScoreFragment());
        fragments.add(new TasksScoreFragment());
        fragments.add(new SettlementFragment());
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        navitationLayout.setViewPager(this, tabTitles, viewPager,R.color.report_def, R.color.bu, 14,14, 0, 24, false);
        navitationLayout.setBgLine(this, 1, R.color.white);
        navitationLayout.setNavLine(this, 3, R.color.bu, 0);
        navitationLayout.setOnNaPageChangeListener(new NavitationLayout.OnNavPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.debug("++++Activity++++"+position);
                // Each page change resets the filter label to its default text, visibility and
                // colour.
                mToolbarText.setVisibility(View.VISIBLE);
                mToolbarText.setTextColor(activity.getResources().getColor(R.color.bu));
                mToolbarText.setText("筛选");
                // Positions 0 to 5 map to the scoreType strings "0" to "5", in the same order as
                // fragments and tabTitles; any other position leaves scoreType unchanged.
                if (position==0){
                    scoreType="0";
                }else if (position==1){
                    scoreType="1";
                }else if (position==2){
                    scoreType="2";
                }else if (position==3){
                    scoreType="3";
                }else if (position==4){
                    scoreType="4";
                }else if (position==5){
                    scoreType="5";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because the binding looks views up in it and
        // fails on a missing required id; initToolbar and initViewPager then depend on the bound
        // fields.
        setContentView(R.layout.activity_bu_asset_details);
        this.bindViews();
        initToolbar();
        initViewPager();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
