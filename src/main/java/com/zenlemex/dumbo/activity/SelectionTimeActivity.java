/*
 * Lets the user pick either one month or a start and end day, then returns the choice to the
 * caller in a result Intent. Three PickTimeView pickers share one container, and showPickerView
 * keeps only one of them visible. Each picker reports to onSelected, which formats the time and
 * writes it to a label and to monthDate, startDate or endDate. selectionType (1 for month, 2 for
 * day range) and the Boolean tag on tvMonth track the mode together. The complete branch of Click
 * reads them to check the choice and return it, and onCreate must bind views before initViews
 * creates the formats and resultIntent.
 */
package com.zenlemex.dumbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.base.LifecycleBaseActivity;
import com.zenlemex.dumbo.helper.LogUtils;
import com.zenlemex.dumbo.presenter.Presenter;
import com.zenlemex.dumbo.util.AppUtils;
import com.zenlemex.dumbo.view.PickTimeView;

import java.text.SimpleDateFormat;

public class SelectionTimeActivity extends LifecycleBaseActivity implements PickTimeView.OnSelectedChangeListener {
    @BindView(R.id.pvLayout)
    LinearLayout pvLayout;
    @BindView(R.id.li_ymd)
    LinearLayout LiYearMonthDay;
    @BindView(R.id.li_ym)
    LinearLayout LiYearMonth;


    @BindView(R.id.pickTime)
    PickTimeView pickYearMonth;//年月
    @BindView(R.id.pickDate)
    PickTimeView pickEndDate;//年月日
    @BindView(R.id.pickDate2)
    PickTimeView pickStartDate;//年月日2

    @BindView(R.id.tv_starttime)
    TextView tvSelectedStarttime;
    @BindView(R.id.tv_endtime)

    TextView tvSelectedEndtime;

    @BindView(R.id.tv_time)
    TextView tvSelectedtime;

    @BindView(R.id.tv_month)
    TextView tvMonth;

    Activity activity;

    /**
     * The month picker and the two day pickers each have their own format, so a pick is always
     * written in the shape its field expects.
     */
    SimpleDateFormat yearMonthFormat;
    SimpleDateFormat dayFormat;
    SimpleDateFormat dayFormatAlt;

    /**
     * These strings are empty until a pick is made and again after reset; the complete branch
     * checks the labels, not these strings.
     */
    String endDate = "";
    String startDate = "";
    String monthDate = "";
    Intent resultIntent;
    /**
     * Starts at 1 (month mode) to match the true tag that initViews sets on tvMonth.
     */
    int selectionType = 1;

    @OnClick({R.id.li_endtime, R.id.li_select, R.id.tv_back, R.id.tv_complete, R.id.li_starttime, R.id.tv_clear})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.li_starttime://左边开始时间
                showPickerView(pickStartDate);
                break;
            // pickEndDate supplies the end date and pickStartDate the start date; see
            // onSelected.
            case R.id.li_endtime://右边结束时间
                showPickerView(pickEndDate);
                break;
            case R.id.tv_back: //返回
                // Reports a cancel to the caller before the screen closes.
                setResult(RESULT_CANCELED, resultIntent);
                AppManager.getInstance().finishLastActivity();
                break;
            case R.id.tv_clear://重置
                // Puts all three labels back to their placeholders and empties the stored dates,
                // but leaves the mode and the visible picker as they are.
                tvSelectedStarttime.setText(getResources().getString(R.string.start_time));
                tvSelectedEndtime.setText(getResources().getString(R.string.end_time));
                tvSelectedtime.setText(getResources().getString(R.string.start_time));
                endDate = "";
                startDate = "";
                monthDate = "";
                break;
            case R.id.tv_complete://确定
                // In month mode, a label that still shows the start_time placeholder means no
                // month was picked.
                if (selectionType == 1) {
                    if (tvSelectedtime.getText().toString().equals(getString(R.string.start_time))) {
                        showToast(getResources().getString(R.string.no_choice_of_time));
                    } else {
                        resultIntent.putExtra("dateMonth", monthDate);
                        // Success is reported with result code 1, which is not RESULT_OK (-1), so
                        // the caller has to check for 1.
                        setResult(1, resultIntent);
                        AppManager.getInstance().finishLastActivity();
                    }
                } else {
                    if (tvSelectedStarttime.getText().toString().equals(getString(R.string.start_time))) {
                        showToast(getResources().getString(R.string.not_chosen_start_time));
                    } else if (tvSelectedEndtime.getText().toString().equals(getString(R.string.end_time))) {
                        showToast(getResources().getString(R.string.not_chosen_end_time));
                    } else {
                        // The branches below treat 1 as an end before the start and 2 as the same
                        // day; any other value accepts the range and returns both dates.
                        int dateOption = AppUtils.compareDates(startDate, endDate);//开始时间早 startDate
                        LogUtils.log("------" + AppUtils.compareDates(startDate, endDate));
                        if (String.valueOf(dateOption).equals("1")) {
                            showToast("结束时间不能小于开始时间");

                        } else if (String.valueOf(dateOption).equals("2")) {
                            showToast("开始时间与结束时间相同");

                        } else {
                            resultIntent.putExtra("startDate", startDate);
                            resultIntent.putExtra("endDate", endDate);
                            setResult(1, resultIntent);
                            AppManager.getInstance().finishLastActivity();
                        }
                    }
                }

