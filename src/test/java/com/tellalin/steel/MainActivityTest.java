package com.tellalin.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.ui.activity.circle.CircleReleaseActivity;
import com.tellalin.steel.ui.activity.user.LoginActivity;
import com.tellalin.steel.ui.activity.user.PersonalInfoActivity;
import com.tellalin.steel.view.GetDiscountDialog;
import com.tellalin.steel.view.dialog.ReleaseDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The shell: start (J01), tabs and back (J02), the release entries and their gates (J07). */
public class MainActivityTest extends AppTestBase {

    private static MainActivity start() {
        return launch(MainActivity.class, new Intent());
    }

    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        texts(view, texts);
        return texts;
    }

    /** The tab labels in the colour that marks the chosen one. */
    private static List<String> highlighted(MainActivity activity) {
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        List<String> out = new ArrayList<>();
        for (TextView label : new TextView[]{activity.mTvHomePage, activity.mTvBusinessCard, activity.mTvCircle, activity.mTvMine}) {
            if (label.getCurrentTextColor() == primary) out.add(label.getText().toString());
        }
        return out;
    }

    /** J01: the launcher opens its four pages and, with a stored token, loads the user, the member config and new coupons. */
    @Test
    public void startsWithFourPagesAndRestoresTheSession() {
        JGApplication.setMemberSupplyDemand(null);
        login("13800000002");
        MainActivity activity = start();
        waitFor(() -> JGApplication.getUserTypeBean() != null && ShadowDialog.getLatestDialog() instanceof GetDiscountDialog);
        assertEquals("2", JGApplication.getUserTypeBean().getData().getUserId());
        assertEquals(4, activity.mVpFragment.getAdapter().getCount());
        assertTrue(shown(activity.getWindow().getDecorView()).contains("最新报价"));
        Dialog coupons = ShadowDialog.getLatestDialog();
        String content = String.join("\n", shown(coupons.getWindow().getDecorView()));
        assertTrue(content, content.contains("恭喜您获得优惠券") && content.contains("￥20  购买100天以上会员可用")
                && content.contains("￥50  购买300天以上会员可用"));
        waitFor(() -> "true".equals(JGApplication.getMemberSupplyDemand()));

        // The coupons have been seen: the next start gets an empty list and shows no dialog.
        start();
        settle();
        assertSame(coupons, ShadowDialog.getLatestDialog());
    }

    /** J02: each tab highlights alone and shows its page; swipes, home entries and back keep the bar in step. */
    @Test
    public void switchesTabsAndGoesBackHome() {
        MainActivity activity = start();
        assertEquals(List.of("首页"), highlighted(activity));
        TextView[] labels = {activity.mTvHomePage, activity.mTvBusinessCard, activity.mTvCircle, activity.mTvMine};
        for (int page : new int[]{1, 2, 3, 0}) {
            tap((View) labels[page].getParent());
            assertEquals(page, activity.mVpFragment.getCurrentItem());
            assertEquals(List.of(labels[page].getText().toString()), highlighted(activity));
        }
        activity.mVpFragment.setCurrentItem(2); // a swipe
        settle();
        assertEquals(List.of("圈子"), highlighted(activity));

        // Back on another page returns to the home page and keeps the app open.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, activity.mVpFragment.getCurrentItem());
        assertEquals(List.of("首页"), highlighted(activity));
        assertFalse(activity.isFinishing());

        // Home entries switch pages through MinaSwitchFragmentBus: offers (3) to page 1, circle (4) to page 2.
        View home = activity.fragmentArrayList.get(0).getView();
        tap(home.findViewById(R.id.cl_news_offer));
        assertEquals(1, activity.mVpFragment.getCurrentItem());
        assertEquals(List.of("报价"), highlighted(activity));
        tap(home.findViewById(R.id.id_ll_circle));
        assertEquals(2, activity.mVpFragment.getCurrentItem());

        // Opening Mine hides the unread badge.
        activity.setUnReadMsg(5);
        settle();
        assertEquals(View.VISIBLE, activity.mUnreadAddressNumber.getVisibility());
        tap((View) activity.mTvMine.getParent());
        assertEquals(View.GONE, activity.mUnreadAddressNumber.getVisibility());
    }

    private static void release(MainActivity activity) {
        tap(activity, R.id.id_rb_release);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReleaseDialog);
        tapText(dialog.getWindow().getDecorView(), "发布圈子");
    }

    /** J07: "+" sends an anonymous user to log in, and a user with an incomplete profile to fill it in; no release opens. */
    @Test
    public void releaseStopsAnAnonymousUserAndAnIncompleteProfile() {
        release(start());
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shown(prompt).contains("您还没有登录，请先登录"));
        assertNull(nextStarted());
        tapText(prompt, "去登录");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login("13800000003");
        MainActivity activity = start();
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        release(activity);
        prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shown(prompt).contains("您的资料还不完善，请先完善资料"));
        assertNull(nextStarted());
        tapText(prompt, "去完善");
        Intent fill = nextStarted();
        assertEquals(PersonalInfoActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("完善资料", fill.getStringExtra("title"));
    }

    /** J07: with a full profile "+" opens the circle release (the supply and demand entries: SupplyDemandJobsTest). */
    @Test
    public void releaseOpensTheReleaseScreensForACompleteProfile() {
        login("13800000001");
        MainActivity activity = start();
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        release(activity);
        Intent circle = nextStarted();
        assertEquals(CircleReleaseActivity.class.getName(), circle.getComponent().getClassName());
        assertFalse(launch(CircleReleaseActivity.class, circle).isFinishing());
    }
}
