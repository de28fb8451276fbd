/*
 * Drives the fee-return and merchant-programme screens end to end under Robolectric, against the
 * test backend's state, which each test seeds and then inspects. The helpers add paid orders, set
 * the seeded merchant's programme state to approved before opening the fee-return screen from
 * home, and simulate a pull-down refresh; the list helpers come from ReportsAndAssetsTest. Each
 * test changes backend data first and then moves through the screens with clicks and
 * waitForStart/open. It waits for asynchronous loads by polling view counts or texts, then asserts
 * on views and on the backend maps the app wrote to.
 */
package com.zenlemex.dumbo.activity;

import static com.zenlemex.dumbo.activity.ReportsAndAssetsTest.count;
import static com.zenlemex.dumbo.activity.ReportsAndAssetsTest.day;
import static com.zenlemex.dumbo.activity.ReportsAndAssetsTest.dragUp;
import static com.zenlemex.dumbo.activity.ReportsAndAssetsTest.home;
import static com.zenlemex.dumbo.activity.ReportsAndAssetsTest.row;
import static com.zenlemex.dumbo.activity.ReportsAndAssetsTest.rowView;
import static com.zenlemex.dumbo.activity.ReportsAndAssetsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import backend.MerchantBackend;

/** The fee return (summary, withdrawal, bills and their orders) and the merchant programme. */
public class FeeReturnAndProgrammeTest extends JobTestBase {

    /** Paid orders of the seeded merchant, one a minute from 08:00 of the day given. */
    private void paidOrders(int n, int daysAgo, Object mswrId) {
        // Order numbers are "F" + daysAgo + "_" + i, so paidOrders(5, 3, null) adds F3_0 to F3_4.
        // The minute comes from i, so n is meant to stay at or below 60 to keep each time within
        // 08:00-08:59.
        for (int i = 0; i < n; i++) {
            Map<String, Object> o = MerchantBackend.obj("orderNumber", "F" + daysAgo + "_" + i, "merchantCode", "M000001",
                    "storeCode", "S000001", "storeName", "示例便利店总店", "amt", "100.00", "payType", "ALIPAY",
                    "payTypeName", "支付宝", "remarks", "", "createTime", day(daysAgo) + String.format(" 08:%02d:00", i),
                    "tradeState", "1");
            // mswrId is only set when one is given, so orders added with null belong to no bill,
            // while the bills test ties all eleven of its orders to bill 1.
            if (mswrId != null) o.put("mswrId", mswrId);
            backend.state.table("orders").add(o);
        }
    }

    /** The seeded administrator's home with the programme on (approved), and the fee-return screen it opens. */
    private ReturnChargeActivity feeReturn() throws Exception {
        // This is written before home opens, so the home screen loads the merchant as already
        // approved.
        backend.state.merchants.get("M000001").put("buState", "2");
        Activity home = home("13800000001");
        // Waiting for the icon first makes the click land on a visible view instead of racing the
        // home's load.
        waitFor(() -> home.findViewById(R.id.img_home_fee).getVisibility() == View.VISIBLE);
        click(home, R.id.img_home_fee);
        return open(waitForStart(home));
    }

