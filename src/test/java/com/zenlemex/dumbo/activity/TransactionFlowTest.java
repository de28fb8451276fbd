/*
 * Drives the merchant app's transaction screens under Robolectric against the in-process backend
 * held in backend.state. Each test seeds or alters backend tables, signs in, moves the home's
 * bottom bar to the flow tab, and checks what the lists, bills and dialogs show and what the
 * backend then records. The static helpers below read text out of RecyclerView holders (days,
 * row), fake wheel turns on the date pickers (turn), and walk the refund and pay-type dialogs.
 * Most UI steps end with an idle of the main looper or a waitFor, because responses and view
 * updates arrive as posted work.
 */
package com.zenlemex.dumbo.activity;

import static com.zenlemex.dumbo.activity.CollectingPaymentsTest.drag;
import static com.zenlemex.dumbo.activity.CollectingPaymentsTest.layout;
import static com.zenlemex.dumbo.activity.CollectingPaymentsTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.view.PickTimeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.MerchantBackend;

/** The transaction flow: days and their orders, a bill and its refund, split orders. */
public class TransactionFlowTest extends JobTestBase {

    @Test
    public void clerkBrowsesTheFlowByDayAndMonth() throws Exception {
        LocalDate today = LocalDate.now();
        // Adds ten paid orders for the clerk's store S000002, one a day from 20 to 29 days back.
        // With the three seeded days (0, 1 and 12 back), the flow has 13 day headers: 10 on the
        // first page and 3 behind a load-more.
        for (int past = 20; past < 30; past++) {
            backend.state.table("orders").add(MerchantBackend.obj("orderNumber", "P" + past, "merchantCode", "M000001",
                    "storeCode", "S000002", "storeName", "示例便利店分店", "amt", "1.00", "payType", "WECHAT",
                    "payTypeName", "微信支付", "remarks", "", "mobile", "", "createTime", today.minusDays(past) + " 08:00:00",
                    "tradeState", "1"));
        }
        Activity clerk = open(signIn("13800000004", "abc123", false));
        // Index 1 of the clerk's bottom bar is the flow tab; the role-home test shows
        // RunningFragment there.
        tab(clerk, 1);
        RecyclerView rows = clerk.findViewById(R.id.rv_dealflow);
        // days() counts only holders that carry a tv_detail_date, so the first page is complete
        // once it reports 10 headers.
        waitFor(() -> rows.getAdapter() != null && days(rows).size() == 10);
        assertEquals("今日流水", days(rows).get(0));
        // Position 0 is today's header, so position 1 is the first order under it.
        assertEquals("8.80", row(rows, 1, R.id.tv_detail_price));
        assertEquals("银联云闪付", row(rows, 1, R.id.tv_detail_title));
        // Older headers are LocalDate.toString text (yyyy-MM-dd), so the second header is
        // yesterday's date.
        assertEquals(today.minusDays(1).toString(), days(rows).get(1));
        View scroll = clerk.findViewById(R.id.scrollview);
        // The scroll view must sit at its bottom before an upward drag on the refresh layout
        // counts as a request for the next page.
        scroll.scrollTo(0, 100000);
        drag(clerk.findViewById(R.id.refresh), -400);
        waitFor(() -> days(rows).size() == 13);

        click(clerk, R.id.toolbar_right);
        Intent pick = shadowOf(clerk).getNextStartedActivity();
        Activity selection = open(pick);
        // Turning the month wheel back one step and then forward one step ends on the current
        // month, but each turn fires the picker's change callback, so the selection counts as
        // made.
        turn(selection, R.id.pickTime, 1, -1);
        turn(selection, R.id.pickTime, 1, 1);
        click(selection, R.id.tv_complete);
        // The first seven characters of an ISO date give the yyyy-MM prefix, which is what the
        // selection returns as dateMonth.
        String month = today.toString().substring(0, 7);
        assertEquals(month, shadowOf(selection).getResultIntent().getStringExtra("dateMonth"));
        // Hands the selection's result intent back to the clerk with result code 1, as if the
        // picker had finished.
        shadowOf(clerk).receiveResult(pick, 1, shadowOf(selection).getResultIntent());
        // For example, if today is the 25th, the days 0, 1, 12 and 20 to 24 back fall in this
        // month, and 25 back falls in the previous one, so 8 headers are expected.
        waitFor(() -> days(rows).size() == expectedDaysIn(month, today));
        for (String day : days(rows)) assertTrue(day, day.equals("今日流水") || day.startsWith(month));
    }

