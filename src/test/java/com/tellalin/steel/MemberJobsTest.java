/*
 * Runs the membership purchase flows against the test server from AppTestBase. Each test logs in,
 * starts MainActivity and waits for the user type bean, then opens a purchase screen through
 * Mine's entries or directly with a moduleType extra. Screens are chained by reading the intent
 * the last tap started and building the target activity from it, so each next call consumes what
 * the previous tap produced. Outcomes are checked through toast text, the server's order list
 * fetched with the stored access token, and the server store's membership rows, which stay
 * unopened because no payment here completes.
 */
package com.tellalin.steel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.ui.activity.member.MyMoreMemberListActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberCircleActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberCompanyActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberDemandActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberInfoListActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberSupplyActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberSupplyDemandActivity;
import com.tellalin.steel.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.steel.wxapi.WXCallBack;
import com.tellalin.steel.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Memberships: buying (J43), the other membership screens (J45), picking a coupon while buying (J44). */
public class MemberJobsTest extends AppTestBase {

    /** Logs in, starts the app and opens Mine. */
    static MainActivity mine(String phone) {
        // The token is stored before the activity is built, so MainActivity's start finds it and
        // loads the user; waiting for the user type bean before tapping Mine keeps the page from
        // rendering the anonymous state.
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        tap(main, R.id.id_ll_mine);
        return main;
    }