    /** Drags the screen's content down past the top and runs the delayed reload. */
    private static void dragDown(Activity a, int refreshId) {
        View refresh = a.findViewById(refreshId);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Worked positions: the four events go to y = 10, 160, 310, 310 at times t, t+50,
            // t+100, t+150. The gesture therefore moves 300 pixels down from near the top and
            // releases where the last move ended, all at the view's horizontal centre.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x, 10 + Math.min(i, 2) * 150, 0);
            refresh.dispatchTouchEvent(e);
            // Each obtained event is recycled once dispatched, which returns it to the MotionEvent
            // pool.
            e.recycle();
        }
        // Advancing the main looper clock by two seconds runs the reload that the refresh posts
        // with a delay; without it the assertions would still see the old data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void feeReturnSummaryAndWithdrawal() throws Exception {
        paidOrders(5, 3, null);
        ReturnChargeActivity charge = feeReturn();
        View root = charge.getWindow().getDecorView();
        // The first page holds ten rows, so reaching that count shows the asynchronous load has
        // finished.
        waitFor(() -> count(root, R.id.rv_return_charge) == 10);
        assertEquals("限时手续费返还", text(charge, R.id.toolbar_title));
        String pending = text(charge, R.id.tv_return_charge_wait_fee);
        // The pending fee is compared with the last estimate rather than with a fixed figure, and
        // it is reused below for the popup, the toast and the stored bill.
        assertEquals(pending, text(charge, R.id.tv_return_charge_last_estimate));
        assertEquals("0.71", text(charge, R.id.tv_return_charge_cumulative_fee));
        // Row 0 shows the order at index 2 of the orders table, so the list is not in plain
        // insertion order.
        assertEquals("单号：" + backend.state.table("orders").get(2).get("orderNumber"),
                row(root, R.id.rv_return_charge, 0, R.id.tv_return_change_order));
        // Dragging up loads the next page, which takes the list from ten to twelve rows.
        dragUp(charge, R.id.refresh, R.id.rv_return_charge);
        waitFor(() -> count(root, R.id.rv_return_charge) == 12);
        // Withdraw: the popup shows the amount and the account; confirming empties the amount to withdraw.
        click(charge, R.id.btn_return_charge_withdrawal);
        // The popup is reached through the activity's withdrawalPopup field, so the test checks
        // the very popup the screen shows.
        View popup = charge.withdrawalPopup.getPopupWindow().getContentView();
        assertEquals(pending, ((TextView) popup.findViewById(R.id.tv_withdrawal_amt)).getText().toString());
        assertEquals("13800000001", ((TextView) popup.findViewById(R.id.tv_withdrawal_account)).getText().toString());
        tap(popup.findViewById(R.id.btn_withdrawal));
        // No second request can be sent while the first is answered.
        assertFalse(popup.findViewById(R.id.btn_withdrawal).isEnabled());
        waitForToast("提现申请已提交，金额" + pending + "元");
        // After the withdrawal the pending amount reads "0" and the list reloads back to its first
        // page of ten rows.
        waitFor(() -> "0".equals(text(charge, R.id.tv_return_charge_wait_fee)));
        waitFor(() -> count(root, R.id.rv_return_charge) == 10);
        assertFalse(charge.withdrawalPopup.getPopupWindow().isShowing());
        assertEquals(charge.getResources().getColor(R.color.fee),
                ((TextView) charge.findViewById(R.id.btn_return_charge_withdrawal)).getCurrentTextColor());
        // The withdrawal shows up in the backend's feeBills table at index 1, flagged "1" and
        // settled for exactly the amount that was pending.
        Map<String, Object> bill = backend.state.table("feeBills").get(1);
        assertEquals("1", bill.get("flag"));
        assertEquals(pending, bill.get("settlementFee"));
        // With nothing left, the greyed button opens no popup.
        Thread.sleep(1100);
        click(charge, R.id.btn_return_charge_withdrawal);
        assertFalse(charge.withdrawalPopup.getPopupWindow().isShowing());
    }

    @Test
    public void rulesFeeBillsAndTheOrdersBehindOneBill() throws Exception {
        // Eleven paid orders from twelve days back, all tied to bill 1, make up the orders that
        // this bill lists.
        paidOrders(11, 12, 1);
        ReturnChargeActivity charge = feeReturn();
        click(charge, R.id.toolbar_text);
        Activity rules = open(waitForStart(charge));
        assertEquals(RulesActivity.class, rules.getClass());
        // The rules screen is left open; this click still goes to the fee-return screen, and the
        // bills screen is taken from the intents it starts.
        click(charge, R.id.btn_return_charge_bill);
        Activity bills = open(waitForStart(charge));
        View root = bills.getWindow().getDecorView();
        waitFor(() -> count(root, R.id.rv_return_fee_bill) == 1);
        assertEquals("我的账单", text(bills, R.id.toolbar_title));
        assertEquals("已结算", row(root, R.id.rv_return_fee_bill, 0, R.id.tv_fee_bill_state));
        assertEquals("￥186.00", row(root, R.id.rv_return_fee_bill, 0, R.id.tv_fee_bill_amt));
        assertEquals("￥0.71", row(root, R.id.rv_return_fee_bill, 0, R.id.tv_fee_bill_should_knot));
        // Tapping the bill's row layout passes the bill id on as the string extra "mswrId", and
        // the orders screen is opened with that same intent.
        tap(rowView(root, R.id.rv_return_fee_bill, 0).findViewById(R.id.rl_fee_bill));
        Intent intent = waitForStart(bills);
        assertEquals("1", intent.getStringExtra("mswrId"));
        Activity orders = open(intent);
        View ordersRoot = orders.getWindow().getDecorView();
        // The bill's orders arrive in pages of ten. The first row, worth 120.00, is not one of the
        // orders added here, since those were all given 100.00.
        waitFor(() -> count(ordersRoot, R.id.rv_view_order) == 10);
        assertEquals("查看订单", text(orders, R.id.toolbar_title));
        assertEquals("120.00", row(ordersRoot, R.id.rv_view_order, 0, R.id.tv_return_change_pay_amt));
        dragUp(orders, R.id.refresh, R.id.rv_view_order);
        // The next page brings the count to 13, and the last row, at index 12, carries the 100.00
        // amount of the orders added here.
        waitFor(() -> count(ordersRoot, R.id.rv_view_order) == 13);
        assertEquals("100.00", row(ordersRoot, R.id.rv_view_order, 12, R.id.tv_return_change_pay_amt));
    }

    /** Taps the row showing {@code name} in a list of the area picker. */
    private static void pick(View selector, int listId, String name) {
        // Each row of the picker lists is itself a TextView, so its text is compared directly; the
        // first exact match is tapped and the search stops.
        int n = count(selector, listId);
        for (int i = 0; i < n; i++) {
            if (name.equals(((TextView) rowView(selector, listId, i)).getText().toString())) {
                tap(rowView(selector, listId, i));
                return;
            }
        }
        // If no row matches, the test fails with the missing name as the message.
        throw new AssertionError(name);
    }

    @Test
    public void joinTheMerchantProgrammeAndFollowItsState() throws Exception {
        Activity home = home("13800000001");
        // Index 3 of the bottom bar is the tab whose page holds rl_mine_bu.
        tap(((ViewGroup) home.findViewById(R.id.bbl)).getChildAt(3));
        click(home, R.id.rl_mine_bu);
        IncomingPartsActivity parts = open(waitForStart(home));
        // Waiting for the merchant's name shows the profile load has finished before the other
        // fields are read.
        waitFor(() -> "示例便利店".equals(text(parts, R.id.tv_merchant)));
        assertEquals("王示例", text(parts, R.id.tv_merchantName));
        assertEquals("13800000001", text(parts, R.id.tv_merchantPhone));
        assertEquals(View.VISIBLE, parts.findViewById(R.id.btn_merchant).getVisibility());
        // The business area, from address.json.
        click(parts, R.id.tv_merchantArea);
        View selector = parts.popupDialog.getPopupWindow().getContentView();
        pick(selector, R.id.province_rv, "上海市");
        pick(selector, R.id.city_rv, "上海市");
        pick(selector, R.id.county_rv, "徐汇区");
        // The picked province, city and county are shown joined with no separator.
        assertEquals("上海市上海市徐汇区", text(parts, R.id.tv_merchantArea));
        // The first click, with the agreement unticked, only brings a toast; the backend is
        // checked after the second, ticked attempt.
        click(parts, R.id.btn_merchant);
        waitForToast("请勾选商户入驻协议");
        click(parts, R.id.checkbox1);
        click(parts, R.id.btn_merchant);
        waitForToast("提交成功，请耐心等待审核");
        assertEquals("审核中，请耐心等待！", text(parts, R.id.tv_because));
        // While the application is under review, the button is made invisible, not gone.
        assertEquals(View.INVISIBLE, parts.findViewById(R.id.btn_merchant).getVisibility());
        Map<String, Object> merchant = backend.state.merchants.get("M000001");
        // The backend stores the application as state "1". It stores the region as the three names
        // followed by three codes, all comma-separated.
        assertEquals("1", merchant.get("buState"));
        assertEquals("上海市,上海市,徐汇区,310000,310100,310104", merchant.get("buRegion"));
        // The platform approves: the number and time show after a pull.
        merchant.put("buState", "2");
        merchant.put("buMerchantCode", "XH000001");
        merchant.put("buMerchantTime", "2024-05-01 10:00:00");
        dragDown(parts, R.id.refresh);
        waitFor(() -> "XH000001".equals(text(parts, R.id.tv_merchantNumber)));
        assertEquals("上海市上海市徐汇区", text(parts, R.id.tv_merchantArea));
        assertEquals("恭喜入驻星汇商家成功！", text(parts, R.id.tv_because));
        assertEquals("2024-05-01 10:00:00", text(parts, R.id.tv_merchantTime));
        assertEquals(View.VISIBLE, parts.findViewById(R.id.li_merchantNumber).getVisibility());
        // Refused: the application can be sent again.
        merchant.put("buState", "3");
        dragDown(parts, R.id.refresh);
        waitFor(() -> "拒绝，请重新提交！".equals(text(parts, R.id.tv_because)));
        assertEquals(View.VISIBLE, parts.findViewById(R.id.btn_merchant).getVisibility());
        click(parts, R.id.btn_merchant);
        // Resubmitting without picking the area again still sets the merchant back to state "1".
        waitFor(() -> "1".equals(merchant.get("buState")));
        waitFor(() -> "审核中，请耐心等待！".equals(text(parts, R.id.tv_because)));
        // Sent again as the query gave it back, with the district's own code.
        assertEquals("上海市,上海市,徐汇区,310000,310100,310104", merchant.get("buRegion"));
    }

    @Test
    public void programmeEntrancesAndLinks() throws Exception {
        Activity home = home("13800000001");
        // Waiting for the fee icon confirms home has loaded. The programme state is left as seeded
        // here, so the icon leads to the offer rather than the fee return.
        waitFor(() -> home.findViewById(R.id.img_home_fee).getVisibility() == View.VISIBLE);
        // Only the class of the started intent is checked; the programme screen reached this way
        // is not opened.
        click(home, R.id.toolbar_text_right);
        assertEquals(IncomingPartsActivity.class.getName(), waitForStart(home).getComponent().getClassName());
        // Not yet in the programme: the fee icon leads to its offer, which leads to joining.
        click(home, R.id.img_home_fee);
        Activity offer = open(waitForStart(home));
        assertEquals(FeeFreeActivity.class, offer.getClass());
        click(offer, R.id.btn_feeFree_open);
        Activity parts = open(waitForStart(offer));
        waitFor(() -> "示例便利店".equals(text(parts, R.id.tv_merchant)));
        click(parts, R.id.tv_phone);
        // The phone number starts an ACTION_DIAL intent, so the dialler opens without a call being
        // placed.
        assertEquals(Intent.ACTION_DIAL, waitForStart(parts).getAction());
        click(parts, R.id.tv_agreement);
        assertEquals(WebActivity.class.getName(), waitForStart(parts).getComponent().getClassName());
    }
}
