/*
 * Exercises three user flows under Robolectric: the coupon greeting shown at start and the coupon
 * list it leads to, sharing through WeChat, and the routing of tapped push notifications. The
 * WeChat tests check two things: the toast shown when WeChat is absent, and the toasts
 * WXEntryActivity shows for WeChat's responses. A separate check confirms the share thumbnail
 * bytes are left unchanged. The push tests use two helpers that build an extraMap JSON and
 * broadcast a notification-opened intent to the app's own package. They then drain the main
 * looper, so that any started activity or tab change can be asserted straight after.
 */
package com.tellalin.steel;

import static com.tellalin.steel.MemberJobsTest.fromWeChat;
import static com.tellalin.steel.MemberJobsTest.next;
import static com.tellalin.steel.MemberJobsTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.steel.ui.activity.member.MyMoreMemberListActivity;
import com.tellalin.steel.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.view.GetDiscountDialog;
import com.tellalin.steel.wxapi.WXEntryActivity;
import com.tellalin.steel.wxapi.WxShareUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Coupons at start and my coupons (J44), sharing through WeChat (J47), tapped push notifications (J48). */
public class CouponSharePushJobsTest extends AppTestBase {

    /** J44: new coupons greet the user at start; "去查看" opens my coupons, which only lists them. */
    @Test
    public void seesNewCouponsAtStartAndOpensMyCoupons() {
        // The greeting and the coupon list below are checked for this logged-in account.
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears after start rather than during setup, so the test waits until the
        // latest dialog is a GetDiscountDialog before reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetDiscountDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        // Texts are collected in view order: index 0 is the title and index 1 holds every greeted
        // coupon in one string, separated by blank lines.
        texts(dialog.getWindow().getDecorView(), texts);
        assertEquals("恭喜您获得优惠券", texts.get(0));
        assertTrue(texts.get(1).startsWith("￥20  购买100天以上会员可用\n有效期："));
        assertTrue(texts.get(1).contains("\n\n￥50  购买300天以上会员可用"));
        // The ￥10 coupon is left out of the greeting, although the list screen below shows it.
        assertFalse(texts.get(1).contains("￥10"));

        View look = null;
        // Scans the touchable views for the one labelled "去查看"; if none matches, look stays null.
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "去查看".contentEquals(((TextView) v).getText())) look = v;
        }
        tap(look);
        assertFalse(dialog.isShowing());
        MyDiscountListActivity coupons = next(main, MyDiscountListActivity.class);
        RecyclerView list = coupons.findViewById(R.id.id_recycler_view);
        // The list loads after the screen starts; three rows means the ￥10 coupon is listed too.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(shown(coupons).containsAll(java.util.Arrays.asList("我的优惠券", "￥50", "￥20", "￥10")));
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Tapping a coupon leaves the screen open, which shows the list only displays coupons.
        assertFalse(coupons.isFinishing());
    }

    /** J47: Mine → share; WeChat isn't installed here, so the user is told; WeChat's answers are reported. */
    @Test
    public void sharesFromMineAndIsToldWeChatIsMissing() {
        MainActivity main = MemberJobsTest.mine("13800000001");
        tap(main, R.id.id_rl_mine_share);
        ShareActivity share = next(main, ShareActivity.class);
        tap(share, R.id.id_btn_wechat);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // Clears the last toast so the moments check cannot pass on the toast left by the WeChat
        // button.
        ShadowToast.reset();
        tap(share, R.id.id_btn_moments);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        // Stands in for WeChat's reply: fromWeChat wraps this response in the intent that
        // WXEntryActivity is started with.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup().get();
        assertEquals("分享被取消", ShadowToast.getTextOfLatestToast());
        // After reporting the cancel, the entry screen finishes itself.
        assertTrue(entry.isFinishing());
        // The same response object is reused; only its error code changes for the success case.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** J47: the logo handed to WeChat as the thumbnail stays as it is while it fits WeChat's 32 KB. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLogoThatFitsIsTheSharedThumbnailUnchanged() {
        // Native graphics mode makes decode and compress produce real PNG bytes instead of
        // placeholders.
        Bitmap logo = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.mipmap.icon_logo);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // With a limit of 32 the utility must return exactly the quality-100 PNG, so a logo that
        // fits is neither scaled nor recompressed.
        assertArrayEquals(png.toByteArray(), WxShareUtils.bmpToByteArray(logo, 32));
    }

    /**
     * Builds the extra map by concatenation, e.g. ("1", "700") gives
     * {"sendType":"1","sendValue":"700"}; values are inserted unescaped, so they must contain no
     * quotes.
     */
    private static void push(String sendType, String sendValue) {
        push("{\"sendType\":\"" + sendType + "\",\"sendValue\":\"" + sendValue + "\"}");
    }

    private static void push(String extraMap) {
        // Limiting the broadcast to the app's package makes it reach the app's own receiver; title
        // and summary are fixed since only extraMap drives routing.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("title", "废钢圈")
                .putExtra("summary", "通知").putExtra("extraMap", extraMap));
        // Runs the queued receiver work now, so that each push's effect can be asserted as soon as
        // the call returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J48: a tapped notification opens the circle post (1), the Offer tab (2), the member list (3) or nothing (0, another
     *  type, none, no extras). */
    @Test
    public void tappedPushNotificationsOpenTheirTarget() {
        // Main must exist so a type-2 push has a pager to switch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        push("1", "700");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CircleDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("700", intent.getStringExtra("circleId"));
        // The start carries FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is
        // started from outside an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        CircleDetailsActivity post = Robolectric.buildActivity(CircleDetailsActivity.class, intent).setup().get();
        waitFor(() -> shown(post).contains("唐山现货螺纹钢，价格优惠，量大从优"));

        push("2", "");
        // Type 2 only moves main's pager to index 1 and starts nothing.
        assertEquals(1, main.mVpFragment.getCurrentItem());
        assertNull(shadowOf(app).getNextStartedActivity());

        push("3", "");
        assertEquals(MyMoreMemberListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        push("0", "");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Type 0 leaves the tab where type 2 put it.
        assertEquals(1, main.mVpFragment.getCurrentItem());
        push("5", "");
        push("{}");
        push("");
        // One check covers all three pushes, because any start among them would still be queued
        // here.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
