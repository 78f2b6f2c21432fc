/*
 * Robolectric tests that drive the app's supply and demand screens against the test server and its
 * seeded posts, checking what the screens show, where taps lead and what the server ends up
 * storing. Each screen is built through start(), which records its controller in opened so that
 * close() can tear every screen down after the test. Navigation is checked by draining the
 * application's queue of started activities with started() and building the screen it names with
 * next(), because Robolectric does not launch started activities by itself. Lists are read by
 * laying each RecyclerView out fully and joining every row's texts with "|". Extra posts are sent
 * straight to the server as form posts carrying the current access token, and tests that add many
 * posts remove them again with forget().
 */
package com.tellalin.steel;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.steel.adapter.supply.MySupplyDemandViewHolder;
import com.tellalin.steel.adapter.supply.SupplyDemandAdministrationViewHolder;
import com.tellalin.steel.adapter.supply.SupplyDemandViewHolder;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.ConfigSystem;
import com.tellalin.steel.entity.supply.SupplyDemandBean;
import com.tellalin.steel.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.steel.ui.activity.demand.DemandListActivity;
import com.tellalin.steel.ui.activity.demand.DemandReleaseActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberDemandActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberSupplyActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberSupplyDemandActivity;
import com.tellalin.steel.ui.activity.mine.MyCollectionActivity;
import com.tellalin.steel.ui.activity.mine.MyDemandListActivity;
import com.tellalin.steel.ui.activity.mine.MySupplyListActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.activity.supply.SupplyDemandModificationActivity;
import com.tellalin.steel.ui.activity.supply.SupplyDemandShopActivity;
import com.tellalin.steel.ui.activity.supply.SupplyDetailsActivity;
import com.tellalin.steel.ui.activity.supply.SupplyListActivity;
import com.tellalin.steel.ui.activity.supply.SupplyReleaseActivity;
import com.tellalin.steel.view.dialog.ViewPermissionDialog;
import com.tellalin.steel.wxapi.WXCallBack;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Supply and demand jobs J14-J23 on the seeded posts (stubs/server/seed.json, "supplies").
 */
