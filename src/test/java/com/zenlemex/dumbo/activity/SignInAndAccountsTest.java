/*
 * Runs the sign-in and account jobs under Robolectric, each from the screen that starts it. The
 * jobs are first launch with consent and guide, password and SMS sign-in, reopening while signed
 * in, registration, resetting and changing the login and payment passwords, logging out, and the
 * agreement pages. After typing and clicking, a method takes the next screen from
 * shadowOf(...).getNextStartedActivity() when the click starts it at once, or from waitForStart
 * when a request comes first, and opens it. Results are read from the seeded backend (user tokens,
 * MD5 password hashes, sent SMS codes) and from device storage: SpUtils, the Login preferences,
 * AccountDao and the JPush alias. The dialog helpers search only the visible views of the latest
 * dialog.
 */
package com.zenlemex.dumbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.db.AccountDao;
import com.zenlemex.dumbo.util.PreferenceUtil;
import com.zenlemex.dumbo.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.State;
import cn.jpush.android.api.JPushInterface;

/** The jobs of sign-in and accounts, each run from the screen the app starts it from. */
public class SignInAndAccountsTest extends JobTestBase {

    @Before
    public void emptyActivityStack() {
        // AppManager's stack is static: screens of earlier tests must not be the "current" one.
        AppManager.getInstance().addActivity(Robolectric.buildActivity(Activity.class).get());
        AppManager.getInstance().finishAllActivities();
    }

    /** The first run shows the consent, the guide and login; a later run goes straight to login. */
    @Test
    public void startShowsConsentThenGuideThenLogin() throws Exception {
        // setup() takes the launch screen through create, start and resume. On a first run it
        // shows the consent dialog, whose text names the privacy policy.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(dialogText().contains("《隐私政策》"));
        clickInDialog("同意");
        // Agreeing starts the guide at once, so the next started Intent is read from the shadow
        // without waiting.
        WelcomeGuideActivity guide = open(shadowOf(launch).getNextStartedActivity());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        LinearLayout dots = guide.findViewById(R.id.ll_dots);
        assertEquals(3, pager.getAdapter().getCount());
        // Clicking the third dot moves the three-page pager to position 2. The dots then mark the
        // current page by their enabled state: the third is on and the first off.
        dots.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(dots.getChildAt(2).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        // The login button is looked up within the pager's own views.
        pager.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStart(guide).getComponent().getClassName());

        // After the first run, a second launch skips consent and guide, starts login directly and
        // finishes itself.
        LaunchActivity later = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    /** A wrong password counts the tries down; the right one lands on the role home and joins the history. */
    @Test
    public void passwordSignInLandsOnTheRoleHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // abc124 differs by one character from the seeded abc123; after this first miss the toast
        // reports 4 tries left.
        fillLogin(login, "13800000004", "abc124");
        click(login, R.id.btn_login);
        waitForToast("密码错误，还可尝试4次");
        fillLogin(login, "13800000004", "abc123");
        click(login, R.id.btn_login);
        assertEquals(ClerkActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        // Signing in stores the role string "4" for this account, whose home is ClerkActivity.
        assertEquals("4", SpUtils.getDefault().get("role", ""));
        assertEquals("13800000004", new AccountDao(login).getAccounts().get(0).getPhone());
        // The push alias joins a B_ prefix, the phone, the backend's current token for that user
        // and an _XFB suffix. Because it contains the token, it changes whenever the token does.
        assertEquals("B_13800000004_" + backend.state.users.get("13800000004").token + "_XFB",
                JPushInterface.getAlias(login));
        assertPasswordKeptNowhere("abc123");
    }

    /** Sign in with an SMS code, after its 60 s countdown starts. */
    @Test
    public void smsSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The SMS switch reveals the code row. With the salesman radio button chosen, this sign-in
        // ends on SalesmanActivity.
        click(login, R.id.tv_login_message);
        assertEquals(View.VISIBLE, login.findViewById(R.id.li_verification_code).getVisibility());
        type(login, R.id.et_phone, "13800000005");
        click(login, R.id.rb_login_salesman);
        click(login, R.id.tv_login_verification);
        // The countdown first shows 60秒. Waiting for it means the code was requested before it is
        // read from the backend.
        waitFor(() -> text(login, R.id.tv_login_verification).equals("60秒"));
        // The backend keeps each sent code under the phone plus a number that differs by flow: #7
        // here, #1 for registration, #2 for the login password reset and #3 for the payment
        // password reset.
        type(login, R.id.et_login_verification, backend.state.smsCodes.get("13800000005#7"));
        click(login, R.id.checkbox1);
        click(login, R.id.btn_login);
        assertEquals(SalesmanActivity.class.getName(), waitForStart(login).getComponent().getClassName());
    }

