package com.tellalin.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tellalin.steel.bus.MinaSwitchFragmentBus;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.steel.ui.activity.circle.CircleCollectDetailsActivity;
import com.tellalin.steel.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.steel.ui.activity.circle.CircleModificationActivity;
import com.tellalin.steel.ui.activity.circle.CircleReleaseActivity;
import com.tellalin.steel.ui.activity.circle.PlusImageActivity;
import com.tellalin.steel.ui.activity.mine.MyCircleListActivity;
import com.tellalin.steel.ui.activity.mine.MyCollectionActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.fragment.collection.CollectionCircleListFragment;
import com.tellalin.steel.ui.fragment.mine.CircleFragment;
import com.tellalin.steel.weight.EditInfoLayout;
import com.tellalin.steel.wxapi.WXCallBack;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The circle (圈子) jobs J24-J33, run from MainActivity against the backend replacement. */
public class CircleJobsTest extends AppTestBase {
    private MainActivity main;

    /** Screens of an earlier test stay subscribed to the default EventBus: each test starts with a fresh one. */
    @After
    public void freshEventBus() throws Exception {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** J24: rows, ad rows, filters by type / identity / area, search, pull-to-refresh. */
    @Test
    public void browsesFiltersSearchesAndRefreshesTheCircleTab() throws Exception {
        View tab = circleTab("13800000002");
        RecyclerView list = list(tab);
        assertTrue(texts(list.getChildAt(0)).contains("置顶"));
        View row = row(list, "日照港中厚板到港，欢迎看货");
        assertEquals(Arrays.asList("赵敏", "钢厂", "供应", "山东省/日照市/岚山区", "日照港中厚板到港，欢迎看货",
                "山东省/日照市/岚山区", "6小时前", "分享", "收藏", "(0)", "评论", "(2)", "孙丽:", "什么材质？", "赵敏:", "Q355B为主"),
                texts(row));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.id_recycler_view_picture)).getAdapter().getItemCount());
        RecyclerView ads = tab.findViewById(R.id.id_recycler_view_circle_advertisement_list);
        assertEquals(Arrays.asList("唐山丰润钢铁集团：优质螺纹钢现货直供，欢迎来电洽谈", "立即咨询"), texts(ads.getChildAt(0)));
        tap(byText(ads, "立即咨询"));
        assertEquals("tel:13800000004", shadowOf(main).getNextStartedActivity().getDataString());

        tap(tab.findViewById(R.id.id_rl_select_type));
        pick((ListView) latestPopup().getContentView(), "采购");
        waitFor(() -> column(list, R.id.tv_type).stream().allMatch("采购"::equals) && row(list, "求购热卷500吨，上海交货，有货的联系") != null);
        tap(tab.findViewById(R.id.id_rl_select_type));
        pick((ListView) latestPopup().getContentView(), "全部");
        tap(tab.findViewById(R.id.id_rl_select_classify));
        pick((ListView) latestPopup().getContentView(), "钢厂");
        waitFor(() -> column(list, R.id.id_tv_identity).stream().allMatch("钢厂"::equals) && row(list, "日照港中厚板到港，欢迎看货") != null);
        assertEquals("钢厂", ((TextView) tab.findViewById(R.id.id_tv_select_classify)).getText().toString());
        tap(tab.findViewById(R.id.id_rl_select_area));
        ListView provinces = (ListView) ((ViewGroup) latestPopup().getContentView()).getChildAt(0);
        pick(provinces, "河北省");
        pick((ListView) ((ViewGroup) latestPopup().getContentView()).getChildAt(1), "唐山市");
        waitFor(() -> column(list, R.id.id_tv_address).equals(Arrays.asList("河北省/唐山市/丰南区")));
        tap(tab.findViewById(R.id.id_rl_select_area));
        pick(provinces, "全国");
        waitFor(() -> column(list, R.id.id_tv_address).size() == 2);
        tap(tab.findViewById(R.id.id_rl_select_classify));
        pick((ListView) latestPopup().getContentView(), "全部");

        EditText search = tab.findViewById(R.id.id_et_search);
        search.setText("专线");
        tap(tab.findViewById(R.id.rlSearch));
        waitFor(() -> column(list, R.id.id_tv_content).equals(Arrays.asList("钢材专线运输，天津发全国")));
        search.setText("");
        waitFor(() -> column(list, R.id.id_tv_content).size() >= 6);
        as("13800000006", "/circle/add", "type", "供应", "title", "二手行车出售", "content", "二手行车出售");
        View pull = tab.findViewById(R.id.id_smart_refresh_layout_circle_list);
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 600, 0));
        waitFor(() -> row(list, "二手行车出售") != null);
    }

    /** J24: search text handed from Home opens the circle tab with the list searched for it. */
    @Test
    public void searchTextHandedFromHomeSearchesTheCircleTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new MinaSwitchFragmentBus(4, "热卷"));
        assertEquals(2, main.mVpFragment.getCurrentItem());
        View tab = main.fragmentArrayList.get(2).getView();
        assertEquals("热卷", ((EditText) tab.findViewById(R.id.id_et_search)).getText().toString());
        waitFor(() -> column(list(tab), R.id.id_tv_content).equals(Arrays.asList("求购热卷500吨，上海交货，有货的联系")));
    }

    /** J25: a top post opens for anyone; others ask to log in, then a non-member gets the permission dialog and a member the post, also from a push. */
    @Test
    public void opensTopPostsForAllAndOtherPostsForMembersOnly() {
        View tab = circleTab(null);
        RecyclerView list = list(tab);
        tap(row(list, "钢材专线运输，天津发全国"));
        CircleDetailsActivity top = open(CircleDetailsActivity.class, started(main));
        assertEquals("刘洋", ((TextView) top.findViewById(R.id.id_tv_name)).getText().toString());
        tap(row(list, "日照港中厚板到港，欢迎看货"));
        assertNotNull(byText(dialog(), "您还没有登录，请先登录"));

        login("13800000007");
        tap(row(list, "日照港中厚板到港，欢迎看货"));
        waitFor(() -> byText(dialog(), "开通会员或分享后查看") != null);
        assertNotNull(byText(dialog(), "分享查看"));
        assertNull(shadowOf(main).getNextStartedActivity());

        grantMember("7", 5);
        tap(row(list, "日照港中厚板到港，欢迎看货"));
        CircleDetailsActivity post = open(CircleDetailsActivity.class, started(main));
        assertEquals("702", post.getIntent().getStringExtra("circleId"));
        assertNotNull(byText(post.findViewById(R.id.id_recycler_view_circle_comment), "Q355B为主"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alibaba.sdk.android.push.NOTIFICATION_OPENED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("extraMap", "{\"sendType\":\"1\",\"sendValue\":\"701\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CircleDetailsActivity pushed = open(CircleDetailsActivity.class, push);
        assertEquals("求购热卷500吨，上海交货，有货的联系", ((TextView) pushed.findViewById(R.id.id_tv_content)).getText().toString());
    }

    /** J25 from a business card: my card lists my posts, a tap opens the post with the fetched details. */
    @Test
    public void opensAPostFromTheBusinessCard() {
        login("13800000002");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        tap(main, R.id.id_ll_mine);
        tap(main.fragmentArrayList.get(3).getView().findViewById(R.id.id_iv_head_portrait));
        BusinessCardDetailsActivity card = open(BusinessCardDetailsActivity.class, started(main));
        RecyclerView posts = card.findViewById(R.id.id_recycler_view_card);
        waitFor(() -> row(posts, "求购热卷500吨，上海交货，有货的联系") != null);
        tap(row(posts, "求购热卷500吨，上海交货，有货的联系"));
        Intent intent = started(card);
        assertNotNull(intent.getSerializableExtra("CircleDetailsBean"));
        CircleDetailsActivity post = open(CircleDetailsActivity.class, intent);
        assertEquals("李娜", ((TextView) post.findViewById(R.id.id_tv_name)).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(R.id.id_tv_edit).getVisibility());
    }

    /** J26: type, category, text, two pictures picked and previewed, uploaded; empty text refused; the post is listed. */
    @Test
    public void postsWithTwoPicturesAndRefusesAnEmptyText() throws Exception {
        View tab = circleTab("13800000001");
        CircleReleaseActivity release = startRelease(tab);
        tap(release, R.id.id_btn_release);
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());

        tap(release, R.id.rb_demand);
        EditInfoLayout type = release.findViewById(R.id.etl_type);
        waitFor(() -> {
            tap(type.etRight);
            return dialogList().getCount() > 0;
        });
        pick(dialogList(), "贸易商");
        assertEquals("贸易商", type.getText());
        fill(release, "求购重废500吨");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        RecyclerView pictures = release.findViewById(R.id.recyclerView);
        settle();
        tap(pictures.getChildAt(0));
        ShadowActivity.IntentForResult picker = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture("a.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(release).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        settle();
        assertEquals(2, pictures.getAdapter().getItemCount());
        tap(pictures.getChildAt(1));
        ShadowActivity.IntentForResult preview = shadowOf(release).getNextStartedActivityForResult();
        PlusImageActivity plus = open(PlusImageActivity.class, preview.intent);
        assertEquals("2/2", ((TextView) plus.findViewById(R.id.title_middle_textview)).getText().toString());
        tap(plus, R.id.title_left_imageview);
        shadowOf(release).receiveResult(preview.intent, shadowOf(plus).getResultCode(), parcelled(shadowOf(plus).getResultIntent()));

        tap(release, R.id.id_btn_release);
        waitFor(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        RecyclerView list = list(tab);
        waitFor(() -> row(list, "求购重废500吨") != null);
        View row = row(list, "求购重废500吨");
        assertTrue(texts(row).containsAll(Arrays.asList("张伟", "贸易商", "采购", "刚刚")));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.id_recycler_view_picture)).getAdapter().getItemCount());
        JSONObject stored = server.store.table("circles").stream().filter(c -> "求购重废500吨".equals(c.getString("title")))
                .findFirst().get();
        assertEquals("贸易商", stored.getString("categoryDesc"));
        for (String url : stored.getString("pic").split(",")) {
            assertTrue(url.startsWith(server.baseUrl() + "/files/circle/"));
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, r.code());
            }
        }
    }

    /** J26 when posts await review: the server answers "32", the app says so, the post stays unlisted. */
    @Test
    public void postAwaitingReviewShowsTheReviewDialog() {
        server.store.circleReview = true;
        try {
            View tab = circleTab("13800000001");
            CircleReleaseActivity release = startRelease(tab);
            fill(release, "回收废旧钢管");
            tap(release, R.id.id_btn_release);
            waitFor(() -> byText(dialog(), "发布成功") != null);
            assertNotNull(byText(dialog(), "产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！"));
            tap(byText(dialog(), "确定"));
            assertTrue(release.isFinishing());
            settle();
            assertNull(row(list(tab), "回收废旧钢管"));
        } finally {
            server.store.circleReview = false;
        }
    }

    /** J27: my circle list → the post's edit screen → saved; the list shows the new text. */
    @Test
    public void editsOwnPostFromMyCircleList() {
        MyCircleListActivity mine = myCircles("13800000001");
        RecyclerView list = mine.findViewById(R.id.id_recycler_view);
        waitFor(() -> row(list, "长期收废钢，价格公道") != null);
        tap(row(list, "长期收废钢，价格公道"));
        CircleModificationActivity edit = open(CircleModificationActivity.class, started(mine));
        EditText text = edit.findViewById(R.id.circle_release_content_et);
        assertEquals("长期收废钢，价格公道", text.getText().toString());
        text.setText("长期收废钢，价格公道，上门自提");
        tap(edit, R.id.id_btn_release);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> row(list, "长期收废钢，价格公道，上门自提") != null);
    }

    /** J28: only own rows show delete; delete asks once, then the post is gone (circle tab and my circle list). */
    @Test
    public void deletesOwnPostsOnly() throws Exception {
        as("13800000002", "/circle/add", "type", "供应", "title", "九成新剪板机转让", "content", "九成新剪板机转让");
        as("13800000002", "/circle/add", "type", "供应", "title", "库存角钢清仓", "content", "库存角钢清仓");
        View tab = circleTab("13800000002");
        RecyclerView list = list(tab);
        assertNull(byText(row(list, "日照港中厚板到港，欢迎看货"), "删除"));
        tap(row(list, "九成新剪板机转让").findViewById(R.id.id_ll_delete));
        assertNotNull(byText(dialog(), "是否删除此条圈子信息"));
        tap(byText(dialog(), "马上删除"));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(list, "九成新剪板机转让") == null);

        tap(main, R.id.id_ll_mine);
        tap(main.fragmentArrayList.get(3).getView().findViewById(R.id.id_rl_mine_circle));
        MyCircleListActivity mine = open(MyCircleListActivity.class, started(main));
        RecyclerView own = mine.findViewById(R.id.id_recycler_view);
        waitFor(() -> row(own, "库存角钢清仓") != null);
        int before = ShadowDialog.getShownDialogs().size();
        tap(row(own, "库存角钢清仓").findViewById(R.id.id_ll_delete));
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        tap(byText(dialog(), "马上删除"));
        waitFor(() -> row(own, "库存角钢清仓") == null);
    }

    /** J29: collect then uncollect a post; the count follows. */
    @Test
    public void collectsAndUncollectsAPost() {
        RecyclerView list = list(circleTab("13800000005"));
        String title = "唐山现货螺纹钢，价格优惠，量大从优";
        int count = collects(list, title);
        tap(row(list, title).findViewById(R.id.id_ll_collect));
        waitFor(() -> collects(list, title) == count + 1);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tap(row(list, title).findViewById(R.id.id_ll_collect));
        waitFor(() -> collects(list, title) == count);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    /** J30: a comment from the list shows under the post; the detail screen refuses empty and over 50 characters. */
    @Test
    public void commentsUnderAPostWithinFiftyCharacters() {
        View tab = circleTab("13800000008");
        RecyclerView list = list(tab);
        tap(row(list, "冶金设备维修，24小时上门").findViewById(R.id.id_ll_comment));
        send(latestPopup(), "能修轧机吗？");
        waitFor(() -> row(list, "能修轧机吗？") != null);
        assertTrue(texts(row(list, "能修轧机吗？")).containsAll(Arrays.asList("冶金设备维修，24小时上门", "(1)", "孙丽:")));

        tap(row(list, "钢材专线运输，天津发全国"));
        CircleDetailsActivity post = open(CircleDetailsActivity.class, started(main));
        tap(post, R.id.id_tv_comment);
        PopupWindow popup = latestPopup();
        send(popup, "");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        send(popup, new String(new char[51]).replace('\0', '好'));
        assertEquals("评论最多为50字！", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        send(popup, "请问天津到无锡多少钱一吨？");
        assertTrue(!popup.isShowing());
        waitFor(() -> byText(post.findViewById(R.id.id_recycler_view_circle_comment), "请问天津到无锡多少钱一吨？") != null);
    }

    /** J31: share opens the share screen with the post's link; it ends at WeChat, which this host lacks. */
    @Test
    public void sharesAPost() {
        RecyclerView list = list(circleTab("13800000003"));
        tap(row(list, "日照港中厚板到港，欢迎看货").findViewById(R.id.id_ll_share));
        Intent intent = started(main);
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/share/circles/702", intent.getStringExtra("shareUrl"));
        assertEquals("日照港中厚板到港，欢迎看货", intent.getStringExtra("shareTitle"));
        assertEquals("702", WXCallBack.detailsId);
        assertEquals("6", WXCallBack.moduleType);
        ShareActivity share = open(ShareActivity.class, intent);
        tap(share, R.id.id_btn_wechat);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** J32: report a post from its detail screen with a chosen reason; the server stores it. */
    @Test
    public void reportsAPostWithAReason() {
        RecyclerView list = list(circleTab("13800000004"));
        tap(row(list, "钢材专线运输，天津发全国"));
        CircleDetailsActivity post = open(CircleDetailsActivity.class, started(main));
        tap(post, R.id.title_right_textview);
        pick(findList(ShadowAlertDialog.getLatestAlertDialog()), "谣言");
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.table("reports").stream().anyMatch(r -> "705".equals(r.getString("circleId"))
                && "谣言".equals(r.getString("content")) && "4".equals(r.getString("userId"))));
    }

    /** J33: my collected posts: uncollect one, comment with the length check, open one in CircleCollectDetailsActivity. */
    @Test
    public void managesMyCollectedPosts() throws Exception {
        as("13800000008", "/circle/collect/add", "circleId", "705");
        as("13800000008", "/circle/collect/add", "circleId", "700");
        login("13800000008");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.id_ll_mine);
        tap(main.fragmentArrayList.get(3).getView().findViewById(R.id.id_rl_mine_collection));
        MyCollectionActivity collection = open(MyCollectionActivity.class, started(main));
        Fragment fragment = collection.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CollectionCircleListFragment).findFirst().get();
        RecyclerView list = fragment.getView().findViewById(R.id.id_recycler_view_collection);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, "唐山现货螺纹钢，价格优惠，量大从优").findViewById(R.id.id_ll_collect));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        tap(row(list, "钢材专线运输，天津发全国").findViewById(R.id.id_ll_comment));
        send(latestPopup(), "");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        send(latestPopup(), "北方全境都到吗？");
        waitFor(() -> row(list, "北方全境都到吗？") != null);

        tap(row(list, "钢材专线运输，天津发全国"));
        Intent intent = started(collection);
        assertEquals(CircleCollectDetailsActivity.class.getName(), intent.getComponent().getClassName());
        CircleCollectDetailsActivity post = open(CircleCollectDetailsActivity.class, intent);
        TextView collect = post.findViewById(R.id.id_tv_collect);
        assertEquals("取消收藏", collect.getText().toString());
        tap(collect);
        waitFor(() -> list.getAdapter().getItemCount() == 0 && "收藏".equals(collect.getText().toString()));
    }

    // ---- helpers ----

    /** Opens the app (logged in as phone, or anonymous for null) on the circle tab, its list loaded. */
    private View circleTab(String phone) {
        if (phone != null) login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (phone != null) waitFor(() -> JGApplication.getUserTypeBean() != null);
        tap((View) main.mIvCircle.getParent());
        View tab = ((CircleFragment) main.fragmentArrayList.get(2)).getView();
        waitFor(() -> list(tab).getAdapter() != null && list(tab).getAdapter().getItemCount() > 0);
        return tab;
    }

    private MyCircleListActivity myCircles(String phone) {
        login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.id_ll_mine);
        tap(main.fragmentArrayList.get(3).getView().findViewById(R.id.id_rl_mine_circle));
        return open(MyCircleListActivity.class, started(main));
    }

    private CircleReleaseActivity startRelease(View tab) {
        tap(tab.findViewById(R.id.iv_circle_release));
        return open(CircleReleaseActivity.class, started(main));
    }

    private static void fill(CircleReleaseActivity release, String text) {
        ((EditInfoLayout) release.findViewById(R.id.etl_title)).etRight.setText(text);
        ((EditText) release.findViewById(R.id.circle_release_content_et)).setText(text);
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return file;
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.id_recycler_view_circle_list);
    }

    private static int collects(RecyclerView list, String title) {
        String n = ((TextView) row(list, title).findViewById(R.id.id_tv_collect_num)).getText().toString();
        return Integer.parseInt(n.substring(1, n.length() - 1));
    }

    /** The shown texts of one view id across the rows of a list. */
    private static List<String> column(RecyclerView list, int id) {
        settle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i).findViewById(id), out);
        return out;
    }

    /** The shown row of a list holding this text, after a layout pass; null if none. */
    private static View row(RecyclerView list, String text) {
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (byText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /** The first shown view under root with exactly this text; null if none. */
    private static View byText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void settle() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static ListView dialogList() {
        return findList(ShadowDialog.getLatestDialog());
    }

    private static ListView findList(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of a list (a popup's or a dialog's) that shows this text. */
    private static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (byText(item, text) != null) {
                if (!item.performClick()) list.performItemClick(item, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Types into a comment popup and taps its send button. */
    private static void send(PopupWindow popup, String text) {
        ViewGroup box = (ViewGroup) popup.getContentView();
        ((EditText) box.getChildAt(0)).setText(text);
        tap(box.getChildAt(1));
    }

    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen an intent names, the intent passed through a Parcel as between real screens. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, parcelled(intent)).setup().get();
    }

    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Another user's request straight to the backend replacement, as their own app sends it. */
    private static JSONObject as(String phone, String path, String... form) throws Exception {
        String login = post("/user/login", null, "username", phone, "password", "e10adc3949ba59abbe56e057f20f883e");
        return JSON.parseObject(post(path, JSON.parseObject(login).getJSONObject("data").getString("token"), form));
    }

    private static String post(String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        if (token != null) request.header("Authorization", "bearer" + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
