/*
 * Sells a paid membership: it lists price plans in a three-column grid, picks a usable coupon for
 * the chosen plan, shows the final price, and on confirmation places an order and hands it to
 * Alipay or WeChat Pay. initData builds the adapter and then loads the plans. The first plan is
 * selected, which triggers a coupon query whose first result is applied. Later plan clicks and
 * coupon picks, the latter arriving as a DiscountSelEvent, re-run the same price update. Paying
 * chains three requests: apply or renew, then a channel-specific prepay, then the payment SDK
 * call. State is shared through the selected plan, the current coupon, orderNo and static
 * WXCallBack fields. Subclasses change the membership kind by overriding category, memberTypeCode
 * and memberName.
 */
package com.tellalin.steel.ui.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.member.VipPriceAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.DiscountSelEvent;
import com.tellalin.steel.bus.LoginInBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.PayResult;
import com.tellalin.steel.entity.SaveAlipayOrderBean;
import com.tellalin.steel.entity.WxPayBean;
import com.tellalin.steel.entity.member.MemberListBean;
import com.tellalin.steel.entity.member.MemberPriceListBean;
import com.tellalin.steel.entity.mine.DiscountBean;
import com.tellalin.steel.entity.mine.DiscountListBean;
import com.tellalin.steel.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.steel.ui.activity.other.MyWebActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.DateUtils;
import com.tellalin.steel.utlis.GetCanUseDiscountUtil;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.wxapi.WXCallBack;
import com.tellalin.steel.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 开通或续费报价会员
 */
