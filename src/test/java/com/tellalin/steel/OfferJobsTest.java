/*
 * Drives the app's price-offer screens under Robolectric against the backend at server.baseUrl(),
 * covering browsing, paging, search, the member gate, sharing, publishing, the service banner and
 * administration. Tests seed and check data by calling that backend directly over OkHttp (fetch,
 * token, addOffer, ids), then build activities, tap views and wait until the UI lists agree with
 * the server. The helpers chain together: start builds MainActivity, offerTab switches to the
 * Offer fragment and waits for rows, and row and titles read the RecyclerView after idling the
 * main looper. started and nextDialog capture the intents and dialogs that taps produce, and
 * static state such as WXCallBack fields and SPUtils preferences is read back after taps.
 */
package com.tellalin.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.steel.ui.activity.mine.AdministratorsActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.activity.offer.OfferAdministrationDetailsActivity;
import com.tellalin.steel.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.steel.ui.activity.offer.OfferListAdministrationActivity;
import com.tellalin.steel.ui.activity.offer.ReleaseOfferActivity;
import com.tellalin.steel.view.GetDiscountDialog;
import com.tellalin.steel.view.JoinDialog;
import com.tellalin.steel.view.dialog.ListBottomDialog;
import com.tellalin.steel.wxapi.WXCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** J08-J13: price offers — browse, detail and its paid gate, share, publish, service banner, administer. */
public class OfferJobsTest extends AppTestBase {
    /**
     * Title expected at the head of the first category's list; the share tests also expect it as
     * the title handed on for the offer with id 500.
     */
    private static final String FIRST = "无锡螺纹钢HRB400E 20mm 报价3620";

    /** J08: category tabs, a paged list that stops at the last page, search, a refused empty search, clearing. */
    @Test
    public void browsesOffersByCategoryPagesAndSearches() throws Exception {
        // Logs in as the publishing account on the backend itself, so offers can be seeded before
        // any activity starts.
        String admin = token("13800000001");
        // Category id "5" backs the tab at index 4 that is checked just below.
        for (int i = 1; i <= 13; i++) addOffer(admin, "5", "型材测试报价" + i); // 型材 now holds 15: one page
        View root = offerTab(start());
        RecyclerView rv = root.findViewById(R.id.id_recycler_view_offer);
        TabLayout tabs = root.findViewById(R.id.id_tab_information);
        assertEquals(5, tabs.getTabCount());
        assertEquals("型材", tabs.getTabAt(4).getText());
        // At start the first tab shows only its own 3 seeded offers, untouched by the ones added
        // to category 5.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(FIRST, titles(rv).get(0));

        tabs.getTabAt(4).select();
        // 15 rows fill exactly one page, so the server reports page 0 as the last and later
        // pull-ups should not ask for more.
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
        addOffer(admin, "5", "型材测试报价14"); // a 16th on the server, but page 0 came back as the last
        SmartRefreshLayout layout = root.findViewById(R.id.id_smart_refresh_layout_offer);
        // Pull-up at the end of the list: quiet gives any stray request time to land, and the
        // count stays 15 even though the server now holds 16.
        pull(layout, rv, -300);
        quiet();
        assertEquals(15, rv.getAdapter().getItemCount());
        // Pull-down reloads page 0, where the newest offer comes first; after that the server no
        // longer reports a last page, so the next pull-up fetches the 16th row.
        pull(layout, rv, 300);
        waitFor(() -> "型材测试报价14".equals(titles(rv).get(0)));
        pull(layout, rv, -300);
        waitFor(() -> rv.getAdapter().getItemCount() == 16);

        EditText box = root.findViewById(R.id.id_et_search);
        box.setText("工字钢");
        tap(root.findViewById(R.id.iv_search));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("唐山工字钢Q235 16# 报价3680", titles(rv).get(0));
        // Whitespace-only text is refused with a toast and no request, so the single search result
        // stays on screen.
        box.setText("  ");
        tap(root.findViewById(R.id.iv_search));
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
        quiet();
        assertEquals(1, rv.getAdapter().getItemCount());
        box.setText(""); // clearing the box drops the keyword kept through the refused search
        // 15 is the first page of the category's 16 offers, showing that the unfiltered list was
        // reloaded.
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
    }

