/*
 * Robolectric tests that drive the app's circle screens, starting from MainActivity, against the
 * in-process server set up by AppTestBase, and check both the shown views and the server's store.
 * Each test logs in, or stays logged out, through start or circleTab, and then taps rows and
 * dialog items that helpers find by their visible text. waitFor polls until the replies from
 * OkHttp have been handled. Actions by other users go straight to the server through as and post,
 * outside the app. Tests that change shared state (the review flag, the upload address, BASE_URL,
 * added posts) put it back in finally blocks.
 */
package com.tellalin.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tellalin.steel.bus.MinaSwitchFragmentBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.steel.ui.activity.circle.CircleCollectDetailsActivity;
import com.tellalin.steel.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.steel.ui.activity.circle.CircleModificationActivity;
import com.tellalin.steel.ui.activity.circle.CircleReleaseActivity;
import com.tellalin.steel.ui.activity.circle.PlusImageActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberCircleActivity;
import com.tellalin.steel.ui.activity.mine.MyCircleListActivity;
import com.tellalin.steel.ui.activity.mine.MyCollectionActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.fragment.collection.CollectionCircleListFragment;
import com.tellalin.steel.weight.EditInfoLayout;
import com.tellalin.steel.wxapi.WXCallBack;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The circle (圈子) jobs J24-J33, from MainActivity against the backend replacement. Seeded posts by title: */
public class CircleJobsTest extends AppTestBase {
    /**
     * Seeded post titles. The number in each name matches the server id that the assertions use
     * for that post, such as "702" in the detail intent and in the share link.
     */
    static final String P700 = "唐山现货螺纹钢，价格优惠，量大从优", P701 = "求购热卷500吨，上海交货，有货的联系",
            P702 = "日照港中厚板到港，欢迎看货", P703 = "长期收废钢，价格公道", P704 = "冶金设备维修，24小时上门",
            P705 = "钢材专线运输，天津发全国";
    /**
     * Set by start() for the current test; started(main) and fromMine read the next screen from
     * it. It is built directly, not through launch, so destroyLaunched does not destroy it.
     */
    private MainActivity main;

