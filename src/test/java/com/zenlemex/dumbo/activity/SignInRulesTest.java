/*
 * Checks the app's sign-in rules end to end against a test backend, whose data each test reads and
 * changes through backend.state. Each test drives real activities under Robolectric with the
 * inherited signIn, type, click and waitFor helpers. It then asserts on toasts, dialog text, the
 * next started activity and the stored preferences. Request envelopes come from ApiRequests, and
 * post sends one straight to the backend to read its errorCode. The @Before step leaves AppManager
 * with no tracked activity, so each test starts from an empty stack.
 */
package com.zenlemex.dumbo.activity;

import static com.zenlemex.dumbo.activity.SignInAndAccountsTest.clickInDialog;
import static com.zenlemex.dumbo.activity.SignInAndAccountsTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.zenlemex.dumbo.AdministratorsActivity;
import com.zenlemex.dumbo.JobTestBase;
import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.api.ApiRequests;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.core.codec.Base64Decoder;
import com.zenlemex.dumbo.db.AccountDao;
import com.zenlemex.dumbo.db.AccountEntity;
import com.zenlemex.dumbo.network.ApiClient;
import com.zenlemex.dumbo.util.SpUtils;
import com.zenlemex.dumbo.view.CaptchaView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

import backend.State;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The rules the sign-in rests on: envelope and sign, forced sign-out codes, stores and role routing, refusals. */
public class SignInRulesTest extends JobTestBase {

    @Before
    public void emptyActivityStack() {
        AppManager.getInstance().addActivity(Robolectric.buildActivity(Activity.class).get());
        // This finishes every activity AppManager tracks, including the bare one added just above,
        // so no screen from an earlier test is left behind.
        AppManager.getInstance().finishAllActivities();
    }

    /** The envelope's data decodes back to the parameters; the backend takes a right sign and refuses a tampered one. */
    @Test
    public void envelopeDecodesAndSignIsChecked() throws Exception {
        // The envelope is a map: data holds the Base64 of the JSON parameters, and the backend
        // checks sign against it.
        Map<String, Object> sms = ApiRequests.requestSmsCode("13900000002", "1");
        // Decoding data and parsing the JSON gives the parameters back, so the phone and key can
        // be read directly.
        Map<?, ?> params = new Gson().fromJson(new String(new Base64Decoder().decodeBuffer((String) sms.get("data")),
                StandardCharsets.UTF_8), Map.class);
        assertEquals("13900000002", params.get("phone"));
        assertEquals("YOUR_SIGN_KEY", params.get("key"));
        // The data is kept but sign gets a 0 as its first character; the backend refuses this with
        // errorCode 010.
        assertEquals("010", post("/app/user/mdsmssend.do", with(sms, "sign", "0" + ((String) sms.get("sign")).substring(1))));
        // Here the sign is kept but data comes from a second envelope built for another phone.
        // Refusing it shows that the sign is tied to the data, not just well formed.
        assertEquals("010", post("/app/user/mdsmssend.do", with(sms, "data",
                ApiRequests.requestSmsCode("13900000003", "1").get("data"))));
        // The untouched envelope is accepted and gives an empty errorCode. The code is then stored
        // under the phone and the second argument joined by '#', as the next line checks.
        assertEquals("", post("/app/user/mdsmssend.do", sms));
        assertTrue(backend.state.smsCodes.containsKey("13900000002#1"));

        signIn("13800000001", "abc123", false);
        // Once a user is signed in, the envelope carries that user's token, and it must equal the
        // one the backend issued at sign-in.
        Map<String, Object> nickname = ApiRequests.updateNickname("示例便利店的店长小王", "1");
        String json = new String(new Base64Decoder().decodeBuffer((String) nickname.get("data")), StandardCharsets.UTF_8);
        assertEquals("示例便利店的店长小王", new Gson().fromJson(json, Map.class).get("nickname"));
        assertEquals(backend.state.users.get("13800000001").token, nickname.get("token"));
        // The right old password gives an empty errorCode from the password check endpoint.
        assertEquals("", post("/app/user/chekUserPassword.do", ApiRequests.changePassword("abc123")));
    }