    /** J08, J13: quick tab switches end on the last tab's offers; a pull-up that fails (no connection) loses no page. */
    @Test
    public void endsOnTheLastTabPickedAndAsksAgainForAFailedPage() throws Exception {
        String admin = token("13800000001");
        for (int i = 1; i <= 14; i++) addOffer(admin, "4", "中厚板测试报价" + i); // 中厚板 holds 16 or more: two pages
        View root = offerTab(start());
        RecyclerView rv = root.findViewById(R.id.id_recycler_view_offer);
        TabLayout tabs = root.findViewById(R.id.id_tab_information);
        // Two selections without waiting in between: the list must end on tab 1's category ("2"),
        // not on whichever reply arrives last.
        tabs.getTabAt(2).select();
        tabs.getTabAt(1).select();
        settle();
        // The expected count comes from the server's own enabled list for category 2, so the test
        // hard-codes no number.
        assertEquals(ids("category", "2", "status", "1").size(), rv.getAdapter().getItemCount());
        assertTrue(titles(rv).contains("上海热卷Q235B 5.75mm 报价3720"));

        tabs.getTabAt(3).select();
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
        SmartRefreshLayout layout = root.findViewById(R.id.id_smart_refresh_layout_offer);
        // The first pull-up fails while offline; the next one must request the same page again, so
        // the rows end up matching every enabled offer in the category, fetched with size 100 in
        // one call.
        offline(() -> pull(layout, rv, -300));
        pull(layout, rv, -300);
        int all = ids("category", "4", "status", "1", "size", "100").size();
        waitFor(() -> rv.getAdapter().getItemCount() == all);

        // The admin list repeats the check with pages of 10: after a failed pull-up, the next one
        // must bring the count to 20.
        OfferListAdministrationActivity list = Robolectric.buildActivity(OfferListAdministrationActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_offer_administration);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout rowsLayout = list.findViewById(R.id.id_smart_refresh_layout_offer_administration);
        offline(() -> pull(rowsLayout, rows, -300));
        pull(rowsLayout, rows, -300);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
    }