    /** J24: rows, ad rows, filters by type / identity / area, search, pull-to-refresh. */
    @Test
    public void browsesFiltersSearchesAndRefreshesTheCircleTab() throws Exception {
        View tab = circleTab("13800000002");
        RecyclerView list = list(tab);
        // The first laid-out row is expected to carry the pinned mark.
        assertTrue(texts(list.getChildAt(0)).contains("置顶"));
        View row = row(list, P702);
        // The texts come in layout order, so moving a view inside the row layout changes this
        // list. The trailing count "(2)" and the two comment lines come from the post's seeded
        // comments.
        assertEquals(Arrays.asList("赵敏", "钢厂", "供应", "山东省/日照市/岚山区", P702, "山东省/日照市/岚山区", "6小时前",
                "分享", "收藏", "(0)", "评论", "(2)", "孙丽:", "什么材质？", "赵敏:", "Q355B为主"), texts(row));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.id_recycler_view_picture)).getAdapter().getItemCount());
        RecyclerView ads = tab.findViewById(R.id.id_recycler_view_circle_advertisement_list);
        assertEquals(Arrays.asList("唐山丰润钢铁集团：优质螺纹钢现货直供，欢迎来电洽谈", "立即咨询"), texts(ads.getChildAt(0)));
        tap(byText(ads, "立即咨询"));
        // The ad's consult button starts an activity whose data is a tel: URI; the shadow records
        // that activity without running it.
        assertEquals("tel:13800000004", shadowOf(main).getNextStartedActivity().getDataString());

        filter(tab, R.id.id_rl_select_type, "采购");
        // The old rows stay on screen until the reply arrives, and allMatch on them or on an empty
        // column can already be true. Requiring P701 proves that the filtered page has replaced
        // them.
        waitFor(() -> column(list, R.id.tv_type).stream().allMatch("采购"::equals) && row(list, P701) != null);
        filter(tab, R.id.id_rl_select_type, "全部");
        waitFor(() -> column(list, R.id.tv_type).contains("供应"));
        filter(tab, R.id.id_rl_select_classify, "钢厂");
        waitFor(() -> column(list, R.id.id_tv_identity).stream().allMatch("钢厂"::equals) && row(list, P702) != null);
        tap(tab.findViewById(R.id.id_rl_select_area));
        // The area popup holds two ListViews, provinces first and then cities; picking a city
        // applies the filter.
        ViewGroup area = (ViewGroup) popup().getContentView();
        pick((ListView) area.getChildAt(0), "河北省");
        pick((ListView) area.getChildAt(1), "唐山市");
        waitFor(() -> column(list, R.id.id_tv_address).equals(Arrays.asList("河北省/唐山市/丰南区")));
        tap(tab.findViewById(R.id.id_rl_select_area));
        pick((ListView) area.getChildAt(0), "全国");
        // Choosing the whole country clears only the area; the identity filter chosen earlier
        // still holds until it is set back to 全部 next.
        waitFor(() -> column(list, R.id.id_tv_address).size() == 2);
        filter(tab, R.id.id_rl_select_classify, "全部");
        // At least the six seeded posts; the rows counted are the ones laid out, and posts added
        // by other tests of this class may also be listed.
        waitFor(() -> column(list, R.id.id_tv_content).size() >= 6);

        EditText search = tab.findViewById(R.id.id_et_search);
        search.setText("专线");
        tap(tab.findViewById(R.id.rlSearch));
        waitFor(() -> column(list, R.id.id_tv_content).equals(Arrays.asList(P705)));
        // Clearing the box is expected to bring back the full list by itself, with no tap on
        // search.
        search.setText("");
        waitFor(() -> column(list, R.id.id_tv_content).size() >= 6);
        // Another user posts directly to the server, so the tab only shows the post after a
        // refresh.
        as("13800000006", "/circle/add", "type", "供应", "title", "二手行车出售", "content", "二手行车出售");
        // A downward drag from y 100 to y 600 on the refresh layout starts a refresh.
        pull(tab.findViewById(R.id.id_smart_refresh_layout_circle_list), 100, 600);
        waitFor(() -> row(list, "二手行车出售") != null);
    }

    /** J24: search text handed from Home opens the circle tab with the list searched for it. */
    @Test
    public void searchTextHandedFromHomeSearchesTheCircleTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test expects this event to switch the pager to index 2, the circle tab, put the text
        // into its search box and search for it.
        EventBus.getDefault().post(new MinaSwitchFragmentBus(4, "热卷"));
        assertEquals(2, main.mVpFragment.getCurrentItem());
        View tab = main.fragmentArrayList.get(2).getView();
        assertEquals("热卷", ((EditText) tab.findViewById(R.id.id_et_search)).getText().toString());
        waitFor(() -> column(list(tab), R.id.id_tv_content).equals(Arrays.asList(P701)));
    }

    /** J25: top posts open for all; others need login and membership; also from a push and from one's business card. */
    @Test
    public void opensTopPostsForAllAndOtherPostsForMembersOnly() {
        // Logged out: awaitConfig clears the user before every test.
        RecyclerView list = list(circleTab(null));
        tap(row(list, P705));
        assertEquals("刘洋", text(detail(CircleDetailsActivity.class, started(main)), R.id.id_tv_name));
        tap(row(list, P702));
        // A post that is not pinned asks a logged-out user to log in.
        assertNotNull(byText(dialog(), "您还没有登录，请先登录"));

        login("13800000007");
        tap(row(list, P702));
        // The membership check is a request, so the dialog is waited for.
        waitFor(() -> byText(dialog(), "开通会员或分享后查看") != null);
        assertNotNull(byText(dialog(), "分享查看"));
        // While the dialog is up, no screen has been started.
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(byText(dialog(), "在线购买"));
        assertEquals(OpenMemberCircleActivity.class.getName(), started(main).getComponent().getClassName());

        // Membership is written straight into the server's store; the next tap checks it again and
        // opens the post.
        grantMember("7", 5);
        tap(row(list, P702));
        CircleDetailsActivity post = detail(CircleDetailsActivity.class, started(main));
        assertEquals("702", post.getIntent().getStringExtra("circleId"));
        assertNotNull(byText(post.findViewById(R.id.id_recycler_view_circle_comment), "Q355B为主"));

        // Simulates the push SDK's opened-notification broadcast; sendValue carries the post id,
        // here P701's.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.alibaba.sdk.android.push.NOTIFICATION_OPENED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("extraMap", "{\"sendType\":\"1\",\"sendValue\":\"701\"}"));
        // Idling runs the receiver. The detail screen is started from the application, so the next
        // intent is read from the application's shadow, not from main.
        shadowOf(Looper.getMainLooper()).idle();
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(P701, text(detail(CircleDetailsActivity.class, push), R.id.id_tv_content));

        BusinessCardDetailsActivity card = open(BusinessCardDetailsActivity.class, fromMine(R.id.id_iv_head_portrait));
        RecyclerView posts = card.findViewById(R.id.id_recycler_view_card);
        waitFor(() -> row(posts, P705) != null);
        tap(row(posts, P705));
        Intent intent = started(card);
        assertNotNull(intent.getSerializableExtra("CircleDetailsBean"));
        // The card is the logged-in user's own and P705 is among its posts, so the detail screen
        // opened from it shows the edit view.
        assertEquals(View.VISIBLE, open(CircleDetailsActivity.class, intent).findViewById(R.id.id_tv_edit).getVisibility());
    }

    /** J26: empty text refused; type, category, text, two pictures picked, previewed and uploaded; the post is listed. */
    @Test
    public void postsWithTwoPicturesAndRefusesAnEmptyText() throws Exception {
        View tab = circleTab("13800000001");
        CircleReleaseActivity release = startRelease(tab);
        // Nothing is filled in yet, so the release is refused with a toast.
        tap(release, R.id.id_btn_release);
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());

        tap(release, R.id.rb_demand);
        EditInfoLayout type = release.findViewById(R.id.etl_type);
        // The category list is fetched, so the field is tapped again until the latest dialog lists
        // entries; each try opens a new dialog.
        waitFor(() -> {
            tap(type.etRight);
            return listIn(dialog()).getCount() > 0;
        });
        pick(listIn(dialog()), "贸易商");
        assertEquals("贸易商", type.getText());
        fill(release, "求购重废500吨");
        // Granted before the picture slot is tapped, so the tap starts the picker and does not ask
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        RecyclerView pictures = release.findViewById(R.id.recyclerView);
        // A layout pass is needed before getChildAt(0) returns the add slot.
        tick();
        tap(pictures.getChildAt(0));
        IntentForResult picker = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Two file URIs in one ClipData, the shape of a multi-select result.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture("a.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers the result to the screen's onActivityResult as if the picker had returned.
        shadowOf(release).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        tick();
        assertEquals(2, pictures.getAdapter().getItemCount());
        tap(pictures.getChildAt(1));
        IntentForResult preview = shadowOf(release).getNextStartedActivityForResult();
        PlusImageActivity plus = open(PlusImageActivity.class, preview.intent);
        // The preview opens on the tapped picture, shown as its position out of the total.
        assertEquals("2/2", text(plus, R.id.title_middle_textview));
        tap(plus, R.id.title_left_imageview);
        // The preview's result goes back through a Parcel, as it would between real screens.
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
        // The stored pic field must be two entries joined by a comma, each the server base URL,
        // then /files/circle/, then digits and an extension.
        assertTrue(stored.getString("pic").matches("(" + server.baseUrl() + "/files/circle/\\d+\\.\\w+,?){2}"));
    }

    /** J26 when posts await review: the server answers "32", the app says so, the post stays unlisted. */
    @Test
    public void postAwaitingReviewShowsTheReviewDialog() {
        // A flag of the server's store that makes it answer a new post as awaiting review. It is
        // reset in finally because the server is shared by every test of the class.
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
            // Checked at once and not waited for, so this only shows that the post is not among
            // the rows already laid out.
            assertNull(row(list(tab), "回收废旧钢管"));
        } finally {
            server.store.circleReview = false;
        }
    }

    /** J26 when a step fails: a failed video or cover upload ends the wait with a message; after a failed post the
     *  next try uploads each picture once. */
    @Test
    public void failedReleaseStepsEndTheWaitAndARetrySendsEachPictureOnce() throws Exception {
        View tab = circleTab("13800000001");
        CircleReleaseActivity release = startRelease(tab);
        fill(release, "出售废钢边角料");
        File video = picture("v.mp4");
        // Gives the video file a frame, so the app can take a cover image from it.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        pickVideo(release, video);
        String upload = JGApplication.getConfigSystem().getData().getUploadAddress();
        try {
            // The upload address points at a port the test expects to fail, so the video upload
            // fails and the wait must end with the message.
            uploadTo("http://localhost:1/file/upload");
            failsWith(release, "圈子发布失败", () -> { });
            uploadTo(upload);
            // the video goes up; its cover, sent from the video's reply, does not
            failsWith(release, "圈子发布失败", () -> uploadTo("http://localhost:1/file/upload"));
        } finally {
            uploadTo(upload);
        }

        // The video is deleted through its dialog, so the next tries upload pictures only.
        tap(release, R.id.id_iv_video_url);
        pick(listIn(dialog()), "删除视频");
        RecyclerView pictures = release.findViewById(R.id.recyclerView);
        tick();
        tap(pictures.getChildAt(0));
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture("c.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture("d.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Uploads still go to the configured upload address, but the post request itself fails,
        // leaving the uploaded pictures for the retry.
        InterfaceUrl.BASE_URL = "http://localhost:1";
        try {
            failsWith(release, "圈子发布失败", () -> { });
        } finally {
            InterfaceUrl.BASE_URL = server.baseUrl();
        }
        tap(release, R.id.id_btn_release);
        waitFor(release::isFinishing);
        JSONObject stored = server.store.table("circles").stream().filter(c -> "出售废钢边角料".equals(c.getString("title")))
                .findFirst().get();
        // Exactly two entries: if the retry had uploaded the pictures again, this pattern would
        // not match.
        assertTrue(stored.getString("pic").matches("(" + server.baseUrl() + "/files/circle/\\d+\\.\\w+,?){2}"));
    }

    /** J27: my circle list → the post's edit screen → saved; the list shows the new text. */
    @Test
    public void editsOwnPostFromMyCircleList() {
        start("13800000001");
        // The "mine" tab's circle row opens the user's own post list.
        MyCircleListActivity mine = open(MyCircleListActivity.class, fromMine(R.id.id_rl_mine_circle));
        RecyclerView list = mine.findViewById(R.id.id_recycler_view);
        waitFor(() -> row(list, P703) != null);
        tap(row(list, P703));
        CircleModificationActivity edit = open(CircleModificationActivity.class, started(mine));
        EditText text = edit.findViewById(R.id.circle_release_content_et);
        assertEquals(P703, text.getText().toString());
        text.setText(P703 + "，上门自提");
        tap(edit, R.id.id_btn_release);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The list behind the edit screen is expected to show the new text once the edit screen
        // closes.
        waitFor(() -> row(list, P703 + "，上门自提") != null);
    }

    /** J27 with a video: my list shows a pinned post's time; a failed upload ends the wait with a message; a video
     *  picked and then deleted is not saved. */
    @Test
    public void editDropsAPickedVideoOnDeleteAndEndsTheWaitOnAFailedUpload() throws Exception {
        // The user's own post with a video already stored, which the edit screen will load.
        as("13800000007", "/circle/add", "type", "供应", "title", "槽钢现货", "content", "槽钢现货",
                "videoUrl", server.baseUrl() + "/files/video/circle/2.mp4");
        start("13800000007");
        MyCircleListActivity mine = open(MyCircleListActivity.class, fromMine(R.id.id_rl_mine_circle));
        RecyclerView list = mine.findViewById(R.id.id_recycler_view);
        waitFor(() -> row(list, "槽钢现货") != null && row(list, P705) != null);
        // In the user's own list, the pinned P705 row shows its release time.
        assertEquals(View.VISIBLE, row(list, P705).findViewById(R.id.id_tv_release_time).getVisibility());
        tap(row(list, "槽钢现货"));
        CircleModificationActivity edit = open(CircleModificationActivity.class, started(mine));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        tap(edit, R.id.id_iv_video_url);
        pick(listIn(dialog()), "上传视频");
        // A single picked file arrives as the intent's data, not as ClipData.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("w.mp4"))));
        String upload = JGApplication.getConfigSystem().getData().getUploadAddress();
        uploadTo("http://localhost:1/file/upload");
        try {
            failsWith(edit, "圈子修改失败", () -> { });
        } finally {
            uploadTo(upload);
        }
        tap(edit, R.id.id_iv_video_url);
        pick(listIn(dialog()), "删除视频");
        tap(edit, R.id.id_btn_release);
        waitFor(edit::isFinishing);
        // After the delete, the saved post has an empty videoUrl: neither the picked video nor the
        // one stored before is kept.
        assertEquals("", server.store.table("circles").stream().filter(c -> "槽钢现货".equals(c.getString("title")))
                .findFirst().get().getString("videoUrl"));
    }

    /** J28: only own rows show delete; it asks once, then the post is gone (circle tab, my circle list). */
    @Test
    public void deletesOwnPostsOnly() throws Exception {
        as("13800000002", "/circle/add", "type", "供应", "title", "剪板机转让", "content", "剪板机转让");
        as("13800000002", "/circle/add", "type", "供应", "title", "角钢清仓", "content", "角钢清仓");
        RecyclerView list = list(circleTab("13800000002"));
        // Another user's row has no delete text.
        assertNull(byText(row(list, P702), "删除"));
        tap(row(list, "剪板机转让").findViewById(R.id.id_ll_delete));
        assertNotNull(byText(dialog(), "是否删除此条圈子信息"));
        tap(byText(dialog(), "马上删除"));
        waitFor(() -> row(list, "剪板机转让") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        MyCircleListActivity mine = open(MyCircleListActivity.class, fromMine(R.id.id_rl_mine_circle));
        RecyclerView own = mine.findViewById(R.id.id_recycler_view);
        waitFor(() -> row(own, "角钢清仓") != null);
        // Counting shown dialogs proves that one tap opens exactly one confirmation.
        int before = ShadowDialog.getShownDialogs().size();
        tap(row(own, "角钢清仓").findViewById(R.id.id_ll_delete));
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        tap(byText(dialog(), "马上删除"));
        waitFor(() -> row(own, "角钢清仓") == null);
    }

    /** J29: collect then uncollect a post; the count follows. */
    @Test
    public void collectsAndUncollectsAPost() {
        RecyclerView list = list(circleTab("13800000005"));
        // The collect count is shown in brackets and follows each tap after the server replies.
        assertEquals("(0)", text(row(list, P700), R.id.id_tv_collect_num));
        tap(row(list, P700).findViewById(R.id.id_ll_collect));
        waitFor(() -> "(1)".equals(text(row(list, P700), R.id.id_tv_collect_num)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tap(row(list, P700).findViewById(R.id.id_ll_collect));
        waitFor(() -> "(0)".equals(text(row(list, P700), R.id.id_tv_collect_num)));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    /** J30: a comment from the list shows under the post; the detail screen refuses empty and over 50 characters. */
    @Test
    public void commentsUnderAPostWithinFiftyCharacters() {
        RecyclerView list = list(circleTab("13800000008"));
        tap(row(list, P704).findViewById(R.id.id_ll_comment));
        // The comment popup holds the text box at child 0 and the send button at child 1, as send
        // expects.
        send(popup(), "能修轧机吗？");
        waitFor(() -> row(list, "能修轧机吗？") != null);
        // The new comment appears in the post's row together with its author and the comment count
        // going to "(1)".
        assertTrue(texts(row(list, "能修轧机吗？")).containsAll(Arrays.asList(P704, "(1)", "孙丽:")));

        tap(row(list, P705));
        CircleDetailsActivity post = detail(CircleDetailsActivity.class, started(main));
        tap(post, R.id.id_tv_comment);
        PopupWindow popup = popup();
        send(popup, "");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // new char[51] holds 51 zero chars, and replacing each gives a 51-character comment, one
        // over the limit.
        send(popup, new String(new char[51]).replace('\0', '好'));
        assertEquals("评论最多为50字！", ShadowToast.getTextOfLatestToast());
        // A refused comment leaves the popup open; an accepted one closes it.
        assertTrue(popup.isShowing());
        send(popup, "到无锡多少钱？");
        assertFalse(popup.isShowing());
        waitFor(() -> byText(post.findViewById(R.id.id_recycler_view_circle_comment), "到无锡多少钱？") != null);
    }

    /** J31: share opens the share screen with the post's link; it ends at WeChat, which this host lacks. */
    @Test
    public void sharesAPost() {
        RecyclerView list = list(circleTab("13800000003"));
        tap(row(list, P702).findViewById(R.id.id_ll_share));
        ShareActivity share = open(ShareActivity.class, started(main));
        // The share link is the server base URL followed by /share/circles/ and the post id.
        assertEquals(server.baseUrl() + "/share/circles/702", share.getIntent().getStringExtra("shareUrl"));
        assertEquals(P702, share.getIntent().getStringExtra("shareTitle"));
        // The share screen leaves the post id and a module value in static fields of the callback
        // class, which are read after sharing.
        assertEquals(Arrays.asList("702", "6"), Arrays.asList(WXCallBack.detailsId, WXCallBack.moduleType));
        tap(share, R.id.id_btn_wechat);
        // Robolectric has no such app installed, so the share ends with this toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** J32: report a post from its detail screen with a chosen reason; the server stores it. */
    @Test
    public void reportsAPostWithAReason() {
        RecyclerView list = list(circleTab("13800000004"));
        tap(row(list, P705));
        // The title's right text opens the report dialog, a list of reasons with a confirm button.
        tap(detail(CircleDetailsActivity.class, started(main)), R.id.title_right_textview);
        Dialog report = ShadowAlertDialog.getLatestAlertDialog();
        pick(listIn(report.getWindow().getDecorView()), "谣言");
        tap(((android.app.AlertDialog) report).getButton(Dialog.BUTTON_POSITIVE));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The report is stored with the post id, the reason and the reporter's id, "4" for this
        // phone, matching the "7" used for the seventh phone above.
        assertTrue(server.store.table("reports").stream().anyMatch(r -> "705".equals(r.getString("circleId"))
                && "谣言".equals(r.getString("content")) && "4".equals(r.getString("userId"))));
    }

    /** J33: my collected posts: uncollect one, comment (length checked), open one in CircleCollectDetailsActivity. */
    @Test
    public void managesMyCollectedPosts() throws Exception {
        // The posts are collected through the server before the app logs in, so the first page
        // already holds both.
        as("13800000008", "/circle/collect/add", "circleId", "705");
        as("13800000008", "/circle/collect/add", "circleId", "700");
        start("13800000008");
        MyCollectionActivity collection = open(MyCollectionActivity.class, fromMine(R.id.id_rl_mine_collection));
        RecyclerView list = collectedPosts(collection);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, P700).findViewById(R.id.id_ll_collect));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        tap(row(list, P705).findViewById(R.id.id_ll_comment));
        send(popup(), "");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        send(popup(), "到北京吗？");
        waitFor(() -> row(list, "到北京吗？") != null);

        tap(row(list, P705));
        // CircleCollectDetailsActivity is a CircleDetailsActivity, so detail() waits for its name
        // field in the same way.
        CircleCollectDetailsActivity post = detail(CircleCollectDetailsActivity.class, started(collection));
        assertEquals("取消收藏", text(post, R.id.id_tv_collect));
        tap(post, R.id.id_tv_collect);
        // Uncollecting on the detail screen is expected to empty the list behind it as well.
        waitFor(() -> list.getAdapter().getItemCount() == 0 && "收藏".equals(text(post, R.id.id_tv_collect)));
    }

    /** J33 past one page: a load-more that fails asks for the same page again next time. */
    @Test
    public void aFailedLoadMoreOfCollectedPostsIsAskedForAgain() throws Exception {
        // A snapshot of the circles, so that only the posts added here get collected and removed
        // again.
        List<JSONObject> before = new ArrayList<>(server.store.table("circles"));
        try {
            // Eleven new posts: the first page shows ten of them, and the eleventh needs a second
            // page.
            for (int i = 0; i < 11; i++) as("13800000006", "/circle/add", "type", "供应", "title", "库存" + i, "content", "库存" + i);
            for (JSONObject c : server.store.table("circles")) {
                // JSONObject equality picks out the posts that were not in the snapshot.
                if (!before.contains(c)) as("13800000004", "/circle/collect/add", "circleId", c.getString("id"));
            }
            start("13800000004");
            MyCollectionActivity collection = open(MyCollectionActivity.class, fromMine(R.id.id_rl_mine_collection));
            RecyclerView list = collectedPosts(collection);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            InterfaceUrl.BASE_URL = "http://localhost:1";
            try {
                // Load-more with the server unreachable; settle waits until the failed call has
                // been handled.
                loadMore(list);
                settle();
            } finally {
                InterfaceUrl.BASE_URL = server.baseUrl();
            }
            // If the failure had moved the page counter on, this request would ask for a third
            // page and the count would stay at 10; 11 proves that page two was asked for again.
            loadMore(list);
            waitFor(() -> list.getAdapter().getItemCount() == 11);
        } finally {
            // Removes the added posts so later tests see the seeded set; their collection records
            // are not removed.
            server.store.table("circles").retainAll(before);
        }
    }

    // ---- helpers ----

    private void start(String phone) {
        // Logs in before MainActivity is built, so the screen starts logged in.
        if (phone != null) login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user details that awaitConfig cleared are fetched again; screens read them when they
        // decide what the user may see.
        if (phone != null) waitFor(() -> JGApplication.getUserTypeBean() != null);
    }

    private View circleTab(String phone) {
        start(phone);
        // The circle icon's parent is the view that takes the tab click.
        tap((View) main.mIvCircle.getParent());
        View tab = main.fragmentArrayList.get(2).getView();
        // The tab's list loads over the network, so the tab is returned only once it has rows.
        waitFor(() -> list(tab).getAdapter() != null && list(tab).getAdapter().getItemCount() > 0);
        return tab;
    }

    private Intent fromMine(int id) {
        tap(main, R.id.id_ll_mine);
        // Index 3 is the "mine" page; the tapped row starts a screen, which is returned as an
        // intent for open().
        tap(main.fragmentArrayList.get(3).getView().findViewById(id));
        return started(main);
    }

    /** Releases (or saves), runs afterClick before any reply is handled, waits for the failure message and checks
     *  the wait dialog is gone. */
    private static void failsWith(Activity screen, String message, Runnable afterClick) {
        // Clearing old toasts keeps an earlier identical message from ending the wait.
        ShadowToast.reset();
        // Clicks directly instead of through tap(): tap idles the main looper, which could handle
        // a reply before afterClick runs. The clock jump gets past the double-click guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.id_btn_release).performClick();
        afterClick.run();
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // The wait dialog must be gone once the failure message is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The collected posts live in the CollectionCircleListFragment of the collection screen, not
     * in the activity's own layout.
     */
    private static RecyclerView collectedPosts(MyCollectionActivity collection) {
        return collection.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CollectionCircleListFragment).findFirst().get()
                .getView().findViewById(R.id.id_recycler_view_collection);
    }

    /**
     * Changes the shared config object in place, so every caller restores the saved address.
     */
    private static void uploadTo(String address) {
        JGApplication.getConfigSystem().getData().setUploadAddress(address);
    }

    private static void pickVideo(Activity screen, File video) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // On a screen with no video yet, the tap is expected to start the picker straight away,
        // with no menu dialog.
        tap(screen, R.id.id_iv_video_url);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
    }

    /** A finger drawn down (fromY < toY) or up across a pull-to-refresh layout. */
    private static void pull(View layout, int fromY, int toY) {
        // A down, a move and an up event at x 100, 10 ms apart, make one drag from fromY to toY.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Scrolls the list to its end and pulls up. */
    private static void loadMore(RecyclerView list) {
        // The last row must be laid out before an upward pull counts as load-more; the pull goes
        // to the list's parent, the refresh layout.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        tick();
        pull((View) list.getParent(), 600, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CircleReleaseActivity startRelease(View tab) {
        tap(tab.findViewById(R.id.iv_circle_release));
        return open(CircleReleaseActivity.class, started(main));
    }

    /** Fills only 内容, the one field the screen requires; the list shows it as the post's text. */
    private static void fill(CircleReleaseActivity release, String text) {
        ((EditText) release.findViewById(R.id.circle_release_content_et)).setText(text);
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Writes the same few fixed bytes each time, overwriting a file of the same name; the
        // tests only need a file that exists.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return file;
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.id_recycler_view_circle_list);
    }

    /**
     * Only rows laid out as children are read, so counts cover shown rows, and a row without the
     * id adds nothing.
     */
    private static List<String> column(RecyclerView list, int id) {
        tick();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i).findViewById(id), out);
        return out;
    }

    /** The shown row holding this text, after a layout pass. */
    private static View row(RecyclerView list, String text) {
        // The layout pass lets rows bound after the last reply become children before they are
        // searched.
        tick();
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

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Exact string match; a null root is allowed because findViewById may find nothing. Hidden
     * views and their subtrees are skipped.
     */
    private static View byText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Depth-first search in which children are checked before the view itself; it returns the
     * first ListView found.
     */
    private static ListView listIn(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    /**
     * 100 ms of simulated time lets delayed posts and layout passes run when the looper is idled.
     */
    private static void tick() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void filter(View tab, int header, String text) {
        tap(tab.findViewById(header));
        pick((ListView) popup().getContentView(), text);
    }

    /**
     * Builds each row through the adapter with no recycled view, so the row is not attached to the
     * list. If the row has no click listener of its own, the click goes to the list with position
     * i and id i.
     */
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

    private static void send(PopupWindow popup, String text) {
        ViewGroup box = (ViewGroup) popup.getContentView();
        ((EditText) box.getChildAt(0)).setText(text);
        tap(box.getChildAt(1));
    }

    private static Intent started(Activity from) {
        // A one-element array lets the lambda keep the intent it read; the screen may start only
        // after a reply, so the read repeats until one appears.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen an intent names, the intent passed through a Parcel as between real screens. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent must name the expected screen; it is then passed through a Parcel, as between
        // real screens.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, parcelled(intent)).setup().get();
    }

    /** A post's detail screen, its details loaded. */
    private static <T extends CircleDetailsActivity> T detail(Class<T> type, Intent intent) {
        T post = open(type, intent);
        // The name field fills only after the details arrive from the server.
        waitFor(() -> text(post, R.id.id_tv_name).length() > 0);
        return post;
    }

    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The position must return to 0 before reading, or the intent would be read from the end
        // of the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Another user's request straight to the backend replacement, as their own app sends it. */
    private static void as(String phone, String path, String... form) throws Exception {
        // Logs that user in with the same login form fields and takes the token from data.token in
        // the reply.
        String login = post("/user/login", null, "username", phone, "password", "e14fcd72fc01736928c70c08a0328de5");
        post(path, JSON.parseObject(login).getJSONObject("data").getString("token"), form);
    }

    private static String post(String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // The varargs are read as name and value pairs; an odd count throws on the last name.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        if (token != null) request.header("Authorization", "bearer" + token);
        // A new client sends the call synchronously, outside the app's OkHttpUtils client, so
        // settle() never waits for these calls.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