public class SupplyDemandJobsTest extends AppTestBase {
    /**
     * The same RecyclerView id serves the demand list, the supply list and any list screen handed
     * to openPost().
     */
    private static final int LIST = R.id.id_recycler_view_demand_supply;
    /**
     * Holds every controller built by start() in the order the screens were opened, so the first
     * entry is the MainActivity that loggedIn() opens before the list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Ends the screens' EventBus subscriptions with the test. */
    @After
    public void close() {
        // settle() runs before the teardown, the same order forget() uses.
        settle();
        // Each screen goes through pause, stop and destroy in lifecycle order, including screens a
        // test has already left.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** J14: Home → demand list: open demands only, notice bar, ad banner; a row opens its details. */
    @Test
    public void browsesTheDemandListFromHome() {
        // The tap on the home screen's demand entry only queues an intent; next() builds the list
        // screen from it.
        tap(start(MainActivity.class), R.id.id_ll_demand);
        DemandListActivity list = next(DemandListActivity.class);
        // At least three rows are needed before reading, because the seeded open demands load
        // asynchronously.
        waitFor(() -> rows(list.findViewById(LIST)).size() >= 3);
        String rows = String.join("\n", rows(list.findViewById(LIST)));
        // A demand row reads title|price|quantity|address, and a demand without a price shows
        // "电议".
        assertTrue(rows, rows.contains("采购线材6.5mm 100吨|采购价格：电议|采购数量：100吨|收货地址：江苏省/南京市"));
        assertTrue(rows.contains("求购螺纹钢HRB400E 300吨|采购价格：3550元/吨"));
        // Neither a seeded supply title nor the supply price label may appear, so supplies are
        // kept out of the demand list.
        assertFalse(rows, rows.contains("冷轧板SPCC") || rows.contains("供应价格"));
        waitFor(() -> list.findViewById(R.id.id_iv_advertisement).getVisibility() == View.VISIBLE);
        // The notice text is compared exactly, including its trailing space.
        assertEquals("发布采购信息免费 请勿在采购信息中留外部链接 ", text(list, R.id.id_tv_advertisement));
        tapRow(list.findViewById(LIST), "长期求购重废");
        // The row passes its post id as the "supplyId" extra; 604 is the id of the row titled
        // 长期求购重废.
        assertEquals("604", next(DemandDetailsActivity.class).getIntent().getStringExtra("supplyId"));
    }

    /** J14: the category and area popups filter the list; "全部" and "全国" drop the filter. */
    @Test
    public void filtersTheDemandListByCategoryAndArea() {
        DemandListActivity list = start(DemandListActivity.class);
        RecyclerView rv = list.findViewById(LIST);
        // Tapping the category header opens a PopupWindow, and popup() reads the latest one.
        tap(list, R.id.id_rl_select_classify);
        pick(popup(), "线材");
        waitFor(() -> titles(rv).equals(singletonList("采购线材6.5mm 100吨")));
        tap(list, R.id.id_rl_select_classify);
        pick(popup(), "全部");
        waitFor(() -> titles(rv).size() > 1);
        tap(list, R.id.id_rl_select_area);
        // The area popup has two levels: the province first, then a city.
        pick(popup(), "江苏省");
        // popup() is fetched again for the city, so the pick works whether the province choice
        // opened a new popup or refilled the old one.
        pick(popup(), "无锡市");
        waitFor(() -> titles(rv).equals(singletonList("长期求购重废")));
        // The area header takes the name of the chosen city.
        assertEquals("无锡市", text(list, R.id.id_tv_select_area));
        tap(list, R.id.id_rl_select_area);
        pick(popup(), "全国");
        waitFor(() -> titles(rv).containsAll(Arrays.asList("长期求购重废", "采购线材6.5mm 100吨", "求购螺纹钢HRB400E 300吨")));
    }

    /** J14: the supply list pages by ten, a failed page being asked for again; an empty search is refused; a keyword narrows it; clearing lists all again. */
    @Test
    public void pagesAndSearchesTheSupplyList() throws Exception {
        login("13800000001");
        // Eleven new posts by this user push the seeded supply 现货螺纹钢 off the first page of ten, as
        // the next assertion checks.
        for (int i = 0; i < 11; i++) post("supplyType", "2", "title", "分页钢卷" + i, "categoryId", "23");
        SupplyListActivity list = start(SupplyListActivity.class);
        RecyclerView rv = list.findViewById(LIST);
        waitFor(() -> titles(rv).size() == 10);
        assertFalse(titles(rv).contains("现货螺纹钢HRB400E 12-25mm"));
        // The first load-more runs inside offline(...); per the test's description it fails, and
        // the next pull must ask for the same page again rather than skip it.
        offline(() -> pullUp(list.findViewById(R.id.id_smart_refresh_layout_demand_supply), rv));
        pullUp(list.findViewById(R.id.id_smart_refresh_layout_demand_supply), rv);
        waitFor(() -> titles(rv).size() > 10 && titles(rv).contains("现货螺纹钢HRB400E 12-25mm"));
        tap(list, R.id.id_tv_search);
        // An empty keyword is refused with a toast, and the list stays as it was.
        toast("请输入您要搜索的内容！");
        search(list, "无缝");
        // The seeded title has two spaces before φ, and the comparison is exact.
        waitFor(() -> titles(rv).equals(singletonList("无缝钢管20#  φ89*6")));
        // Only the field is cleared, with no tap on search, and the list is expected back at its
        // first page of ten.
        setText(list, R.id.id_et_search, "");
        waitFor(() -> titles(rv).size() == 10);
    }

    /** J15: a demand from Home shows its details; a supply without a price shows "电议". */
    @Test
    public void showsAPostsDetails() {
        MainActivity main = start(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.id_recycler_view_demand);
        waitFor(() -> titles(home).contains("求购螺纹钢HRB400E 300吨"));
        tapRow(home, "求购螺纹钢HRB400E 300吨");
        DemandDetailsActivity demand = next(DemandDetailsActivity.class);
        waitFor(() -> !text(demand, R.id.id_tv_details_title).isEmpty());
        // The publish time must be shown as a date in yyyy-MM-dd form after the label, with no
        // time of day.
        assertTrue(text(demand, R.id.id_tv_time).matches("发布时间：\\d{4}-\\d\\d-\\d\\d"));
        // screen() gathers every text in the window, so each labelled line is matched as one whole
        // string.
        assertTrue(screen(demand).containsAll(Arrays.asList("收货地址：上海市/上海市", "采购量：300吨", "采购价格：3550元/吨",
                "采购详情：要求本月内到货，上海宝山交货", "联系人：李娜", "公司名称：上海宝联钢材加工厂")));
        assertEquals(View.VISIBLE, demand.findViewById(R.id.id_banner_view_supply_demand).getVisibility());
        // Nobody is logged in here, so the icon Glide was given must be the not-collected one.
        assertEquals(R.mipmap.icon_empty_collect_false, shown(demand.findViewById(R.id.id_iv_detail_collect)));
        SupplyDetailsActivity supply = openPost(SupplyListActivity.class, "无缝钢管20#  φ89*6", SupplyDetailsActivity.class);
        // The supply 无缝钢管 has no price, so its price line reads 电议.
        assertTrue(screen(supply).containsAll(Arrays.asList("供应价格：电议", "发货地址：浙江省/宁波市")));
    }

    /** J15-J19: on a post that didn't load (unknown id), collect, share and shop do nothing. */
    @Test
    public void waitsForThePostBeforeItsButtons() {
        login("13800000002");
        for (Class<? extends Activity> cls : Arrays.asList(DemandDetailsActivity.class, SupplyDetailsActivity.class)) {
            // Post id 9999 is not in the seed, so the details request fails.
            Activity details = start(cls, new Intent().putExtra("supplyId", "9999"));
            // settle() lets the failed load finish before the buttons are tried.
            settle();
            // Collect, share and shop are tapped in turn, each of which would start a screen if
            // the post had loaded.
            for (int id : new int[]{R.id.id_ll_detail_collect, R.id.id_ll_detail_share, R.id.id_tv_shop}) tap(details, id);
            // started() empties the queue, so null means none of the three taps started anything.
            assertNull(started());
        }
    }

    /** J14 + J21: a row of each list recycled from a demand for a supply drops the demand flag. */
    @Test
    public void recycledRowsDropTheDemandFlag() {
        // supplyType "4" marks a demand and "2" a supply, the same values the form posts below
        // send.
        SupplyDemandBean demand = new SupplyDemandBean(), supply = new SupplyDemandBean();
        demand.setSupplyType("4");
        supply.setSupplyType("2");
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        List<BaseRecyclerViewHolder<SupplyDemandBean>> holders = Arrays.asList(
                new SupplyDemandViewHolder(inflater.inflate(R.layout.item_layout_supply_demand, null)),
                new MySupplyDemandViewHolder(inflater.inflate(R.layout.item_layout_supply_demand, null)),
                new SupplyDemandAdministrationViewHolder(inflater.inflate(R.layout.item_layout_administration_supply_demand, null)));
        for (BaseRecyclerViewHolder<SupplyDemandBean> holder : holders) {
            // Binding a demand and then a supply to the same holder imitates a RecyclerView
            // reusing a row.
            holder.setEntityView(demand);
            holder.setEntityView(supply);
            // shown() waits until Glide has been given a request, then expects its model to be
            // null, meaning no demand flag image.
            assertNull(shown(holder.itemView.findViewById(R.id.id_iv_title)));
        }
    }

    /** J16: a non-member gets the permission dialog (share opens sharing, buy opens the membership screen by flag and
     *  type); a supply member gets the phone and dials it. */
    @Test
    public void revealsThePostersPhoneToMembersOnly() {
        // Each buyFrom() call reopens the permission dialog and returns the class of the
        // membership screen that "在线购买" starts.
        login("13800000002");
        SupplyDetailsActivity supply = openPost(SupplyListActivity.class, "现货螺纹钢HRB400E 12-25mm", SupplyDetailsActivity.class);
        // The flag is switched by hand so that both branches of the buy choice are seen on the
        // same supply.
        JGApplication.setMemberSupplyDemand("false");
        assertEquals(OpenMemberSupplyActivity.class.getName(), buyFrom(supply));
        JGApplication.setMemberSupplyDemand("true");
        assertEquals(OpenMemberSupplyDemandActivity.class.getName(), buyFrom(supply));
        Dialog dialog = refusal(supply);
        assertTrue(texts(dialog).contains("开通会员或分享后查看"));
        pick(decor(dialog), "分享查看");
        // Sharing from the dialog opens ShareActivity with shareType "1" and records 600, the
        // supply's post id, in WXCallBack.detailsId.
        assertEquals("1", next(ShareActivity.class).getIntent().getStringExtra("shareType"));
        assertEquals("600", WXCallBack.detailsId);
        // Sharing alone does not reveal the contact here; the row stays hidden.
        assertEquals(View.GONE, supply.findViewById(R.id.id_ll_contact).getVisibility());
        DemandDetailsActivity demand = openPost(DemandListActivity.class, "采购线材6.5mm 100吨", DemandDetailsActivity.class);
        JGApplication.setMemberSupplyDemand("false");
        // On a demand with the flag off, buying opens the demand membership screen instead of the
        // supply one.
        assertEquals(OpenMemberDemandActivity.class.getName(), buyFrom(demand));
        grantMember("2", 2);
        // After grantMember(...) the same mask tap shows the contact row instead of the refusal
        // dialog; the supply screen is still alive because its controller is kept in opened.
        tap(supply, R.id.id_iv_shelter_contact);
        waitFor(() -> supply.findViewById(R.id.id_ll_contact).getVisibility() == View.VISIBLE);
        assertEquals("联系电话：13800000004", text(supply, R.id.id_tv_contact_information));
        tap(supply, R.id.id_tv_phone);
        // The phone button starts a dial intent whose data is the tel: URI of the shown number.
        assertEquals("tel:13800000004", started().getDataString());
    }

    /** J17 + J22: collecting is at once, uncollecting after a confirm, the icon following; Mine → my collection → 采购
     *  lists the collected post and opens it; a reopened post shows the server's state. */
    @Test
    public void collectsAndUncollectsAPost() {
        login("13800000002");
        DemandDetailsActivity details = openPost(DemandListActivity.class, "采购线材6.5mm 100吨", DemandDetailsActivity.class);
        // Collecting needs no confirmation; the toast and the icon change follow at once.
        tap(details, R.id.id_ll_detail_collect);
        toast("收藏成功");
        assertEquals(R.mipmap.icon_empty_collect_true, shown(details.findViewById(R.id.id_iv_detail_collect)));
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.id_ll_mine);
        tap(main, R.id.id_rl_mine_collection);
        MyCollectionActivity collection = next(MyCollectionActivity.class);
        ((ViewPager) collection.findViewById(R.id.id_view_pager)).setCurrentItem(1);
        // Idling the main looper lets the pager create that page's fragment and its view before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = collection.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.id_recycler_view_collection);
        waitFor(() -> titles(rv).equals(singletonList("采购线材6.5mm 100吨")));
        tapRow(rv, "采购线材6.5mm 100吨");
        DemandDetailsActivity again = next(DemandDetailsActivity.class);
        // A freshly built details screen takes its collect state from the server, so it must show
        // the collected icon.
        assertCollectIcon(again, R.mipmap.icon_empty_collect_true);
        tap(again, R.id.id_ll_detail_collect);
        // Uncollecting asks first; dialog() is the confirmation just shown.
        assertTrue(texts(dialog()).contains("您已收藏，是否取消！"));
        pick(decor(dialog()), "取消收藏");
        toast("已取消收藏");
        assertEquals(R.mipmap.icon_empty_collect_false, shown(again.findViewById(R.id.id_iv_detail_collect)));
        // A new details screen built from the same intent must now show not-collected, proving the
        // server's state changed.
        assertCollectIcon(start(DemandDetailsActivity.class, again.getIntent()), R.mipmap.icon_empty_collect_false);
    }

