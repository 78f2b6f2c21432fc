/*
 * Exercises the Mine tab and the screens it leads to against the test server. openMine logs in or
 * stays anonymous, clears the cached user, launches MainActivity and returns the Mine fragment's
 * root view, which tests then read and tap. Membership rows are added straight to the server's
 * store before the page opens, so the member card shows whatever those rows hold. Each tap that
 * starts a screen is followed by nextStarted and launch, and picker and crop results are fed back
 * through the shadow's receiveResult, so every step depends on the intent the step before started.
 * Some tests change process-wide state, the application's context and token or the base URL, and
 * the base URL is restored in a finally block.
 */
package com.tellalin.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.github.chrisbanes.photoview.PhotoView;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.ui.activity.mine.AdministratorsActivity;
import com.tellalin.steel.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.steel.ui.activity.mine.MessageActivity;
import com.tellalin.steel.ui.activity.mine.MyCircleListActivity;
import com.tellalin.steel.ui.activity.mine.MyCollectionActivity;
import com.tellalin.steel.ui.activity.mine.MyOrderActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.activity.other.ClippingViewActivity;
import com.tellalin.steel.ui.activity.other.ImagePreActivity;
import com.tellalin.steel.ui.activity.other.MyWebActivity;
import com.tellalin.steel.ui.activity.setup.AboutUsActivity;
import com.tellalin.steel.ui.activity.setup.FeedBackActivity;
import com.tellalin.steel.ui.activity.setup.SetActivity;
import com.tellalin.steel.ui.activity.user.LoginActivity;
import com.tellalin.steel.ui.activity.user.PersonalInfoActivity;
import com.tellalin.steel.utlis.DateUtils;
import com.tellalin.steel.video.activity.MyVideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

