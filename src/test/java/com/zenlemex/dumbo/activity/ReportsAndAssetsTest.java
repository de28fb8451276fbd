/*
 * Drives the report and asset screens under Robolectric against a seeded backend, and checks the
 * totals, order counts and list rows they show. The static helpers turn gestures into real view
 * events: a click followed by idling the main looper, a fixed-size layout pass so list rows get
 * holders, a synthetic upward drag at the bottom of a refresh layout, a tap at a computed
 * pie-slice angle, and a date picked in the latest DatePickerDialog. Each test starts at the role
 * home, follows every started Intent with waitForStart and open, and polls with waitFor or
 * waitForText because loads finish asynchronously. Backend rows a test adds go in before the
 * screen that loads them is opened.
 */
package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.MerchantBackend;

/** Reports and assets: the income reports, the stores of a period, the income detail, the asset history. */
public class ReportsAndAssetsTest extends JobTestBase {

    /** Signs in and opens the role home. */
    static Activity home(String phone) throws Exception {
        // Every account used here signs in with the same password, and the third argument is false
        // in every call.
        return open(signIn(phone, "abc123", false));
    }

    /**
     * Clicks a view and runs what the click posted (the click binder stays shut until its posted reopening
     * runs, also for the next test).
     */
    static void tap(View v) {
        v.performClick();
        // Idling runs every task queued on the main looper so far, so screen starts and state
        // changes the click posted are in place for the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out as on screen and returns the view of row {@code pos}. */
    static View rowView(View root, int listId, int pos) {
        RecyclerView list = root.findViewById(listId);
        // A list that Robolectric never laid out has no view holders. Measuring at exactly 1080 px
        // wide and at most 20000 px high, then laying out at the measured height, binds every row
        // whose heights add up to less than 20000 px, so a 14-row list is fully bound. A position
        // past that has no holder, and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of a view in row {@code pos} of a list. */
    static String row(View root, int listId, int pos, int id) {
        return ((TextView) rowView(root, listId, pos).findViewById(id)).getText().toString();
    }

    static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Zero while no adapter is set, so waitFor predicates can poll a screen before its first
        // load fills the list.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void clickRow(View root, int listId, int pos) {
        // Goes through tap so that whatever the row click posts has run before the caller looks
        // for a started screen.
        tap(rowView(root, listId, pos));
    }

    /** Scrolls the list of a refresh layout to its end and drags further up, asking for the next page. */
    static void dragUp(Activity a, int refreshId, int listId) {
        RecyclerView list = a.findViewById(listId);
        // Showing the last row and idling lets the scroll settle, so the list is at its end when
        // the drag arrives.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = a.findViewById(refreshId);
        // Walks up from the list to the refresh layout, which must be one of its ancestors. Every
        // NestedScrollView on the way is scrolled to its content's height so the list's end is on
        // screen, and scrollTo clamps that to the content's real range.
        for (View v = list; v != refresh; v = (View) v.getParent()) {
            if (v instanceof NestedScrollView) v.scrollTo(0, ((ViewGroup) v).getChildAt(0).getHeight());
        }
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 5;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Four events 50 ms apart. DOWN is 5 px above the bottom edge, and two MOVEs go 150 px
            // and 300 px higher. UP lands at the last point, because Math.min(i, 2) caps the
            // offset at 2 × 150 = 300 px.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x, y - Math.min(i, 2) * 150, 0);
            refresh.dispatchTouchEvent(e);
            // MotionEvent.obtain takes events from a shared pool, so each one is recycled after
            // dispatch.
            e.recycle();
        }
        // Idling after UP runs whatever the gesture posted, so the caller's waitFor can see the
        // next page arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of slice {@code index} of a pie. */
    static void tapSlice(PieChart chart, int index) {
        List<PieEntry> entries = chart.getData().getDataSet().getEntries();
        float total = 0, before = 0;
        for (int i = 0; i < entries.size(); i++) {
            total += entries.get(i).getY();
            if (i < index) before += entries.get(i).getY();
        }
        // Midpoint angle of the slice, in degrees clockwise on screen from the positive x axis,
        // with the first slice taken to start at -15°. Example: entries 1 and 3 with index 1 give
        // before = 1, so the midpoint is at 1 + 1.5 = 2.5 of 4. That is 2.5 / 4 × 360 = 225°, and
        // minus 15 gives 210°, left of and above the centre.
        double angle = Math.toRadians(-15 + (before + entries.get(index).getY() / 2) / total * 360);
        // A quarter of the smaller side puts the touch halfway between the centre and the rim of a
        // pie that fills the view.
        float r = Math.min(chart.getWidth(), chart.getHeight()) / 4f;
        float x = chart.getWidth() / 2f + (float) Math.cos(angle) * r;
        float y = chart.getHeight() / 2f + (float) Math.sin(angle) * r;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share one time and one point, so the chart sees a tap and not a drag.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            chart.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a day in the date picker the popup field opened. */
    static void pickDay(Activity a, int fieldId, View popup, int daysAgo) {
        // Clicking the field must open a DatePickerDialog, or the cast of the latest dialog below
        // fails.
        popup.findViewById(fieldId).performClick();
        Calendar c = Calendar.getInstance();
        // Calendar carries the subtraction across month and year ends, and Calendar.MONTH is
        // zero-based, which is what updateDate expects.
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Only the positive button hands the date to the dialog's listener; idling then runs what
        // that listener posted.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // A local-time date in yyyy-MM-dd, the form compared with the screens' startTime and
        // lastTime extras; 0 means today.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Taps the tab titled {@code title} above a pager and returns the page it shows. */
    static View tab(Activity a, int barId, int pagerId, String title) {
        ViewGroup bar = a.findViewById(barId);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the title, ignoring case, and
        // the first match in traversal order is clicked. A title therefore must not be part of
        // another tab's title, and get(0) throws when nothing matches.
        bar.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = a.findViewById(pagerId);
        // The page comes from the pager's current item after idling, so the tab click must have
        // switched the pager by then. The result is the view of the Fragment that getItem returns
        // for that position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static View reportTab(Activity report, String title) {
        // Uses the report screen's tab bar and pager; the asset test calls tab directly with that
        // screen's own ids.
        return tab(report, R.id.nl_bar, R.id.viewpager, title);
    }

    static void waitForText(View root, int id, String text) {
        // Compares the whole text, so waiting for "57.30" does not accept "57.3".
        waitFor(() -> text.equals(((TextView) root.findViewById(id)).getText().toString()));
    }

    @Test
    public void incomeReportForTodaySevenAndThirtyDays() throws Exception {
        Activity home = home("13800000001");
        click(home, R.id.li_statement);
        Activity report = open(waitForStart(home));
        String[][] expected = {{"近30日", "368.30", "7"}, {"近7日", "182.30", "5"}, {"今日", "57.30", "3"}};
        View today = null;
        // Runs from the longest period down to today, so when the loop ends, today holds the view
        // of the today page.
        for (String[] e : expected) {
            today = reportTab(report, e[0]);
            waitForText(today, R.id.tv_report_amt, e[1]);
            assertEquals("交易笔数：" + e[2], ((TextView) today.findViewById(R.id.tv_report_pen)).getText().toString());
        }
        // Today by pay type: one order each of WeChat, Alipay and UnionPay.
        assertEquals(3, count(today, R.id.rv_category));
        assertEquals("微信支付", row(today, R.id.rv_category, 0, R.id.tv_item_category_name));
        assertEquals("12.50", row(today, R.id.rv_category, 0, R.id.tv_item_category_amt));
        // The pie has one slice per pay type, matching the three list rows.
        assertEquals(3, ((PieChart) today.findViewById(R.id.pieChart)).getData().getDataSet().getEntries().size());
        // By store: the head store took 48.50 in two orders, the branch 8.80.
        tap(today.findViewById(R.id.imgBtn_sector));
        // The sector button swaps the shown panel: the store panel becomes visible and the
        // pay-type panel gone.
        assertEquals(View.VISIBLE, today.findViewById(R.id.view_sector).getVisibility());
        assertEquals(View.GONE, today.findViewById(R.id.view_category).getVisibility());
        // The two store rows add up to today's total: 48.50 + 8.80 = 57.30.
        assertEquals("示例便利店总店", row(today, R.id.rv_sector, 0, R.id.tv_item_category_name));
        assertEquals("2笔", row(today, R.id.rv_sector, 0, R.id.tv_item_category_pen));
        assertEquals("48.50", row(today, R.id.rv_sector, 0, R.id.tv_item_category_amt));
        assertEquals("8.80", row(today, R.id.rv_sector, 1, R.id.tv_item_category_amt));
    }

    @Test
    public void incomeReportForACustomRange() throws Exception {
        Activity home = home("13800000001");
        click(home, R.id.li_statement);
        ReportFormActivity report = open(waitForStart(home));
        // The toolbar text opens the report's date popup, whose content view holds both date
        // fields and the confirm button.
        click(report, R.id.toolbar_text);
        View popup = report.datePopup.getPopupWindow().getContentView();
        // Starts two days ago and ends yesterday, a range the report accepts and passes on as the
        // startTime extra.
        pickDay(report, R.id.li_start_time, popup, 2);
        pickDay(report, R.id.li_end_time, popup, 1);
        tap(popup.findViewById(R.id.tv_determine));
        Intent intent = waitForStart(report);
        assertEquals(day(2), intent.getStringExtra("startTime"));
        Activity contractor = open(intent);
        // The range screen's list is read through its decor view, so the same row helpers work on
        // it.
        View root = contractor.getWindow().getDecorView();
        waitForText(root, R.id.tv_report_amt, "125.00");
        assertEquals("交易笔数：2", text(contractor, R.id.tv_report_pen));
        assertEquals("25.00", row(root, R.id.rv_category, 0, R.id.tv_item_category_amt));
        // The range holds two orders, 25.00 and 100.00, which add up to the 125.00 checked above.
        assertEquals("100.00", row(root, R.id.rv_category, 1, R.id.tv_item_category_amt));
        assertEquals("支付宝", row(root, R.id.rv_category, 1, R.id.tv_item_category_name));
    }

    @Test
    public void customRangeRules() throws Exception {
        Activity home = home("13800000001");
        click(home, R.id.li_statement);
        ReportFormActivity report = open(waitForStart(home));
        click(report, R.id.toolbar_text);
        View popup = report.datePopup.getPopupWindow().getContentView();
        // Each refusal comes as a toast, and the later steps keep using the same popup view.
        tap(popup.findViewById(R.id.tv_determine));
        waitForToast("请选择开始时间");
        pickDay(report, R.id.li_start_time, popup, 1);
        tap(popup.findViewById(R.id.tv_determine));
        waitForToast("请选择结束时间");
        // An end two days ago is before a start one day ago, so it is rejected. The end then stays
        // at two days ago for the rest of the method.
        pickDay(report, R.id.li_end_time, popup, 2);
        tap(popup.findViewById(R.id.tv_determine));
        waitForToast("结束时间不能小于开始时间");
        // 29 days apart is accepted, 30 days is not.
        pickDay(report, R.id.li_start_time, popup, 32);
        tap(popup.findViewById(R.id.tv_determine));
        waitForToast("查询区间不可超过30天");
        // With the end fixed two days ago, a start 32 days ago spans 30 days and is refused. A
        // start 31 days ago spans 29 days and starts ContractorActivity.
        pickDay(report, R.id.li_start_time, popup, 31);
        tap(popup.findViewById(R.id.tv_determine));
        assertEquals(ContractorActivity.class.getName(), waitForStart(report).getComponent().getClassName());
    }

    @Test
    public void storesOfAPeriodArePaged() throws Exception {
        // Twelve extra stores of the same merchant, coded S100003 to S100014 by the S1%05d
        // pattern, so the period's store list outgrows one page.
        for (int i = 3; i <= 14; i++) {
            String code = String.format("S1%05d", i);
            backend.state.stores.put(code, MerchantBackend.obj("storeCode", code, "storeName", "示例门店" + i,
                    "merchantCode", "M000001", "storeLogo", "", "storeFlg", "2"));
        }
        Activity home = home("13800000001");
        click(home, R.id.li_statement);
        Activity report = open(waitForStart(home));
        View today = reportTab(report, "今日");
        waitForText(today, R.id.tv_report_amt, "57.30");
        // The see-more link shows under today's stores; it opens a screen with today's date as its
        // lastTime extra.
        assertEquals(View.VISIBLE, today.findViewById(R.id.tv_see_more).getVisibility());
        tap(today.findViewById(R.id.tv_see_more));
        Intent intent = waitForStart(report);
        assertEquals(day(0), intent.getStringExtra("lastTime"));
        Activity stores = open(intent);
        // The first page holds 10 rows, and after the drag the list grows to 14, so the second
        // page brings the remaining 4.
        waitFor(() -> count(stores.getWindow().getDecorView(), R.id.rv_store_category) == 10);
        assertEquals("交易类别", text(stores, R.id.toolbar_title));
        // The head store, with 48.50 today, leads the list.
        assertEquals("48.50", row(stores.getWindow().getDecorView(), R.id.rv_store_category, 0, R.id.tv_item_category_amt));
        dragUp(stores, R.id.refresh, R.id.rv_store_category);
        waitFor(() -> count(stores.getWindow().getDecorView(), R.id.rv_store_category) == 14);
        // A store row opens that store's income detail.
        clickRow(stores.getWindow().getDecorView(), R.id.rv_store_category, 1);
        Intent detail = waitForStart(stores);
        assertEquals("S000002", detail.getStringExtra("storeCode"));
        assertEquals("2", detail.getStringExtra("flag"));
    }

    @Test
    public void incomeDetailByPayTypeAndByStoreThenOneOrder() throws Exception {
        Activity home = home("13800000001");
        // Eleven more WeChat orders of 1.00 each at the branch, all today. Their times run
        // 07:00:00 to 07:00:09, and the eleventh repeats 07:00:00 because of i % 10. They are
        // added after sign-in but before the report opens, so its first load includes them.
        for (int i = 0; i < 11; i++) {
            backend.state.table("orders").add(MerchantBackend.obj("orderNumber", "T" + i, "merchantCode", "M000001",
                    "storeCode", "S000002", "storeName", "示例便利店分店", "amt", "1.00", "payType", "WECHAT",
                    "payTypeName", "微信支付", "remarks", "", "createTime", day(0) + " 07:00:0" + (i % 10), "tradeState", "1"));
        }
        click(home, R.id.li_statement);
        Activity report = open(waitForStart(home));
        View today = reportTab(report, "今日");
        // Today's total rises by 11 × 1.00, from 57.30 to 68.30.
        waitForText(today, R.id.tv_report_amt, "68.30");
        // By pay type: the WeChat row, 12 orders over two pages.
        clickRow(today, R.id.rv_category, 0);
        Intent intent = waitForStart(report);
        assertEquals("WECHAT", intent.getStringExtra("channelCode"));
        Activity wechat = open(intent);
        View root = wechat.getWindow().getDecorView();
        waitFor(() -> count(root, R.id.rv_income_details) == 10);
        // The WeChat detail totals 12.50 + 11.00 = 23.50 over 12 orders, of which the first page
        // shows 10.
        assertEquals("23.50", text(wechat, R.id.tv_report_amt));
        assertEquals("交易笔数：12", text(wechat, R.id.tv_report_pen));
        // List rows show the amount without padding, as 12.5, while the header keeps two decimals.
        assertEquals("12.5", row(root, R.id.rv_income_details, 0, R.id.tv_item_category_amt));
        dragUp(wechat, R.id.refresh, R.id.rv_income_details);
        waitFor(() -> count(root, R.id.rv_income_details) == 12);
        // The first row, after the second page came, is still the 12.50 order.
        clickRow(root, R.id.rv_income_details, 0);
        Activity order = open(waitForStart(wechat));
        // The order shows the head store, so row 0 is the seeded 12.50 order and not one of the
        // added branch orders.
        assertEquals("12.5", text(order, R.id.tv_details_amt));
        assertEquals("交易成功", text(order, R.id.tv_details_income));
        assertEquals("微信支付", text(order, R.id.tv_detail_paytype));
        assertEquals("示例便利店总店", text(order, R.id.tv_detail_store));
        assertTrue(text(order, R.id.tv_detail_orderNum).length() > 0);
        // By store: a slice of the store pie opens the branch's orders.
        tap(today.findViewById(R.id.imgBtn_sector));
        shadowOf(Looper.getMainLooper()).idle();
        // Slice 1 of the store pie is the branch. tapSlice idles, so the started Intent is already
        // queued for waitForStart.
        tapSlice(today.findViewById(R.id.pieChartStore), 1);
        Intent byStore = waitForStart(report);
        assertEquals("S000002", byStore.getStringExtra("storeCode"));
        Activity branch = open(byStore);
        waitFor(() -> count(branch.getWindow().getDecorView(), R.id.rv_income_details) == 10);
        // The branch now holds 8.80 + 11.00 = 19.80, while its list's first page shows 10 rows.
        assertEquals("19.80", text(branch, R.id.tv_report_amt));
    }

    @Test
    public void assetBalancesAndTheirHistoryFilteredByDate() throws Exception {
        Activity home = home("13800000001");
        // Balances load after the home opens, so the method waits on the white score before
        // reading the others.
        waitFor(() -> "15.00".equals(text(home, R.id.tv_home_white_score)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.li_home_assets).getVisibility());
        assertEquals("3.00", text(home, R.id.tv_home_red_score));
        assertEquals("8.80", text(home, R.id.tv_home_commission));
        assertEquals("150.00", text(home, R.id.tv_home_settlement_fund));
        assertEquals("0.00", text(home, R.id.tv_home_blue_score));
        // The eye icon toggles masking: the first click replaces the balance with ****, the second
        // brings it back.
        click(home, R.id.img_home_assets_so);
        assertEquals("****", text(home, R.id.tv_home_white_score));
        click(home, R.id.img_home_assets_so);
        assertEquals("15.00", text(home, R.id.tv_home_white_score));
        click(home, R.id.img_home_recharge);
        BuAssetDetailsActivity assets = open(waitForStart(home));
        View white = tab(assets, R.id.nl_asset_bar, R.id.viewpager_asset, "白分");
        waitFor(() -> count(white, R.id.recycleView) == 2);
        assertEquals("兑换", row(white, R.id.recycleView, 0, R.id.tv_item_category_name));
        assertEquals("收款奖励", row(white, R.id.recycleView, 1, R.id.tv_item_category_name));
        // The last two days only: the exchange of yesterday.
        click(assets, R.id.toolbar_text);
        View popup = assets.datePopup.getPopupWindow().getContentView();
        pickDay(assets, R.id.li_start_time, popup, 2);
        pickDay(assets, R.id.li_end_time, popup, 0);
        // Confirming reloads the white tab in place, so the same white view is polled until its
        // count drops from 2 to 1.
        tap(popup.findViewById(R.id.tv_determine));
        waitFor(() -> count(white, R.id.recycleView) == 1);
        assertEquals("兑换", row(white, R.id.recycleView, 0, R.id.tv_item_category_name));
        // The commission tab keeps its own, unfiltered history.
        View commission = tab(assets, R.id.nl_asset_bar, R.id.viewpager_asset, "佣金");
        waitFor(() -> count(commission, R.id.recycleView) == 1);
        assertEquals("推广佣金", row(commission, R.id.recycleView, 0, R.id.tv_item_category_name));
        // The settlement tab likewise lists a single entry of its own.
        View settlement = tab(assets, R.id.nl_asset_bar, R.id.viewpager_asset, "结算款");
        waitFor(() -> count(settlement, R.id.recycleView) == 1);
        assertEquals("结算入账", row(settlement, R.id.recycleView, 0, R.id.tv_item_category_name));
    }
}