    @Test
    public void draggingForMoreAfterARefusedFirstPageAsksNoMore() throws Exception {
        // Every first-page query now fails with code 099, so the list never gets a page.
        backend.on("/appmerchant/dealflow/queryGroupOrderList.do", r -> MerchantBackend.fail("099", "查询失败"));
        Activity clerk = open(signIn("13800000004", "abc123", false));
        tab(clerk, 1);
        waitForToast("查询失败");
        clerk.findViewById(R.id.scrollview).scrollTo(0, 100000);
        drag(clerk.findViewById(R.id.refresh), -400);
        // After the refused first page, the load-more drag adds nothing, and the list stays empty.
        assertEquals(0, ((RecyclerView) clerk.findViewById(R.id.rv_dealflow)).getChildCount());
    }

    @Test
    public void clerkRefundsABillOnceHisPaymentPasswordIsSet() throws Exception {
        Activity clerk = open(signIn("13800000004", "abc123", false));
        tab(clerk, 1);
        RecyclerView rows = clerk.findViewById(R.id.rv_dealflow);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        // Position 1 is the 8.80 order under today's header.
        layout(rows).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity bill = open(shadowOf(clerk).getNextStartedActivity());
        assertEquals("8.80", text(bill, R.id.tv_bill_Amt));
        assertEquals("交易成功", text(bill, R.id.tv_bill_tradeState));
        String orderNum = text(bill, R.id.tv_orderNum);

        // A refund with no payment password set asks first; the positive button opens the
        // set-password screen.
        click(bill, R.id.btn_refund);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Activity set = open(shadowOf(bill).getNextStartedActivity());
        // Entering six digits moves on to the confirm screen on its own, which is why the next
        // started activity is the confirm step.
        type(set, R.id.ed_setpay_underline, "135790");
        Activity confirm = open(shadowOf(set).getNextStartedActivity());
        type(confirm, R.id.ed_affirm_underline, "135790");
        waitForDialog("支付密码设置成功").findViewById(R.id.btn_neg).performClick();
        // Both password screens close, and the bill stays open for the refund that follows.
        assertTrue(set.isFinishing() && confirm.isFinishing() && !bill.isFinishing());
        // The backend keeps the MD5 hex of the password, which is computed the same way by md5
        // below.
        assertEquals(md5("135790"), backend.state.users.get("13800000004").payPassword);

        refund(bill, "111111");
        waitForToast("支付密码错误");
        // A wrong password leaves the order at tradeState 1.
        assertEquals("1", order(orderNum).get("tradeState"));
        refund(bill, "12345");
        // A five-digit password is rejected with a toast that is read at once, with no wait.
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        refund(bill, "135790");
        Activity done = open(waitForStart(bill));
        // The right password moves the order to tradeState 2 and opens the refund-done screen.
        assertEquals("2", order(orderNum).get("tradeState"));
        assertEquals("8.80", text(done, R.id.tv_refund_amt));
        assertEquals(orderNum, text(done, R.id.tv_refund_number));
        assertEquals("退款申请处理中", text(bill, R.id.tv_bill_tradeState));
        // Once the refund is pending, the bill hides li_layout.
        assertEquals(View.GONE, bill.findViewById(R.id.li_layout).getVisibility());

        click(done, R.id.btn_refund);
        assertTrue(done.isFinishing());
        // Closing the done screen must refresh the flow, so that row 1 ends up showing the
        // refunded state.
        waitFor(() -> "已退款".equals(row(rows, 1, R.id.tv_detail_tradeState)));
    }