/** The Mine page (J40), log in and out (J41), personal info (J42), its entries (J46), agreements and preview (J49). */
public class MineJobsTest extends AppTestBase {
    /**
     * Milliseconds in one day: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** Starts the app, logged in as phone (null: anonymous), and opens the Mine tab. */
    private View openMine(String phone) {
        // With null no login is done, so the page opens anonymous unless a token is already
        // stored.
        if (phone != null) login(phone);
        // Clearing the cached bean makes waits on getUserTypeBean reflect this start; a bean from
        // an earlier launch would satisfy them at once.
        JGApplication.setUserTypeBean(null);
        MainActivity main = launch(MainActivity.class, new Intent());
        // The label's parent is the whole tab cell, the view that takes the tap.
        tap((View) main.mTvMine.getParent());
        settle();
        // Index 3 is the Mine page among the four.
        return main.fragmentArrayList.get(3).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Test-only, as grantMember: a membership row of the given kind in the server's store. */
    private static void addMember(String userId, int module, String desc, String open, String limitType, long start, long end,
                                  String total, String remain) {
        // limitType "1" rows are time memberships read from startTime and expireTime; "2" rows are
        // count memberships read from totalTimes and remainTimes, as the J40 tests show.
        server.store.members.add(new JSONObject().fluentPut("userId", userId).fluentPut("module", module)
                .fluentPut("memberTypeDesc", desc).fluentPut("openStatus", open).fluentPut("limitType", limitType)
                .fluentPut("startTime", start).fluentPut("expireTime", end).fluentPut("totalTimes", total).fluentPut("remainTimes", remain));
    }

    /**
     * Returns "progress/max" so one assertion checks both, e.g. "10/30" for a time membership 10
     * days in with 20 left.
     */
    private static String progress(View mine) {
        ProgressBar bar = mine.findViewById(R.id.fragment_me_progressbar_pro);
        return bar.getProgress() + "/" + bar.getMax();
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void allowMedia() {
        // Granting both media permissions up front keeps the avatar menu from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Picks a row of the bottom menu (ListBottomDialog) shown last. */
    private static void choose(int position) {
        // The menu's content frame holds one container whose first child is the ListView of rows;
        // the lookup depends on this layout.
        ViewGroup menu = (ViewGroup) ((ViewGroup) dialogView().findViewById(android.R.id.content)).getChildAt(0);
        ListView rows = (ListView) menu.getChildAt(0);
        // Passing a freshly built row view runs the list's item listener as a tap would; the
        // position doubles as the id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    /** J41: log in from Mine (after a refused password), keep the token over a restart, log out in settings. */
    @Test
    public void logsInFromMineAndOutFromSettings() throws Exception {
        View mine = openMine(null);
        assertEquals("点击登录", text(mine, R.id.id_tv_mine_name));
        tap(mine.findViewById(R.id.id_tv_mine_name));
        LoginActivity login = launch(LoginActivity.class, nextStarted());
        // The first-run agreement prompt must be accepted before the form can be used.
        tapText(dialogView(), "同意");
        ((EditText) login.findViewById(R.id.id_et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.id_et_password)).setText("654321");
        tap(login, R.id.id_btn_login);
        // The wrong password is refused: a toast, the screen stays, and no token is stored.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", JGApplication.getAccess_token());
        ((EditText) login.findViewById(R.id.id_et_password)).setText("123456");
        tap(login, R.id.id_btn_login);
        // The right password finishes the login screen.
        waitFor(login::isFinishing);
        Context app = RuntimeEnvironment.getApplication();
        // The stored password differs from the typed text, and id and phone are kept with it.
        assertEquals("2 13800000002 e10adc3949ba59abbe56e057f20f883e", SPUtils.get(app, "userId", "") + " "
                + SPUtils.get(app, "username", "") + " " + SPUtils.get(app, "password", ""));
        waitFor(() -> "李娜".equals(text(mine, R.id.id_tv_mine_name)) && JGApplication.getUserTypeBean() != null);
        assertEquals("上海市/上海市/宝山区", text(mine, R.id.fragment_me_area_tv));
        // The unread count sits in ivMessage's content description, "3" here.
        waitFor(() -> "3".contentEquals(String.valueOf(mine.findViewById(R.id.ivMessage).getContentDescription())));

        // A restart: a new Application reads the stored token as the app does at start.
        String token = JGApplication.getAccess_token();
        // Clearing the static context lets the new instance's onCreate run as on a first start.
        JGApplication.context = null;
        JGApplication restarted = new JGApplication();
        // attachBaseContext is protected, so reflection gives the new Application the running
        // one's base context before onCreate.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(restarted, ((ContextWrapper) app).getBaseContext());
        restarted.onCreate();
        // The token restored from storage equals the one held before the restart.
        assertEquals(token, JGApplication.getAccess_token());

        settle();
        tap(mine.findViewById(R.id.id_rl_my_set));
        SetActivity set = launch(SetActivity.class, nextStarted());
        // Logout clears the token and the user bean, and the Mine page still on screen falls back
        // to 点击登录 with no badge.
        tap(set, R.id.id_btn_logout);
        assertTrue(set.isFinishing());
        assertEquals("点击登录", text(mine, R.id.id_tv_mine_name));
        assertEquals("", JGApplication.getAccess_token());
        assertNull(JGApplication.getUserTypeBean());
        assertNull(mine.findViewById(R.id.ivMessage).getContentDescription());
    }

    /** J40: profile, open time membership with its progress, unread badge; no admin entry for role "1". */
    @Test
    public void minePageShowsProfileMembershipAndUnreadBadge() {
        // Start is 10 days back and end 20 days and an hour ahead; the extra hour keeps the
        // remaining count at 20 as milliseconds pass before the page renders.
        long start = System.currentTimeMillis() - 10 * DAY, end = System.currentTimeMillis() + 20 * DAY + 3600_000;
        addMember("2", 2, "供应会员", "1", "1", start, end, "", "");
        View mine = openMine("13800000002");
        waitFor(() -> "李娜".equals(text(mine, R.id.id_tv_mine_name)));
        assertEquals("13800000002", text(mine, R.id.fragment_me_phone_tv));
        assertEquals("上海市/上海市/宝山区", text(mine, R.id.fragment_me_area_tv));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cl_vip).getVisibility());
        assertEquals("供应会员", text(mine, R.id.fragment_me_gradename_tv));
        assertEquals("开始时间：" + DateUtils.convertToString(start, "yyyy-MM-dd"), text(mine, R.id.fragment_me_starttime_tv));
        assertEquals("结束时间：" + DateUtils.convertToString(end, "yyyy-MM-dd"), text(mine, R.id.fragment_me_endtime_tv));
        assertEquals("剩余20天", text(mine, R.id.fragment_me_remaining_time_tv));
        // 10 of the 30 days have passed.
        assertEquals("10/30", progress(mine));
        assertEquals("3", mine.findViewById(R.id.ivMessage).getContentDescription());
        // User 2 has role "1", so the administrators entry stays hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.id_rl_my_administrators).getVisibility());

        // Back from reading the messages (the Mine page resumes), the badge is gone.
        tap(mine.findViewById(R.id.id_rl_mine_news));
        launch(MessageActivity.class, nextStarted());
        settle();
        ((MainActivity) mine.getContext()).fragmentArrayList.get(3).onResume();
        settle();
        assertNull(mine.findViewById(R.id.ivMessage).getContentDescription());
    }

    /** J40: a count membership shows total and remaining posts; with none open, the demand one shows as "not VIP". */
    @Test
    public void minePageShowsCountAndClosedMemberships() {
        // A count membership for user 1: 10 posts in total, 4 left.
        addMember("1", 1, "报价会员", "1", "2", 0, 0, "10", "4");
        View mine = openMine("13800000001");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cl_vip).getVisibility());
        assertEquals("总共10条", text(mine, R.id.fragment_me_starttime_tv));
        assertEquals("剩余4条", text(mine, R.id.fragment_me_endtime_tv));
        // Progress shows posts used: 10 - 4 = 6 of 10.
        assertEquals("6/10", progress(mine));

        addMember("3", 2, "供应会员", "0", "2", 0, 0, "10", "0");
        // Both rows for user 3 are closed; the demand one, module 4, is the one the page shows.
        addMember("3", 4, "求购会员", "0", "2", 0, 0, "10", "0");
        View other = openMine("13800000003");
        assertEquals(View.VISIBLE, other.findViewById(R.id.cl_no_vip).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.cl_vip).getVisibility());
        assertEquals("求购会员", text(other, R.id.fragment_me_gradename_tv));
        assertEquals("总共0条", text(other, R.id.fragment_me_starttime_tv));
        // With no open membership, the bar reads 0 of a maximum of 100.
        assertEquals("0/100", progress(other));
    }

    /** J42: the form fills from the server; a new name, 规模, 公司简介 and a picked, cropped avatar are saved and Mine shows them. */
    @Test
    public void editsPersonalInfoWithAPickedAvatar() throws Exception {
        View mine = openMine("13800000001");
        waitFor(() -> "张伟".equals(text(mine, R.id.id_tv_mine_name)));
        tap(mine.findViewById(R.id.id_rl_mine_data));
        Intent open = nextStarted();
        // From Mine the title extra is 我的资料; the release gate opens the same screen titled 完善资料.
        assertEquals("我的资料", open.getStringExtra("title"));
        PersonalInfoActivity info = launch(PersonalInfoActivity.class, open);
        EditText name = info.findViewById(R.id.id_et_member_name);
        // The form fills asynchronously from the server's profile.
        waitFor(() -> "张伟".equals(name.getText().toString()));
        View form = info.getWindow().getDecorView();
        assertEquals("无锡华钢贸易有限公司 贸易商 江苏省 无锡市 锡山区", text(form, R.id.id_et_corporate_name) + " " + text(form, R.id.id_tv_identity)
                + " " + text(form, R.id.id_tv_province) + " " + text(form, R.id.id_tv_city) + " " + text(form, R.id.id_tv_district));
        name.setText("张伟强");
        ((EditText) info.findViewById(R.id.id_et_scale)).setText("80人");
        ((EditText) info.findViewById(R.id.id_et_corporate_details)).setText("冷轧板卷批发");

        // The avatar: allow the media permission, choose 更新头像, pick a picture in the system picker, crop it.
        allowMedia();
        tap(info, R.id.id_ll_head_portrait);
        // Row 1 of the avatar menu is 更新头像; row 0 deletes the avatar, as the delete test uses.
        choose(1);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File picture = new File(info.getCacheDir(), "face.png");
        // A real 64×48 PNG is written into the cache so the picker result points at a readable
        // image.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Handing back the picked file makes the screen start the crop screen for a result.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        ClippingViewActivity clipping = launch(ClippingViewActivity.class, crop.intent);
        // Confirming the crop sets its result and finishes; the result is then forwarded to the
        // info screen.
        tap(clipping, R.id.title_right_textview);
        assertTrue(clipping.isFinishing());
        shadowOf(info).receiveResult(crop.intent, shadowOf(clipping).getResultCode(), shadowOf(clipping).getResultIntent());

        // Saving uploads the avatar and the profile, and the screen finishes once both are stored.
        tap(info, R.id.btn_save);
        waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "张伟强".equals(text(mine, R.id.id_tv_mine_name)));
        String avatar = JGApplication.getUserTypeBean().getData().getAvatarUrl();
        // The saved avatar is a URL on the test server's avatar path, and the same URL is kept in
        // preferences.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "/files/avater/"));
        assertEquals("张伟强", SPUtils.get(info, "name", ""));
        // The server's users table confirms 规模 and 公司简介 were sent with the name.
        JSONObject me = server.store.table("users").stream().filter(u -> "1".equals(u.getString("userId"))).findFirst().get();
        assertEquals("80人 冷轧板卷批发", me.getString("scale") + " " + me.getString("companyDetails"));
        assertEquals(avatar, SPUtils.get(info, "avatarUrl", ""));
    }

    /** J42: while the profile hasn't loaded (no network), 保存 sends nothing. */
    @Test
    public void saveWaitsForTheProfile() {
        login("13800000002");
        // Nothing listens on port 1, so the profile request fails; the finally block points
        // requests back at the test server even if launch throws.
        InterfaceUrl.BASE_URL = "http://localhost:1";
        PersonalInfoActivity info;
        try {
            info = launch(PersonalInfoActivity.class, new Intent());
            settle();
        } finally {
            InterfaceUrl.BASE_URL = server.baseUrl();
        }
        tap(info, R.id.btn_save);
        settle();
        // With no profile loaded, 保存 sends nothing and the screen stays open.
        assertFalse(info.isFinishing());
        // The server still holds user 2's old name.
        assertEquals("李娜", server.store.table("users").stream().filter(u -> "2".equals(u.getString("userId"))).findFirst().get().getString("name"));
    }

    /** J42: opened from the name, deleting the avatar saves an empty one and keeps the rest of the profile. */
    @Test
    public void deletingTheAvatarSavesItEmpty() {
        View mine = openMine("13800000002");
        waitFor(() -> "李娜".equals(text(mine, R.id.id_tv_mine_name)));
        // Logged in, tapping the name opens personal info instead of login.
        tap(mine.findViewById(R.id.id_tv_mine_name));
        PersonalInfoActivity info = launch(PersonalInfoActivity.class, nextStarted());
        waitFor(() -> "李娜".equals(text(info.getWindow().getDecorView(), R.id.id_et_member_name)));
        allowMedia();
        tap(info, R.id.id_iv_head_portrait);
        // Row 0 deletes the avatar.
        choose(0);
        tap(info, R.id.btn_save);
        waitFor(info::isFinishing);
        // The avatar is saved as an empty string while name and district keep their values.
        waitFor(() -> "".equals(JGApplication.getUserTypeBean().getData().getAvatarUrl()));
        assertEquals("李娜 上海市/上海市/宝山区", JGApplication.getUserTypeBean().getData().getName() + " "
                + JGApplication.getUserTypeBean().getData().getDistrict());
    }

    /** J46: each Mine entry opens its screen; the administrators entry shows for role "2". */
    @Test
    public void mineEntriesOpenTheirScreens() {
        View mine = openMine("13800000001");
        waitFor(() -> mine.findViewById(R.id.id_rl_my_administrators).getVisibility() == View.VISIBLE);
        // Each pair is a view id and the screen class it must start; the two customer-service
        // entries share a class and differ only by the type extra.
        Object[][] entries = {{R.id.id_rl_mine_news, MessageActivity.class}, {R.id.id_rl_mine_circle, MyCircleListActivity.class},
                {R.id.id_rl_mine_collection, MyCollectionActivity.class}, {R.id.id_rl_my_set, SetActivity.class},
                {R.id.fragment_my_aboutus_rl, AboutUsActivity.class}, {R.id.fragment_my_feedback_rl, FeedBackActivity.class},
                {R.id.rl_my_order, MyOrderActivity.class}, {R.id.id_rl_my_cooperate, CustomerServiceActivity.class},
                {R.id.id_rl_my_the_same, CustomerServiceActivity.class}, {R.id.id_rl_mine_share, ShareActivity.class},
                {R.id.mLlVideo, MyVideoActivity.class}, {R.id.id_rl_my_administrators, AdministratorsActivity.class}};
        for (Object[] entry : entries) {
            tap(mine.findViewById((Integer) entry[0]));
            Intent intent = nextStarted();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            // The cast is unchecked because the array holds plain Objects.
            @SuppressWarnings("unchecked")
            Activity screen = launch((Class<Activity>) entry[1], intent);
            settle();
            // A screen that finishes on launch fails here, named by its class.
            assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
            if (entry[0].equals(R.id.id_rl_my_cooperate)) assertEquals("COOPERATE", intent.getStringExtra("type"));
            if (entry[0].equals(R.id.id_rl_my_the_same)) assertEquals("THE_SAME", intent.getStringExtra("type"));
        }
    }

    /** J49: the login screen's first prompt opens the agreement and privacy pages; only 同意 stops it coming back. */
    @Test
    public void agreementPagesOpenFromTheFirstLoginPrompt() {
        launch(LoginActivity.class, new Intent());
        // Each row holds the link text in the prompt, the page title and the URL the web view must
        // load.
        String[][] pages = {{"《用户服务协议》", "用户服务协议", "https://api.example/app/userConsentTerms.html"},
                {"《隐私政策》", "隐私协议", "https://api.example/app/privacyPolicy.html"}};
        for (String[] page : pages) {
            // Opening a page leaves the prompt showing, so the loop taps it again for the second
            // link.
            tapText(dialogView(), page[0]);
            Intent intent = nextStarted();
            MyWebActivity web = launch(MyWebActivity.class, intent);
            assertEquals(page[1], text(web.getWindow().getDecorView(), R.id.title_middle_textview));
            assertEquals(page[2], shadowOf((WebView) web.findViewById(R.id.id_web_view)).getLastLoadedUrl());
        }
        Dialog first = ShadowDialog.getLatestDialog();
        tapText(dialogView(), "不同意");
        // 不同意 closes the prompt but is not remembered: the next launch shows a new one.
        assertFalse(first.isShowing());
        launch(LoginActivity.class, new Intent());
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        tapText(dialogView(), "同意");
        assertFalse(second.isShowing());
        launch(LoginActivity.class, new Intent());
        // 同意 is remembered: the third launch shows no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == second);
    }

    /** J49: tapping a circle post's picture previews that post's pictures from the tapped one. */
    @Test
    public void previewShowsTheTappedPictures() {
        MainActivity main = launch(MainActivity.class, new Intent());
        tap((View) main.mTvCircle.getParent());
        RecyclerView list = main.fragmentArrayList.get(2).getView().findViewById(R.id.id_recycler_view_circle_list);
        // Waits until the circle list has rendered its first post.
        waitFor(() -> list.getChildCount() > 0);
        RecyclerView pictures = list.getChildAt(0).findViewById(R.id.id_recycler_view_picture);
        assertEquals(3, pictures.getAdapter().getItemCount());
        // Tapping the second picture sets the preview's start index to 1.
        tap(pictures.getChildAt(1));
        Intent intent = nextStarted();
        assertEquals(ImagePreActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getStringArrayListExtra("imageList").size());
        ImagePreActivity preview = launch(ImagePreActivity.class, intent);
        ViewPager pager = preview.findViewById(R.id.id_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The preview opens at the tapped picture, not the first.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
    }
}