    /** ApiClient: HTTP 404 and 500 toast; errorCode 072 and 078-082 show their dialog, whose button signs out. */
    @Test
    public void forcedSignOutCodes() throws Exception {
        State st = backend.state;
        // Each row holds the expected errorCode, the phone to sign in, the dialog title, the
        // dialog message and the button to press.
        String[][] cases = {
                {"072", "13800000004", "下线通知", "您的账号已在其他设备登录，请重新登录", "重新登录"},
                {"078", "13800000004", "风险提示", "您的账号存在风险，已经被平台冻结", "退出登录"},
                {"079", "13800000004", "提示", "您的账号已被注销", "确定"},
                {"080", "13800000004", "风险提示", "您所归属的商户账号存在风险", "退出登录"},
                {"081", "13800000003", "提示", "您所归属的商户已被注销", "确定"},
                {"082", "13800000007", "风险提示", "您所归属的代理商账号已被注销", "退出登录"}};
        for (String[] c : cases) {
            signIn(c[1], "abc123", false);
            State.User user = st.users.get(c[1]);
            // Each case changes the backend so that the next authenticated request fails with that
            // code. For 072 the user gets a new token; for the others a frozen or closed flag is
            // set on the user or on another account.
            switch (c[0]) {
                case "072": st.newToken(user); break;
                case "078": user.frozen = true; break;
                case "079": user.closed = true; break;
                case "080": st.users.get("13800000001").frozen = true; break;
                case "081": st.users.get("13800000001").closed = true; break;
                default: st.users.get("13800000005").closed = true; break;
            }
            // Verifying the password makes the request whose error code brings up the dialog.
            VerifyPasswordActivity verify = open(new Intent(RuntimeEnvironment.getApplication(), VerifyPasswordActivity.class));
            type(verify, R.id.et_verify_password, "abc123");
            click(verify, R.id.btn_verify_password_next);
            // The dialog text is its title, a newline, then its message.
            waitFor(() -> dialogText().startsWith(c[2] + "\n" + c[3]));
            clickInDialog(c[4]);
            // Pressing the button must land on LoginActivity, with the stored userId emptied and
            // LoginBool set to false.
            assertEquals(c[0], LoginActivity.class.getName(), waitForStart(verify).getComponent().getClassName());
            assertEquals("", SpUtils.getDefault().get("userId", ""));
            assertFalse(verify.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("LoginBool", true));
            // This clears the frozen and closed flags that the cases set, so the next case starts
            // from an account that works.
            user.frozen = user.closed = st.users.get("13800000001").frozen = st.users.get("13800000001").closed = false;
        }

        Robolectric.buildActivity(LoginActivity.class).setup();
        // The app's own OkHttp client is used directly, so its response handling is what raises
        // the toasts checked below.
        okhttp3.OkHttpClient client = new ApiClient().getClient();
        // This path doesn't exist on the backend, so the answer is the 404 case.
        client.newCall(new Request.Builder().url(backend.url() + "/app/user/none.do")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().close();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("迷路了~~~"));
        // A body that isn't JSON makes the login endpoint answer with the server-error case.
        client.newCall(new Request.Builder().url(backend.url() + "/app/user/login.do")
                .post(RequestBody.create(MediaType.parse("application/json"), "not json")).build()).execute().close();
        waitForToast("服务器异常~~~");
    }