public class OpenMemberOfferActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_recycler_view_order_style)
    RecyclerView mRecyclerViewOrderStyle;
    @BindView(R.id.id_rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.id_btn_open_member)
    Button mPaymentBt;
    @BindView(R.id.id_cb_permission_setting)
    CheckBox mCbPermissionSetting;
    @BindView(R.id.id_tv_click)
    TextView mTvClick;
    @BindView(R.id.id_tv_remark)
    TextView tvVipPower;
    @BindView(R.id.tv_final_discount_price)
    TextView tvFinalDiscountPrice;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_no_discount_price)
    TextView tvNoDiscountPrice;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.cb_discount)
    CheckBox cbDiscount;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_discount_describe)
    TextView tvDiscountDescribe;
    @BindView(R.id.tv_discount_time)
    TextView tvDiscountTime;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_vip_tag)
    TextView tvVipTag;

    /**
     * Adapter for the plan grid; it is created in setMemberPriceRecyclerAdapter and must exist
     * before the plan list response arrives.
     */
    VipPriceAdapter memberPriceRecyclerAdapter;
    /**
     * Message "what" value the Alipay worker thread uses; handleMessage reacts only to this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * orderNo holds the order number returned by apply or renew and is copied into
     * WXCallBack.outTradeNo before either SDK is called. memberNo comes from the intent and is
     * sent only on renewal.
     */
    String orderNo, memberNo;
    /**
     * moduleType from the intent. "2" switches the title, the tag text and the order endpoint to
     * renewal; any other value, including null, means a new membership.
     */
    String type;
    private SaveAlipayOrderBean alipayOrderBean;//支付宝支付订单
    /**
     * Coupons returned for the current plan; only the first one is applied automatically.
     */
    private List<DiscountBean> discountBeanList;
    /**
     * Coupon currently applied to the price. It is set from the first query result or replaced by
     * a coupon chosen on the coupon list screen.
     */
    private DiscountBean discountBean;
    /**
     * Currently selected plan; price display, coupon query and order parameters all read from it.
     */
    private MemberListBean memberListBean;
    /**
     * Display name of the channel sent as payWay; it is recomputed from the radio button on every
     * order.
     */
    private String payWay;

    /**
     * 支付宝支付
     */
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread that created the handler, here the main thread during
            // construction, so the Alipay result can touch views even though it was produced on a
            // worker thread.
            switch (msg.what) {
                case SDK_PAY_FLAG: {//接口调用的标识
                    // msg.obj is the Map returned by PayTask.payV2 in alipay(); PayResult reads
                    // the status and result strings from it.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();// 同步返回的接口是否调用成功
                    // Resets the shared mark the same way wxPay does, so the shared result screen
                    // sees the same value whichever channel was used.
                    WXCallBack.mark = "0";
                    setBtnIsUse(true);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, LoginInBus(1) is broadcast before this screen closes, then
                        // WXPayEntryActivity is opened, which serves as the result page for Alipay
                        // as well.
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                        startActivity(new Intent(mActivity, WXPayEntryActivity.class));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than success, including user cancellation, only shows a
                        // toast; the order stays as the server recorded it.
                        dealFailOrder();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
    /**
     * Backing list for the adapter. It is cleared and refilled in place rather than replaced, so
     * the position from an item click indexes the same data the grid shows.
     */
    List<MemberListBean> memberListBeanList = new ArrayList<>();
    private String remark;

    @Override
    protected int initLayout() {
        return R.layout.activity_open_price;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected boolean registerEventBus() {
        // Must return true, otherwise the @Subscribe method never receives the coupon chosen on
        // MyDiscountListActivity.
        return true;
    }

    @Override
    protected void initView() {
        // Status bar uses the same dark gray as the title bar with light icons.
        ImmersionBar.with(this).statusBarColor(R.color.gray_333333).statusBarDarkFont(false).init();
        type = getIntent().getStringExtra("moduleType");
        memberNo = getIntent().getStringExtra("memberNo");
        // Three plans per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);

        mRecyclerViewOrderStyle.setLayoutManager(gridLayoutManager);
        // Phone and avatar come from the cached user held by JGApplication.
        String mobile = JGApplication.getUserTypeBean().getData().getPhone();
        if (StringUtils.isNotEmpty(mobile)) {
            // Keeps the first three characters and everything from index 7 on. An 11-character
            // number therefore shows its first three and last four digits with four stars between
            // them.
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            mTvPhone.setText("电话：" + mobile);
        }
        ImageLoaderManager.loadCircleImage(this,JGApplication.getUserTypeBean().getData().getAvatarUrl(),ivHead);
    }

    /**
     * Fetches the plan list for this membership kind. On code "000" it refills the grid, selects
     * the first plan and shows its price undiscounted until the coupon query answers. On an empty
     * list nothing is selected and no coupon query runs. Network errors are only logged.
     */
    private void loadData() {
        LogUtils.e(" 价格模板-获取列表" + InterfaceUrl.getInterfaceUrl("/member/model/getList"));
        HashMap<String, String> params = new HashMap<>();
        params.put("category", category());
        params.put("memberTypeCode", memberTypeCode());

        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/member/model/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(" 价格模板-获取列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(" 价格模板-获取列表" + response);
                        MemberPriceListBean memberPriceListBean = JSON.parseObject(response, MemberPriceListBean.class);

                        if ("000".equals(memberPriceListBean.getCode())) {
                            memberListBeanList.clear();
                            memberListBeanList.addAll(memberPriceListBean.getData().getContent());
                            // setNewInstance gets the same list object that click handling later
                            // reads from.
                            memberPriceRecyclerAdapter.setNewInstance(memberListBeanList);
                            if (memberListBeanList.size() > 0) {
                                memberListBean = memberListBeanList.get(0);
                                // The first plan is preselected so a price and a coupon are shown
                                // without user input.
                                memberListBean.setSelection(true);
                                remark = memberListBean.getDesc();
                                // Plan description kept in a static field for use outside this
                                // screen; the item click handler updates it too.
                                WXCallBack.openIntroduce = memberListBean.getDesc();
                                memberPriceRecyclerAdapter.notifyDataSetChanged();
                                // The discount line is reset to zero here because getDiscount only
                                // fills it in after its own response.
                                tvFinalDiscountPrice.setText("-￥0");
                                tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
                                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                                tvVipPower.setText(memberListBean.getDesc());
                                //获取可用优惠券
                                getDiscount();
                            }
                        }
                    }
                });
    }

    /**
     * 会员类别、会员类型编码、标题中的会员名称；其他 OpenMember* 页覆盖这三个方法
     */
    protected String category() {
        // The same value is used both to load the plan list and as categoryId when ordering, so an
        // override changes both together.
        return "1";
    }

    protected String memberTypeCode() {
        return "111";
    }

    protected String memberName() {
        return "报价";
    }

    @Override
    protected void initTitle() {
        // The "2" check must match the one in openMember, which picks /member/renew for the same
        // case.
        if ("2".equals(type)) {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back_white)
                    .setMiddleTitleText("续费" + memberName() + "会员")
                    .setBackgroundRes(R.color.gray_333333)
                    .setMiddleTitleTextColor(Color.parseColor("#ffffff"))
                    .setLeftTextOrImageListener(this);
            tvVipTag.setText("您已成为" + memberName() + "会员");
        } else {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back_white)
                    .setMiddleTitleText("开通" + memberName() + "会员")
                    .setBackgroundRes(R.color.gray_333333)
                    .setMiddleTitleTextColor(Color.parseColor("#ffffff"))
                    .setLeftTextOrImageListener(this);
            tvVipTag.setText("您现在还不是会员，开通会员尊享会员权益");
        }

    }

    @Override
    protected void initData() {

        // Order matters: the adapter has to exist before loadData's callback calls setNewInstance
        // on it.
        setMemberPriceRecyclerAdapter();
        loadData();
    }

    /**
     * 获取可用的优惠券
     */
    private void getDiscount() {
        // Queries coupons usable for the selected plan id. An error hides the coupon row and shows
        // the plain plan price. An empty result hides the row. A non-empty result shows the row
        // and applies the first coupon. A non-"000" code resets the prices but leaves the row's
        // visibility unchanged.
        GetCanUseDiscountUtil.getCanUseDiscount(this, memberListBean.getId() + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("我的优惠券" + e.getMessage());
                llDiscount.setVisibility(View.GONE);
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                tvFinalDiscountPrice.setText("-￥0");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("我的优惠券" + response);
                // The plain price is written first so it is correct even when no coupon is
                // applied.
                tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                DiscountListBean discountListBean = JSON.parseObject(response, DiscountListBean.class);
                if (discountListBean.getCode().equals("000")) {
                    discountBeanList = discountListBean.getData().getContent();
                    if (discountBeanList == null || discountBeanList.size() == 0) {
                        llDiscount.setVisibility(View.GONE);
                    } else {
                        llDiscount.setVisibility(View.VISIBLE);
                        discountBean = discountBeanList.get(0);
                        setDiscountContent();
                    }
                } else {

                    tvFinalPrice.setText("￥" + memberListBean.getPriceDisc());
                    tvFinalDiscountPrice.setText("-￥0");
                }
            }
        });
    }

    /**
     * Shows the coupon amount, threshold and expiry, and checks the coupon box. It sets the final
     * price to the plan price minus the coupon. For example, plan price 199.0 and coupon "20" give
     * "-￥20" and "￥179.0".
     */
    private void setDiscountContent() {
        tvDiscountPrice.setText(discountBean.getAmountOfMoney());
        // Checking the box also fires the listener from initListener when it was unchecked, and
        // that listener recalculates the same two prices.
        cbDiscount.setChecked(true);
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());
        //优惠券描述
        String discountTitle = String.format("(仅限购买%s天以上的会员使用)", discountBean.getUseThreshold());
        tvDiscountDescribe.setText(discountTitle);
        // termOfValidity must be a numeric string; Long.parseLong throws NumberFormatException
        // otherwise. It is formatted as year-month-day.
        tvDiscountTime.setText("有效期：" + DateUtils.convertToString(Long.parseLong(discountBean.getTermOfValidity()), "yyyy-MM-dd"));
        tvFinalDiscountPrice.setText("-￥" + discountBean.getAmountOfMoney());
        tvFinalPrice.setText("￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney()));
    }

    /**
     * 有效减法并精度计算
     */
    public double sub(String v1, String v2) {
        // BigDecimal.valueOf goes through Double.toString, so the decimal digits as printed are
        // subtracted. For example "0.3" minus "0.1" returns 0.2 instead of the 0.19999999999999998
        // that plain double subtraction yields.
        BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(v1));
        BigDecimal b2 = BigDecimal.valueOf(Double.parseDouble(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 设置会员价格列表适配器
     */
    private void setMemberPriceRecyclerAdapter() {

        memberPriceRecyclerAdapter = new VipPriceAdapter();
        mRecyclerViewOrderStyle.setAdapter(memberPriceRecyclerAdapter);


        // Clears every selection flag before setting the clicked one, so exactly one plan is
        // highlighted. It then resets the discount line and re-queries coupons, because a coupon
        // may not apply to the new plan.
        memberPriceRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (MemberListBean memberPrice : memberListBeanList) {
                memberPrice.setSelection(false);
            }
            memberListBean = memberListBeanList.get(position);
            memberListBean.setSelection(true);
            memberPriceRecyclerAdapter.notifyDataSetChanged();
            tvNoDiscountPrice.setText("￥" + memberListBean.getPriceDisc());
            //会员权益
            tvFinalDiscountPrice.setText("-￥0");
            tvVipPower.setText(memberListBean.getDesc());
            WXCallBack.openIntroduce =memberListBean.getDesc();
            //获取可用优惠券
            getDiscount();
        });

    }


    @OnClick(R.id.id_btn_open_member)
    public void onViewClicked() {
        // Ordering is blocked until the service agreement box is checked.
        if (!mCbPermissionSetting.isChecked()) {
            ToastUtil.showShort(mActivity, "请您阅读并同意《会员服务协议》");
            return;
        }
        openMember();

    }

    /**
     * Opens the coupon list in its OPEN_VIP mode. The choice comes back through the
     * DiscountSelEvent subscriber, not through an activity result.
     */
    @OnClick(R.id.ll_discount)
    public void selDis() {
        Bundle bundle = new Bundle();
        bundle.putString("where", "OPEN_VIP");
        UiManager.startActivity(this, MyDiscountListActivity.class, bundle);
    }

    @Subscribe
    public void event(DiscountSelEvent discountSelEvent) {
        discountBean = discountSelEvent.getBean();
        setDiscountContent();
    }

    private void openMember() {
        //用于操作和判断是否为游客
        boolean isLogin = CheckLoginDialog.againJudgeLogin(mActivity);
        if (!isLogin) {
            return;
        }
        // Taps in quick succession are ignored so only one order is created.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // Alipay when its radio is checked, otherwise WeChat; payWay is the channel name sent to
        // the server.
        if (mRbAlipay.isChecked()) {
            payWay = "支付宝";
        } else {
            payWay = "微信";
        }
        // categoryId and memberType match the category and memberTypeCode used to load
        // the price list.
        params.put("categoryId", category());
        // Duration, plan id, prices and times all come from the plan selected at tap time.
        params.put("duration", memberListBean.getDuration() + "");
        params.put("memberType", memberTypeCode());
        params.put("modelId", memberListBean.getId() + "");
        params.put("payWay", payWay);
        // The coupon is sent only if the coupon row is shown and its box is checked, so a hidden
        // row from an earlier plan never leaks its coupon.
        if (llDiscount.getVisibility() == View.VISIBLE && cbDiscount.isChecked()) {
            if (discountBean != null) {
                params.put("couponId", discountBean.getId());
            }

        }
        params.put("priceDisc", memberListBean.getPriceDisc() + "");
        params.put("priceOrig", memberListBean.getPriceOrig() + "");
        params.put("times", memberListBean.getTimes());

        LogUtils.i(params.toString());
        String url = "";
        // Renewal posts to a different endpoint and also identifies the existing membership by
        // memberNo.
        if ("2".equals(type)) {
            url = InterfaceUrl.getInterfaceUrl("/member/renew");
            params.put("memberNo", memberNo);
        } else {
            url = InterfaceUrl.getInterfaceUrl("/member/apply");
        }

        // The order request carries the user's access token; the prepay calls below send the same
        // header.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("下单接口" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        try {
                            // On code "000" the data field is the new order number. The radio is
                            // read again here to choose the prepay endpoint. Exceptions in this
                            // handling, for example a null body from the JSON parse, are caught
                            // and routed to setBtnIsUse(true).
                            if ("000".equals(baseBean.getCode())) {
                                orderNo = baseBean.getData();
                                if (mRbAlipay.isChecked()) {
                                    payZfbPrepay(baseBean.getData());
                                } else {
                                    payWxPrepay(baseBean.getData());
                                }
                            }
                        } catch (Exception e) {
                            setBtnIsUse(true);
                        }
                    }
                });


    }

    /**
     * 微信支付
     */
    private void payWxPrepay(String OrderID) {
        // Exchanges the order number for WeChat payment parameters; on code "000" the data field
        // is a JSON string that wxPay parses.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", OrderID);

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/wx/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            wxPay(baseBean.getData());
                        }
                    }
                });

    }

    /**
     * 支付宝支付
     */
    private void payZfbPrepay(String OrderID) {
        // Exchanges the order number for the Alipay order string; on code "000" the data field is
        // passed unchanged to alipay().
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", OrderID);

        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/pay/zfb/prepay"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("会员-开通" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            alipay(baseBean.getData());
                        }
                    }
                });

    }

    /**
     * 微信支付
     */
    private void wxPay(String prepayId) {
        // Builds a PayReq from the prepay JSON and hands it to the WeChat app. The outcome arrives
        // through the WeChat callback rather than here, so outTradeNo and mark are stored in
        // WXCallBack beforehand.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        WxPayBean wxPayBean = JSON.parseObject(prepayId, WxPayBean.class);
        WXCallBack.outTradeNo = orderNo;
        WXCallBack.mark = "0";
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getMch_id();
        request.prepayId = wxPayBean.getPrepay_id();
        request.nonceStr = wxPayBean.getNonce_str();
        request.timeStamp = wxPayBean.getTimestamp();
        // The package field is a constant string required by the WeChat Pay app API.
        request.packageValue = "Sign=WXPay";//固定值
        request.sign = wxPayBean.getSign();
        msgApi.sendReq(request);
        setBtnIsUse(true);

    }

    /**
     * 支付宝支付
     */
    private void alipay(String zfb) {
        // A null order string starts no payment.
        if (null != zfb) {
            try {
                final String orderInfo = zfb;   // 订单信息
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user finishes in the Alipay UI, which is why it
                        // runs on a new thread; its true argument asks the SDK to show its loading
                        // view.
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        WXCallBack.outTradeNo = orderNo;
                        msg.obj = result;
                        // The result map is posted to mHandler so the status check and any view
                        // updates happen on the main thread.
                        mHandler.sendMessage(msg);
                        LogUtils.e("支付宝支付1--------" + result);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
                setBtnIsUse(true);
            }
        }
    }

    @Override
    protected void initListener() {
        // Toggling the coupon box switches the shown prices between the coupon-reduced total and
        // the plain plan price. It reads discountBean and memberListBean at toggle time.
        cbDiscount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvFinalDiscountPrice.setText(isChecked ? "-￥" + discountBean.getAmountOfMoney() : "-￥0");
            tvFinalPrice.setText(isChecked ? "￥" + sub(memberListBean.getPriceDisc() + "", discountBean.getAmountOfMoney()) : "￥" + memberListBean.getPriceDisc());
        });
        //会员服务协议
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The agreement title occupies characters 7 to 14 of this 15-character text, brackets
        // included. The spans therefore run from 7 to the exclusive end 15, and only the bracketed
        // title is blue and tappable.
        spannableStringBuilder.append("请您阅读并同意《会员服务协议》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Opens the agreement in the in-app web page, titled by the name extra; double
                // taps are ignored.
                startActivity(new Intent(mActivity, MyWebActivity.class).putExtra("name", "会员服务协议").putExtra("url", "https://api.member-portal.example/steelscrapapi/membershipServiceAgreement.html"));
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2B82FF"));
        spannableStringBuilder.setSpan(foregroundColorSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        mTvClick.setMovementMethod(LinkMovementMethod.getInstance());
        mTvClick.setText(spannableStringBuilder);

    }

    private void setBtnIsUse(boolean b) {
    }

    @Override
    public void onClick(View view) {
        // The only listener registration shown for this method is the title bar's left button, so
        // a click closes the screen.
        finish();
    }

    public void dealFailOrder() {
    }
}