    /** J18: sharing needs a login, then hands the post's link to the share screen, which ends at WeChat (absent here). */
    @Test
    public void sharesAPost() {
        DemandDetailsActivity anonymous = openPost(DemandListActivity.class, "采购线材6.5mm 100吨", DemandDetailsActivity.class);
        tap(anonymous, R.id.id_ll_detail_share);
        // Without a login, share shows the login-prompt dialog instead of opening ShareActivity.
        assertTrue(texts(dialog()).contains("您还没有登录，请先登录"));
        login("13800000002");
        // The same intent is reused so that the logged-in screen shows the same post, id 605.
        DemandDetailsActivity details = start(DemandDetailsActivity.class, anonymous.getIntent());
        waitFor(() -> !text(details, R.id.id_tv_details_title).isEmpty());
        tap(details, R.id.id_ll_detail_share);
        ShareActivity share = next(ShareActivity.class);
        // The share link is built from the server's base URL and the post id: base +
        // "/share/supplies/605".
        assertEquals(server.baseUrl() + "/share/supplies/605", share.getIntent().getStringExtra("shareUrl"));
        assertEquals("6", WXCallBack.moduleType);
        tap(share, R.id.id_btn_wechat);
        // WeChat is not installed under Robolectric, so the share button ends in this toast.
        toast("您还没有安装微信");
    }