    /** What sign-in stores is what auto-login reads: roles "0"-"3" go to the administrators' home, "4" and "5" to theirs. */
    @Test
    public void roleRoutingThroughSignInAndAutoLogin() throws Exception {
        // The index is the role: roles 0 to 3 go to AdministratorsActivity, 4 to ClerkActivity and
        // 5 to SalesmanActivity.
        String[] homes = {AdministratorsActivity.class.getName(), AdministratorsActivity.class.getName(),
                AdministratorsActivity.class.getName(), AdministratorsActivity.class.getName(),
                ClerkActivity.class.getName(), SalesmanActivity.class.getName()};
        for (int role = 0; role < homes.length; role++) {
            // The test accounts are numbered by role, so role 2 signs in as 13800000002.
            String phone = "1380000000" + role;
            assertEquals(homes[role], signIn(phone, "abc123", role == 5).getComponent().getClassName());
            assertEquals(String.valueOf(role), SpUtils.getInstance("sp_file").get("role", ""));
            assertEquals(backend.state.users.get(phone).token, SpUtils.getDefault().get("token", ""));
            // A fresh LoginActivity reads what sign-in stored and starts the same home without any
            // typing.
            LoginActivity reopened = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(homes[role], shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
            // Clearing the Login preferences makes the next role start signed out.
            RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    /** The login screen refuses empty fields, a missing agreement, a wrong captcha, a bad phone and a frozen account; five wrong passwords lead to the reset. */
    @Test
    public void loginRefusals() throws Exception {
        // The checks fire in a fixed order: phone, password, agreement, captcha, then phone
        // format. Each click shows only the first check that fails, so fields are filled one at a
        // time.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000004");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pd, "abc124");
        click(login, R.id.btn_login);
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.checkbox1);
        click(login, R.id.btn_login);
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        String code = CaptchaView.getInstance().getCode();
        // This picks a code that is sure to differ from the one shown.
        type(login, R.id.et_code, code.equals("ABCD") ? "ABCE" : "ABCD");
        click(login, R.id.btn_login);
        assertEquals("图形验证码输入错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "1380000");
        // With the right captcha in place, the seven-digit phone reaches the format check.
        type(login, R.id.et_code, CaptchaView.getInstance().getCode());
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A 147 number is a mobile number and reaches the server; a letter after 15 does not.
        type(login, R.id.et_phone, "14712345678");
        click(login, R.id.btn_login);
        waitForToast("账号不存在");
        type(login, R.id.et_phone, "15a12345678");
        type(login, R.id.et_code, CaptchaView.getInstance().getCode());
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // The password is still the wrong abc124. Five clicks run with left going 4, 3, 2, 1, 0.
        // The first four toast the remaining tries, and the fifth brings the dialog instead of a
        // toast.
        type(login, R.id.et_phone, "13800000004");
        for (int left = 4; left >= 0; left--) {
            click(login, R.id.btn_login);
            if (left > 0) waitForToast("密码错误，还可尝试" + left + "次");
        }
        waitFor(() -> dialogText().contains("您已连续5次输错密码"));
        clickInDialog("忘记密码");
        assertEquals(ForgetPasswordActivity.class.getName(), waitForStart(login).getComponent().getClassName());

        // After tv_login_message is clicked, the login screen asks for an SMS code rather than
        // accepting the password.
        click(login, R.id.tv_login_message);
        click(login, R.id.btn_login);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        // The account is frozen before a fresh screen is built, so this sign-in is refused by the
        // backend.
        backend.state.users.get("13800000003").frozen = true;
        LoginActivity frozen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(frozen, R.id.et_phone, "13800000003");
        type(frozen, R.id.et_pd, "abc123");
        type(frozen, R.id.et_code, CaptchaView.getInstance().getCode());
        click(frozen, R.id.checkbox1);
        click(frozen, R.id.btn_login);
        waitForToast("账号异常，请联系管理员");
        // A null here means the refused sign-in started no activity.
        assertEquals(null, shadowOf(frozen).getNextStartedActivity());
    }

    /** The history drop-down lists the last five accounts, newest first; an account can be picked or deleted. */
    @Test
    public void historyOfTheLastFiveAccounts() throws Exception {
        AccountDao dao = new AccountDao(RuntimeEnvironment.getApplication());
        // Six accounts are saved with times 1000 to 6000 ms. The one ending in 6 is newest, and
        // only five are listed.
        for (int i = 1; i <= 6; i++) dao.saveAccount(new AccountEntity("1390000000" + i, "Tom", 1000L * i));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_history)).setChecked(true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.list);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("13900000006", ((AccountEntity) list.getAdapter().getItem(0)).getPhone());
        // Deleting the top row also removes it from the stored accounts, which drop from 6 to 5,
        // and the next newest rises to the top.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delImage).performClick();
        assertEquals(5, dao.getAccounts().size());
        assertEquals("13900000005", ((AccountEntity) list.getAdapter().getItem(0)).getPhone());
        // After the delete, the list reads ...5, ...4, ...3 and so on, so position 1 is ...4.
        // Picking it fills the phone field and closes the popup.
        list.performItemClick(null, 1, 1);
        assertEquals("13900000004", text(login, R.id.et_phone));
        assertFalse(popup.isShowing());
    }

    /** Registration refuses empty fields and a missing agreement; the password must be 6-12 letters and digits, twice the same. */
    @Test
    public void registrationAndPasswordRules() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Registration checks phone, code, then agreement, one per click.
        click(register, R.id.btn_register_next);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_phone, "13800000004");
        click(register, R.id.btn_register_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_register_verification, "123456");
        click(register, R.id.btn_register_next);
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());
        // Asking for a code for a phone that already has an account is refused by the backend.
        click(register, R.id.tv_register_verification);
        waitForToast("该手机号已注册");

        SetRegisterPasswordActivity password = Robolectric.buildActivity(SetRegisterPasswordActivity.class,
                new Intent().putExtra("phone", "13900000001")).setup().get();
        // Each row is the new password, the confirmation and the expected toast. The rows cover
        // both empty, digits only, letters only, too short, a symbol, and two passwords that
        // differ.
        String[][] cases = {{"", "", "请输入新密码"}, {"abc123", "", "请输入确认密码"},
                {"123456", "123456", "密码须为6-12位字母和数字的组合"}, {"abcdef", "abcdef", "密码须为6-12位字母和数字的组合"},
                {"ab12", "ab12", "密码须为6-12位字母和数字的组合"}, {"abc!23", "abc!23", "密码须为6-12位字母和数字的组合"},
                {"abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(password, R.id.et_set_password, c[0]);
            type(password, R.id.et_affirm_password, c[1]);
            click(password, R.id.btn_next);
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts creates the account.
        assertFalse(backend.state.users.containsKey("13900000001"));

        // The old password arrives as an extra, and a new one equal to it is refused.
        SetLoginPasswordActivity change = Robolectric.buildActivity(SetLoginPasswordActivity.class,
                new Intent().putExtra("phone", "13800000001").putExtra("Password", "abc123")).setup().get();
        type(change, R.id.et_set_new_password, "abc123");
        type(change, R.id.et_affirm_new_password, "abc123");
        click(change, R.id.btn_change_password);
        assertEquals("原密码不能和新密码相同", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static Map<String, Object> with(Map<String, Object> envelope, String key, Object value) {
        // The envelope is copied so the original stays intact for the valid post that follows.
        Map<String, Object> copy = new java.util.HashMap<>(envelope);
        copy.put(key, value);
        return copy;
    }

    /** Posts the envelope to the backend as the app's client would and returns the answer's errorCode. */
    private String post(String path, Map<String, Object> envelope) throws Exception {
        // This goes through HttpURLConnection rather than ApiClient, so the errorCode comes back
        // without the app's toast or dialog handling.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the first token the whole response body.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // When the answer has no errorCode, String.valueOf turns the missing value into "null"
            // rather than an empty string.
            return String.valueOf(new Gson().fromJson(in.next(), Map.class).get("errorCode"));
        }
    }
}