    /** Builds the screen an activity started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only intents started since the last one; if the tap started nothing, intent is null and
        // the next line throws NullPointerException instead of failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen has its views laid out and its on-create requests sent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent the WeChat app starts a callback screen with, carrying its answer. */
    static Intent fromWeChat(Class<?> cls, BaseResp resp) {
        // toBundle writes the response's fields, errCode included, into the extras that the
        // callback screen's SDK handler reads back.
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        // The checksum is computed from the same content, SDK version and package name passed as
        // the other extras, so these values must be changed together.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Collects every text under the decor view through AppTestBase's texts, so containment checks
     * see titles and labels from any part of the layout.
     */
    static List<String> shown(Activity a) {
        List<String> out = new ArrayList<>();
        texts(a.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Tests wait for this list's adapter to hold three plans as the sign that the plans request
     * has answered.
     */
    private static RecyclerView plans(Activity buy) {
        return buy.findViewById(R.id.id_recycler_view_order_style);
    }

    /** Opens a membership screen as its entries do and waits for its plans. */
    private static <T extends OpenMemberOfferActivity> T buyScreen(Class<T> cls, String moduleType) {
        // The moduleType extra picks which membership's plans the screen requests; the tests pass
        // "1" for the offer screen.
        T buy = Robolectric.buildActivity(cls, new Intent().putExtra("moduleType", moduleType)).setup().get();
        // Waiting on the count keeps later taps and price reads from hitting an empty list.
        waitFor(() -> plans(buy).getAdapter().getItemCount() == 3);
        return buy;
    }

    /** Ticks the agreement, picks Alipay, pays and waits for the stand-in's unpaid answer. */
    private static void payByAlipay(Activity buy) {
        // The agreement box must be ticked first: with it unticked, the pay button only toasts the
        // agreement prompt and creates no order, as the J43 test checks.
        tap(buy, R.id.id_cb_permission_setting);
        // Alipay is chosen explicitly; the WeChat test taps pay without choosing and ends at the
        // WeChat hand-off.
        tap(buy, R.id.id_rb_alipay);
        tap(buy, R.id.id_btn_open_member);
        // The failure toast comes after the order is created, so callers can read the new order
        // from orders() once this returns.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The logged-in user's orders as the server keeps them, newest first. */
    private static JSONArray orders() throws Exception {
        // Reads only the first page of ten; the token is appended to "bearer" with no space
        // between.
        Request request = new Request.Builder().url(server.baseUrl() + "/mine/getOrderList?page=0&size=10")
                .header("Authorization", "bearer" + JGApplication.getAccess_token()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // Orders sit under data.content with the newest at index 0, so after one purchase
        // getJSONObject(0) is that purchase.
        return JSON.parseObject(body).getJSONObject("data").getJSONArray("content");
    }

    private static boolean isMember(String userId) {
        // A user counts as a member only if one row has both that userId and openStatus "1"; rows
        // with other statuses, such as "0", don't count.
        return server.store.members.stream().anyMatch(m -> userId.equals(m.getString("userId")) && "1".equals(m.getString("openStatus")));
    }

    /** J43: Mine → more members → offer membership; the agreement gates paying; Alipay answers unpaid. */
    @Test
    public void buysTheOfferMembershipByAlipayAndIsToldPaymentFailed() throws Exception {
        MainActivity main = mine("13800000002");
        tap(main, R.id.id_rl_open_member);
        MyMoreMemberListActivity more = next(main, MyMoreMemberListActivity.class);
        // Position 0 of the more-members list opens the offer membership; positions 1 to 5 open
        // the other kinds, as the J45 test walks.
        shadowOf((ListView) more.findViewById(R.id.id_list_view)).performItemClick(0);
        OpenMemberOfferActivity buy = next(more, OpenMemberOfferActivity.class);
        // Waiting also for the coupon row ensures the preselected coupon has been applied before
        // any price is read.
        waitFor(() -> plans(buy).getAdapter().getItemCount() == 3 && buy.findViewById(R.id.ll_discount).isShown());
        assertTrue(shown(buy).contains("开通报价会员"));
        assertEquals("报价会员月卡：30天内不限次查看报价详情", text(buy, R.id.id_tv_remark));
        assertEquals("10", text(buy, R.id.tv_discount_price));
        // ￥25.0 is the first plan's price after the 10 deducted by the preselected coupon; the
        // order below records the same 25.
        assertEquals("￥25.0", text(buy, R.id.tv_final_price));

        tap(buy, R.id.id_btn_open_member);
        assertEquals("请您阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());
        // No order exists yet, proving the agreement check stops the purchase before the server is
        // called.
        assertEquals(0, orders().size());

        payByAlipay(buy);
        assertFalse(buy.isFinishing());
        JSONObject order = orders().getJSONObject(0);
        assertEquals("待支付", order.getString("status"));
        assertEquals("支付宝", order.getString("payWay"));
        assertEquals("25", order.getString("priceDisc"));
        // The order carries the preselected coupon's id, so the deduction is recorded with the
        // purchase.
        assertEquals("903", order.getString("couponId"));
        // The order stays 待支付, so the store holds no open membership for user "2".
        assertFalse(isMember("2"));
    }

    /** J43: WeChat Pay ends at the SDK hand-off; WeChat's answer reaches the result screen. */
    @Test
    public void paysByWeChatUpToTheHandOffAndWeChatsAnswerDecidesTheResultScreen() throws Exception {
        login("13800000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        OpenMemberOfferActivity buy = buyScreen(OpenMemberOfferActivity.class, "1");
        // mark is cleared first so the wait below passes only once this purchase sets it to "0",
        // not on a value left from an earlier test.
        WXCallBack.mark = "";
        tap(buy, R.id.id_cb_permission_setting);
        tap(buy, R.id.id_btn_open_member);
        waitFor(() -> "0".equals(WXCallBack.mark));
        JSONObject order = orders().getJSONObject(0);
        assertEquals("微信", order.getString("payWay"));
        // The callback holds the order number of the order just created on the server.
        assertEquals(order.getString("orderNo"), WXCallBack.outTradeNo);

        PayResp failed = new PayResp();
        // ERR_COMM is a failure code: the result screen toasts failure and finishes at once.
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, failed)).setup().get();
        assertEquals("微信支付结果：失败", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());

        PayResp paid = new PayResp();
        // With ERR_OK the screen stays open and shows the account's phone and the bought plan's
        // remark.
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        result = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, paid)).setup().get();
        assertEquals("微信支付结果：成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000002", text(result, R.id.pay_successful_account_tv));
        assertEquals("报价会员月卡：30天内不限次查看报价详情", text(result, R.id.pay_successful_content_tv));
        assertFalse(result.isFinishing());
        tap(result, R.id.member_to_payment_bt);
        assertTrue(result.isFinishing());
        // The client-side answer alone opens no membership on the server.
        assertFalse(isMember("2"));
    }

    /** J44: a coupon picked from my coupons replaces the preselected one; unticking drops the deduction. */
    @Test
    public void picksAnotherCouponWhileBuyingAndThePriceFollows() {
        login("13800000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> JGApplication.getUserTypeBean() != null);
        OpenMemberOfferActivity buy = buyScreen(OpenMemberOfferActivity.class, "1");
        // The first plan's coupon requests finish here, so their answer can't land after the
        // switch and be read as the year plan's.
        settle(); // the first plan's coupons first
        // Position 2 is the year plan, priced 280.
        tap(plans(buy).findViewHolderForAdapterPosition(2).itemView);
        // the year plan: the coupon for plans of 300 days or more is the first usable one
        waitFor(() -> "50".equals(text(buy, R.id.tv_discount_price)));
        assertEquals("(仅限购买300天以上的会员使用)", text(buy, R.id.tv_discount_describe));
        // 280 minus the 50 coupon gives ￥230.0.
        assertEquals("￥230.0", text(buy, R.id.tv_final_price));

        tap(buy, R.id.ll_discount);
        MyDiscountListActivity coupons = next(buy, MyDiscountListActivity.class);
        RecyclerView list = coupons.findViewById(R.id.id_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Position 1 of the coupon list is the ￥20 coupon for plans of 100 days or more.
        assertEquals("￥20", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText());
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        // Picking a coupon finishes the list and hands the choice back to the purchase screen,
        // which replaces the 50 coupon.
        assertTrue(coupons.isFinishing());
        assertEquals("-￥20", text(buy, R.id.tv_final_discount_price));
        // 280 minus 20 gives ￥260.0.
        assertEquals("￥260.0", text(buy, R.id.tv_final_price));

        tap(buy, R.id.cb_discount);
        assertEquals("-￥0", text(buy, R.id.tv_final_discount_price));
        // Unticked, the deduction reads -￥0 and the final price falls back to the plan's 280,
        // shown without a decimal part.
        assertEquals("￥280", text(buy, R.id.tv_final_price));
    }

    /** J45: each kind in the more-members list opens its own screen with its own plans. */
    @Test
    public void opensEachOtherMembershipScreenWithItsPlans() {
        MainActivity main = mine("13800000001");
        tap(main, R.id.id_rl_open_member);
        MyMoreMemberListActivity more = next(main, MyMoreMemberListActivity.class);
        List<Class<? extends OpenMemberOfferActivity>> screens = Arrays.asList(OpenMemberCompanyActivity.class,
                OpenMemberSupplyActivity.class, OpenMemberDemandActivity.class, OpenMemberSupplyDemandActivity.class,
                OpenMemberCircleActivity.class);
        // Rows line up with screens by index: each screen's title and the final price of its first
        // plan.
        String[][] expected = {{"开通企业会员", "￥45"}, {"开通供应会员", "￥40"}, {"开通求购会员", "￥50"}, {"开通供求会员", "￥60"},
                {"开通圈子会员", "￥55"}};
        for (int i = 0; i < screens.size(); i++) {
            // i + 1 skips the offer entry at position 0.
            shadowOf((ListView) more.findViewById(R.id.id_list_view)).performItemClick(i + 1);
            // next asserts the started class, so a row that opens the wrong screen fails here.
            OpenMemberOfferActivity buy = next(more, screens.get(i));
            waitFor(() -> plans(buy).getAdapter().getItemCount() == 3);
            assertTrue(shown(buy).contains(expected[i][0]));
            assertEquals(expected[i][1], text(buy, R.id.tv_final_price));
        }
    }

    /** J45: Mine's member card → my memberships → renew one; the renewal is ordered, Alipay answers unpaid. */
    @Test
    public void renewsAMembershipFromMyMembershipsAndIsToldPaymentFailed() throws Exception {
        grantMember("1", 2);
        // The last row in the store is the one grantMember just added; its description is set so
        // the list shows a named row.
        JSONObject granted = server.store.members.get(server.store.members.size() - 1).fluentPut("memberTypeDesc", "供应会员");
        // The expiry is kept to show that an unpaid renewal leaves it unchanged.
        long expires = granted.getLongValue("expireTime");
        MainActivity main = mine("13800000001");
        waitFor(() -> main.findViewById(R.id.cl_vip).isShown());
        tap(main, R.id.cl_vip);
        OpenMemberInfoListActivity members = next(main, OpenMemberInfoListActivity.class);
        RecyclerView list = members.findViewById(R.id.id_recycler_view);
        // Two rows: the offer membership, not open, and the supply membership granted above, open.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> rows = shown(members);
        assertTrue(rows.containsAll(Arrays.asList("报价会员", "未开通", "供应会员", "已开通")));

        // Row 1 is the supply membership; its action button starts the renewal.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_action));
        OpenMemberSupplyActivity renew = next(members, OpenMemberSupplyActivity.class);
        waitFor(() -> plans(renew).getAdapter().getItemCount() == 3);
        assertTrue(shown(renew).containsAll(Arrays.asList("续费供应会员", "您已成为供应会员")));
        payByAlipay(renew);
        JSONObject order = orders().getJSONObject(0);
        // The order records a membership number and module 2, the kind granted above.
        assertEquals("T12", order.getString("memberNo"));
        assertEquals(2, order.getIntValue("module"));
        // The renewal is unpaid, so the membership's expiry has not moved.
        assertEquals(expires, granted.getLongValue("expireTime"));
    }
}
