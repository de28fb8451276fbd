package com.zenlemex.dumbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlemex.dumbo.activity.LoginActivity;
import com.zenlemex.dumbo.base.AppManager;
import com.zenlemex.dumbo.view.CaptchaView;
import com.zenlemex.dumbo.widget.FastClickUtil;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backend.MerchantBackend;

/**
 * Base of the job tests: a fresh stand-in backend (same port each time, so clients that keep the base URL still
 * reach it) pointed at by the dumbo.server.url setting, and helpers that drive the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    private static int port;
    protected MerchantBackend backend;

    @Before
    public void startBackend() throws IOException {
        backend = new MerchantBackend().start(port);
        port = Integer.parseInt(backend.url().replaceAll(".*:", ""));
        System.setProperty("dumbo.server.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Runs what the test's last clicks posted: ButterKnife's click guard re-opens itself that way.
        shadowOf(Looper.getMainLooper()).idle();
        // The app keeps its screen stack, event bus and click guard in statics, which outlive a test.
        if (ReflectionHelpers.getStaticField(AppManager.class, "activityStack") != null) {
            AppManager.getInstance().finishAllActivities();
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
        // FileProvider keeps the folders of the first test that used it, and each test has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** The view under root showing the text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, while the app's calls to the backend finish. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The condition, counting a view not there yet (an exception while reading it) as not holding. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Waits for the screen to start another one and returns that intent. */
    protected static Intent waitForStart(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens and destroys the screen, which must leave no receiver for the intent behind. */
    protected static void assertDestroyReleasesReceiver(Class<? extends Activity> screen, Intent intent) {
        int listening = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent).size();
        Robolectric.buildActivity(screen).setup().destroy();
        assertEquals(listening, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent).size());
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in on the login screen with phone, password and the picture captcha; returns the role home's intent. */
    protected static Intent signIn(String phone, String password, boolean salesman) {
        // Signed out first, as the user would be: a kept sign-in would make the login screen go home by itself.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit()
                .putBoolean("LoginBool", false).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, salesman ? R.id.rb_login_salesman : R.id.rb_login_merchant);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pd, password);
        type(login, R.id.et_code, CaptchaView.getInstance().getCode());
        if (!((android.widget.CheckBox) login.findViewById(R.id.checkbox1)).isChecked()) click(login, R.id.checkbox1);
        click(login, R.id.btn_login);
        return waitForStart(login);
    }
}
