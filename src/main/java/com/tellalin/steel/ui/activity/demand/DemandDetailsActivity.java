/*
 * Shows one supply or purchase posting, chosen by the "supplyId" intent extra, and lets the user
 * favourite it, share it, reveal its contact phone, dial out, or open the poster's shop. initView
 * reads the id and calls loadData. When the response arrives, loadData stores the posting in
 * entity, splits its picture list into split, and fills the views through setBannerAdapter and
 * setSupplySeekDetails. Most click handlers read entity, so they rely on that first response
 * having arrived; several return early while it is null. A SupplyDemandRefreshBus event reloads
 * the same posting. The favourite and contact requests change entity in place, so later clicks see
 * the new state.
 */
package com.tellalin.steel.ui.activity.demand;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.SupplyDemandRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.steel.ui.activity.member.OpenMemberDemandActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberSupplyActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberSupplyDemandActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.activity.other.ImagePreActivity;
import com.tellalin.steel.ui.activity.supply.SupplyDemandShopActivity;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.DateUtils;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.dialog.ViewPermissionDialog;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心-我的收藏-需求收藏-详情
 */

public class DemandDetailsActivity extends MyBaseActivity
        implements View.OnClickListener {

    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupplyDemand;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_number)
    TextView mTvDetailNum;
    @BindView(R.id.id_tv_price)
    TextView mTvPrice;
    @BindView(R.id.id_tv_description)
    TextView mTvDescription;
    @BindView(R.id.id_tv_detail_content)
    TextView mDtailContent;
    @BindView(R.id.id_iv_detail_collect)
    ImageView mIvDetailCollect;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;

    /**
     * Posting detail from the last successful loadData response; null until one arrives.
     * collection and getShelterContact mutate it directly instead of reloading.
     */
    private SupplyDemandDetailsBean.DataBean entity;
    /**
     * Picture URLs from the comma-separated pic field. The banner adapter and the image preview
     * both read this array, so a banner position indexes the same URL in the preview list.
     */
    private Object[] split;
    /**
     * 供求需求的id
     */
    String supplyId = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_collection_details;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    // 主线程接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        // Reloads the whole detail for the current supplyId on the main thread, replacing entity
        // and every bound view with fresh server data.
        loadData();
    }

    @Override
    protected void initView() {
        // initBundle is empty, so the id is read here, before the first load. loadData and
        // collection both reuse this value for every request.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        String access_token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // The Authorization header is added only when a token exists, so the detail can be fetched
        // while logged out. The other requests in this class always send the header.
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // Views are touched only when the code is "000". Any other code, like
                        // onError, leaves the screen as it was and shows the user nothing.
                        SupplyDemandDetailsBean bean =
                                JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        if ("000".equals(bean.getCode())) {
                            entity = bean.getData();
                            String pic = entity.getPic();
                            //轮播图
                            if (StringUtils.isNotEmpty(pic)) {
                                // The banner is hidden first, and setBannerAdapter shows it again
                                // only if split has at least one entry. Example: pic "a.jpg,b.jpg"
                                // gives two URLs and a two-page banner, while "a.jpg," gives one
                                // URL because String.split drops trailing empty strings.
                                mBannerViewSupplyDemand.setVisibility(View.GONE);
                                split = pic.split(",");
                                LogUtils.i(Arrays.toString(split));
                                setBannerAdapter();
                            } else {
                                mBannerViewSupplyDemand.setVisibility(View.GONE);
                            }
                            // Each load resets the contact area to its hidden state, with the
                            // shelter image shown and the contact row hidden. A refresh event
                            // after the phone was revealed therefore hides it again until it is
                            // requested anew.
                            mIvShelterContact.setVisibility(View.VISIBLE);
                            mLlContact.setVisibility(View.GONE);
                            setSupplySeekDetails();
                        }
                    }
                });
    }

    /**
     * 供求求购详情
     */
    private void setSupplySeekDetails() {
        // A supplyType of "2" selects supply wording: delivery address, supply quantity and supply
        // price. Any other value, including null, falls through to purchase wording with a
        // receiving address.
        if ("2".equals(entity.getSupplyType())) {//提供方：1、采购方：2、 供应方
            mTvAddress.setText("发货地址：" + entity.getDistrict());
            // An empty count leaves only the label. Otherwise count and unit are joined with no
            // space, e.g. count "50" and unit "t" show 供应量：50t.
            if (StringUtils.isEmpty(entity.getCount())) {
                mTvDetailNum.setText("供应量：");
            } else {
                mTvDetailNum.setText("供应量：" + entity.getCount() + entity.getUnit());
            }
            // An empty total price shows 电议 (price by phone) instead of a number. Otherwise price
            // and money unit are concatenated the same way as the count.
            if (StringUtils.isEmpty(entity.getTotalPrice())) {
                mTvPrice.setText("供应价格：电议");
            } else {
                mTvPrice.setText("供应价格：" + entity.getTotalPrice() + entity.getMoneyUnit());
            }
        } else {
            mTvAddress.setText("收货地址：" + entity.getDistrict());
            if (StringUtils.isEmpty(entity.getCount())) {
                mTvDetailNum.setText("采购量：");
            } else {
                mTvDetailNum.setText("采购量：" + entity.getCount() + entity.getUnit());
            }
            if (StringUtils.isEmpty(entity.getTotalPrice())) {
                mTvPrice.setText("采购价格：电议");
            } else {
                mTvPrice.setText("采购价格：" + entity.getTotalPrice() + entity.getMoneyUnit());
            }
        }
        mTvDetailsTitle.setText(entity.getTitle());
        // updateTime is formatted to year-month-day, so the time of day is not shown.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mDtailContent.setText("采购详情：" + entity.getRemark());

        mTvContacts.setText("联系人：" + entity.getUserName());
        // Shows the phone as the detail returned it. After a successful getShelterContact, both
        // this text and entity's phone are replaced with the number that call returns.
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());
        // The icon follows isCollect from the server. After a successful request, collection()
        // flips the flag locally and reloads the icon the same way.
        if (entity.isCollect()) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvDetailCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvDetailCollect);
        }
    }

    /**
     * 轮播图的适配器
     */
    private void setBannerAdapter() {
        // Any exception while building the banner is only printed. The banner then keeps the
        // hidden state loadData gave it.
        try {
            if (split.length > 0) {
                BannerAdapter adapter = new BannerAdapter(mActivity,
                        ImageView.ScaleType.CENTER_CROP, split);
                mBannerViewSupplyDemand.setScrollDuration(3000);
                mBannerViewSupplyDemand.setAdapter(adapter);
                // The tapped page position is forwarded so the preview can open at that same
                // picture.
                mBannerViewSupplyDemand.setOnItemClickListener((view, position) -> DemandDetailsActivity.this.setOnItemClickListener(position));
                mBannerViewSupplyDemand.start();
                mBannerViewSupplyDemand.setVisibility(View.VISIBLE);
            } else {
                mBannerViewSupplyDemand.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 轮播图片的点击事件
     */
    private void setOnItemClickListener(int position) {
        // Copies every banner URL into the bundle along with the tapped position. The cast to
        // String holds because split is only ever filled from String.split.
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        ArrayList<String> list = new ArrayList<>();
        for (Object o : split) {
            list.add((String) o);
        }
        bundle.putStringArrayList("imageList", list);
        UiManager.startActivity(DemandDetailsActivity.this, ImagePreActivity.class, bundle);
    }

    @Override
    protected void initTitle() {
        // The back icon and the right-hand text both route to this activity's onClick, which tells
        // them apart by view id.
        TitleBuilderView tb = new TitleBuilderView(mActivity);
        tb.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("采购详情")
                .setRightText("免费发布")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * ButterKnife binds these six view ids to this handler. Each case first drops rapid repeat
     * taps through NoDoubleClickUtils.
     */
    @OnClick({R.id.id_ll_detail_service, R.id.id_ll_detail_collect, R.id.id_ll_detail_share,
            R.id.id_iv_shelter_contact, R.id.id_tv_phone, R.id.id_tv_shop})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.id_ll_detail_service:
                //客服
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                break;
            case R.id.id_ll_detail_collect:
                //收藏
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Nothing to collect before the detail has loaded.
                if (entity == null) {
                    return;
                }
                // An already favourited posting goes through a confirmation dialog before the
                // cancel request. Otherwise the add request is sent straight away.
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            case R.id.id_ll_detail_share:
                //分享
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                share();
                break;
            case R.id.id_iv_shelter_contact:
                //联系方式
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Revealing the contact needs entity for the posting id, so taps before the detail
                // has loaded do nothing.
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_tv_phone:
                //点击电话
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Dials the number stored in entity. After getShelterContact succeeds, that is the
                // number returned by that call.
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());
                break;
            case R.id.id_tv_shop:
                //点击打开店铺
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                // The shop screen is opened for the posting owner's userId, with the posting's
                // supplyType.
                Bundle bundle = new Bundle();
                bundle.putString("supplyType", entity.getSupplyType());
                bundle.putString("userId", entity.getUserId());
                UiManager.startActivity(mActivity, SupplyDemandShopActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 获取联系方式
     */
    private void getShelterContact() {
        // Sends the posting id from entity and the userId kept in SPUtils, with "" as the fallback
        // when none is stored.
        HashMap map = new HashMap<>();
        map.put("supplyId", entity.getId());
        map.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号" + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // On "000", the returned number replaces both the phone text and entity's
                        // phone, and the contact row takes the place of the shelter image. Any
                        // other code opens the permission dialog with the server's message.
                        if ("000".equals(bean.getCode())) {
                            mTvContactInformation.setText("联系电话：" + bean.getData());
                            entity.setUserPhone(bean.getData());
                            mLlContact.setVisibility(View.VISIBLE);
                            mIvShelterContact.setVisibility(View.GONE);
                        } else {
                            setViewContactInformation(bean);
                        }
                    }
                });
    }

    /**
     * 权限的弹框
     */
    private void setViewContactInformation(BaseBean bean) {
        // The dialog offers three ways forward: call customer service, share, or buy a membership.
        // The share button is shown only when the response code is "800".
        ViewPermissionDialog viewPermissionDialog = new ViewPermissionDialog(mActivity);
        viewPermissionDialog.setMessage(bean.getMessage());
        viewPermissionDialog.setBtnShareVisibility("800".equals(bean.getCode()));
        viewPermissionDialog.setCallback(new ViewPermissionDialog.Callback() {
            @Override
            public void contactService() {
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
            }

            @Override
            public void share() {
                // Repeats the steps of share(), then closes the dialog. If the login check fails,
                // the method returns early and the dialog stays open.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", entity.getShareContent());
                bundle.putString("shareUrl", entity.getShareUrl());
                bundle.putString("shareTitle", entity.getShareTitle());
                bundle.putString("shareType", "1");
                // Overwrites the app-wide static WXCallBack fields with this posting's id and "6"
                // before ShareActivity starts.
                WXCallBack.detailsId = entity.getId();
                WXCallBack.moduleType = "6";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
                viewPermissionDialog.dismiss();

            }

            @Override
            public void purchaseMember() {
                Bundle bundle = new Bundle();
                bundle.putString("moduleType", "1");
                String supplyType = entity.getSupplyType();//供求供需 提供方：1、采购方：2、 供应方
                // The membership screen is chosen in this order. A combined supply-and-demand flag
                // equal to "true" wins. Otherwise supplyType "2" opens the supply membership, and
                // any other type opens the demand membership.
                if ("true".equals(JGApplication.getMemberSupplyDemand())) {//拥有 供求供需权限
                    UiManager.startActivity(mActivity, OpenMemberSupplyDemandActivity.class, bundle);
                } else if ("2".equals(supplyType)) {//提供，发布供方权限
                    UiManager.startActivity(mActivity, OpenMemberSupplyActivity.class, bundle);
                } else {//发布，采购权限
                    UiManager.startActivity(mActivity, OpenMemberDemandActivity.class, bundle);
                }

            }
        });
        viewPermissionDialog.show();
    }

    /**
     * 收藏
     */
    private void collection(boolean cancel) {
        // cancel true posts to the cancel endpoint and false to the add endpoint. Both send
        // supplyId from the intent, not entity's id.
        String url;
        if (cancel) {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("supplyId", supplyId);
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // On success the server's message is toasted and isCollect is toggled
                        // locally, so the icon updates without another load. Non-"000" codes and
                        // errors are only logged.
                        if ("000".equals(bean.getCode())) {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                            entity.setCollect(!entity.isCollect());
                            if (entity.isCollect()) {
                                ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvDetailCollect);
                            } else {
                                ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvDetailCollect);
                            }
                        }
                    }
                });
    }

    /**
     * 点击取消收藏
     */
    private void cancelCollection() {
        // The confirm button sends the cancel request and closes the dialog. The other button only
        // closes it.
        final GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("您已收藏，是否取消！");
        generalDialog.setYesTxt("取消收藏");
        generalDialog.setCureTxt("关闭");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            collection(true);
            dialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
        generalDialog.show();
    }

    /**
     * 点击分享
     */
    private void share() {
        // Login is checked before the null check, so a logged-out user sees the login prompt even
        // if the detail has not loaded yet.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        if (entity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        bundle.putString("shareTitle", entity.getShareTitle());
        bundle.putString("shareType", "1");
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                //返回键
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                finish();
                break;
            case R.id.title_right_textview:
                //免费发布
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Publishing requires a logged-in user and a completed profile. If either check
                // fails, nothing is started.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //资料完善才能进行其他操作
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(this, DemandReleaseActivity.class);
                break;

            default:
                break;
        }
    }
}