    @Test
    public void aTransactionNoticeOpensItsBill() throws Exception {
        signIn("13800000001", "abc123", false);
        // After the admin signs in, the message screen is opened directly rather than through the
        // home.
        Activity messages = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewMessageActivity.class));
        ((android.support.v4.view.ViewPager) messages.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Runs the page switch and the loads it posts, so the transaction notice list gets its
        // adapter.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView notices = messages.findViewById(R.id.rv_transaction_message);
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getItemCount() > 0);
        layout(notices).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity bill = open(waitForStart(messages));
        assertEquals("O000001", text(bill, R.id.tv_orderNum));
        assertEquals("12.50", text(bill, R.id.tv_bill_Amt));
        // A bill opened from a notice also hides li_layout.
        assertEquals(View.GONE, bill.findViewById(R.id.li_layout).getVisibility());
    }

    @Test
    public void adminSeesSplitOrdersAndWhoReceivedWhat() throws Exception {
        Activity admin = open(signIn("13800000001", "abc123", false));
        tab(admin, 1);
        click(admin, R.id.tv_split_account);
        RecyclerView rows = admin.findViewById(R.id.rv_split_account);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // The unfiltered split list has 3 rows totalling 76.80.
        assertEquals("分账金额：76.80元", text(admin, R.id.btn_split_account_money));

        pickPayType(admin, "微信");
        // Filtering to WeChat leaves no rows, while the filter button takes the chosen name.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("微信", text(admin, R.id.btn_split_account));
        pickPayType(admin, "支付宝");
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        layout(rows).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = open(shadowOf(admin).getNextStartedActivity());
        assertEquals("36.00", text(details, R.id.tv_money));
        // When there are several receivers, the receiver line shows a link instead of a single
        // name.
        assertEquals("查看全部  >", text(details, R.id.tv_receiver));
        click(details, R.id.tv_receiver);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_select) != null);
        RecyclerView receivers = layout(ShadowDialog.getLatestDialog().findViewById(R.id.rv_select));
        // The first split order has two receivers; their amounts are 7.20 and 3.60.
        assertEquals(2, receivers.getAdapter().getItemCount());
        assertEquals("张合伙", ((TextView) receivers.getChildAt(0).findViewById(R.id.select_tv_name)).getText().toString());
        assertEquals("¥7.20", ((TextView) receivers.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("¥3.60", ((TextView) receivers.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());
        // Recreated by the system, the receivers dialog closes instead of crashing.
        details.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // No new dialog has been shown since the receivers list, so the latest dialog is that one,
        // and it has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A single receiver shows inline: tapping it asks nothing and leaves no loading up.
        for (Map<String, Object> c : backend.state.table("childOrders")) {
            // Turns every child order into the single-receiver type with one named receiver and
            // amount.
            c.putAll(Map.of("childOrderTpye", "1", "myMerchantName", "张合伙", "myAmt", "7.20"));
        }
        // Picking the same type again reloads the list from the changed backend data.
        pickPayType(admin, "支付宝");
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        layout(rows).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity single = open(shadowOf(admin).getNextStartedActivity());
        assertEquals("张合伙   ¥7.20", text(single, R.id.tv_receiver));
        click(single, R.id.tv_receiver);
        // Tapping an inline receiver opens nothing, so the latest dialog is still the closed
        // receivers list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dateFilterWantsADateAndAnOrderedRange() throws Exception {
        Activity selection = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectionTimeActivity.class));
        // Pressing complete with nothing chosen is refused.
        click(selection, R.id.tv_complete);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(selection, R.id.li_select);
        // A forward turn and a back turn fire the change callback and pick a date without moving
        // it.
        turn(selection, R.id.pickDate2, 0, 1);
        turn(selection, R.id.pickDate2, 0, -1);
        click(selection, R.id.tv_complete);
        assertEquals(getString(R.string.not_chosen_end_time), ShadowToast.getTextOfLatestToast());
        click(selection, R.id.li_endtime);
        // One year back on the other picker puts the end before the start; one year forward then
        // makes them equal, which is also refused, so the screen stays open.
        turn(selection, R.id.pickDate, 0, -1);
        click(selection, R.id.tv_complete);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        turn(selection, R.id.pickDate, 0, 1);
        click(selection, R.id.tv_complete);
        assertEquals("开始时间与结束时间相同", ShadowToast.getTextOfLatestToast());
        assertFalse(selection.isFinishing());
    }

    /** Opens the bottom bar's tab and returns the host. */
    static Activity tab(Activity home, int index) {
        ((ViewGroup) home.findViewById(R.id.bbl)).getChildAt(index).performClick();
        // Lets the tab's fragment transaction commit before callers look for its views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The day headers the flow shows. */
    static List<String> days(RecyclerView rows) {
        List<String> days = new ArrayList<>();
        // layout comes from CollectingPaymentsTest; holders exist only for rows it has laid out,
        // and positions without a holder are skipped.
        layout(rows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            View date = h == null ? null : h.itemView.findViewById(R.id.tv_detail_date);
            if (date != null) days.add(((TextView) date).getText().toString());
        }
        return days;
    }

    static String row(RecyclerView rows, int position, int id) {
        RecyclerView.ViewHolder h = layout(rows).findViewHolderForAdapterPosition(position);
        // Returns null when the position has no holder.
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    /** Turns a wheel (0 year, 1 month, 2 day) of a date picker by some steps, as a finger would. */
    static void turn(Activity a, int picker, int wheel, int steps) {
        PickTimeView view = a.findViewById(picker);
        // The wheels are the NumberPicker children of the PickTimeView's first child, in year,
        // month, day order.
        NumberPicker wheelView = (NumberPicker) ((ViewGroup) view.getChildAt(0)).getChildAt(wheel);
        int from = wheelView.getValue();
        // NumberPicker.setValue does not notify its listener, so onValueChange is called by hand.
        // For example, a month wheel at 5 turned by -1 sends the callback (5, 4).
        wheelView.setValue(from + steps);
        view.onValueChange(wheelView, from, from + steps);
    }

    /** Presses the bill's refund button (a second after the last press, as it ignores quicker ones) and enters the payment password. */
    static void refund(Activity bill, String password) throws InterruptedException {
        Thread.sleep(1000);
        click(bill, R.id.btn_refund);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's password field has no id to use here, so the first EditText in its view
        // tree is taken.
        findEdit(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditText findEdit(View v) {
        // Searches depth-first in child order and returns the first EditText it finds, or null if
        // the tree has none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Opens the pay-type dialog and taps the type. */
    static void pickPayType(Activity host, String type) {
        click(host, R.id.btn_split_account);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = layout(dialog.findViewById(R.id.rv_select));
        // Taps every row whose name matches. An unknown type taps nothing and raises no error.
        for (int i = 0; i < types.getChildCount(); i++) {
            View item = types.getChildAt(i);
            if (type.equals(((TextView) item.findViewById(R.id.select_tv_name)).getText().toString())) item.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The days of the month with orders of the clerk's store (the seeded ones, 0, 1 and 12 days ago, and the added ones). */
    static int expectedDaysIn(String month, LocalDate today) {
        int n = 0;
        // Lists the seeded days (0, 1, 12) and the ten added in clerkBrowsesTheFlowByDayAndMonth.
        for (int past : new int[] {0, 1, 12, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29}) {
            if (today.minusDays(past).toString().startsWith(month)) n++;
        }
        return n;
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Hashes the UTF-8 bytes of the text.
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // Formatter treats a negative byte as unsigned, so -1 becomes "ff" and the result is
            // always 32 lowercase hex characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    Map<String, Object> order(String orderNumber) {
        for (Map<String, Object> o : backend.state.table("orders")) {
            if (orderNumber.equals(o.get("orderNumber"))) return o;
        }
        // A missing order fails the test with its number instead of returning null.
        throw new AssertionError("no order " + orderNumber);
    }
}