    /** J19: the shop lists the poster's posts of that type, is searchable, and opens a supply in the supply details. */
    @Test
    public void visitsThePostersShop() {
        SupplyDetailsActivity details = openPost(SupplyListActivity.class, "现货螺纹钢HRB400E 12-25mm", SupplyDetailsActivity.class);
        tap(details, R.id.id_tv_shop);
        SupplyDemandShopActivity shop = next(SupplyDemandShopActivity.class);
        RecyclerView rv = shop.findViewById(R.id.id_recycler_view_card);
        // Only one post of that type by this poster is in the seed, so the shop starts with that
        // single row.
        waitFor(() -> titles(rv).equals(singletonList("现货螺纹钢HRB400E 12-25mm")));
        tap(shop, R.id.id_tv_search);
        toast("请输入您要搜索的内容！");
        search(shop, "板材");
        // A keyword that matches none of the poster's posts empties the list.
        waitFor(() -> titles(rv).isEmpty());
        search(shop, "螺纹");
        waitFor(() -> titles(rv).size() == 1);
        tapRow(rv, "现货螺纹钢HRB400E 12-25mm");
        // A shop row opens the supply details with the same "supplyId" extra the lists use.
        assertEquals("600", next(SupplyDetailsActivity.class).getIntent().getStringExtra("supplyId"));
    }

    /** J19: the shop loads more below its first page, keeping that page. */
    @Test
    public void pagesThePostersShop() throws Exception {
        login("13800000001");
        try {
            // Twenty-one posts are more than the shop's first page of twenty, so one load-more
            // must follow.
            for (int i = 0; i < 21; i++) post("supplyType", "2", "title", "店铺分页" + i, "categoryId", "23");
            SupplyDemandShopActivity shop = start(SupplyDemandShopActivity.class,
                    new Intent().putExtra("supplyType", "2").putExtra("userId", "1"));
            RecyclerView rv = shop.findViewById(R.id.id_recycler_view_card);
            waitFor(() -> titles(rv).size() == 20);
            List<String> first = titles(rv);
            pullUp(shop.findViewById(R.id.id_smart_refresh_layout_card), rv);
            waitFor(() -> titles(rv).size() > 20);
            // The first page must stay in the list after loading more, and the size check against
            // a HashSet rules out rows appearing twice.
            assertTrue(titles(rv).containsAll(first));
            assertEquals(titles(rv).size(), new HashSet<>(titles(rv)).size());
        } finally {
            // forget() runs in finally, so these posts leave the server's store even when an
            // assertion fails.
            forget("店铺分页");
        }
    }

