/*
 * Signs in as each role and checks the home it lands on: which fragment each bottom-bar tab shows,
 * the double-back exit, and the Home tab's takings, banner, notices, asset eye, merchant-status
 * gate, update offer and reminders. Tests change backend.state, or register failing routes with
 * backend.on, before calling home. home clears Robolectric's dialog record, signs in and waits
 * until the receipts total leaves 0.00. The private helpers find dialogs in that record by a view
 * or message they hold, and fake gestures such as the back key, a pull-down touch sequence and
 * banner taps. After each gesture they idle the main looper so that posted work runs before the
 * asserts.
 */
package com.zenlemex.dumbo.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.activity.ApplyMerchantsActivity;
import com.zenlemex.dumbo.activity.ClerkActivity;
import com.zenlemex.dumbo.activity.FailApplyActivity;
import com.zenlemex.dumbo.activity.ForgetPasswordActivity;
import com.zenlemex.dumbo.activity.LoginActivity;
import com.zenlemex.dumbo.activity.NewMessageActivity;
import com.zenlemex.dumbo.activity.ProceedsActivity;
import com.zenlemex.dumbo.activity.SalesmanActivity;
import com.zenlemex.dumbo.activity.WebActivity;
import com.zenlemex.dumbo.config.BroadcastActions;
import com.cretin.www.cretinautoupdatelibrary.utils.UpdateDialogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import backend.MerchantBackend;

/** The role homes (their tabs and back handling) and the Home tab, from sign-in. */
public class RoleHomesAndHomeTest extends JobTestBase {

    @Test
    public void eachRoleHomeSwitchesItsTabsAndBackTwiceLeaves() throws Exception {
        FragmentActivity clerk = home("13800000004", false);
        assertTrue(clerk instanceof ClerkActivity);
        assertTabs(clerk, HomeFragment.class, RunningFragment.class, PersonalFragment.class);
        back(clerk);
        // On a role home, the first back press only warns.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());

        // The salesman home is opened without home(), so there is no wait on a receipts total.
        FragmentActivity salesman = open(signIn("13800000005", "abc123", true));
        assertTrue(salesman instanceof SalesmanActivity);
        assertTabs(salesman, ContractorFragment.class, OpeningMerchantsFragment.class, PersonalFragment.class);

        FragmentActivity admin = home("13800000001", false);
        assertTrue(admin instanceof AdministratorsActivity);
        assertTabs(admin, HomeFragment.class, RunningFragment.class, ShopListFragment.class, PersonalFragment.class);
        // Clears the clerk's warning, so the toast checked next can only come from the admin's
        // back press.
        ShadowToast.reset();
        back(admin);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(admin.isFinishing());
        back(admin);
        // A second back press closes the home.
        assertTrue(admin.isFinishing());
    }

    @Test
    public void branchManagersStoreTabIsTheirStore() throws Exception {
        FragmentActivity branch = home("13800000003", false);
        // Phone 13800000003 is a branch manager; the third tab is BranchStoreFragment rather than
        // the admin's shop list.
        assertTabs(branch, HomeFragment.class, RunningFragment.class, BranchStoreFragment.class, PersonalFragment.class);
    }

    @Test
    public void homeShowsTheStoresTakingsBannerNewsAndReloads() throws Exception {
        FragmentActivity a = home("13800000004", false);
        // The clerk sees the branch store: today 8.80 (one order), yesterday 25.00 (one).
        assertEquals("8.8", text(a, R.id.tv_receiptsAmt));
        assertEquals("1", text(a, R.id.tv_penReceipts));
        // The recharge total keeps two decimals, while the receipts total above is shown as 8.8.
        assertEquals("25.00", text(a, R.id.tv_rechargeAmt));
        assertEquals("1", text(a, R.id.tv_penRecharge));
        assertEquals(3, bannerPager(a).getAdapter().getCount());
        ViewGroup marquee = a.findViewById(R.id.marqueeView);
        assertEquals(2, marquee.getChildCount());
        assertEquals("收款到账提醒功能上线", ((TextView) marquee.getChildAt(0)).getText().toString());
        // With no unread message, the toolbar icon is the plain message icon.
        assertEquals(R.mipmap.icon_message, resOf(a.findViewById(R.id.toolbar_right)));

        backend.state.table("orders").add(paidToday("S000002", "10.00"));
        // The new 10.00 order shows up only after a pull-down: 8.8 + 10.00 = 18.8 over 2 orders.
        pullDown(a.findViewById(R.id.refresh));
        waitFor(() -> "18.8".equals(text(a, R.id.tv_receiptsAmt)));
        assertEquals("2", text(a, R.id.tv_penReceipts));

        backend.state.table("orders").add(paidToday("S000002", "1.20"));
        // The refresh broadcast reloads without a gesture: 18.8 + 1.20 = 20.0 over 3 orders.
        a.sendBroadcast(new Intent(BroadcastActions.refreshHomeAction));
        waitFor(() -> "20.0".equals(text(a, R.id.tv_receiptsAmt)));
        assertEquals("3", text(a, R.id.tv_penReceipts));
    }

