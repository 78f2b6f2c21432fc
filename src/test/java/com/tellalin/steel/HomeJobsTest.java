/*
 * Robolectric tests of the home page, run against the test server's in-memory tables
 * (server.store, inherited from AppTestBase). They cover the lists and their pull-to-refresh,
 * sections hidden when empty, a refresh the server refuses, the banner's close period and phone
 * taps, the shortcuts, and the login check for news. Every test goes through openHome, which tears
 * down any earlier MainActivity. It then keeps the controller, the activity and the
 * HomePageFragment's view in fields, and waits until all home lists have data. The @After method
 * settles pending work and destroys the last controller. Tests that change server.store rows or
 * the base URL restore them in finally blocks, so later tests see the seeded data.
 */
package com.tellalin.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.steel.ui.activity.businesscard.CompanyDetailsListActivity;
import com.tellalin.steel.ui.activity.demand.DemandListActivity;
import com.tellalin.steel.ui.activity.home.FutureActivity;
import com.tellalin.steel.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.steel.ui.activity.news.NewsActivity;
import com.tellalin.steel.ui.activity.news.NewsDetailsActivity;
import com.tellalin.steel.ui.activity.supply.SupplyListActivity;
import com.tellalin.steel.ui.fragment.mine.HomePageFragment;
import com.tellalin.steel.video.activity.VideoInformationActivity;
import com.tellalin.steel.utlis.DateUtils;
import com.tellalin.steel.utlis.SharedPreferencesHelper;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeJobsTest extends AppTestBase {
    /**
     * Controller, activity and home view are set together by openHome and stay null in a test that
     * never opens the home page.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View home;

    @After
    public void closeMain() {
        // Lets pending work finish before teardown; the controller is null if no home page was
        // opened.
        settle();
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Launches the app and waits until every home list has arrived. */
    private void openHome() {
        // Tests that reopen the home page, such as the banner-days test, would otherwise leave the
        // previous MainActivity running.
        closeMain();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Throws if no HomePageFragment is attached, since get() is called on an empty Optional.
        home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).findFirst().get().getView();
        // The offers, supply, demand and news lists and the notice text each fill from separate
        // requests, so all five must be present before any assertion.
        waitFor(() -> count(R.id.id_recycler_view_home_offer) > 0 && count(R.id.id_recycler_view_supply) > 0
                && count(R.id.id_recycler_view_demand) > 0 && count(R.id.rlv_news) > 0
                && ((TextView) home.findViewById(R.id.id_tv_express_news)).length() > 0);
        // Gives RecyclerViews a layout pass so that findViewHolderForAdapterPosition returns rows
        // instead of null.
        layout();
    }

    private int count(int recyclerId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) home.findViewById(recyclerId)).getAdapter();
        // Returns 0 while no adapter is set yet, so waitFor can poll before the data arrives.
        return a == null ? 0 : a.getItemCount();
    }

    private static void layout() {
        // Advances the paused main looper by 100 ms, running layout and posted work due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View row(int recyclerId, int i) {
        // Only rows already laid out have view holders; other positions make this throw a
        // NullPointerException.
        return ((RecyclerView) home.findViewById(recyclerId)).findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private JSONObject rowOf(String table, String id) {
        // Returns the live stored object, so changes made to it alter what the server serves;
        // throws if no row has that id.
        return server.store.table(table).stream().filter(o -> id.equals(o.getString("id"))).findFirst().get();
    }

    /** A finger dragged down from the top of the pull-to-refresh layout. */
    private void pullDown() {
        View layout = home.findViewById(R.id.id_smart_refresh_layout_home_page);
        long t = SystemClock.uptimeMillis();
        // Down at y=20, moves to 60 and 200, up at 320 (a 300 px drag), with events 20 ms apart at
        // x=100.
        float[] ys = {20, 60, 200, 320};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0));
        }
    }

    private int color(int id) {
        return main.getResources().getColor(id);
    }

    /** J03: banner, notices, offers, supply, demand, news, companies, futures; a pull reloads them. */
    @Test
    public void browsesTheHomePageAndPullsToRefresh() {
        // Stamps offer 500 with the current time, so it appears first with today's date, which is
        // shown in red.
        rowOf("offers", "500").put("createTime", System.currentTimeMillis());
        openHome();
        assertEquals(3, ((Banner) home.findViewById(R.id.mBanner)).getRealCount());
        assertEquals("欢迎使用废钢圈 开通会员享报价详情无限看 ", ((TextView) home.findViewById(R.id.id_tv_express_news)).getText().toString());
        // offers: newest enabled first, today's date red, older gray; 涨/跌 tags, none for 0
        assertEquals(10, count(R.id.id_recycler_view_home_offer));
        View today = row(R.id.id_recycler_view_home_offer, 0);
        assertEquals(Arrays.asList("无锡螺纹钢HRB400E 20mm 报价3620", DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd"), "涨"), texts(today));
        assertEquals(color(R.color.red_ec1010), ((TextView) today.findViewById(R.id.id_tv_time)).getCurrentTextColor());
        assertEquals("跌", texts(row(R.id.id_recycler_view_home_offer, 2)).get(2));
        View old = row(R.id.id_recycler_view_home_offer, 8);
        assertEquals("南京盘螺HRB400 8mm 报价3700", texts(old).get(0));
        // Only title and date, because this older offer has no rise or fall tag.
        assertEquals(2, texts(old).size());
        assertEquals(color(R.color.gray6), ((TextView) old.findViewById(R.id.id_tv_time)).getCurrentTextColor());
        assertEquals(Arrays.asList("现货螺纹钢HRB400E 12-25mm", "供应数量：500吨"), texts(row(R.id.id_recycler_view_supply, 0)).subList(0, 2));
        assertEquals(Arrays.asList("求购螺纹钢HRB400E 300吨", "收货地址：上海市/上海市"), texts(row(R.id.id_recycler_view_demand, 0)).subList(0, 2));
        assertEquals(3, count(R.id.id_recycler_view_demand));
        assertEquals(Arrays.asList("三季度钢材市场回顾与展望", "唐山地区钢厂限产政策解读", "废钢价格连续上涨"), texts(home.findViewById(R.id.rlv_news)));
        // companies: the top ones, marked, before the recommended ones
        assertEquals(4, count(R.id.rlv_company));
        assertEquals(Arrays.asList("唐山丰润钢铁集团", "王强", "13800000004"), texts(row(R.id.rlv_company, 0)));
        // Row 1 is still a top company and shows the marker; row 2 is the first recommended one
        // and hides it.
        assertEquals(View.VISIBLE, row(R.id.rlv_company, 1).findViewById(R.id.tvTop).getVisibility());
        assertEquals(View.GONE, row(R.id.rlv_company, 2).findViewById(R.id.tvTop).getVisibility());
        assertEquals(5, count(R.id.rlv_market));
        assertEquals(Arrays.asList("螺纹钢2501", "3568"), texts(row(R.id.rlv_market, 0)));

        // Created one second after offer 500, so after the refresh it must lead the list;
        // priceStatus -1 gives the "跌" tag.
        JSONObject offer = new JSONObject().fluentPut("id", "599").fluentPut("category", "1").fluentPut("title", "刚发布的报价")
                .fluentPut("priceStatus", -1).fluentPut("status", 1).fluentPut("createTime", System.currentTimeMillis() + 1000);
        JSONObject notice = new JSONObject().fluentPut("id", "299").fluentPut("annPosition", "7").fluentPut("title", "新公告");
        JSONObject ad = new JSONObject().fluentPut("id", "199").fluentPut("position", "7").fluentPut("type", "2").fluentPut("pic", "");
        // A new offer, notice and ad are stored, so the refresh can be checked by the new title,
        // the notice text and a banner count of four.
        server.store.table("offers").add(offer);
        server.store.table("notices").add(notice);
        server.store.table("ads").add(ad);
        try {
            pullDown();
            // The new notice is appended to the ticker text with the same trailing space seen in
            // the first assertion.
            waitFor(() -> ((TextView) home.findViewById(R.id.id_tv_express_news)).getText().toString().endsWith("新公告 "));
            // Settling and laying out again rebinds row 0 to the refreshed data before it is read.
            settle();
            layout();
            assertEquals(Arrays.asList("刚发布的报价", DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd"), "跌"),
                    texts(row(R.id.id_recycler_view_home_offer, 0)));
            // The company list stays at four after the refresh instead of being appended to.
            assertEquals(4, count(R.id.rlv_company));
            waitFor(() -> ((Banner) home.findViewById(R.id.mBanner)).getRealCount() == 4);
        } finally {
            // Removes the added rows even if an assertion fails, so other tests still see three
            // banner ads and the seeded offers.
            server.store.table("offers").remove(offer);
            server.store.table("notices").remove(notice);
            server.store.table("ads").remove(ad);
        }
    }

    /** J03: the company and futures sections hide when there are none. */
    @Test
    public void hidesTheCompanyAndFuturesSectionsWhenEmpty() {
        // Copies of the futures and of every flagged user are kept so that the finally block can
        // restore them.
        List<JSONObject> futures = new ArrayList<>(server.store.table("futures"));
        List<JSONObject> companies = new ArrayList<>();
        for (JSONObject u : server.store.table("users")) {
            if (u.getBooleanValue("manufactorTop") || u.getBooleanValue("recommend")) companies.add(u.clone());
        }
        server.store.table("futures").clear();
        // Clears both flags on every user, leaving no top or recommended companies.
        server.store.table("users").forEach(u -> u.fluentPut("manufactorTop", false).put("recommend", false));
        try {
            openHome();
            waitFor(() -> home.findViewById(R.id.mLlHomeBusinessCar).getVisibility() == View.GONE
                    && home.findViewById(R.id.clMoreMarket).getVisibility() == View.GONE);
            assertEquals(0, count(R.id.rlv_company));
        } finally {
            server.store.table("futures").addAll(futures);
            // Writes each saved clone back into the live row with the same id, restoring both
            // flags.
            for (JSONObject c : companies) rowOf("users", c.getString("id")).putAll(c);
        }
    }

    /** J03: a refresh the server refuses ("500", no data) keeps the supply and demand lists; no recommended list hides
     *  the companies. */
    @Test
    public void keepsTheListsWhenARefreshIsRefused() throws Exception {
        openHome();
        // Port 0 lets the system pick a free loopback port.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Top companies answer "000" with an empty list, the recommended list answers "000"
            // with no data field, and every other path answers "500".
            byte[] reply = (path.equals("/card/getTopManufactor") ? "{\"code\":\"000\",\"data\":[]}"
                    : path.equals("/card/getRecommendList") ? "{\"code\":\"000\"}" : "{\"code\":\"500\",\"message\":\"系统繁忙\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The HTTP status is always 200; the refusal is only in the body's code.
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        refusing.start();
        // The base URL is a static field, so it is restored in finally even if the pull fails;
        // otherwise every later test would hit the stopped server.
        InterfaceUrl.BASE_URL = "http://localhost:" + refusing.getAddress().getPort();
        try {
            pullDown();
            settle();
        } finally {
            InterfaceUrl.BASE_URL = server.baseUrl();
            refusing.stop(0);
        }
        // The three supply and demand rows from the first load remain after the refused refresh.
        assertEquals(3, count(R.id.id_recycler_view_supply));
        assertEquals(3, count(R.id.id_recycler_view_demand));
        // With no top companies and no recommended list, the company section is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.mLlHomeBusinessCar).getVisibility());
    }

    /** The GeneralDialog's button with this text. */
    private static View button(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Depth-first search: returns the first view whose text equals the given text, or null if
        // no view matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private int bannerShown() {
        // The visibility of this container stands for whether the banner is shown.
        return home.findViewById(R.id.mConstraintLayout).getVisibility();
    }

    /** J04: closing the banner hides it on later starts until the configured days have passed. */
    @Test
    public void closesTheHomeBannerForTheConfiguredDays() {
        // The hide period is set to 5 days for the checks below.
        JGApplication.getConfigSystem().getData().setAdBlockDays(5);
        openHome();
        tap(home.findViewById(R.id.id_tv_close));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否关闭广告。"));
        // Cancelling the confirmation keeps the banner.
        tap(button(dialog, "取消"));
        assertEquals(View.VISIBLE, bannerShown());
        tap(home.findViewById(R.id.id_tv_close));
        tap(button(ShadowDialog.getLatestDialog(), "确定"));
        assertEquals(View.GONE, bannerShown());

        // 24 × 3600 × 1000 = 86,400,000 ms.
        long day = 24 * 3600 * 1000L;
        // Closed 4 days ago, less than the 5 configured days, so the banner stays hidden.
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 4 * day);
        openHome();
        assertEquals(View.GONE, bannerShown());
        // Closed 6 days ago, more than 5 days, so the banner returns and reloads its three ads.
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 6 * day);
        openHome();
        waitFor(() -> ((Banner) home.findViewById(R.id.mBanner)).getRealCount() == 3);
        assertEquals(View.VISIBLE, bannerShown());
    }

    /** J04: with the ad-block switch off there is no close button and an earlier close is ignored. */
    @Test
    public void keepsTheBannerWhenTheAdBlockSwitchIsOff() {
        // Seeds a close made just now, which would hide the banner if the switch were on.
        SharedPreferencesHelper.saveBannerView("7Position", true);
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis());
        JGApplication.getConfigSystem().getData().setAdBlockSwitch(false);
        openHome();
        assertEquals(View.GONE, home.findViewById(R.id.id_tv_close).getVisibility());
        waitFor(() -> ((Banner) home.findViewById(R.id.mBanner)).getRealCount() == 3);
        assertEquals(View.VISIBLE, bannerShown());
    }

    /** The banner page now shown. */
    private View bannerPage(Banner banner) {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
    }

    /** J05: a banner tap dials the phone of the ad shown; an ad without one goes nowhere. */
    @Test
    public void tapsABannerAdToCallItsAdvertiser() {
        openHome();
        Banner banner = home.findViewById(R.id.mBanner);
        waitFor(() -> banner.getRealCount() == 3);
        layout();
        List<String> dialled = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Items 1 to 3 hold the three ads in turn, as the dial list below shows.
            banner.setCurrentItem(i + 1, false);
            layout();
            tap(bannerPage(banner));
            Intent dial = shadowOf(main).getNextStartedActivity();
            // Records null when the tap started nothing.
            dialled.add(dial == null ? null : dial.getAction() + " " + dial.getData());
        }
        // The third ad has no phone number, so its tap dials nothing.
        assertEquals(Arrays.asList(Intent.ACTION_DIAL + " tel:13800000004", Intent.ACTION_DIAL + " tel:13800000007", null), dialled);
    }

    /** Taps a home shortcut and returns the screen it starts, built from its intent and loaded. */
    private Activity open(int id, Class<? extends Activity> screen, String shown) {
        tap(home.findViewById(id));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks the shortcut's target before building that screen from the same intent, so its
        // extras are used.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Waits for a known text, because the screen loads its content after setup.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(shown));
        return activity;
    }

    /** J06: the four company categories list only the companies of their classification. */
    @Test
    public void opensTheCompanyCategoryShortcuts() {
        openHome();
        int[] ids = {R.id.clZhuZao, R.id.clSheBei, R.id.clLiaoChang, R.id.clQiTa};
        String[] companies = {"唐山丰润钢铁集团", "南京精工机械设备有限公司", "日照港钢材料场", "天津远通物流有限公司"};
        for (int i = 0; i < ids.length; i++) {
            Activity list = open(ids[i], CompanyDetailsListActivity.class, companies[i]);
            List<String> shown = texts(list.findViewById(R.id.id_recycler_view));
            // For each category, the expected company is listed and the other three are not.
            for (String c : companies) assertEquals(c.equals(companies[i]), shown.contains(c));
        }
    }

    /** J06: supply/demand "more", the offer and circle tabs, 客服, 黄页, 资讯, 视频 (a video plays) and futures "more". */
    @Test
    public void opensTheOtherHomeShortcuts() throws Exception {
        openHome();
        // Pairs of view id and target, 0 for the supply list and 1 for the demand list; each
        // section has two entry points.
        int[][] more = {{R.id.id_iv_news_supply, 0}, {R.id.id_ll_supply, 0}, {R.id.id_iv_news_demand, 1}, {R.id.id_ll_demand, 1}};
        for (int[] m : more) {
            tap(home.findViewById(m[0]));
            assertEquals((m[1] == 0 ? SupplyListActivity.class : DemandListActivity.class).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(texts(open(R.id.id_ll_customer_service, CustomerServiceActivity.class, "客服小钢").getWindow().getDecorView())
                .contains("4008001001"));
        open(R.id.id_ll_yellow, BusinessCardListActivity.class, "上海宝联钢材加工厂");
        open(R.id.cl_news, NewsActivity.class, "唐山地区钢厂限产政策解读");
        Activity videos = open(R.id.id_ll_video, VideoInformationActivity.class, "港口钢材装卸");
        tap(((RecyclerView) videos.findViewById(R.id.id_recycler_view)).findViewHolderForAdapterPosition(1).itemView);
        // Tapping the second video starts a player whose first imageList entry must be a URL the
        // server serves with HTTP 200.
        String clip = shadowOf(videos).getNextStartedActivity().getStringArrayListExtra("imageList").get(0);
        assertEquals(200, ((HttpURLConnection) new URL(clip).openConnection()).getResponseCode());
        Activity futures = open(R.id.ll_more_market, FutureActivity.class, "不锈钢2412");
        // The futures screen lists six entries, one more than the five on the home page.
        assertEquals(6, ((RecyclerView) futures.findViewById(R.id.id_recycler_view)).getAdapter().getItemCount());

        tap(home.findViewById(R.id.id_ll_offer));
        assertEquals(1, main.mVpFragment.getCurrentItem());
        // Resets to the first tab so the next tap's change to tab 1 can be observed.
        main.mVpFragment.setCurrentItem(0, false);
        tap(home.findViewById(R.id.cl_news_offer));
        assertEquals(1, main.mVpFragment.getCurrentItem());
        main.mVpFragment.setCurrentItem(0, false);
        tap(home.findViewById(R.id.id_ll_circle));
        assertEquals(2, main.mVpFragment.getCurrentItem());
    }

    /** News detail: a logged-in tap on a home news item opens that news. */
    @Test
    public void readsANewsItemAfterLogin() {
        login("13800000002");
        openHome();
        tap(row(R.id.rlv_news, 1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 on the home page is news 302, passed to the detail screen as its id.
        assertEquals("302", intent.getStringExtra("newsId"));
        Activity detail = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.id_tv_title)).length() > 0);
        assertEquals("唐山地区钢厂限产政策解读", ((TextView) detail.findViewById(R.id.id_tv_title)).getText().toString());
    }

    /** News detail: without login the tap asks to log in and opens nothing. */
    @Test
    public void asksToLogInBeforeReadingNews() {
        openHome();
        tap(row(R.id.rlv_news, 0));
        // A news tap without login starts nothing and shows a login prompt dialog instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没有登录，请先登录"));
    }
}
