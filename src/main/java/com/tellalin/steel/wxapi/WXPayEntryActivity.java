/*
 * Payment result screen for WeChat Pay. onCreate builds the page, creates the shared API object
 * and hands it the incoming intent. The SDK then calls onResp, which acts only on pay responses.
 * It posts LoginInBus and IntentTypeBus events chosen by WXCallBack.mark, and finishes the
 * activity on failure. The confirm button either closes the screen or, for marks "3" and "4",
 * fetches offer or business card details over HTTP and opens the matching detail activity. Shared
 * state flows through WXCallBack statics, which the launching code must fill before payment.
 */
package com.tellalin.steel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.bus.IntentTypeBus;
import com.tellalin.steel.bus.LoginInBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.businesscard.CardDetailBean;
import com.tellalin.steel.entity.offer.OfferSingleBean;
import com.tellalin.steel.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.steel.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private TextView mAccountTv;
    private TextView mContentTv;
    private Button mConfirmBt;

    /**
     * initLayoutBefore runs before setContentView, so a subclass can do setup before the layout
     * exists. The intent is handled before initView runs, so initView's lookups come after that
     * handling.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayoutBefore();
        setContentView(R.layout.succ_ray_prompt); //这里写自己的支付页面layout
        JGApplication.WX_API = WXAPIFactory.createWXAPI(this, "WX_APP_ID", false);

//	    这里要写自己在开放平台申请的APP_ID
        JGApplication.WX_API.handleIntent(getIntent(), this);
        initView();
    }

    /**
     * The account text comes from the saved "username" preference, defaulting to "". The
     * description comes from WXCallBack.openIntroduce.
     */
    private void initView() {
        initTitle();
        mAccountTv = findViewById(R.id.pay_successful_account_tv);
        mContentTv = findViewById(R.id.pay_successful_content_tv);
        mConfirmBt = findViewById(R.id.member_to_payment_bt);
        mAccountTv.setText((String) SPUtils.get(this, "username", ""));
        mContentTv.setText(WXCallBack.openIntroduce);
        mConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The LoginInBus(1) event is posted on every click, before the mark decides
                // whether to load details or just finish.
                EventBus.getDefault().post(new LoginInBus(1));
                if ("3".equals(WXCallBack.mark)) {
                    getOfferDetails();
                } else if ("4".equals(WXCallBack.mark)) {
                    getBusinessCardDetails();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 根据订单号和 foreignId 获取报价详情
     */
    private void getOfferDetails() {
        final Map<String, String> params = new HashMap<>();
        params.put("OrderNo", WXCallBack.outTradeNo);
        params.put("foreignId", WXCallBack.foreignId);
        LogUtils.i(params.toString());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/member/getOnePieceDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(WXPayEntryActivity.this, "获得失败");
                    }

                    @Override
                    public void onResponse(final String beanResponse, int id) {

                        final OfferSingleBean bean = JSON.parseObject(beanResponse, OfferSingleBean.class);
                        if ("000".equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bean.getData().getUrl());
                            // Concatenating with "" turns each value into a String. A null field
                            // would become the text "null".
                            bundle.putString("detailsId", ""+WXCallBack.foreignId);
                            bundle.putString("shareDesc", ""+WXCallBack.shareDesc);
                            bundle.putString("shareTitle", ""+WXCallBack.shareTitle);
                            bundle.putString("shareUrl", ""+WXCallBack.shareUrl);
                            bundle.putString("shareType", ""+WXCallBack.shareType);
                            UiManager.startActivity(WXPayEntryActivity.this, OfferDetailsActivity.class,bundle);
                            finish();
                        } else {
                            ToastUtil.showShort(WXPayEntryActivity.this, bean.getMessage());
                        }

                    }
                });
    }


    /**
     * 根据用户ID获取名片详情
     */
    private void getBusinessCardDetails() {
        final Map<String, String> params = new HashMap<>();
        params.put("userId", WXCallBack.foreignId);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(WXPayEntryActivity.this, "获得失败");
                    }
                    @Override
                    public void onResponse(final String beanResponse, int id) {

                        LogUtils.i(beanResponse);
                        final CardDetailBean bean = JSON.parseObject(beanResponse, CardDetailBean.class);
                        if ("000".equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", WXCallBack.foreignId);
                            bundle.putSerializable("cardDetailBean", bean);
                            UiManager.startActivity(WXPayEntryActivity.this, BusinessCardDetailsActivity.class,bundle);
                            finish();
                        }

                    }
                });
    }


    /**
     * Updates the stored intent and dispatches it again, so a callback that arrives while this
     * activity is already running still reaches onResp.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        JGApplication.WX_API.handleIntent(intent, this);
    }


    private void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(leftCilckListener)
                .setMiddleTitleText("废钢圈会员");
    }


    /**
     * Only the back image closes the screen. Clicks whose view has any other id are ignored.
     */
    private View.OnClickListener leftCilckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_left_imageview) {
                finish();
            }
        }
    };


    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Only pay-type responses are handled. On success (errCode 0), the activity stays open so the
     * user can press confirm. Mark "0" posts IntentTypeBus(6), "1" posts 5 and "2" posts 7. On
     * failure, the same marks call their fail hook and post 9, 8 or 10, and the activity finishes.
     * Any other mark only shows the toast.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (String.valueOf(resp.errCode).equals("0")) {
                EventBus.getDefault().post(new LoginInBus(1));
                ToastUtil.showShort(this, "微信支付结果：成功");
                if (WXCallBack.mark.equals("0")) {  //0：代表开通公司
                    EventBus.getDefault().post(new IntentTypeBus(6));
                } else if (WXCallBack.mark.equals("1")) {
                    EventBus.getDefault().post(new IntentTypeBus(5));
                } else if (WXCallBack.mark.equals("2")) {
                    EventBus.getDefault().post(new IntentTypeBus(7));
                }

            } else {
                ToastUtil.showShort(this, "微信支付结果：失败");
                if (WXCallBack.mark.equals("0")) {  //0：代表开通公司
                    dealCompanyFailOrder();
                    EventBus.getDefault().post(new IntentTypeBus(9));
                } else if (WXCallBack.mark.equals("1")) {
                    dealPriceFailOrder();
                    EventBus.getDefault().post(new IntentTypeBus(8));
                } else if (WXCallBack.mark.equals("2")) {
                    dealSeekFailOrder();
                    EventBus.getDefault().post(new IntentTypeBus(10));
                }
                finish();
            }
        }
    }

    /**
     * An overridable hook called before setContentView in onCreate.
     */
    protected void initLayoutBefore() {

    }

    public void dealCompanyFailOrder() {

    }

    public void dealPriceFailOrder() {

    }

    private void dealSeekFailOrder() {

    }

    /**
     * Clears the description so that a later payment screen does not show a stale openIntroduce
     * text.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WXCallBack.openIntroduce = "";
    }
}