    /** J22: a page of collected demands that failed (no network, then an expired session) is asked for again. */
    @Test
    public void retriesAFailedPageOfCollectedDemands() throws Exception {
        login("13800000001");
        // The token is saved so it can be restored after being replaced by an invalid one.
        String token = JGApplication.getAccess_token();
        try {
            for (int i = 0; i < 11; i++) post("supplyType", "4", "title", "收藏分页" + i, "categoryId", "23");
            // Each new demand is collected through the server, looked up by its title prefix in
            // the store's supplies table.
            for (JSONObject x : server.store.table("supplies")) {
                // send() posts with the current token, so the collections belong to the logged-in
                // user.
                if (x.getString("title").startsWith("收藏分页")) send("/supply/collect/add", "supplyId", x.getString("id"));
            }
            MyCollectionActivity collection = start(MyCollectionActivity.class);
            ((ViewPager) collection.findViewById(R.id.id_view_pager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            View page = collection.getSupportFragmentManager().getFragments().get(1).getView();
            RecyclerView rv = page.findViewById(R.id.id_recycler_view_collection);
            ViewGroup layout = page.findViewById(R.id.id_smart_refresh_layout_collection);
            // Ten of the eleven collected demands fill the first page.
            waitFor(() -> titles(rv).size() == 10);
            // The first load-more is made inside offline(...) and the second with an invalid
            // token; per the test's description both fail.
            offline(() -> pullUp(layout, rv));
            JGApplication.setAccess_token("expired");
            pullUp(layout, rv);
            // settle() lets the failed request finish before the real token is put back.
            settle();
            JGApplication.setAccess_token(token);
            pullUp(layout, rv);
            // Only the third pull, with the real token, brings the eleventh row, so neither
            // failure skipped the page.
            waitFor(() -> titles(rv).size() == 11);
        } finally {
            // The token is restored again in finally so a failed assertion does not leave later
            // tests with the invalid one.
            JGApplication.setAccess_token(token);
            forget("收藏分页");
        }
    }

    /** J20: posting is gated by a login, then by a complete profile. */
    @Test
    public void postingNeedsALoginAndACompleteProfile() {
        DemandListActivity list = start(DemandListActivity.class);
        // The right-hand title button is the list's post entry.
        tap(list, R.id.title_right_textview);
        assertTrue(texts(dialog()).contains("您还没有登录，请先登录"));
        login("13800000003");
        // Starting MainActivity makes the app load the user's profile; the posting check reads it.
        start(MainActivity.class);
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        // The list opened before the login is reused; its button now checks the profile instead of
        // the login.
        tap(list, R.id.title_right_textview);
        assertTrue(texts(dialog()).contains("您的资料还不完善，请先完善资料"));
        // Neither refusal starts the release screen.
        assertNull(started());
    }

    /** J20: a demand with a picture, posted from the demand list, shows there (with its picture) and in "my demand". */
    @Test
    public void postsADemandWithAPicture() throws Exception {
        DemandListActivity list = loggedIn("13800000002", DemandListActivity.class);
        tap(list, R.id.title_right_textview);
        DemandReleaseActivity release = next(DemandReleaseActivity.class);
        // The hint on the details field identifies this form as the demand release form rather
        // than the supply one.
        assertEquals("请输入采购详情", ((TextView) release.findViewById(R.id.id_et_details)).getHint().toString());
        setText(release, R.id.id_et_title, "求购废钢边角料");
        // choose() taps the field and then picks the text in the dialog it opens.
        choose(release, R.id.id_tv_classification, "废钢");
        setText(release, R.id.id_et_price, "2500");
        choose(release, R.id.id_tv_release_price_unit, "元/吨");
        setText(release, R.id.id_et_number, "20");
        choose(release, R.id.id_tv_release_number_unit, "吨");
        setText(release, R.id.id_et_details, "长期收购，上门拉货");
        choose(release, R.id.id_tv_province, "北京市");
        choose(release, R.id.id_tv_city, "北京市");
        File png = File.createTempFile("scrap", ".png");
        // The file holds only the four opening bytes of a PNG signature, enough to be picked as an
        // image.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // With the media permissions already granted, the picker opens without a permission
        // prompt.
        app().grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        RecyclerView pictures = release.findViewById(R.id.recyclerView);
        // rows() is called only to lay the picture grid out, so that its first cell exists as a
        // child.
        rows(pictures);
        tap(pictures.getChildAt(0));
        Intent picker = started();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picked file's URI is fed back as the picker's result, as a gallery app would return
        // it.
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        tap(release, R.id.id_btn_release);
        // The form closes itself once the post is accepted.
        waitFor(release::isFinishing);
        toast("发布成功");
        // A priced demand row shows the entered price and unit, the amount and the chosen
        // province/city.
        waitFor(() -> rows(list.findViewById(LIST)).contains("求购废钢边角料|采购价格：2500元/吨|采购数量：20吨|收货地址：北京市/北京市"));
        tapRow(list.findViewById(LIST), "求购废钢边角料");
        DemandDetailsActivity details = next(DemandDetailsActivity.class);
        // The details banner becomes visible, which is where the posted picture is shown.
        waitFor(() -> details.findViewById(R.id.id_banner_view_supply_demand).getVisibility() == View.VISIBLE);
        MyDemandListActivity mine = start(MyDemandListActivity.class);
        waitFor(() -> titles(mine.findViewById(R.id.id_recycler_view)).contains("求购废钢边角料"));
    }

    /** J20 + J23: a supply form is refused field by field with its toast; the full form posts a supply that shows in
     *  the supply list and under Mine → my supply. */
    @Test
    public void refusesAnIncompleteSupplyThenPostsIt() {
        SupplyListActivity list = loggedIn("13800000001", SupplyListActivity.class);
        tap(list, R.id.title_right_textview);
        SupplyReleaseActivity release = next(SupplyReleaseActivity.class);
        assertEquals("发布供应", text(release, R.id.title_middle_textview));
        // The price is filled in first so that the later step can clear it and show that an empty
        // price is accepted.
        setText(release, R.id.id_et_price, "4100");
        // Each step sets one field and names the toast the next release tap must give, so the
        // table walks the form's checks in order: with the category chosen, the preset 4100 is
        // refused; once the price is cleared, the next complaint is the missing amount.
        Object[][] steps = {{R.id.id_et_title, "", "请输入标题！"}, {R.id.id_et_title, "H型钢现货", "请选择分类！"},
                {R.id.id_tv_classification, "管材", "请重新输入供应价格！"}, {R.id.id_et_price, "", "请输入供应量！"},
                {R.id.id_et_number, "0", "请重新输入供应量！"}, {R.id.id_et_number, "60", "请选择供应量单位！"},
                {R.id.id_tv_release_number_unit, "根", "请输入供应详情！"}, {R.id.id_et_details, "Q235", "请选择所在地区！"},
                {R.id.id_tv_province, "河北省", "请选择所在地区！"}};
        for (Object[] step : steps) {
            // Text fields are filled directly; every other field is chosen from its dialog.
            if (release.findViewById((int) step[0]) instanceof EditText) setText(release, (int) step[0], (String) step[1]);
            else choose(release, (int) step[0], (String) step[1]);
            // Two steps in a row expect the same area toast, so without this reset a missing toast
            // on the second tap would still match.
            ShadowToast.reset();
            tap(release, R.id.id_btn_release);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // A city after the province completes the area, and the form posts.
        choose(release, R.id.id_tv_city, "唐山市");
        tap(release, R.id.id_btn_release);
        waitFor(release::isFinishing);
        waitFor(() -> titles(list.findViewById(LIST)).contains("H型钢现货"));
        // opened.get(0) is the MainActivity that loggedIn() started, so the Mine tab is opened on
        // a screen that is already running.
        MainActivity main = (MainActivity) opened.get(0).get();
        tap(main, R.id.id_ll_mine);
        tap(main, R.id.id_rl_mine_supply);
        MySupplyListActivity mine = next(MySupplyListActivity.class);
        // The price was cleared by the step table, so the posted supply shows 电议.
        waitFor(() -> rows(mine.findViewById(R.id.id_recycler_view)).contains("H型钢现货|供应价格：电议|供应数量：60根|发货地址：河北省/唐山市"));
    }

    /** J21 + J23: Mine → my demand lists the user's demands and opens one for editing; the saved change shows there, its video kept;
     *  a failed video upload ends the wait with a toast. */
    @Test
    public void editsAPostFromMyDemandList() throws Exception {
        String video = server.baseUrl() + "/files/video/1101.mp4";
        // Post 606 is taken from the server's store and given a video and a cover, so the edit can
        // be checked to keep them.
        JSONObject post = server.store.table("supplies").stream().filter(x -> "606".equals(x.getString("id"))).findFirst().get();
        post.fluentPut("videoUrl", video).fluentPut("videoPic", video + ".png");
        login("13800000002");
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.id_ll_mine);
        tap(main, R.id.id_rl_mine_demand);
        MyDemandListActivity mine = next(MyDemandListActivity.class);
        RecyclerView rv = mine.findViewById(R.id.id_recycler_view);
        waitFor(() -> titles(rv).containsAll(Arrays.asList("求购螺纹钢HRB400E 300吨", "求购冷轧板SPCC 1.0mm")));
        // 长期求购重废 belongs to another user and must not appear in this user's list.
        assertFalse(titles(rv).contains("长期求购重废"));
        tapRow(rv, "求购冷轧板SPCC 1.0mm");
        // A row tap in this list starts the edit screen asynchronously, so the test waits for the
        // intent before taking it.
        waitFor(() -> app().peekNextStartedActivity() != null);
        SupplyDemandModificationActivity edit = next(SupplyDemandModificationActivity.class);
        // The edit form is filled in from the stored post's category and province.
        assertEquals("板材", text(edit, R.id.id_tv_classification));
        assertEquals("上海市", text(edit, R.id.id_tv_province));
        setText(edit, R.id.id_et_title, "求购冷轧板SPCC 1.2mm");
        tap(edit, R.id.id_btn_release);
        waitFor(edit::isFinishing);
        toast("修改成功");
        // The list refreshes after the edit, showing the new title in place of the old one.
        waitFor(() -> titles(rv).contains("求购冷轧板SPCC 1.2mm") && !titles(rv).contains("求购冷轧板SPCC 1.0mm"));
        // The stored post is the same object the store holds, so this reads the server's state
        // after the save: both video fields unchanged.
        assertEquals(video + " " + video + ".png", post.getString("videoUrl") + " " + post.getString("videoPic"));
        tapRow(rv, "求购冷轧板SPCC 1.2mm");
        waitFor(() -> app().peekNextStartedActivity() != null);
        SupplyDemandModificationActivity again = next(SupplyDemandModificationActivity.class);
        app().grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Choosing 上传视频 from the video field's dialog starts a picker, whose result is the empty
        // temporary mp4.
        choose(again, R.id.id_iv_video_url, "上传视频");
        File mp4 = File.createTempFile("clip", ".mp4");
        shadowOf(again).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp4)));
        ConfigSystem.DataBean config = JGApplication.getConfigSystem().getData();
        // The upload address is pointed at port 1 on the loopback address, so the upload fails to
        // connect.
        config.setUploadAddress("http://127.0.0.1:1/file/upload");
        try {
            tap(again, R.id.id_btn_release);
            toast("上传失败");
            // After the failure toast, the latest dialog, the wait shown during the upload, must
            // be closed.
            assertFalse(dialog().isShowing());
        } finally {
            // The upload address is put back in finally because the config object is shared with
            // later tests.
            config.setUploadAddress(server.baseUrl() + "/file/upload");
        }
    }

    // ---- helpers ----

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through creation to resumed and visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private <T extends Activity> T start(Class<T> cls) {
        // With an empty intent the screen gets no extras.
        return start(cls, new Intent());
    }

    /** Logs in, starts the app (it loads the profile posting checks) and opens a list. */
    private <T extends Activity> T loggedIn(String phone, Class<T> list) {
        login(phone);
        start(MainActivity.class);
        // The profile loads asynchronously; posting checks need it to be there first.
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        return start(list);
    }

    /** The last screen the app started (null if none), taking every started one off the queue. */
    private static Intent started() {
        Intent last = null;
        // The loop drains the whole queue, so earlier starts are discarded and each call sees only
        // screens started since the last call.
        for (Intent i; (i = app().getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** Builds the screen the app started last, which must be of the given class. */
    private <T extends Activity> T next(Class<T> cls) {
        Intent intent = started();
        // Fails the test if the last started screen is of another class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The screen is built from the app's own intent, so it gets the extras the app put in.
        return start(cls, intent);
    }

    /** Opens a list screen, searches the title, taps its row and builds the details once loaded. */
    private <T extends Activity> T openPost(Class<? extends Activity> listClass, String title, Class<T> detailsClass) {
        Activity list = start(listClass);
        // Searching by the full title brings the row onto the first page, however long the list
        // is.
        search(list, title);
        waitFor(() -> titles(list.findViewById(LIST)).contains(title));
        tapRow(list.findViewById(LIST), title);
        T details = next(detailsClass);
        // Returns only once the details title matches, so callers see a loaded post.
        waitFor(() -> title.equals(text(details, R.id.id_tv_details_title)));
        return details;
    }

    private static void search(Activity list, String keyWord) {
        setText(list, R.id.id_et_search, keyWord);
        tap(list, R.id.id_tv_search);
    }

    private static String text(Activity activity, int id) {
        // The cast also covers EditText, which extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static org.robolectric.shadows.ShadowApplication app() {
        // The shadow application holds the started-activity queue, the latest popup and the
        // granted permissions.
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static Dialog dialog() {
        // This may be a dialog that has already been closed, which is why callers check
        // isShowing().
        return ShadowDialog.getLatestDialog();
    }

    private static void toast(String text) {
        // Waits until the latest toast has this text; a toast with the same text still standing
        // from earlier satisfies it at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> screen(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        texts(decor(dialog), out);
        return out;
    }

    private static View popup() {
        // Popups are not dialogs, so their content is read from the latest PopupWindow.
        return app().getLatestPopupWindow().getContentView();
    }

    /** Taps a view and picks the text in the dialog it opens. */
    private static void choose(Activity activity, int id, String text) {
        tap(activity, id);
        pick(decor(dialog()), text);
    }

    /** Taps what shows the text under root (a list item or a button), once it is there. */
    private static void pick(View root, String text) {
        // click() is retried until it finds the text, so items that appear after a load can be
        // picked.
        waitFor(() -> click(root, text));
    }

    private static boolean click(View view, String text) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each list item is built fresh from the adapter, since the ListView may not have
                // laid its children out.
                View item = list.getAdapter().getView(i, null, list);
                List<String> t = new ArrayList<>();
                texts(item, t);
                if (t.contains(text)) {
                    // The click goes through the list's item listener with the item's position and
                    // id, as a real tap on that row would.
                    list.performItemClick(item, i, list.getAdapter().getItemId(i));
                    return true;
                }
            }
            return false;
        }
        // Only an exact match of the whole text counts; a TextView containing the text among other
        // words is passed over.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            tap(view);
            return true;
        }
        // Children are searched depth first, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Each row's shown texts joined by "|"; lays the list out tall enough for every row. */
    private static List<String> rows(RecyclerView rv) {
        // The width is fixed at 1080, and the height may grow up to 100000, so the list makes a
        // child for every row rather than only for those that fit a screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        // Children come in display order, so row i of the result is child i.
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            texts(rv.getChildAt(i), t);
            out.add(String.join("|", t));
        }
        return out;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The title is the first segment: "A|B|C" gives "A", and a row with no texts gives "".
        for (String row : rows(rv)) out.add(row.split("\\|")[0]);
        return out;
    }

    private static void tapRow(RecyclerView rv, String title) {
        // The index into titles matches the child index because both come from the same layout
        // pass.
        int i = titles(rv).indexOf(title);
        // The missing title is the failure message.
        assertTrue(title, i >= 0);
        tap(rv.getChildAt(i));
    }

    /** Pulls the list up past its end (load more). */
    private static void pullUp(ViewGroup layout, RecyclerView rv) {
        // The list is laid out first so the refresh layout has rows to pull past.
        rows(rv);
        // The finger goes down at y=400 and moves to 100 and then 50, an upward drag of 350 pixels
        // at x=100, which the layout reads as a pull past the list's end.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 50},
                {MotionEvent.ACTION_UP, 50}};
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 100, m[1], 0));
    }

    /** Taps the contact mask and returns the refusal dialog. */
    private static Dialog refusal(Activity details) {
        tap(details, R.id.id_iv_shelter_contact);
        // Waits for the permission dialog specifically, since another dialog could be the latest.
        waitFor(() -> dialog() instanceof ViewPermissionDialog && dialog().isShowing());
        return dialog();
    }

    private static String buyFrom(Activity details) {
        Dialog dialog = refusal(details);
        pick(decor(dialog), "在线购买");
        // Picking a choice must close the dialog before the new screen is read.
        assertFalse(dialog.isShowing());
        // The dialog's choice starts the screen; started() returns its intent.
        return started().getComponent().getClassName();
    }

    private static void assertCollectIcon(Activity details, int icon) {
        // Retries until Glide has been given the expected icon, since the state loads
        // asynchronously.
        waitFor(() -> Integer.valueOf(icon).equals(shown(details.findViewById(R.id.id_iv_detail_collect))));
    }

    /** The picture the image loader (Glide) was last given for the view: a resource id or a URL. */
    private static Object shown(ImageView view) {
        // Glide keeps the view's current request under this tag.
        int tag = com.bumptech.glide.R.id.glide_custom_view_target_tag;
        // No tag means Glide has not been given anything yet, so the wait covers loads still in
        // flight.
        waitFor(() -> view.getTag(tag) != null);
        try {
            Object request = view.getTag(tag);
            // The request's private model field is what was passed to Glide's load(), a resource
            // id or a URL.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Test data: a post of the logged-in user, through the server's /supply/add. */
    private static void post(String... form) throws Exception {
        // The form is given as name and value pairs, such as "supplyType", "2".
        send("/supply/add", form);
    }

    /** Test data: a form the logged-in user sends to the server. */
    private static void send(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // Arguments are read two at a time: a name followed by its value.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "bearer" + JGApplication.getAccess_token()).post(body.build()).build()).execute().close();
    }

    /** Ends the test's requests and takes its posts (titles starting with the prefix) out of the other tests' lists. */
    private static void forget(String prefix) {
        // settle() lets requests in flight finish before the posts they may read are removed.
        settle();
        // String.valueOf turns a missing title into "null", so posts without a title are kept
        // rather than throwing.
        server.store.table("supplies").removeIf(x -> String.valueOf(x.getString("title")).startsWith(prefix));
    }
}
