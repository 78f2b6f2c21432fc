package com.tellalin.steel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.ui.activity.user.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.SteelServer;

/**
 * Runs the app in Robolectric against the backend replacement, started in-process on a free port before the
 * Application is created, so the app's start-up requests reach it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static SteelServer server;

    @BeforeClass
    public static void startServer() {
        server = SteelServer.start(0);
        InterfaceUrl.BASE_URL = server.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void awaitConfig() {
        JGApplication.setUserTypeBean(null);
        waitFor(() -> JGApplication.getConfigSystem().getData().getUploadAddress() != null);
    }

    /** ButterKnife re-enables clicks through the main looper: let it run before the next test. */
    @After
    public void flush() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; replies arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user's tap: past the app's double-click guard, then the click, then what it posts. */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Logs in through LoginActivity as a seeded user (password 123456) and waits for the token. */
    public static void login(String phone) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.id_et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.id_et_password)).setText("123456");
        tap(activity, R.id.id_btn_login);
        waitFor(activity::isFinishing);
    }

    /** Test-only: makes a user a member of a module (1 offer … 6 supply+demand) for a year, in the server's store. */
    public static void grantMember(String userId, int module) {
        server.store.members.add(new JSONObject().fluentPut("memberNo", "T" + userId + module).fluentPut("userId", userId)
                .fluentPut("module", module).fluentPut("openStatus", "1").fluentPut("limitType", "1")
                .fluentPut("startTime", System.currentTimeMillis())
                .fluentPut("expireTime", System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The app's double-click guard keeps its last tap time across tests (the clock restarts): clear it. */
    @Before
    public void clearDoubleClickGuard() throws Exception {
        java.lang.reflect.Field last = com.radish.framelibrary.utils.NoDoubleClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }
}