    @Test
    public void administratorSeesEveryStoreAndItsAssetsBehindTheEye() throws Exception {
        FragmentActivity a = home("13800000001", false);
        // The admin's totals cover every store, so they are larger than the clerk's branch
        // figures.
        assertEquals("57.3", text(a, R.id.tv_receiptsAmt));
        assertEquals("125.00", text(a, R.id.tv_rechargeAmt));
        assertEquals(View.VISIBLE, a.findViewById(R.id.li_home_assets).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_home_fee).getVisibility());
        // The assets come from their own request, so their first value has to be waited for.
        waitFor(() -> "15.00".equals(text(a, R.id.tv_home_white_score)));
        assertEquals("8.80", text(a, R.id.tv_home_commission));
        assertEquals("3.00", text(a, R.id.tv_home_red_score));
        assertEquals("150.00", text(a, R.id.tv_home_settlement_fund));
        // The eye masks every asset figure with ****, and a second tap shows them again.
        click(a, R.id.img_home_assets_so);
        assertEquals("****", text(a, R.id.tv_home_white_score));
        assertEquals("****", text(a, R.id.tv_home_settlement_fund));
        click(a, R.id.img_home_assets_so);
        assertEquals("15.00", text(a, R.id.tv_home_white_score));
    }

    @Test
    public void theEyeKeepsAssetsThatDidNotLoadHidden() throws Exception {
        backend.on("/appmerchant/buAssetDetails/totalAccountAssets", r -> MerchantBackend.fail("099", "暂无资产"));
        FragmentActivity a = home("13800000001", false);
        click(a, R.id.img_home_assets_so);
        click(a, R.id.img_home_assets_so);
        // When assets failed to load, two taps of the eye still leave them masked.
        assertEquals("****", text(a, R.id.tv_home_white_score));
    }

    @Test
    public void homeGateAsksAnOrdinaryUserToApply() throws Exception {
        FragmentActivity a = home("13800000000", false);
        // Phone 13800000000 has no merchant, so Home opens with the apply prompt.
        Dialog prompt = alert("您还未开通商户，是否立即申请？");
        prompt.findViewById(R.id.btn_pos).performClick();
        Intent apply = waitForStart(a);
        assertEquals(ApplyMerchantsActivity.class.getName(), apply.getComponent().getClassName());
        // Applying from this prompt passes openType 0.
        assertEquals("0", apply.getStringExtra("openType"));
        // Every Home action is gated the same way.
        click(a, R.id.li_statement);
        assertNotNull(alert("您还未开通商户，是否立即申请？"));
    }

    @Test
    public void homeGateShowsTheMerchantsStatus() throws Exception {
        // Each pair holds a merchant status and the message Home shows for it.
        String[][] cases = {{"1", "该商户已被冻结，请联系管理员"}, {"3", "商户资料正在审核中，请耐心等待"}, {"4", "该账号已注销"}};
        for (String[] c : cases) {
            backend.state.merchants.get("M000001").put("status", c[0]);
            // home() clears the dialog record each round, so only this round's prompt can match.
            home("13800000001", false);
            assertNotNull(c[0], alert(c[1]));
        }
        backend.state.merchants.get("M000001").put("status", "2");
        // Status 2 sends the user to the failed-application screen instead of a prompt; a plain
        // open is used because home() would wait on the receipts total.
        FragmentActivity a = open(signIn("13800000001", "abc123", false));
        assertEquals(FailApplyActivity.class.getName(), waitForStart(a).getComponent().getClassName());
    }

    @Test
    public void bannerClicksToastCollectOrOpenThePage() throws Exception {
        FragmentActivity a = home("13800000004", false);
        // Banner page 0 only shows a toast, page 1 opens collection with buStatus 0, and page 2
        // opens its link in WebActivity.
        clickBanner(a, 0);
        assertEquals("业务员可以分享推广此业务", ShadowToast.getTextOfLatestToast());
        clickBanner(a, 1);
        Intent collect = waitForStart(a);
        assertEquals(ProceedsActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("0", collect.getStringExtra("buStatus"));
        clickBanner(a, 2);
        Intent page = waitForStart(a);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/", page.getStringExtra("url"));
    }

    @Test
    public void wechatReminderShowsTheQrAndClosingMarksItRead() throws Exception {
        FragmentActivity a = home("13800000001", false);
        // Admin message 2 is unread, so the icon starts as the unread one.
        assertEquals(R.mipmap.icon_message_unread, resOf(a.findViewById(R.id.toolbar_right)));
        click(a, R.id.toolbar_right);
        Dialog qr = shownWith(R.id.rl_wechat_dele);
        assertTrue(((ImageView) qr.findViewById(R.id.rl_wechat_code)).getDrawable() instanceof BitmapDrawable);
        qr.findViewById(R.id.rl_wechat_dele).performClick();
        waitFor(() -> !qr.isShowing());
        // Closing the QR dialog writes flag 2 on that message in the backend.
        assertEquals("2", message("2").get("flag"));

        // A push of a new QR (refreshWechatAction) shows it again; the icon now opens the messages.
        a.sendBroadcast(new Intent(BroadcastActions.refreshWechatAction));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shownWith(R.id.rl_wechat_dele));
        // toolbar_right was tapped above, so a second tap within a second would be dropped.
        afterFastClickWindow();
        click(a, R.id.toolbar_right);
        assertEquals(NewMessageActivity.class.getName(), waitForStart(a).getComponent().getClassName());
    }

    @Test
    public void updateIsHandedToTheInstallerAndARefusedForcedOneSignsTheUserOut() throws Exception {
        // Serves three bytes as the apk, which are checked below to land in the downloaded file.
        backend.on("/download/app.apk", r -> new byte[] {1, 2, 3});
        // The offer uses version 2 with state 2, the case that the test name calls forced.
        backend.state.appVersion.putAll(MerchantBackend.obj("versionNo", "2", "state", 2,
                "url", backend.url() + "/download/app.apk", "versionName", "2.0", "message", "修复问题"));
        FragmentActivity a = home("13800000004", false);
        Intent offer = waitForStart(a);
        assertEquals(UpdateDialogActivity.class.getName(), offer.getComponent().getClassName());
        open(offer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = waitForStart(a);
        // Accepting hands the downloaded file to the installer through the app's content provider.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zenlemex.dumbo.provider", install.getData().getAuthority());
        // The file named by the URI sits in the external cache dir and holds exactly the served
        // bytes.
        assertArrayEquals(new byte[] {1, 2, 3},
                Files.readAllBytes(new File(a.getExternalCacheDir(), install.getData().getLastPathSegment()).toPath()));
        assertFalse(a.isFinishing());

        open(offer);
        // Refusing the same offer signs the user out: it opens login, clears LoginBool and closes
        // the home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent login = waitForStart(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(a.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("LoginBool", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersionAndMayBePutOff() throws Exception {
        FragmentActivity same = home("13800000004", false);
        // Waits for loading dialogs to go, so no start still in flight is missed before asserting
        // none.
        waitFor(() -> !shownLoading());
        assertNull(shadowOf(same).getNextStartedActivity());

        // State 1 with a newer version is also offered, but refusing it leaves the home open.
        backend.state.appVersion.putAll(MerchantBackend.obj("versionNo", "2", "state", 1));
        FragmentActivity a = home("13800000004", false);
        open(waitForStart(a));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
    }

    @Test
    public void longAbsenceWarningOffersThePasswordChangeAndCloseTellsTheServer() throws Exception {
        // A loginTime of 2 makes Home show the long-absence warning.
        backend.state.users.get("13800000004").loginTime = "2";
        FragmentActivity a = home("13800000004", false);
        alert("尊敬的用户您好，由于您长时间未登录，为了保证您的账户财产安全，建议您马上修改密码")
                .findViewById(R.id.btn_pos).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), waitForStart(a).getComponent().getClassName());

        home("13800000004", false);
        alert("尊敬的用户您好，由于您长时间未登录，为了保证您的账户财产安全，建议您马上修改密码")
                .findViewById(R.id.btn_neg).performClick();
        // Closing the warning makes the app tell the backend, which sets loginTime back to 1, so
        // the next home shows no warning.
        waitFor(() -> "1".equals(backend.state.users.get("13800000004").loginTime));
        home("13800000004", false);
        assertNull(alertOrNull("尊敬的用户您好，由于您长时间未登录，为了保证您的账户财产安全，建议您马上修改密码"));
    }

    @Test
    public void collectingWithNotificationsOffPromptsForTheSettings() throws Exception {
        FragmentActivity a = home("13800000004", false);
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, the collect action asks to open the app's notification settings
        // first.
        shadowOf(nm).setNotificationsEnabled(false);
        click(a, R.id.li_gathering);
        alert("通知未开启，开启后可及时收到收款提醒").findViewById(R.id.btn_pos).performClick();
        Intent settings = waitForStart(a);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The settings intent names this app's package through the extra that the settings screen
        // reads.
        assertEquals(a.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        shadowOf(nm).setNotificationsEnabled(true);
        afterFastClickWindow();
        click(a, R.id.li_gathering);
        // Once notifications are on, the same action opens collection directly, after the
        // fast-click wait.
        assertEquals(ProceedsActivity.class.getName(), waitForStart(a).getComponent().getClassName());
    }

    // --- helpers ---

    /** Signs in and opens the role's home, waiting for Home's first load. */
    private FragmentActivity home(String phone, boolean salesman) throws Exception {
        // Without this reset, prompts from an earlier home() in the same test would still match
        // alert().
        ShadowDialog.reset();
        FragmentActivity a = open(signIn(phone, "abc123", salesman));
        // The receipts total starts at 0.00, and a change means Home's first load has arrived;
        // this wait times out for a user whose total stays 0.00.
        waitFor(() -> !"0.00".equals(text(a, R.id.tv_receiptsAmt)));
        return a;
    }

    private static void assertTabs(FragmentActivity a, Class<?>... tabs) {
        ViewGroup bar = a.findViewById(R.id.bbl);
        assertEquals(tabs.length, bar.getChildCount());
        // Each tap is checked against the fragment in fl_content. Walking from the last tab down
        // leaves the first tab selected afterwards.
        for (int i = tabs.length - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            assertEquals(tabs[i], shown.getClass());
        }
    }

    /** A second tap on one control counts only a second after the first (FastClickUtil keeps wall time). */
    private static void afterFastClickWindow() throws InterruptedException {
        // Sleeps a little over the one-second window, to allow for timing slack.
        Thread.sleep(1100);
    }

    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, Object> paidToday(String storeCode, String amt) {
        // An order paid today at 13:00 for merchant M000001 in the given store.
        return MerchantBackend.obj("merchantCode", "M000001", "storeCode", storeCode, "amt", amt, "tradeState", "1",
                "createTime", LocalDate.now() + " 13:00:00");
    }

    /** Drags the refresh layout down as a finger would, then lets its 2 s delay pass. */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // The touch sequence starts at y 10, moves to y 200 and then y 400, and is released there,
        // a 390-pixel pull down.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
        // idleFor advances the looper clock, so the layout's 2 s delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static android.support.v4.view.ViewPager bannerPager(Activity a) {
        // The banner's first child is its ViewPager.
        return (android.support.v4.view.ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Turns the banner to the page and taps it. */
    private static void clickBanner(Activity a, int position) {
        android.support.v4.view.ViewPager pager = bannerPager(a);
        // Jumps without a smooth scroll, so the page is placed at once.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager's child order does not follow page positions, so the page's position is
            // read from its layout params through reflection.
            if ((int) org.robolectric.util.ReflectionHelpers.getField(page.getLayoutParams(), "position") == position) {
                page.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    private static int resOf(ImageView image) {
        // Compares resource ids, because the drawables themselves are new objects.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private Map<String, Object> message(String id) {
        for (Map<String, Object> m : backend.state.table("messages")) {
            if (id.equals(m.get("messageId"))) return m;
        }
        // Returns null for an unknown message id.
        return null;
    }

    /** The shown dialog holding the view. */
    private static Dialog shownWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first recorded dialog that is still showing and holds the view.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog");
    }

    private static boolean shownLoading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Looks for the app's LoadingDialog among the dialogs still showing.
            if (d.isShowing() && d instanceof com.zenlemex.dumbo.widget.LoadingDialog) return true;
        }
        return false;
    }

    /** The shown app dialog with the message. */
    private static Dialog alert(String message) {
        Dialog d = alertOrNull(message);
        if (d == null) throw new AssertionError("no dialog: " + message);
        return d;
    }

    private static Dialog alertOrNull(String message) {
        // Idling first lets dialogs posted by earlier steps appear before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.txt_msg);
            // A match needs a visible txt_msg with exactly this text, on a dialog that is still
            // showing.
            if (d.isShowing() && msg != null && msg.getVisibility() == View.VISIBLE
                    && message.equals(msg.getText().toString())) return d;
        }
        return null;
    }
}