    /** J09: a member's tap opens the paid page with three recommendations of the same category. */
    @Test
    public void memberOpensAnOfferWithItsPageAndRecommendations() throws Exception {
        OfferDetailsActivity detail = openFirstOfferAsMember();
        String url = shadowOf((WebView) detail.findViewById(R.id.id_web_view_offer_detail)).getLastLoadedUrl();
        // The WebView loads offer 500's page with a key query; fetching that URL with no token
        // still returns the price wording, so the key alone opens the page.
        assertTrue(url.startsWith(server.baseUrl() + "/page/price/500?key="));
        assertTrue(fetch(url, null).contains("含税出厂价"));
        RecyclerView like = detail.findViewById(R.id.id_recycler_view_offer);
        // Three recommendations from the same category fill the lower list under a visible label.
        waitFor(() -> like.getAdapter().getItemCount() == 3);
        TextView label = detail.findViewById(R.id.id_tv_like);
        assertEquals("猜你喜欢", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    /** J09 gates: a tap needs a login; a non-member gets the server's message, buy, share ("800") and call. */
    @Test
    public void nonMemberIsOfferedPurchaseShareOrACall() {
        MainActivity main = start();
        RecyclerView rv = offerTab(main).findViewById(R.id.id_recycler_view_offer);
        // While logged out, the first row's tap shows the login prompt instead of opening the
        // detail.
        tap(row(rv, 0));
        assertTrue(texts(nextDialog(null)).contains("您还没有登录，请先登录"));

        // User 2 holds no membership, so the tap shows the gate dialog carrying the server's
        // message.
        login("13800000002");
        main = start();
        rv = offerTab(main).findViewById(R.id.id_recycler_view_offer);
        tap(row(rv, 0));
        Dialog dialog = nextDialog(null);
        List<String> shown = texts(dialog);
        assertTrue(shown.toString(), shown.contains("开通会员或分享后查看"));
        assertTrue(shown.contains("分享查看"));
        press(dialog, "在线购买");
        Intent buy = started(main);
        assertEquals(OpenMemberOfferActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getExtras().getString("moduleType"));

        // The row is tapped again for each option; passing the earlier dialog to nextDialog makes
        // the wait skip it until a new one shows.
        tap(row(rv, 0));
        press(dialog = nextDialog(dialog), "分享查看");
        Intent share = started(main);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // From the gate the share type is "0"; the detail page's share icon uses "1".
        assertEquals("0", share.getStringExtra("shareType"));
        assertEquals(FIRST, share.getStringExtra("shareTitle"));
        // WXCallBack.detailsId is a static field the share choice sets to the offer's id.
        assertEquals("500", WXCallBack.detailsId);

        tap(row(rv, 0));
        press(nextDialog(dialog), "联系客服");
        assertDials(started(main));
    }

    /** J10: the detail's share icon hands the offer's share fields to ShareActivity (WeChat itself isn't here). */
    @Test
    public void sharesAnOfferFromItsDetail() throws Exception {
        OfferDetailsActivity detail = openFirstOfferAsMember();
        // title_right_imageview1 is the detail's share icon.
        tap(detail, R.id.title_right_imageview1);
        Intent intent = started(detail);
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FIRST, intent.getExtras().getString("shareTitle"));
        assertEquals(FIRST, intent.getExtras().getString("shareDesc"));
        // The share URL is the base URL plus /share/offers/ and the offer id.
        assertEquals(server.baseUrl() + "/share/offers/500", intent.getExtras().getString("shareUrl"));
        assertEquals("1", intent.getExtras().getString("shareType"));
        assertEquals("500", WXCallBack.detailsId);
        assertEquals("1", WXCallBack.moduleType);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // No WeChat app exists in the Robolectric environment, so the button only shows a toast.
        tap(share, R.id.id_btn_wechat);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** J11: a publisher's "发布" opens ReleaseOfferActivity; the new offer heads its category's list. */
    @Test
    public void publisherReleasesAnOfferThatHeadsItsCategory() {
        login("13800000001");
        MainActivity main = start();
        // The user type is loaded into JGApplication asynchronously after start; publishing rights
        // depend on it.
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        main = start(); // the Offer page decides once, when built: now the user is loaded
        View root = offerTab(main);
        TextView publish = root.findViewById(R.id.title_right_textview);
        assertEquals(View.VISIBLE, publish.getVisibility());
        tap(publish);
        Intent intent = started(main);
        assertEquals(ReleaseOfferActivity.class.getName(), intent.getComponent().getClassName());

        ReleaseOfferActivity release = Robolectric.buildActivity(ReleaseOfferActivity.class, intent).setup().get();
        GridView grid = release.findViewById(R.id.id_gv_classify);
        // The grid fills with the 5 categories once they arrive from the server.
        waitFor(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3); // 中厚板
        // Releasing with no title is refused with a toast and the activity stays open.
        tap(release, R.id.id_btn_release);
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.id_et_title)).setText("鞍钢中厚板Q345B 16mm 报价3900");
        ((EditText) release.findViewById(R.id.id_et_content)).setText("鞍钢中厚板Q345B 16mm，含税出厂价3900");
        // id_rb_up picks the rising price state, shown later in the list as "涨".
        tap(release, R.id.id_rb_up);
        tap(release, R.id.id_btn_release);
        // A successful release finishes the activity before the success toast is checked.
        waitFor(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // root still belongs to the second MainActivity, whose Offer list is re-read after
        // switching to tab 3.
        RecyclerView rv = root.findViewById(R.id.id_recycler_view_offer);
        ((TabLayout) root.findViewById(R.id.id_tab_information)).getTabAt(3).select();
        waitFor(() -> "鞍钢中厚板Q345B 16mm 报价3900".equals(titles(rv).get(0)));
        assertEquals("涨", ((TextView) row(rv, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    /** J11 gate: a user not allowed to publish never sees the button. */
    @Test
    public void ordinaryUserHasNoPublishButton() {
        login("13800000002");
        MainActivity main = start();
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        tap(main, R.id.id_ll_mine);
        // User 2 may not publish, so the title's publish text stays GONE.
        assertEquals(View.GONE, offerTab(main).findViewById(R.id.title_right_textview).getVisibility());
    }

    /** J12: the banner needs a login, then JoinDialog dials; closing it hides it for now or for good. */
    @Test
    public void serviceBannerDialsAndIsDismissedForNowOrForever() {
        View root = offerTab(start());
        // While logged out, the banner's tap shows the login prompt.
        tap(root.findViewById(R.id.id_ll_customer_service));
        assertTrue(texts(nextDialog(null)).contains("您还没有登录，请先登录"));

        login("13800000002");
        MainActivity main = start();
        root = offerTab(main);
        tap(root.findViewById(R.id.id_ll_customer_service));
        Dialog join = nextDialog(null);
        // The banner opens a JoinDialog, whose call option starts the dial intent.
        assertTrue(join instanceof JoinDialog);
        press(join, "联系客服");
        assertDials(started(main));

        dismissBanner(root, 0); // 暂时忽略
        // After choice 0 the "mCloseOffer" preference reads false (true is only the default
        // passed), yet a freshly started MainActivity shows the banner again; only choice 1 keeps
        // it hidden across starts.
        assertEquals(false, SPUtils.get(main, "mCloseOffer", true));
        root = offerTab(start());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_ll_customer_service).getVisibility());
        dismissBanner(root, 1); // 永不提醒
        assertEquals(View.GONE, offerTab(start()).findViewById(R.id.id_ll_customer_service).getVisibility());
    }

    /** J13: Mine → 管理员 → offer list; filter by category and state; open one without a membership; enable it, then disable it again. */
    @Test
    public void administratorFiltersOpensAndTogglesOffers() throws Exception {
        login("13800000001");
        MainActivity main = start();
        tap(main, R.id.id_ll_mine);
        View entry = main.findViewById(R.id.id_rl_my_administrators);
        // The administrator entry in Mine becomes visible only once the user's rights have loaded.
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        tap(entry);
        // Built from the intent that the entry's tap started.
        AdministratorsActivity admin = Robolectric.buildActivity(AdministratorsActivity.class, started(main)).setup().get();
        tap(admin, R.id.id_tv_offer_administration);
        Intent intent = started(admin);
        assertEquals(OfferListAdministrationActivity.class.getName(), intent.getComponent().getClassName());
        OfferListAdministrationActivity list = Robolectric.buildActivity(OfferListAdministrationActivity.class, intent)
                .setup().get();
        RecyclerView rv = list.findViewById(R.id.id_recycler_view_offer_administration);
        // The admin list's first page holds 10 rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        tap(list, R.id.id_rl_select_offer_classify);
        // The category filter opens a popup whose content view is a ListView of 6 entries; index 3
        // is category "3".
        ListView classes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> classes.getAdapter().getCount() == 6);
        classes.performItemClick(classes.getAdapter().getView(3, null, classes), 3, 3); // 冷轧板卷
        // Category 3 holds two offers in all states.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        pickState(list, 2); // 屏蔽
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("无锡冷卷DC01 0.8mm 报价4420", titles(rv).get(0));

        // Enabling offer 506 removes it from the blocked-filtered list, and the server then lists
        // it under status 1.
        toggle(list, rv, 0, "您将要启动该条报价，是否继续", "启动", R.mipmap.icon_start_up);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(ids("category", "3", "status", "1").contains("506"));

        pickState(list, 1); // 启用
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Under the enabled filter the re-enabled offer sits at position 1.
        assertEquals("无锡冷卷DC01 0.8mm 报价4420", titles(rv).get(1));
        toggle(list, rv, 1, "您将要屏蔽该条报价，是否继续", "屏蔽", R.mipmap.icon_shield);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // After blocking, offer 506 is the only one the server lists under status 0 for category
        // 3.
        assertEquals(List.of("506"), ids("category", "3", "status", "0"));
    }

    // ---- helpers ----

    private static MainActivity start() {
        // setup runs create, start and resume, so each call yields a fresh MainActivity that
        // re-reads preferences and user state.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the Offer tab and waits for the first category's rows. */
    private static View offerTab(MainActivity main) {
        // id_ll_business_card switches to the Offer page, the fragment at index 1; the wait ends
        // once the first category's rows are bound.
        tap(main, R.id.id_ll_business_card);
        View root = main.fragmentArrayList.get(1).getView();
        RecyclerView rv = root.findViewById(R.id.id_recycler_view_offer);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return root;
    }

    /**
     * Sets up a membership with grantMember and logs in user 4, then taps the first row and builds
     * the detail activity from the intent that tap started.
     */
    private static OfferDetailsActivity openFirstOfferAsMember() {
        grantMember("4", 1);
        login("13800000004");
        MainActivity main = start();
        tap(row(offerTab(main).findViewById(R.id.id_recycler_view_offer), 0));
        Intent intent = started(main);
        assertEquals(OfferDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OfferDetailsActivity.class, intent).setup().get();
    }

    /**
     * The close icon opens a ListBottomDialog; its options ListView is reached as the first child
     * of the content's first child, so this depends on the dialog's layout.
     */
    private static void dismissBanner(View root, int choice) {
        tap(root.findViewById(R.id.id_iv_add_price_close));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ListBottomDialog);
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ListView options = (ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        options.performItemClick(options.getAdapter().getView(choice, null, options), choice, choice);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, root.findViewById(R.id.id_ll_customer_service).getVisibility());
    }

    /**
     * Taps the view the adapter builds for that index, so the choice relies on the row's own click
     * listener rather than on performItemClick.
     */
    private static void pickState(Activity list, int index) {
        tap(list, R.id.id_rl_select_selection_state);
        ListView states = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(states.getAdapter().getView(index, null, states));
    }

    /** Opens a row of the admin list, confirms the state switch and checks the detail's icon. */
    private static void toggle(Activity list, RecyclerView rv, int position, String question, String yes, int icon) {
        // Builds the admin detail from the intent started by the row's tap; title_right_imageview2
        // both opens the confirm dialog and later shows the new state's icon.
        tap(row(rv, position));
        OfferAdministrationDetailsActivity detail = Robolectric.buildActivity(OfferAdministrationDetailsActivity.class,
                started(list)).setup().get();
        tap(detail, R.id.title_right_imageview2);
        Dialog dialog = nextDialog(null);
        assertTrue(texts(dialog).contains(question));
        press(dialog, yes);
        ImageView state = detail.findViewById(R.id.title_right_imageview2);
        // The icon is compared by the resource id its drawable was created from.
        waitFor(() -> shadowOf(state.getDrawable()).getCreatedFromResId() == icon);
    }

    /** Lets layout and the app's posted work run. */
    private static void idleAWhile() {
        // Advances the paused main looper by 200 ms, so work posted with delays up to that runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Gives a request that should not have been sent the time to come back. */
    private static void quiet() throws InterruptedException {
        // Real sleeps let OkHttp's background threads finish, and idle then runs the callbacks
        // they posted; about 300 ms in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and idling first lets the holder get laid out; otherwise
        // findViewHolderForAdapterPosition may return null for an off-screen row.
        rv.scrollToPosition(position);
        idleAWhile();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(RecyclerView rv) {
        idleAWhile();
        List<String> out = new ArrayList<>();
        // Reads only the attached children in layout order, so this lists the visible rows rather
        // than the whole adapter.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.id_tv_title)).getText().toString());
        }
        return out;
    }

    /** A finger drag on the list (dy > 0 pulls down at the top, dy < 0 pulls up at the end). */
    private static void pull(SmartRefreshLayout layout, RecyclerView rv, int dy) {
        // Scrolls to the top for a pull-down or to the end for a pull-up, so the drag reaches the
        // header or the footer.
        rv.scrollToPosition(dy > 0 ? 0 : rv.getAdapter().getItemCount() - 1);
        idleAWhile();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart and y moves by dy times min(i, 2) / 2: for dy = -300 the
            // offsets are 0, -150, -300, -300.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, y + dy * Math.min(i, 2) / 2f, 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idleAWhile();
    }

    /** The next dialog shown, passing over the new-coupons dialog that user 2 may get at start. */
    private static Dialog nextDialog(Dialog previous) {
        // The wait skips the previous dialog, one not yet showing, and the coupon dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing() && !(ShadowDialog.getLatestDialog() instanceof GetDiscountDialog));
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        // Collects the texts found under the dialog's decor view.
        texts(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void press(Dialog dialog, String label) {
        // Taps the first TextView, in depth-first order, whose text equals the label.
        tap(find(dialog.getWindow().getDecorView(), label));
    }

    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent; getNextStartedActivity removes each
        // intent it returns, so successive calls see successive starts.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertDials(Intent intent) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:400-000-0000", intent.getData().toString());
    }

    private static View find(View view, String text) {
        // Depth-first search in child order; returns null when no TextView matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- the backend replacement, called directly (set-up and server-side checks) ----

    private static String fetch(String url, String token, String... form) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        // Form values count as name/value pairs; any pair makes the call a form POST, none leaves
        // it a GET.
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
            request.post(body.build());
        }
        if (token != null) request.header("Authorization", "bearer" + token);
        // try-with-resources closes the response once its body is read as a string.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    private static String token(String phone) throws IOException {
        // Logs in through /user/login with the phone and the fixed password value, returning
        // data.token from the reply.
        return JSON.parseObject(fetch(server.baseUrl() + "/user/login", null, "username", phone,
                "password", "e14fcd72fc01736928c70c08a0328de5")).getJSONObject("data").getString("token");
    }

    private static void addOffer(String token, String category, String title) throws IOException {
        // Seeds an offer in the given category with priceStatus "0" and the title as its content;
        // the backend answers "000" on success.
        JSONObject reply = JSON.parseObject(fetch(server.baseUrl() + "/price/add", token, "category", category,
                "title", title, "priceStatus", "0", "content", title));
        assertEquals("000", reply.getString("code"));
    }

    /** Ids of /price/getList for the given filters. */
    private static List<String> ids(String... filters) throws IOException {
        // The filters are sent as form pairs, so this is a POST; it maps data.content to each
        // entry's id.
        return JSON.parseObject(fetch(server.baseUrl() + "/price/getList", null, filters)).getJSONObject("data")
                .getJSONArray("content").stream().map(o -> ((JSONObject) o).getString("id")).collect(Collectors.toList());
    }
}
