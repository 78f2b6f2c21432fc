package com.tellalin.steel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.ConfigSystem;
import com.tellalin.steel.ui.activity.user.LoginActivity;
import com.tellalin.steel.view.dialog.TipsDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.zhy.http.okhttp.OkHttpUtils;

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

    /** The config and the user are static: the previous test's may still be there until this test's config arrives. */
    private static ConfigSystem seenConfig;
    /** The simulated clock restarts at every test while the app's double-click guard keeps the last tap's time. */
    private static long lastClock;

    @Before
    public void awaitConfig() {
        JGApplication.setUserTypeBean(null);
        ShadowSystemClock.advanceBy(Duration.ofMillis(lastClock + 1000));
        waitFor(() -> JGApplication.getConfigSystem() != seenConfig && JGApplication.getConfigSystem().getData().getUploadAddress() != null);
        seenConfig = JGApplication.getConfigSystem();
    }

    /** ButterKnife re-enables clicks through the main looper: let it run before the next test. Screens of this test
     *  stay subscribed to the default EventBus: the next test gets a fresh one. */
    @After
    public void flush() throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        lastClock = android.os.SystemClock.elapsedRealtime();
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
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

    /** Logs in through LoginActivity as a seeded user (password 123456), agreeing to the privacy prompt, and waits for
     *  the token. */
    public static void login(String phone) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        android.app.Dialog tips = ShadowDialog.getLatestDialog();
        if (tips instanceof TipsDialog && tips.isShowing()) tapText(tips.getWindow().getDecorView(), "同意");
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

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /** Shows a screen the app asked for (Robolectric starts none); it is destroyed after the test, leaving EventBus. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    @After
    public void destroyLaunched() {
        settle();
        for (ActivityController<?> controller : launched) controller.pause().stop().destroy();
        launched.clear();
    }

    /** The screen the app asked to start last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until no request is under way and its reply has been handled. */
    public static void settle() {
        okhttp3.Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's step while the server can't be reached (a closed port), until its failure has been handled. */
    public static void offline(Runnable step) {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            InterfaceUrl.BASE_URL = "http://localhost:" + closed.getLocalPort();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        try {
            step.run();
            settle();
        } finally {
            InterfaceUrl.BASE_URL = server.baseUrl();
        }
    }

    /** Taps the shown view with this text (a dialog button, a menu row) under root. */
    public static void tapText(View root, String text) {
        View found = findText(root, text);
        if (found == null) throw new AssertionError("no \"" + text + "\" shown");
        tap(found);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
