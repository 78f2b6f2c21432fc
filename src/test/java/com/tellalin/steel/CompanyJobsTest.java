/*
 * Robolectric tests that drive the company and business-card screens against the test server that
 * AppTestBase provides, from the square's lists and filters to card details, recommended
 * companies, applying and editing. Before any test runs, moreCards adds rows to the server's
 * shared store so that each list has a second page. Each test then opens a fresh MainActivity and
 * taps through it. next() turns the last started intent into a built activity, list/row/rowTexts
 * read RecyclerView contents, and pick/tapShown/find work inside pop-ups and dialogs. pullUp fakes
 * a drag gesture to load more. The tests share state through the store, login, SPUtils and the
 * static WXCallBack fields.
 */
package com.tellalin.steel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.steel.entity.businesscard.CardDetailBean;
import com.tellalin.steel.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.steel.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.steel.ui.activity.businesscard.EditEnterpriseInformationActivity;
import com.tellalin.steel.ui.activity.businesscard.RecommendCompanyDetailActivity;
import com.tellalin.steel.ui.activity.businesscard.RecommendCompanyListActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberCompanyActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.activity.other.ImagePreActivity;
import com.tellalin.steel.wxapi.WXCallBack;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/** Companies and business cards: the enterprise square, a card's detail, recommended companies, apply and edit. */
public class CompanyJobsTest extends AppTestBase {
    /**
     * Prompt that a guest gets instead of a protected screen; the gate checks look for it in
     * dialogTexts().
     */
    static final String LOG_IN = "您还没有登录，请先登录";

    /** Six card holders beside the seed's seven, so that the square has a second page; seven recommended companies
     *  beside the seed's four and eleven posts of card holder 900, so that their lists have a second page too. */
    @BeforeClass
    public static void moreCards() {
        // Each pass builds its values by string concatenation: for i = 0 the id and userId are
        // "900" and the phone is "13900000000". addCard true puts every one of these rows into the
        // square.
        for (int i = 0; i < 6; i++) {
            server.store.table("users").add(new JSONObject().fluentPut("id", "90" + i).fluentPut("userId", "90" + i)
                    .fluentPut("phone", "1390000000" + i).fluentPut("password", "-").fluentPut("addCard", true)
                    .fluentPut("companyName", "广州钢材" + i).fluentPut("userType", "贸易商"));
        }
        // Template rows: the sixth users row and the fourth circles row. Each copy below starts
        // from one of them and overrides only the fields it names.
        JSONObject company = server.store.table("users").get(5), post = server.store.table("circles").get(3);
        for (int i = 0; i < 7; i++) {
            // Copying through a new HashMap gives each added row its own map, so fluentPut on the
            // copy leaves the template untouched. addCard false keeps these companies out of the
            // square, so the square's count is unaffected. Ids run "910" to "916".
            server.store.table("users").add(new JSONObject(new HashMap<>(company)).fluentPut("id", "91" + i)
                    .fluentPut("userId", "91" + i).fluentPut("phone", "1391000000" + i).fluentPut("addCard", false)
                    .fluentPut("companyName", "佛山钢材" + i).fluentPut("mainBusiness", "型材"));
        }
        for (int i = 0; i < 11; i++) {
            // Ids run "950" to "9510" (i = 10 appends "10"). userId "900" makes the first card
            // holder added above the owner of all eleven posts.
            server.store.table("circles").add(new JSONObject(new HashMap<>(post)).fluentPut("id", "95" + i)
                    .fluentPut("userId", "900").fluentPut("top", false).fluentPut("updateTime", 1L));
        }
    }

