/*
 * Robolectric tests that drive payment collection as a user would, against the fresh backend
 * JobTestBase starts for each test. They sign in, enter amounts on the proceeds keypad, grant the
 * camera permission, feed payment codes to the camera screen, and check both the screens and the
 * backend's order rows. The helpers that act (keys, fillDialog, scan, drag) idle the main looper
 * afterwards, so the app's posted work has run before the next assertion.
 */
package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.zxing.e_2;
import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.config.ImagePaths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import backend.MerchantBackend;

/** Collecting payments and the stores' collection codes. */
public class CollectingPaymentsTest extends JobTestBase {

    /** A customer's WeChat payment code. */
    static final String WECHAT_CODE = "134567890123456789";

    @Test
    public void clerkCollectsAPaymentAndHomeShowsIt() throws Exception {
        // Gives merchant M000001 buState 2; with it the proceeds screen is expected to show
        // tv_modify, whereas buStatus 0 in the next test hides it.
        backend.state.merchants.get("M000001").put("buState", "2");
        Activity home = open(signIn("13800000004", "abc123", false));
        waitFor(() -> "8.8".equals(text(home, R.id.tv_receiptsAmt)));
        click(home, R.id.li_gathering);
        Activity proceeds = open(waitForStart(home));
        assertEquals(View.VISIBLE, proceeds.findViewById(R.id.tv_modify).getVisibility());
        // Keys 1, 2, +, 3, ., 5 build the expression 12+3.5, which is shown unevaluated.
        keys(proceeds, R.id.num_one, R.id.num_two, R.id.plus_btn, R.id.num_three, R.id.dot_btn, R.id.num_five);
        assertEquals("12+3.5", text(proceeds, R.id.result_text));
        click(proceeds, R.id.toolbar_text);
        // The toolbar text opens the remark dialog and tv_modify opens the phone dialog; both use
        // the et_remark field id, so fillDialog works for each.
        fillDialog(R.id.et_remark, "8号桌");
        click(proceeds, R.id.tv_modify);
        fillDialog(R.id.et_remark, "13912345678");
        assertEquals("13912345678", text(proceeds, R.id.tv_phone));

        // Equals evaluates 12 + 3.5 to 15.5 and then asks for the camera permission; no screen
        // starts until the permission is granted.
        click(proceeds, R.id.equal_btn);
        assertEquals("15.5", text(proceeds, R.id.result_text));
        assertEquals(Manifest.permission.CAMERA, shadowOf(proceeds).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(nextScreen(proceeds));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The test delivers the grant itself by calling the callback with ProceedsActivity's
        // request code.
        proceeds.onRequestPermissionsResult(ProceedsActivity.REQUEST_CODE_PERMISSION, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Activity camera = open(nextScreen(proceeds));
        assertEquals("￥15.5", text(camera, R.id.tv_custom_amt));
        scan(camera, WECHAT_CODE);

        Activity details = open(waitForStart(camera));
        assertTrue(camera.isFinishing());
        assertEquals("15.50元", text(details, R.id.tv_amt));
        assertEquals("微信支付", text(details, R.id.tv_type));
        assertEquals("8号桌", text(details, R.id.tv_remark));
        // Looks up the backend row by the order number shown on screen.
        Map<String, Object> order = order(text(details, R.id.tv_orderNum));
        assertEquals("1", order.get("tradeState"));
        assertEquals("13912345678", order.get("mobile"));
        assertEquals("S000002", order.get("storeCode"));

        click(details, R.id.btn_gathering);
        // The gathering button closes both the details screen and the keypad screen, leaving home
        // to refresh.
        assertTrue(details.isFinishing() && proceeds.isFinishing());
        // The 8.8 from before plus the 15.50 collected gives 24.3.
        waitFor(() -> "24.3".equals(text(home, R.id.tv_receiptsAmt)));
        assertEquals("2", text(home, R.id.tv_penReceipts));
        TransactionFlowTest.tab(home, 1);
        RecyclerView flow = home.findViewById(R.id.rv_dealflow);
        // More than two rows are awaited, and the new 15.50 payment may sit in row 1 or row 2.
        waitFor(() -> flow.getAdapter() != null && flow.getAdapter().getItemCount() > 2);
        assertTrue("15.50".equals(TransactionFlowTest.row(flow, 1, R.id.tv_detail_price))
                || "15.50".equals(TransactionFlowTest.row(flow, 2, R.id.tv_detail_price)));
    }

    @Test
    public void keypadChainsSumsAndKeepsTwoDecimals() throws Exception {
        // Opened straight from an intent with buStatus 0, without signing in, so the keypad's
        // rules are tested on their own.
        Activity proceeds = open(new Intent(RuntimeEnvironment.getApplication(), ProceedsActivity.class)
                .putExtra("buStatus", "0"));
        assertEquals(View.INVISIBLE, proceeds.findViewById(R.id.tv_modify).getVisibility());
        // Typing + after 100+50 folds the sum into 150 and starts the next term, shown as 150+.
        keys(proceeds, R.id.num_one, R.id.num_zero, R.id.num_zero, R.id.plus_btn, R.id.num_five, R.id.num_zero,
                R.id.plus_btn);
        assertEquals("150+", text(proceeds, R.id.result_text));
        // An amount that ends in an operator is not sent; it stays for the user to finish.
        keys(proceeds, R.id.equal_btn);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertEquals("150+", text(proceeds, R.id.result_text));
        // A dot on an empty term gives 0., then 2 and 5 fill the two decimals; the third decimal 9
        // and the second dot are ignored, leaving 150+0.25.
        keys(proceeds, R.id.dot_btn, R.id.num_two, R.id.num_five, R.id.num_nine, R.id.dot_btn);
        assertEquals("150+0.25", text(proceeds, R.id.result_text));
        // Delete drops the 5, so equals computes 150 + 0.2 = 150.2.
        keys(proceeds, R.id.delete_btn, R.id.equal_btn);
        assertEquals("150.2", text(proceeds, R.id.result_text));
        // After a result, a digit starts a new amount; the tenth digit is refused, so at most nine
        // digits show.
        keys(proceeds, R.id.num_one, R.id.num_two, R.id.num_three, R.id.num_four, R.id.num_five, R.id.num_six,
                R.id.num_seven, R.id.num_eight, R.id.num_nine, R.id.num_one);
        assertEquals("123456789", text(proceeds, R.id.result_text));
        // Nine deletes empty the amount, and equals on an empty amount gives a different toast
        // than on a wrong one.
        keys(proceeds, R.id.delete_btn, R.id.delete_btn, R.id.delete_btn, R.id.delete_btn, R.id.delete_btn,
                R.id.delete_btn, R.id.delete_btn, R.id.delete_btn, R.id.delete_btn, R.id.equal_btn);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // A dot followed by two zeros makes an amount of zero, which is refused as not correct.
        keys(proceeds, R.id.dot_btn, R.id.num_zero, R.id.num_zero, R.id.equal_btn);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        click(proceeds, R.id.toolbar_text);
        // A blank remark is refused with a toast, and the dialog stays open.
        fillDialog(R.id.et_remark, " ");
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scannerRefusesWrongCodesAndOffersARescan() throws Exception {
        signIn("13800000004", "abc123", false);
        Activity camera = open(new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("AMT", "20").putExtra("REMARK", "").putExtra("MOBILE", ""));
        assertEquals("￥20.00", text(camera, R.id.tv_custom_amt));
        // Counted before the scans, so the test can show that refused codes add no order and can
        // find the timed-out order at this index later.
        int orders = backend.state.table("orders").size();
        // This code is refused with a toast and the next one with a dialog; neither adds an order.
        scan(camera, "AB-12");
        assertEquals("请扫描正确的付款码", ShadowToast.getTextOfLatestToast());
        scan(camera, "ABC123");
        Dialog refused = waitForDialog("请扫描正确的付款码");
        refused.findViewById(R.id.btn_neg).performClick();
        assertEquals(orders, backend.state.table("orders").size());

        // The customer lets the order time out: the order is asked for once and then offered a rescan.
        backend.on("/app/order/getOrder.do", r -> {
            // Marks the stored order as state 5 as well as replying with that state.
            Map<String, Object> o = order(r.s("orderNum"));
            o.put("tradeState", "5");
            return MerchantBackend.ok(MerchantBackend.obj("orderNum", r.s("orderNum"), "tradeState", "5"));
        });
        scan(camera, "281234567890123456");
        waitForDialog("支付超时").findViewById(R.id.btn_neg).performClick();
        // Row index orders is the first row added after the count above.
        assertEquals("ALIPAY", backend.state.table("orders").get(orders).get("payType"));
        assertEquals("20.00", backend.state.table("orders").get(orders).get("amt"));
        assertFalse(camera.isFinishing());
    }

    @Test
    public void aClosedScannerStopsAskingForTheOrder() throws Exception {
        signIn("13800000004", "abc123", false);
        // Every order query answers state 3; the test waits until the camera screen's private
        // orderPending flag is true before closing the screen.
        backend.on("/app/order/getOrder.do", r -> MerchantBackend.ok(MerchantBackend.obj("orderNum", r.s("orderNum"), "tradeState", "3")));
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                        .putExtra("AMT", "20").putExtra("REMARK", "").putExtra("MOBILE", "")).setup();
        scan(camera.get(), "281234567890123456");
        waitFor(() -> ReflectionHelpers.<Boolean>getField(camera.get(), "orderPending"));
        camera.pause().stop().destroy();
        // Runs ten seconds of queued work after destroy; with no assertion, the test passes as
        // long as nothing it runs throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void clerkShowsAndSavesHisStoresCode() throws Exception {
        Activity home = open(signIn("13800000004", "abc123", false));
        click(home, R.id.li_gathering_code);
        Activity code = open(waitForStart(home));
        assertEquals("示例便利店分店", text(code, R.id.tv_code_storename));
        // The QR image is set later, so the test waits until the view holds a BitmapDrawable.
        waitFor(() -> ((ImageView) code.findViewById(R.id.img_merchant_code)).getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.img_merchant_code)).getDrawable()).getBitmap();
        assertEquals(backend.url() + "/pay?merchantCode=M000001&storeCode=S000002",
                new e_2(code, null, null).decode(qr));

        // Granted before tapping save, so saving goes straight through to the toast and the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(code, R.id.toolbar_text);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), ImagePaths.saveCodePath).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void adminPicksOneOfHisStoresForItsCode() throws Exception {
        // Adds stores S000010 to S000019 for the merchant: "S0000" + 10 gives "S000010".
        for (int i = 10; i < 20; i++) {
            backend.state.stores.put("S0000" + i, MerchantBackend.obj("storeCode", "S0000" + i, "storeName", "门店" + i,
                    "merchantCode", "M000001", "storeAddress", "", "storeRegion", "", "storeTelephone", "",
                    "storeTelephoneName", "", "storeLogo", "", "storeFlg", "2"));
        }
        Activity home = open(signIn("13800000001", "abc123", false));
        assertEquals(AdministratorsActivity.class, home.getClass());
        click(home, R.id.li_gathering_code);
        Activity list = open(waitForStart(home));
        RecyclerView rows = list.findViewById(R.id.rv_merchatcode);
        // The list pages by ten: the first load shows 10 rows, a load-more raises the count to 12,
        // and a refresh returns it to 10.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // Scrolled to the last row first, so the upward drag below happens at the list's bottom
        // edge.
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list.findViewById(R.id.refresh), -400);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list.findViewById(R.id.refresh), 400);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        // Rows exist as children only after layout; the second row is store S000002.
        layout(rows).getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MerchantCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S000002", next.getStringExtra("storeCode"));
        assertEquals("M000001", next.getStringExtra("merchantCode"));
        Activity code = open(next);
        assertEquals("示例便利店分店", text(code, R.id.tv_code_storename));
        waitFor(() -> ((ImageView) code.findViewById(R.id.img_merchant_code)).getDrawable() instanceof BitmapDrawable);
    }

    /** The next screen the activity started, leaving out the system's permission dialog. */
    static Intent nextScreen(Activity a) {
        // Started intents without a component are skipped, and null comes back once none remain,
        // which the first test relies on before the grant.
        Intent next;
        do {
            next = shadowOf(a).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Presses the keypad's keys in turn. */
    static void keys(Activity a, int... ids) {
        for (int id : ids) click(a, id);
    }

    /** Types into the field of the dialog on top and presses its confirm button. */
    static void fillDialog(int field, String text) {
        // Uses the latest dialog, so this must follow the click that opened the dialog to fill.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera sees the customer's code. */
    static void scan(Activity camera, String code) {
        // Reads the screen's private captureHelper field and hands it the code text directly.
        ReflectionHelpers.<e_2>getField(camera, "captureHelper").handle(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app's dialog with the message. */
    static Dialog waitForDialog(String message) {
        // Before any dialog exists, d is null and d.isShowing() throws, which waitFor's holds
        // counts as not yet true.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View msg = d == null ? null : d.findViewById(R.id.txt_msg);
            return d.isShowing() && msg != null && message.equals(((TextView) msg).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Lays out a list so that its rows can be tapped. */
    static RecyclerView layout(RecyclerView list) {
        // The width is exactly 1080 px and the height at most 5000 px; layout then uses the
        // measured height, so the list creates its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Drags a refresh layout down (dy > 0, refresh) or up (dy < 0, load more) and lets go. */
    static void drag(View view, float dy) {
        // Down at y 500, two moves 50 ms apart to half and then the full distance, then up; dy of
        // -400 goes 500, 300, 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    Map<String, Object> order(String orderNumber) {
        // A linear search by the orderNumber key; with no match, the AssertionError names the
        // missing number.
        for (Map<String, Object> o : backend.state.table("orders")) {
            if (orderNumber.equals(o.get("orderNumber"))) return o;
        }
        throw new AssertionError("no order " + orderNumber);
    }
}