    /** Reopening the app signed in goes to the role home with no request (the session's token stays). */
    @Test
    public void reopenSignedInGoesHome() throws Exception {
        signIn("13800000004", "abc123", false);
        // Kept so it can be compared with the backend's token after the reopen.
        String token = backend.state.users.get("13800000004").token;
        // Marking the welcome page as seen sends the launch straight to login, past the consent
        // and the guide.
        PreferenceUtil.putWelcomePageBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        LoginActivity login = open(shadowOf(launch).getNextStartedActivity());
        // Login finds the saved session, forwards to ClerkActivity and finishes itself, with no
        // input.
        assertEquals(ClerkActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(token, backend.state.users.get("13800000004").token);
    }

    /** Register with an SMS code and a password, and land on the home of the new account. */
    @Test
    public void registerAndLandOnTheHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_register);
        RegisterActivity register = open(shadowOf(login).getNextStartedActivity());
        type(register, R.id.et_register_phone, "13900000001");
        click(register, R.id.tv_register_verification);
        // The toast confirms the code was sent, and only then is it read from the backend and
        // typed.
        waitForToast("验证码已发送至:13900000001");
        type(register, R.id.et_register_verification, backend.state.smsCodes.get("13900000001#1"));
        click(register, R.id.checkbox1);
        click(register, R.id.btn_register_next);
        SetRegisterPasswordActivity password = open(waitForStart(register));
        type(password, R.id.et_set_password, "pass123");
        type(password, R.id.et_affirm_password, "pass123");
        click(password, R.id.btn_next);
        // A newly registered account gets role "0" and lands on AdministratorsActivity.
        assertEquals(AdministratorsActivity.class.getName(), waitForStart(password).getComponent().getClassName());
        State.User user = backend.state.users.get("13900000001");
        assertEquals("0", user.role);
        // The locally kept token equals the backend's, so the new account is signed in right after
        // registering.
        assertEquals(user.token, SpUtils.getDefault().get("token", ""));
        assertPasswordKeptNowhere("pass123");
    }

    /** Signed in, the device keeps the token and never the password. */
    private static void assertPasswordKeptNowhere(String password) {
        // Only the sp_file and Login preference files are searched, and containsValue compares
        // whole values with equals, so it matches only a value equal to the plain password.
        for (String file : new String[]{"sp_file", "Login"}) {
            assertFalse(file, RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                    .getAll().containsValue(password));
        }
    }

    /** Reset a forgotten login password, be signed out to login; the new password works, the old no longer. */
    @Test
    public void resetForgottenLoginPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        ForgetPasswordActivity forget = open(shadowOf(login).getNextStartedActivity());
        type(forget, R.id.et_forget_phone, "13800000004");
        click(forget, R.id.tv_forget_verification);
        // Sending is asynchronous, so the method waits until the backend holds the code under
        // phone#2 before typing it.
        waitFor(() -> backend.state.smsCodes.containsKey("13800000004#2"));
        type(forget, R.id.et_forget_verification, backend.state.smsCodes.get("13800000004#2"));
        click(forget, R.id.btn_forget_next);
        SetLoginPasswordActivity set = open(waitForStart(forget));
        type(set, R.id.et_set_new_password, "new456");
        type(set, R.id.et_affirm_new_password, "new456");
        click(set, R.id.btn_change_password);
        // Success shows a dialog, and its confirm button starts a fresh LoginActivity, read from
        // the set screen's next start.
        waitFor(() -> dialogText().contains("登录密码修改成功"));
        clickInDialog("确定");
        LoginActivity again = open(shadowOf(set).getNextStartedActivity());
        // The old password is now refused with the same 4-tries toast as any wrong password.
        fillLogin(again, "13800000004", "abc123");
        click(again, R.id.btn_login);
        waitForToast("密码错误，还可尝试4次");
        fillLogin(again, "13800000004", "new456");
        click(again, R.id.btn_login);
        assertEquals(ClerkActivity.class.getName(), waitForStart(again).getComponent().getClassName());
    }

    /** Change the login password from the account screen, after checking the current one. */
    @Test
    public void changeLoginPassword() throws Exception {
        signIn("13800000001", "abc123", false);
        AccountSecurityActivity account = openAccountSecurity();
        click(account, R.id.li_setting_not_login_password);
        VerifyPasswordActivity verify = open(shadowOf(account).getNextStartedActivity());
        // The current password has to verify, through a request, before the new-password screen
        // starts.
        type(verify, R.id.et_verify_password, "abc123");
        click(verify, R.id.btn_verify_password_next);
        SetLoginPasswordActivity set = open(waitForStart(verify));
        type(set, R.id.et_set_new_password, "new789");
        type(set, R.id.et_affirm_new_password, "new789");
        click(set, R.id.btn_change_password);
        waitFor(() -> dialogText().contains("登录密码修改成功"));
        clickInDialog("确定");
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // The backend stores the lowercase hex MD5 of the new password. The local token is emptied
        // and login is started, so changing the password ends the session.
        assertEquals(md5("new789"), backend.state.users.get("13800000001").password);
        assertEquals("", SpUtils.getDefault().get("token", ""));
    }

    /** Set a payment password; a mismatched repeat sends the user back to enter it again. */
    @Test
    public void setPaymentPassword() throws Exception {
        signIn("13800000001", "abc123", false);
        AccountSecurityActivity account = openAccountSecurity();
        click(account, R.id.li_setting_not_payment_password);
        SetPaymentPasswordActivity set = open(shadowOf(account).getNextStartedActivity());
        // Typing the six digits is enough to move on to the confirm screen; no button is clicked.
        type(set, R.id.ed_setpay_underline, "123456");
        ConfirmPaymentPasswordActivity confirm = open(shadowOf(set).getNextStartedActivity());
        // A repeat that differs by one digit brings up the retry dialog. Retrying finishes the
        // confirm screen and empties the first entry field.
        type(confirm, R.id.ed_affirm_underline, "123457");
        waitFor(() -> dialogText().contains("两次输入的密码不一致"));
        clickInDialog("请重试");
        assertTrue(confirm.isFinishing());
        assertEquals("", text(set, R.id.ed_setpay_underline));

        type(set, R.id.ed_setpay_underline, "123456");
        confirm = open(shadowOf(set).getNextStartedActivity());
        type(confirm, R.id.ed_affirm_underline, "123456");
        waitFor(() -> dialogText().contains("支付密码设置成功"));
        clickInDialog("确定");
        assertEquals(md5("123456"), backend.state.users.get("13800000001").payPassword);
        // After success, the account screen shows its li_setting row and stays open.
        assertEquals(View.VISIBLE, account.findViewById(R.id.li_setting).getVisibility());
        assertFalse(account.isFinishing());
        // A closed entry screen no longer listens for the restart.
        assertDestroyReleasesReceiver(SetPaymentPasswordActivity.class, new Intent("action.refresh"));
    }

    /** Change the payment password: the current one first, then the new one twice. */
    @Test
    public void changePaymentPassword() throws Exception {
        // The payment password is seeded as an MD5 hash before sign-in, so the change flow starts
        // from a known current password.
        backend.state.users.get("13800000001").payPassword = md5("123456");
        signIn("13800000001", "abc123", false);
        AccountSecurityActivity account = openAccountSecurity();
        click(account, R.id.li_setting_establishes_change_payment_password);
        ChangePaymentPasswordActivity change = open(shadowOf(account).getNextStartedActivity());
        type(change, R.id.ed_original_pay, "123456");
        // The current password is checked by a request first, hence waitForStart here, while the
        // step from set to confirm is immediate.
        SetPaymentPasswordActivity set = open(waitForStart(change));
        type(set, R.id.ed_setpay_underline, "654321");
        ConfirmPaymentPasswordActivity confirm = open(shadowOf(set).getNextStartedActivity());
        type(confirm, R.id.ed_affirm_underline, "654321");
        waitFor(() -> dialogText().contains("支付密码设置成功"));
        clickInDialog("确定");
        // The new hash replaces the seeded one by the time the success dialog has been confirmed.
        assertEquals(md5("654321"), backend.state.users.get("13800000001").payPassword);
    }

    /** Reset a forgotten payment password with an SMS code. */
    @Test
    public void resetForgottenPaymentPassword() throws Exception {
        backend.state.users.get("13800000001").payPassword = md5("123456");
        signIn("13800000001", "abc123", false);
        AccountSecurityActivity account = openAccountSecurity();
        click(account, R.id.li_setting_establishes_forgent_payment_password);
        SendMessagesActivity send = open(shadowOf(account).getNextStartedActivity());
        // The phone shows only its first three and last four digits, and the toast below uses the
        // same mask.
        assertEquals("138****0001", text(send, R.id.tv_message_phone));
        click(send, R.id.tv_residue);
        waitForToast("验证码已发送至:138****0001");
        type(send, R.id.ed_message, backend.state.smsCodes.get("13800000001#3"));
        click(send, R.id.btn_message_next);
        SetPaymentPasswordActivity set = open(waitForStart(send));
        type(set, R.id.ed_setpay_underline, "246810");
        ConfirmPaymentPasswordActivity confirm = open(shadowOf(set).getNextStartedActivity());
        type(confirm, R.id.ed_affirm_underline, "246810");
        waitFor(() -> dialogText().contains("支付密码设置成功"));
        // The success dialog is left open; the backend already holds the new hash once it shows.
        assertEquals(md5("246810"), backend.state.users.get("13800000001").payPassword);
    }

    /** Log out: the alias is removed, the stores cleared, back to login. */
    @Test
    public void logOut() throws Exception {
        signIn("13800000004", "abc123", false);
        AccountSecurityActivity account = openAccountSecurity();
        click(account, R.id.btn_exit_login);
        clickInDialog("确定");
        assertEquals(LoginActivity.class.getName(), waitForStart(account).getComponent().getClassName());
        assertNull(JPushInterface.getAlias(account));
        assertEquals("", SpUtils.getDefault().get("token", ""));
        // LoginBool is read with a default of true, so the check passes only when false is
        // actually stored.
        assertFalse(account.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("LoginBool", true));
        assertNull(backend.state.users.get("13800000004").token);
    }

    /** The agreement links open the web page with its title. */
    @Test
    public void agreementLinksOpenTheWebPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The registration agreement opens WebActivity titled with the agreement name. The privacy
        // link's url extra is the backend's base url plus /privacy-agreement.
        click(login, R.id.tv_register_agreement);
        WebActivity web = open(shadowOf(login).getNextStartedActivity());
        assertEquals("示例钱包用户注册协议", text(web, R.id.toolbar_title));
        click(login, R.id.tv_privacy_agreement);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(backend.url() + "/privacy-agreement", privacy.getStringExtra("url"));
        assertEquals("隐私协议", text(open(privacy), R.id.toolbar_title));
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task queued on the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fillLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pd, password);
        // The captcha is read back from the CaptchaView singleton, so the code typed is always the
        // one currently drawn.
        type(login, R.id.et_code, com.zenlemex.dumbo.view.CaptchaView.getInstance().getCode());
        // The agreement box is clicked only while unchecked: a click toggles it, and fillLogin
        // runs more than once on the same screen.
        if (!((android.widget.CheckBox) login.findViewById(R.id.checkbox1)).isChecked()) click(login, R.id.checkbox1);
    }

    private static AccountSecurityActivity openAccountSecurity() throws Exception {
        // Opens account security directly with an explicit Intent, relying on the session that
        // signIn left behind.
        return open(new Intent(RuntimeEnvironment.getApplication(), AccountSecurityActivity.class));
    }

    /** The visible texts of the latest dialog ("" when none shows). */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog, or a dismissed one, the result is "", so waitFor can keep polling until
        // a dialog with the wanted text shows.
        if (d == null || !d.isShowing()) return "";
        StringBuilder sb = new StringBuilder();
        // Buttons are TextViews too, so their labels appear in the result, one per line in
        // view-tree order.
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Clicks the button of the latest dialog that shows the text. */
    static void clickInDialog(String label) {
        // Needs a dialog to have been shown, since getLatestDialog is null otherwise. The label
        // doubles as the failure message when no visible view has exactly that text.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertNotNull(label, button);
        button.performClick();
        idle();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE hides its whole subtree, even children that are marked
        // VISIBLE.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match. The search is depth-first, and the first
        // match wins.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // %02x prints a byte unsigned as two lowercase hex digits, so -1 becomes ff and 10
            // becomes 0a. The 16 digest bytes give a 32-character string in the form the backend's
            // hashes are compared against.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
