/*
 * Drives the app's prepaid member card screens for a merchant, and the salesman's dashboard and
 * signed-merchant list, under Robolectric against a backend whose in-memory state the tests both
 * seed and read back. Each test signs in through a helper, follows every tap to the activity it
 * starts with started(), waits on asynchronous loads with waitFor, and then checks views, toasts,
 * SpUtils values and backend rows. The merchant map from merchant() is live, so writing to it
 * changes what the backend serves next; approve() therefore has to run before signing in. The row
 * helpers scroll and idle the main looper so that RecyclerView holders exist before they are read
 * or tapped.
 */
package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.time.ZoneId;
import java.util.Map;

import backend.MerchantBackend;

/** Prepaid member cards (a merchant's) and the salesman's work. */
public class PrepaidCardsAndSalesmanTest extends JobTestBase {

    /**
     * Picks the platform at row 1 and checks the refusals in order: no agreement ticked, then no
     * platform chosen. A submission leaves the merchant in yfkState "0" with agent A000002, so the
     * same entry now leads to the under-review screen. After the backend sets state "2" with a
     * remark, a fresh start shows the rejection reason, and reapplying with row 0 switches the
     * agent to A000001.
     */
    @Test
    public void merchantAppliesForMemberCardsAndAfterARejectionAppliesAgain() throws Exception {
        FragmentActivity home = personal("13800000001");
        click(home, R.id.rl_mine_open_prepaid_card);
        PrepaidCardActivity apply = open(started(home, PrepaidCardActivity.class));
        RecyclerView platforms = apply.findViewById(R.id.prepaid_card_rv);
        // The platform list loads asynchronously; waiting for both rows ensures row(platforms, 1)
        // finds a bound holder.
        waitFor(() -> platforms.getAdapter() != null && platforms.getAdapter().getItemCount() == 2);
        assertEquals("城市礼品卡中心", ((TextView) row(platforms, 1)).getText().toString());
        click(apply, R.id.tv_register_agreement);
        Intent agreement = started(apply, WebActivity.class);
        assertEquals(backend.url() + "/vip-card-service", agreement.getStringExtra("url"));
        // The first tap fails on the unticked checkbox1; after ticking it, the second fails only
        // on the missing platform, so the order of these checks matters.
        click(apply, R.id.btn_yes);
        assertEquals("请同意会员卡服务协议", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.checkbox1);
        click(apply, R.id.btn_yes);
        assertEquals("请选择开通会员卡平台", ShadowToast.getTextOfLatestToast());
        clickRow(platforms, 1);
        click(apply, R.id.btn_yes);
        Activity review = open(started(apply, PrepaidCardUnderReviewActivity.class));
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The backend and the local SpUtils copy must agree on state "0", and the agent id must
        // match the chosen row 1.
        assertEquals("0", merchant().get("yfkState"));
        assertEquals("A000002", merchant().get("yfkAgentId"));
        assertEquals("0", SpUtils.getInstance().get("yfkState", ""));
        click(review, R.id.btn_yes);
        assertTrue(review.isFinishing());
        // Without this wait, the second tap on rl_mine_open_prepaid_card would fall inside the
        // one-second window and be ignored.
        afterFastClickWindow();
        click(home, R.id.rl_mine_open_prepaid_card);
        // With yfkState "0", the entry now starts the under-review screen directly instead of the
        // application.
        started(home, PrepaidCardUnderReviewActivity.class);

        // The platform turns it down; the next start of the app (signed in still) shows the reason and a new application.
        merchant().put("yfkState", "2");
        merchant().put("yfkRemark", "营业执照不清晰");
        // LoginActivity is built and set up anew, so the app reads the rejected state from the
        // backend; the intent it starts is then opened through personal(Intent).
        FragmentActivity again = personal(waitForStart(Robolectric.buildActivity(LoginActivity.class).setup().get()));
        click(again, R.id.rl_mine_open_prepaid_card);
        Activity rejected = open(started(again, PrePaidCardAuditRejectActivity.class));
        assertEquals("营业执照不清晰", text(rejected, R.id.tv_content));
        click(rejected, R.id.btn_yes);
        PrepaidCardActivity reapply = open(started(rejected, PrepaidCardActivity.class));
        RecyclerView list = reapply.findViewById(R.id.prepaid_card_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 0 this time, so the agent id moves from A000002 to A000001, which shows the
        // reapplication overwrites the earlier choice.
        clickRow(list, 0);
        click(reapply, R.id.checkbox1);
        click(reapply, R.id.btn_yes);
        started(reapply, PrepaidCardUnderReviewActivity.class);
        assertEquals("0", merchant().get("yfkState"));
        assertEquals("A000001", merchant().get("yfkAgentId"));
    }

    /**
     * approve() writes state "1" before sign-in, so the entry opens CardDataQueryActivity instead
     * of the application. Waiting for the total card count "2" covers the whole load before the
     * other figures are read, and the screen stores agent A000001 under cardDataAgentId.
     */
    @Test
    public void openServiceShowsTheCardFigures() throws Exception {
        approve();
        FragmentActivity home = personal("13800000001");
        click(home, R.id.rl_mine_open_prepaid_card);
        Activity figures = open(started(home, CardDataQueryActivity.class));
        // The card total fills only once the figures arrive, so it serves as the signal that the
        // load has finished.
        waitFor(() -> "2".equals(text(figures, R.id.tv_card_number_all)));
        assertEquals("200.00", text(figures, R.id.tv_card_money_all));
        assertEquals("50.50", text(figures, R.id.tv_card_transaction_money_all));
        assertEquals("1", text(figures, R.id.tv_card_number_today));
        assertEquals("100.00", text(figures, R.id.tv_card_money_today));
        assertEquals("32.00", text(figures, R.id.tv_card_money_transaction_today));
        assertEquals("18.50", text(figures, R.id.tv_card_money_transaction_yesterday));
        assertEquals("A000001", SpUtils.getInstance().get("cardDataAgentId", ""));
    }

    /**
     * Row 1 shows stock 0, yet its apply button still opens the quantity dialog. Entering 5 and
     * confirming appends the request at index 1 of yfkApplications, after the one row the table
     * already holds, as cardQuantityMustBeGivenAndIsCappedAtTenThousand asserts.
     */
    @Test
    public void merchantRequestsCardsOfAType() throws Exception {
        ApplicationCardActivity cards = applicationCards();
        assertEquals("示例预付卡平台", text(cards, R.id.tv_card_type));
        RecyclerView types = cards.findViewById(R.id.rv_application_card);
        assertEquals("200元储值卡", rowText(types, 1, R.id.tv_name));
        assertEquals("库存 0", rowText(types, 1, R.id.tv_card_number_all));
        row(types, 1).findViewById(R.id.btn_yes).performClick();
        // The dialog is found by its quantity field rather than as the latest one, so no other
        // shown dialog can be taken.
        Dialog dialog = dialogWith(R.id.ed_card_number);
        assertEquals("200元储值卡", ((TextView) dialog.findViewById(R.id.tv_card_type)).getText().toString());
        ((EditText) dialog.findViewById(R.id.ed_card_number)).setText("5");
        dialog.findViewById(R.id.tv_yes).performClick();
        // A confirmed request moves on to the application records screen.
        started(cards, PrepaidCardApplicationRecordActivity.class);
        Map<String, Object> last = backend.state.table("yfkApplications").get(1);
        assertEquals("200元储值卡", last.get("cardName"));
        assertEquals("5", last.get("cardNum"));
    }

    @Test
    public void cardStockIsSearchedAndCleared() throws Exception {
        ApplicationCardActivity cards = applicationCards();
        RecyclerView types = cards.findViewById(R.id.rv_application_card);
        row(types, 0).findViewById(R.id.tv_card_number_all).performClick();
        Activity stock = open(started(cards, PrepaidCardStockActivity.class));
        assertEquals("库存：3", text(stock, R.id.toolbar_text));
        RecyclerView list = stock.findViewById(R.id.rv_prepaid_card_stock);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        type(stock, R.id.ed_prepaid_search, "0002");
        assertEquals(View.VISIBLE, stock.findViewById(R.id.iv_delete).getVisibility());
        click(stock, R.id.btn_search);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Child 1 of the row holds the card number, together with its label prefix.
        assertEquals("卡号：8800000002", ((TextView) ((ViewGroup) row(list, 0)).getChildAt(1)).getText().toString());
        click(stock, R.id.iv_delete);
        assertEquals("", text(stock, R.id.ed_prepaid_search));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        type(stock, R.id.ed_prepaid_search, "999");
        click(stock, R.id.btn_search);
        waitFor(() -> stock.findViewById(R.id.ll_no_date).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * The single seeded request, for 10 cards and still under review, is listed with children 0 to
     * 3 as the name, quantity, time and status. The time is checked only for its leading "20", so
     * the test does not depend on the exact clock.
     */
    @Test
    public void applicationRecordsListTheRequests() throws Exception {
        ApplicationCardActivity cards = applicationCards();
        click(cards, R.id.toolbar_text);
        Activity records = open(started(cards, PrepaidCardApplicationRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.rv_application_card);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ViewGroup r = (ViewGroup) row(list, 0);
        assertEquals("200元储值卡", ((TextView) r.getChildAt(0)).getText().toString());
        assertEquals("申请数量：10", ((TextView) r.getChildAt(1)).getText().toString());
        assertTrue(((TextView) r.getChildAt(2)).getText().toString().startsWith("申请时间：20"));
        assertEquals("审核中", ((TextView) r.getChildAt(3)).getText().toString());
    }

    /**
     * signedLastMonth moves 13800000006's createTime into the previous month before sign-in. Of
     * the salesman's 2 merchants, one then counts this month and one last month, and only this
     * month's has a trade. The seal count and image arrive separately, hence the second wait.
     */
    @Test
    public void salesmanDashboardShowsSignedMerchantsTradesAndSeals() throws Exception {
        signedLastMonth("13800000006");
        FragmentActivity a = open(signIn("13800000005", "abc123", true));
        waitFor(() -> "2".equals(text(a, R.id.tv_contractor_signed_merchants)));
        assertEquals("1", text(a, R.id.tv_contractor_signed_this_month));
        assertEquals("1", text(a, R.id.tv_contractor_signed_this_month_transaction));
        assertEquals("1", text(a, R.id.tv_contractor_signed_last_month));
        assertEquals("0", text(a, R.id.tv_contractor_signed_last_month_transaction));
        waitFor(() -> "15".equals(text(a, R.id.tv_contractor_chapter_number)));
        assertNotNull(((ImageView) a.findViewById(R.id.img_contractor_chapter)).getDrawable());
    }

    /**
     * Searching "水果" finds one merchant and shows its fields, and btn_cancel clears the box and
     * restores both rows. The filter popup with a minimum of 1 trade leaves one row and closes.
     * The sort then puts 13800000007 first and the fruit shop second.
     */
    @Test
    public void signedMerchantsAreSearchedFilteredAndSorted() throws Exception {
        MerchantSignListActivity list = signedMerchants();
        RecyclerView rows = list.findViewById(R.id.rv_merchanlist);
        EditText search = list.findViewById(R.id.et_serach);
        search(list, "水果");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("示例水果店", rowText(rows, 0, R.id.tv_merchant_name));
        assertEquals("M000002", rowText(rows, 0, R.id.tv_merchant_merid));
        assertEquals("1", rowText(rows, 0, R.id.tv_merchant_trading_score));
        assertEquals("已通过", rowText(rows, 0, R.id.tv_merchant_status));
        click(list, R.id.btn_cancel);
        assertEquals("", search.getText().toString());
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // Filter: at least one trade this month.
        click(list, R.id.toolbar_right);
        // popup() idles first, so the window shown by the toolbar tap exists before it is taken.
        View popup = popup().getContentView();
        ((EditText) popup.findViewById(R.id.et_start_trading)).setText("1");
        popup.findViewById(R.id.btn_complete).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertFalse(popup().isShowing());

        // Reset, then newest signed first.
        click(list, R.id.toolbar_right);
        View sort = popup().getContentView();
        RecyclerView options = sort.findViewById(R.id.rv_flexbox);
        // The option list's holders exist only after a layout pass, hence the idle before
        // findViewHolderForAdapterPosition.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("入驻时间先", ((TextView) options.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_flexbox_title)).getText().toString());
        // Reset drops the trade filter set above; that is why the list is back to 2 rows after
        // completing.
        sort.findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        sort.findViewById(R.id.btn_complete).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("13800000007", rowText(rows, 0, R.id.tv_merchant_phone));
        assertEquals("示例水果店", rowText(rows, 1, R.id.tv_merchant_name));
    }

    /**
     * Removing agent row 1 after the list has loaded makes the submission for that platform fail.
     * The app then starts LoginActivity and clears both userId in SpUtils and LoginBool in the
     * "Login" preferences, while the backend records yfkState "3".
     */
    @Test
    public void aFailedApplicationSignsTheMerchantOut() throws Exception {
        FragmentActivity home = personal("13800000001");
        click(home, R.id.rl_mine_open_prepaid_card);
        PrepaidCardActivity apply = open(started(home, PrepaidCardActivity.class));
        RecyclerView platforms = apply.findViewById(R.id.prepaid_card_rv);
        waitFor(() -> platforms.getAdapter() != null && platforms.getAdapter().getItemCount() == 2);
        backend.state.table("yfkAgents").remove(1);
        clickRow(platforms, 1);
        click(apply, R.id.checkbox1);
        click(apply, R.id.btn_yes);
        started(apply, LoginActivity.class);
        assertEquals("", SpUtils.getInstance().get("userId", ""));
        assertFalse(apply.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("LoginBool", true));
        assertEquals("3", merchant().get("yfkState"));
    }

    /**
     * Both an empty quantity and "0" draw the quantity toast. Typing 12000 is capped to 10000 in
     * the field itself. Cancel closes the dialog, and yfkApplications keeps only its one seeded
     * row.
     */
    @Test
    public void cardQuantityMustBeGivenAndIsCappedAtTenThousand() throws Exception {
        ApplicationCardActivity cards = applicationCards();
        row(cards.<RecyclerView>findViewById(R.id.rv_application_card), 0).findViewById(R.id.btn_yes).performClick();
        Dialog dialog = dialogWith(R.id.ed_card_number);
        EditText number = dialog.findViewById(R.id.ed_card_number);
        for (String refused : new String[] {"", "0"}) {
            number.setText(refused);
            // Resetting the toasts before each tap makes the assertion prove that this tap raised
            // the toast, not the earlier one.
            ShadowToast.reset();
            dialog.findViewById(R.id.tv_yes).performClick();
            assertEquals("请输入申请数量", ShadowToast.getTextOfLatestToast());
        }
        number.setText("12000");
        assertEquals("10000", number.getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, backend.state.table("yfkApplications").size());
    }

    /**
     * An empty keyword only raises a toast. An unmatched keyword leaves the adapter empty, and
     * btn_cancel brings the list back with both rows.
     */
    @Test
    public void signedMerchantSearchNeedsAKeywordAndNoMatchShowsTheBlankPage() throws Exception {
        MerchantSignListActivity list = signedMerchants();
        RecyclerView rows = list.findViewById(R.id.rv_merchanlist);
        search(list, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(list, "没有这家");
        // The blank page shows by detaching the RecyclerView from its parent, not by hiding it, so
        // a null parent is the signal.
        waitFor(() -> rows.getParent() == null);
        assertEquals(0, rows.getAdapter().getItemCount());
        click(list, R.id.btn_cancel);
        waitFor(() -> rows.getParent() != null && rows.getAdapter().getItemCount() == 2);
    }

    /**
     * Ten more users assigned to the salesman make 12 signed merchants with the seeded 2. The
     * first page holds 10, and dragging up loads the other 2.
     */
    @Test
    public void signedMerchantsLoadTheNextPageOnDragUp() throws Exception {
        int salesman = backend.state.users.get("13800000005").id;
        // "139000000" + i for i from 10 to 19 gives the phone numbers 13900000010 to 13900000019.
        for (int i = 10; i < 20; i++) backend.state.addUser("139000000" + i, "x", "0").saleManId = salesman;
        MerchantSignListActivity list = signedMerchants();
        RecyclerView rows = list.findViewById(R.id.rv_merchanlist);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Scrolls to the last loaded row, so the drag starts from the list's end.
        row(rows, 9);
        dragUp(list.findViewById(R.id.refresh));
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    // --- helpers ---

    /** Signs in and opens the Personal tab of the role home, after Home's first load. */
    private static FragmentActivity personal(String phone) throws Exception {
        // Signs in with the merchant role home (salesman flag false).
        return personal(signIn(phone, "abc123", false));
    }

    private static FragmentActivity personal(Intent home) throws Exception {
        FragmentActivity a = open(home);
        // Tabs are switched only after the receipts amount moves off "0.00", that is, after Home's
        // first load.
        waitFor(() -> !"0.00".equals(text(a, R.id.tv_receiptsAmt)));
        ViewGroup bar = a.findViewById(R.id.bbl);
        // The Personal tab is the last child of the bottom bar bbl.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // FastClickUtil keeps the last tap of the row (from an earlier visit, or test) for a second.
        afterFastClickWindow();
        return a;
    }

    /** The salesman's signed merchants, opened from the dashboard. */
    private static MerchantSignListActivity signedMerchants() throws Exception {
        // Signs in with the salesman flag set, which opens the dashboard.
        FragmentActivity a = open(signIn("13800000005", "abc123", true));
        afterFastClickWindow();
        click(a, R.id.btn_contractor_business_listings);
        MerchantSignListActivity list = open(started(a, MerchantSignListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_merchanlist);
        // At least 2, not exactly 2, because signedMerchantsLoadTheNextPageOnDragUp seeds more
        // rows; the helper needs only the first page.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        return list;
    }

    /** Types the keyword into the search box and presses Enter. */
    private static void search(MerchantSignListActivity list, String keyword) {
        EditText box = list.findViewById(R.id.et_serach);
        // The user taps into the box (Robolectric keeps the activity's focus apart from the views').
        box.requestFocus();
        shadowOf(list).setCurrentFocus(box);
        box.setText(keyword);
        // Only the ACTION_UP of Enter is sent; idling afterwards runs the main-thread work that
        // the search queued.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags from 75% to 25% of the height in two moves 50 ms apart; for a height of 800 the finger
     * goes 600, 400, 200.
     */
    private static void dragUp(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, from = v.getHeight() * 0.75f, to = v.getHeight() * 0.25f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The platform approves the merchant's application to the first platform. */
    private void approve() {
        // These are the same agent id and name that applicationCards later reads back as the card
        // type.
        merchant().putAll(MerchantBackend.obj("yfkState", "1", "yfkAgentId", "A000001", "yfkAgentName", "示例预付卡平台"));
    }

    private Map<String, Object> merchant() {
        return backend.state.merchants.get("M000001");
    }

    /** The card figures of an approved merchant, then their 申请领卡 screen with its card types. */
    private ApplicationCardActivity applicationCards() throws Exception {
        approve();
        FragmentActivity home = personal("13800000001");
        click(home, R.id.rl_mine_open_prepaid_card);
        Activity figures = open(started(home, CardDataQueryActivity.class));
        // Waits until CardDataQueryActivity has stored cardDataAgentId, so its load is done before
        // the request screen opens.
        waitFor(() -> !SpUtils.getInstance().get("cardDataAgentId", "").isEmpty());
        click(figures, R.id.toolbar_text);
        ApplicationCardActivity cards = open(started(figures, ApplicationCardActivity.class));
        RecyclerView types = cards.findViewById(R.id.rv_application_card);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        return cards;
    }

    private void signedLastMonth(String phone) {
        // For example, in any month this is the 15th of the month before, at local midnight;
        // mid-month keeps it clear of both month edges.
        backend.state.users.get(phone).createTime = YearMonth.now().minusMonths(1).atDay(15)
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Intent started(Activity from, Class<?> cls) {
        // The class check fails the test at once if the tap started a different screen than
        // expected.
        Intent intent = waitForStart(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the application's latest popup, so it must be called after the tap that shows
        // it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Dialog dialogWith(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only dialogs that are showing and contain the view are taken, which skips closed ones
        // left in the shown list.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog");
    }

    /** A second tap on one control counts only a second after the first (FastClickUtil keeps wall time). */
    private static void afterFastClickWindow() throws InterruptedException {
        // 1100 ms clears the one-second window with 100 ms to spare.
        Thread.sleep(1100);
    }

    private static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The row at the position, scrolled into the shown list. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Fails early if the list is hidden or not laid out, a case in which
        // findViewHolderForAdapterPosition would give null.
        assertTrue(list.isShown() && list.getHeight() > 0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