    /** J34: Home 黄页 opens the square: its notices, its ad banner, ten cards, the rest on pulling up. */
    @Test
    public void browsesTheEnterpriseSquareFromHome() {
        BusinessCardListActivity square = openSquare();
        // Ten rows is the first page; list() waits until the asynchronous load has delivered them.
        RecyclerView cards = list(square, R.id.id_recycler_view_business_card, 10);
        assertEquals(asList("无锡华钢贸易有限公司", "身份：贸易商", "【采购】：长期求购螺纹钢", "【供应】：现货供应热轧卷板",
                "地址：江苏省/无锡市/锡山区"), rowTexts(cards, 0));
        TextView notice = square.findViewById(R.id.id_tv_advertisement);
        // The notice text arrives after its own request, so the test waits for it to show before
        // reading it.
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("完善名片，让更多客户找到你 企业认证通道已开放 ", notice.getText().toString());
        BannerView banner = square.findViewById(R.id.id_iv_advertisement);
        // The banner gets its adapter only once the ads have loaded; reading the count earlier
        // would hit a null adapter.
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());

        pullUp(square.findViewById(R.id.id_smart_refresh_layout_business_card));
        // The expected total is counted from the store rather than hard-coded: every user with
        // addCard true, the six seeded above included. fastjson's getBooleanValue gives false for
        // a missing key, so rows without the flag drop out.
        long all = server.store.table("users").stream().filter(u -> u.getBooleanValue("addCard")).count();
        waitFor(() -> count(cards) == all);
    }

    /** J34: the identity and area pop-ups filter the cards ("全部" lifts the identity), "重置" lifts both. */
    @Test
    public void filtersTheSquareByIdentityAndAreaThenResets() {
        BusinessCardListActivity square = openSquare();
        RecyclerView cards = list(square, R.id.id_recycler_view_business_card, 10);
        // Both hints are read before any pick, so the reset at the end can be checked against the
        // untouched labels.
        String identityHint = text(square, R.id.id_tv_select_identity), areaHint = text(square, R.id.id_tv_select_area);
        pick(square, R.id.id_rl_select_identity, "钢厂");
        waitFor(() -> count(cards) == 2);
        assertEquals("身份：钢厂", rowTexts(cards, 1).get(1));
        // Choosing "全部" brings the count back to the ten-row first page and leaves "全部" as the
        // label instead of the hint.
        pick(square, R.id.id_rl_select_identity, "全部");
        waitFor(() -> count(cards) == 10);
        assertEquals("全部", text(square, R.id.id_tv_select_identity));

        // The area pop-up takes two picks, province then city. pick() waits for each entry,
        // because the city entries appear only after the province tap.
        pick(square, R.id.id_rl_select_area, "河北省", "唐山市");
        waitFor(() -> count(cards) == 1);
        assertEquals("唐山丰润钢铁集团", rowTexts(cards, 0).get(0));
        assertEquals("唐山市", text(square, R.id.id_tv_select_area));
        // On this screen the title's right text is the reset; it must restore both labels and the
        // unfiltered first page.
        tap(square, R.id.title_right_textview);
        waitFor(() -> count(cards) == 10);
        assertEquals(identityHint, text(square, R.id.id_tv_select_identity));
        assertEquals(areaHint, text(square, R.id.id_tv_select_area));
    }

    /** J35: a company member opens a card: phone shown on the first tap, dialled on the next; the owner's posts. */
    @Test
    public void memberOpensACardRevealsThePhoneAndCollectsAPost() {
        // The card opened is the first row of the square, viewed by a logged-in member; see
        // openCardAsMember.
        BusinessCardDetailsActivity card = openCardAsMember();
        assertTrue(screen(card).containsAll(asList("张伟", "无锡华钢贸易有限公司", "贸易商", "江苏省/无锡市/锡山区",
                "【采购】：长期求购螺纹钢", "【供应】：现货供应热轧卷板", "查看联系方式")));
        // The first tap only swaps the placeholder text for the number, and no activity is started
        // yet. The second tap on the same view starts the dial intent checked below.
        tap(card, R.id.id_tv_phone);
        assertEquals("13800000001", text(card, R.id.id_tv_phone));
        tap(card, R.id.id_tv_phone);
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        RecyclerView posts = card.findViewById(R.id.id_recycler_view_card);
        assertTrue(rowTexts(posts, 0).contains("长期收废钢，价格公道"));
        // Collect is a control inside the post's row, so the tap goes to that child view rather
        // than to the row itself.
        tap(row(posts, 0).findViewById(R.id.id_ll_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J34-J36: a pull-up that fails (no connection) loses no page: the next pull-up brings it. */
    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        BusinessCardListActivity square = openSquare();
        RecyclerView cards = list(square, R.id.id_recycler_view_business_card, 10);
        // The first pull-up runs with no connection. The second, online, must still reach the full
        // count. If the failed request had advanced the page, the list would stop short of all.
        offline(() -> pullUp(square.findViewById(R.id.id_smart_refresh_layout_business_card)));
        pullUp(square.findViewById(R.id.id_smart_refresh_layout_business_card));
        long all = server.store.table("users").stream().filter(u -> u.getBooleanValue("addCard")).count();
        waitFor(() -> count(cards) == all);

        // The same check on the recommended list, where 11 is the whole list and the first page
        // holds ten.
        RecommendCompanyListActivity recommended = openRecommended();
        RecyclerView rows = list(recommended, R.id.rlv, 10);
        offline(() -> pullUp(recommended.findViewById(R.id.smart)));
        pullUp(recommended.findViewById(R.id.smart));
        waitFor(() -> count(rows) == 11);

        // Built directly with userId "900", the holder of the eleven seeded posts, and a
        // CardDetailBean parsed from JSON with empty data. This is enough for the page to load
        // that holder's posts.
        BusinessCardDetailsActivity card = Robolectric.buildActivity(BusinessCardDetailsActivity.class, new Intent()
                .putExtra("userId", "900").putExtra("cardDetailBean", JSON.parseObject("{\"code\":\"000\",\"data\":{}}",
                        CardDetailBean.class))).setup().get();
        RecyclerView posts = list(card, R.id.id_recycler_view_card, 10);
        offline(() -> pullUp(card.findViewById(R.id.id_smart_refresh_layout_card)));
        pullUp(card.findViewById(R.id.id_smart_refresh_layout_card));
        waitFor(() -> count(posts) == 11);
    }

    /** J35: a comment on a card's post is refused when empty or over 50 characters, else sent. */
    @Test
    public void commentsOnACardsPostWithinFiftyCharacters() {
        BusinessCardDetailsActivity card = openCardAsMember();
        tap(row(card.findViewById(R.id.id_recycler_view_card), 0).findViewById(R.id.id_ll_comment));
        // The comment box is a PopupWindow, not a dialog, so it is fetched from the application's
        // shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The input is expected as the first child of the pop-up's content view.
        EditText input = (EditText) ((ViewGroup) popup).getChildAt(0);
        tapShown(popup, "发送");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // new char[51] is 51 NUL characters, and replace turns each one into 钢. That gives 51
        // characters, one over the limit.
        input.setText(new String(new char[51]).replace('\0', '钢'));
        tapShown(popup, "发送");
        assertEquals("评论最多为50字！", ShadowToast.getTextOfLatestToast());
        input.setText("有货吗");
        tapShown(popup, "发送");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J35: one's own card opens from the Mine avatar without a membership, with one's own posts. */
    @Test
    public void opensMyOwnCardFromTheMineAvatar() {
        login("13800000002");
        // The controller is kept so that the activity can be destroyed when the test ends.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main, R.id.id_ll_mine);
        // The avatar is looked up in the view of entry 3 of the activity's fragment list, after
        // the mine tab has been tapped.
        tap(main.fragmentArrayList.get(3).getView().findViewById(R.id.id_iv_head_portrait));
        // Lets pending work finish, so the detail intent has been started before next() reads it.
        settle();
        BusinessCardDetailsActivity card = next(main, BusinessCardDetailsActivity.class);
        assertEquals("李娜", text(card, R.id.id_tv_name));
        RecyclerView posts = list(card, R.id.id_recycler_view_card, 1);
        assertTrue(rowTexts(posts, 0).contains("求购热卷500吨，上海交货，有货的联系"));
        controller.destroy();
    }

    /** J35 gates: a guest is asked to log in; a non-member gets the permission dialog: share, or buy the company plan. */
    @Test
    public void cardDetailAsksAGuestToLogInAndANonMemberToBuy() {
        BusinessCardListActivity square = openSquare();
        RecyclerView cards = list(square, R.id.id_recycler_view_business_card, 10);
        tap(row(cards, 1));
        assertTrue(dialogTexts().contains(LOG_IN));
        // A guest's tap shows only the prompt; getNextStartedActivity returning null shows that
        // nothing was launched.
        assertNull(shadowOf(square).getNextStartedActivity());

        login("13800000001");
        tap(row(cards, 1));
        waitFor(() -> dialogTexts().containsAll(asList("开通会员或分享后查看", "分享查看")));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Both buttons are tapped on this one dialog, so it must stay open after the share tap for
        // the buy tap to find its text.
        tapShown(dialog, "分享查看");
        Intent share = shadowOf(square).getNextStartedActivity();
        // WXCallBack.detailsId and moduleType are static fields, set as a side effect of the tap
        // and read back here. Putting the class, shareType and both fields in one list makes a
        // failure show all four values at once.
        assertEquals(asList(ShareActivity.class.getName(), "1", "2", "3"), asList(share.getComponent().getClassName(),
                share.getStringExtra("shareType"), WXCallBack.detailsId, WXCallBack.moduleType));
        tapShown(dialog, "在线购买");
        Intent buy = shadowOf(square).getNextStartedActivity();
        assertEquals(OpenMemberCompanyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("moduleType"));
    }

    /** J36: Home's recommended companies open the list, top ones first; 搜索 narrows it, 取消 restores it. */
    @Test
    public void searchesTheRecommendedCompanies() {
        RecommendCompanyListActivity list = openRecommended();
        // The whole count is kept so that cancelling the search can be checked against it.
        RecyclerView rows = list(list, R.id.rlv, 4);
        int all = count(rows);
        assertEquals(asList("唐山丰润钢铁集团", "王强", "13800000004"), rowTexts(rows, 0));
        // tvTop visible on row 0 marks a top company listed first.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tvTop).getVisibility());
        EditText keyword = list.findViewById(R.id.id_et_search);

        // With an empty keyword the tap only shows a toast, and the label stays 搜索.
        tap(list, R.id.id_tv_search);
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
        keyword.setText("物流");
        tap(list, R.id.id_tv_search);
        // The label switches to 取消 at once, before the filtered result arrives.
        assertEquals("取消", text(list, R.id.id_tv_search));
        waitFor(() -> count(rows) == 1);
        assertEquals("天津远通物流有限公司", rowTexts(rows, 0).get(0));
        // The second tap cancels: it clears the keyword, restores the label and reloads the full
        // list.
        tap(list, R.id.id_tv_search);
        assertEquals("搜索", text(list, R.id.id_tv_search));
        assertEquals("", keyword.getText().toString());
        waitFor(() -> count(rows) == all);
    }

    /** J36: the identity and area pop-ups narrow the recommended companies together. */
    @Test
    public void filtersTheRecommendedCompaniesByIdentityAndArea() {
        RecommendCompanyListActivity list = openRecommended();
        RecyclerView rows = list(list, R.id.rlv, 4);
        // The filters stack: identity alone leaves two rows, and adding the area leaves one.
        pick(list, R.id.id_rl_select_identity, "钢厂");
        waitFor(() -> count(rows) == 2);
        pick(list, R.id.id_rl_select_area, "河北省", "唐山市");
        waitFor(() -> count(rows) == 1);
        assertEquals("唐山丰润钢铁集团", rowTexts(rows, 0).get(0));
    }

    /** J37: a company's page pairs its products with their texts, previews pictures, dials, and shares once logged in. */
    @Test
    public void viewsARecommendedCompanyCallsAndShares() {
        RecommendCompanyListActivity list = openRecommended();
        tap(row(list(list, R.id.rlv, 4), 0));
        RecommendCompanyDetailActivity company = next(list, RecommendCompanyDetailActivity.class);
        // Each product row carries one picture and the text from its position in the company's
        // product texts.
        RecyclerView goods = list(company, R.id.rlv_goods, 2);
        assertTrue(screen(company).containsAll(asList("王强", "唐山丰润钢铁集团", "13800000004", "河北省/唐山市/丰南区",
                "铸件、方坯、螺纹钢", "年产钢材300万吨的联合钢厂。")));
        assertEquals(asList("主打产品"), rowTexts(goods, 0));
        assertEquals(asList("热销产品"), rowTexts(goods, 1));
        assertEquals(View.VISIBLE, company.findViewById(R.id.mConstraintLayout).getVisibility());

        // Tapping a product previews the whole picture list opened at that row's index. The
        // expected URL is the server path joined to the base URL.
        tap(row(goods, 1));
        Intent preview = shadowOf(company).getNextStartedActivity();
        assertEquals(ImagePreActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("imagePosition", -1));
        assertEquals(server.baseUrl() + "/files/img/cd6155.png", preview.getStringArrayListExtra("imageList").get(1));
        // The company picture previews on its own: position 0 in a list of one.
        tap(company, R.id.iv_company);
        preview = shadowOf(company).getNextStartedActivity();
        assertEquals(0, preview.getIntExtra("imagePosition", -1));
        assertEquals(1, preview.getStringArrayListExtra("imageList").size());
        tap(company, R.id.tv_call);
        assertEquals("tel:13800000004", shadowOf(company).getNextStartedActivity().getDataString());

        // The share icon is gated like the card detail: a guest gets the login prompt.
        tap(company, R.id.title_right_imageview1);
        assertTrue(dialogTexts().contains(LOG_IN));
        login("13800000002");
        tap(company, R.id.title_right_imageview1);
        Intent share = shadowOf(company).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share URL is built from the base URL and the company's user id "4". detailsId and
        // moduleType are again read from the static WXCallBack fields.
        assertEquals(asList("唐山丰润钢铁集团", "铸件、方坯、螺纹钢", server.baseUrl() + "/share/users/4", "4", "1"),
                asList(share.getStringExtra("shareTitle"), share.getStringExtra("shareDesc"),
                        share.getStringExtra("shareUrl"), WXCallBack.detailsId, WXCallBack.moduleType));
    }

    /** J37 error path: when the server knows no such company the page stays empty; share and its picture do nothing. */
    @Test
    public void sharingACompanyThatFailedToLoadDoesNothing() {
        login("13800000002");
        RecommendCompanyDetailActivity company = Robolectric.buildActivity(RecommendCompanyDetailActivity.class,
                new Intent().putExtra("id", "999")).setup().get();
        // Lets the failing load finish before the taps.
        settle();
        tap(company, R.id.title_right_imageview1);
        tap(company, R.id.iv_company);
        // Neither the share icon nor the company picture started anything.
        assertNull(shadowOf(company).getNextStartedActivity());
    }

    /** J38: a logged-in user applies to join; the title turns to 编辑资料 and opens the editor, later straight away. */
    @Test
    public void appliesToJoinTheRecommendedCompaniesThenEdits() {
        RecommendCompanyListActivity list = openRecommended();
        assertEquals("申请加入", text(list, R.id.title_right_textview));
        tap(list, R.id.title_right_textview);
        assertTrue(dialogTexts().contains(LOG_IN));
        login("13800000003");
        tap(list, R.id.title_right_textview);
        // Applying switches the label once the server answers, and it also starts the editor,
        // checked next.
        waitFor(() -> "编辑资料".equals(text(list, R.id.title_right_textview)));
        assertEquals(EditEnterpriseInformationActivity.class.getName(), startedClass(list));
        // The store's third users row now has recommend set.
        assertTrue(server.store.table("users").get(2).getBooleanValue("recommend"));
        // Once applied, a tap goes straight to the editor with no second request.
        tap(list, R.id.title_right_textview);
        assertEquals(EditEnterpriseInformationActivity.class.getName(), startedClass(list));
        // A freshly opened list also shows 编辑资料, so the state outlives the first list activity.
        assertEquals("编辑资料", text(openRecommended(), R.id.title_right_textview));
    }

    /** J39: the editor fills from the user's info, uploads a picked product picture, saves; the company page shows it. */
    @Test
    public void editsTheCompanyInformationAndItsPageShowsIt() throws IOException {
        login("13800000005");
        // Sets the stored preference under this key, so that the title tap below opens the editor
        // directly, as next() asserts.
        SPUtils.put(RuntimeEnvironment.getApplication(), "powerfulEnterpriseApply", true);
        RecommendCompanyListActivity list = openRecommended();
        RecyclerView rows = list(list, R.id.rlv, 4);
        tap(list, R.id.title_right_textview);
        EditEnterpriseInformationActivity editor = next(list, EditEnterpriseInformationActivity.class);
        EditText business = editor.findViewById(R.id.id_et_main_business);
        // The editor fills its fields after a request; the business field being non-empty is the
        // sign that it has loaded.
        waitFor(() -> business.getText().length() > 0);
        assertTrue(screen(editor).containsAll(asList("赵敏", "钢厂", "日照港钢材料场", "山东省", "日照市", "岚山区",
                "中厚板、型材", "临港钢材料场，堆存能力50万吨。", "主打产品,热销产品")));
        // Three rows at first; row 2 is the one tapped to pick a picture, and one pick raises the
        // count to four.
        RecyclerView products = list(editor, R.id.recyclerView_company_product_diagram, 3);

        // Granting media permissions up front lets the tap start the content picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        tap(row(products, 2));
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A small temporary file whose file Uri is handed back as the picked result.
        File picture = File.createTempFile("product", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // receiveResult delivers the picker's answer as if the user had chosen the file.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(4, count(products));
        business.setText("中厚板、镀锌板");
        ((EditText) editor.findViewById(R.id.id_et_product_pic_introduce)).setText("主打产品,热销产品,新品");
        tap(editor, R.id.id_btn_preservation);
        // The editor finishes itself after a successful save; the toast is checked only then.
        waitFor(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Row 1 of the list opened before editing is expected to be this user's company.
        tap(row(rows, 1));
        RecommendCompanyDetailActivity company = next(list, RecommendCompanyDetailActivity.class);
        RecyclerView goods = list(company, R.id.rlv_goods, 3);
        assertEquals("中厚板、镀锌板", text(company, R.id.tv_company_main));
        assertEquals(asList("新品"), rowTexts(goods, 2));
        tap(row(goods, 2));
        // The third picture is the new upload; its URL must sit under the server's card files
        // path.
        String uploaded = shadowOf(company).getNextStartedActivity().getStringArrayListExtra("imageList").get(2);
        assertTrue(uploaded, uploaded.startsWith(server.baseUrl() + "/files/card/"));
    }

    // ---- helpers ----

    static BusinessCardListActivity openSquare() {
        // A new MainActivity on each call, so every caller starts from Home with the current login
        // state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.id_ll_yellow);
        return next(main, BusinessCardListActivity.class);
    }

    static RecommendCompanyListActivity openRecommended() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.cl_company);
        return next(main, RecommendCompanyListActivity.class);
    }

    /** A member of the company module opens the first card of the square (张伟's, with one post). */
    static BusinessCardDetailsActivity openCardAsMember() {
        // Log in before opening the square, so that tapping a card passes the login gate.
        login("13800000008");
        grantMember("8", 3);
        BusinessCardListActivity square = openSquare();
        // Row 0 is the first card; settle lets the member check complete before the started intent
        // is read.
        tap(row(list(square, R.id.id_recycler_view_business_card, 10), 0));
        settle();
        BusinessCardDetailsActivity card = next(square, BusinessCardDetailsActivity.class);
        // Waits for the card's single post, so callers can read row 0 at once.
        list(card, R.id.id_recycler_view_card, 1);
        return card;
    }

    /** The screen the last one started, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one launch
        // and the next call sees the following one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the target is built and set up from
        // the captured intent, extras included.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String startedClass(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started and consumes the intent otherwise, like next().
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String text(Activity activity, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> screen(Activity activity) {
        // Gathers the texts under the window's decor view, so checks can use containsAll without
        // knowing the layout.
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** A list once it holds at least the given number of rows. */
    static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // At least, not exactly, so a list that has already loaded more rows still passes.
        waitFor(() -> count(list) >= rows);
        return list;
    }

    static int count(RecyclerView list) {
        // The adapter's item count, not the laid-out children, so rows off screen count too.
        return list.getAdapter().getItemCount();
    }

    /** A row of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // Running the main looper for 50 ms lets pending layout happen;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    static List<String> rowTexts(RecyclerView list, int position) {
        List<String> out = new ArrayList<>();
        texts(row(list, position), out);
        return out;
    }

    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty list when no dialog exists or the latest one is dismissed, so a
        // contains check fails instead of throwing.
        if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /** Opens a filter pop-up by its row and taps the given entries in turn. */
    static void pick(Activity activity, int row, String... entries) {
        tap(activity, row);
        // The pop-up is fetched once, right after opening, and each later entry is looked for in
        // that same content view as it reloads.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String entry : entries) {
            waitFor(() -> find(popup, entry) != null);
            tapShown(popup, entry);
        }
    }

    /** Taps the shown text: its clickable view, or its row in a list. */
    static void tapShown(View root, String text) {
        // The match is the TextView whose text is equal to the given one; find returns the first
        // such view in child order.
        View view = find(root, text);
        assertNotNull(text + " not shown", view);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        // The climb stops at the first view with a click listener or at a direct child of an
        // AdapterView. List rows have no listener of their own, so they are clicked through the
        // list.
        if (view.hasOnClickListeners()) {
            tap(view);
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            // The item click is delivered with the row's position and id, and idling afterwards
            // runs whatever the listener posted.
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View find(View view, String text) {
        // Exact text match on TextView subclasses, buttons included.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        // Depth first, in child order; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A user's scroll to the end of a list and pull past it (load more). */
    static void pullUp(ViewGroup layout) {
        // Assumes the RecyclerView is the refresh layout's first child.
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        // Brings the last row into view first, so the drag starts at the end of the list.
        list.scrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.scrollBy(0, list.computeVerticalScrollRange()); // past the top of a last row taller than the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // One down time shared by the four events, which are stamped 20 ms apart.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Offsets from 10 px above the layout's bottom edge. With a height of 800 the events land
        // at y 790, 740, 490 and 490: an upward drag of 300 px, ending in a release where the last
        // move stopped.
        float[] dy = {0, -50, -300, -300};
        for (int i = 0; i < actions.length; i++) {
            // The x position is the horizontal centre of the layout.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], layout.getWidth() / 2f, layout.getHeight() - 10 + dy[i], 0);
            layout.dispatchTouchEvent(e);
            // Each obtained event is returned to the pool once dispatched.
            e.recycle();
        }
        // Runs the work the release started, such as the load-more request.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