                break;
            case R.id.li_select://切换年月日 ：年月
                // The tag is true while in month mode. A false tag sends this branch into month
                // mode, and a true tag sends the else branch into day mode. The cast needs a tag
                // to be set, which initViews does.
                if (!((boolean) tvMonth.getTag())) {
                    selectionType = 1;
                    tvMonth.setText(getString(R.string.selected_month));
                    tvMonth.setTag(true);
                    LiYearMonth.setVisibility(View.VISIBLE);
                    LiYearMonthDay.setVisibility(View.GONE);
                    // Entering month mode resets the day labels but not startDate and endDate, so
                    // after switching back the day pickers must be used again before completing.
                    tvSelectedStarttime.setText(getString(R.string.start_time));
                    tvSelectedEndtime.setText(getString(R.string.end_time));
                    showPickerView(pickYearMonth);
                } else {
                    selectionType = 2;
                    tvMonth.setText(getString(R.string.selected_day));
                    tvMonth.setTag(false);
                    LiYearMonth.setVisibility(View.GONE);
                    LiYearMonthDay.setVisibility(View.VISIBLE);
                    tvSelectedtime.setText(getString(R.string.start_time));
                    // Day mode opens with the start-day picker shown.
                    showPickerView(pickStartDate);
                }
                break;
        }
    }

    private void showPickerView(View pv) {
        // Hides every child of pvLayout and then shows pv, so only the given picker stays visible
        // when it is one of those children.
        for (int i = 0; i < pvLayout.getChildCount(); i++) {
            View v = pvLayout.getChildAt(i);
            v.setVisibility(View.GONE);

        }
        pv.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        yearMonthFormat = new SimpleDateFormat("yyyy-MM");
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        dayFormatAlt = new SimpleDateFormat("yyyy-MM-dd");

        pickYearMonth.setOnSelectedChangeListener(this);
        pickEndDate.setOnSelectedChangeListener(this);
        pickStartDate.setOnSelectedChangeListener(this);


        pickYearMonth.setViewType(2);
        pickEndDate.setViewType(1);
        pickStartDate.setViewType(3);
        // Created here once and reused by every setResult call, including the back-key path.
        resultIntent = new Intent();

        tvSelectedStarttime.setText(getResources().getString(R.string.start_time));
        tvSelectedEndtime.setText(getResources().getString(R.string.end_time));
        tvSelectedtime.setText(getResources().getString(R.string.start_time));

        tvMonth.setText(getResources().getString(R.string.selected_month));
        // Click's li_select branch casts this tag to boolean, so it has to be set before any click
        // arrives.
        tvMonth.setTag(true);
    }


    private void bindViews() {
        activity = this;
        ButterKnife.bind(this);
    }

    @Override
    public void onSelected(PickTimeView pickerView, long millis) {
        // Pickers are told apart by identity. For example, a pick from pickStartDate is formatted
        // as yyyy-MM-dd and written only to tvSelectedStarttime and startDate.
        if (pickerView == pickYearMonth) {
            String ym = yearMonthFormat.format(millis);
            tvSelectedtime.setText(ym);
            monthDate = ym;
        } else if (pickerView == pickEndDate) {
            String ymd = dayFormat.format(millis);
            tvSelectedEndtime.setText(ymd);
            endDate = ymd;
        } else if (pickerView == pickStartDate) {
            String ymdAlt = dayFormatAlt.format(millis);
            tvSelectedStarttime.setText(ymdAlt);
            startDate = ymdAlt;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_time);
        bindViews();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking getRepeatCount() == 0 keeps a held back key from calling setResult and
        // finishLastActivity again on each repeat; super still runs after either branch.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //按下的如果是BACK，同时没有重复
            setResult(RESULT_CANCELED, resultIntent);
            AppManager.getInstance().finishLastActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
