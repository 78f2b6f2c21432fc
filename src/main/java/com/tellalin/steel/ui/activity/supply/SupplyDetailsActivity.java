/*
 * Shows one supply or demand listing fetched by the id passed in the intent. initView reads the
 * id, and loadData sends a GET whose JSON reply fills the shared entity, the image banner and the
 * text fields. Later handlers all read that cached entity: revealing the contact, toggling the
 * collect state, sharing and opening the shop. Several of them return early while it is still
 * null. The phone number is revealed by a separate request, and a non-success reply opens a
 * permission dialog. A refresh event on the event bus runs loadData again.
 */
package com.tellalin.steel.ui.activity.supply;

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
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.DateUtils;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.dialog.ViewPermissionDialog;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供求栏目-供应详情
 */
public class SupplyDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;
    @BindView(R.id.id_iv_detail_collect)
    ImageView mIvDetailCollect;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.id_banner_view_supply_demand)
    BannerView mBannerViewSupplyDemand;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.id_tv_number)
    TextView mTvDetailNum;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_description)
    TextView mTvDescription;
    @BindView(R.id.id_tv_detail_content)
    TextView mDtailContent;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_price)
    TextView mTvPrice;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;

    /**
     * Image URLs cut from the comma-separated pic field of the detail. It is set only when pic is
     * non-empty, then read by the banner adapter and copied for the full-screen preview. For
     * example, "a.jpg,b.jpg" gives two entries.
     */
    private String[] split;
    /**
     * Listing id taken from the intent extra "supplyId". It is sent both with the detail request
     * and with the collect add and cancel requests.
     */
    String supplyId = "";
    /**
     * Detail from the last load that returned code "000". It is null before that. It is changed in
     * place when the phone number is revealed or the collect flag flips, so the later click
     * handlers see the current values.
     */
    private SupplyDemandDetailsBean.DataBean entity;

    @Override
    protected void initView() {
        // The id must be read before loadData because it becomes the request parameter.
        // getStringExtra returns null when the extra is absent.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    private void loadData() {
        Map<String, String> reqBodyParam = new HashMap<>();
        reqBodyParam.put("supplyId", supplyId);
        String accessToken = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"));
        // The bearer header is added only when a token is stored, so a user without a token still
        // sends the detail request, just without Authorization.
        if (StringUtils.isNotEmpty(accessToken)) {
            getBuilder.addHeader("Authorization", "bearer" + accessToken);
        }

        getBuilder.params(reqBodyParam)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // A reply whose code is not "000" changes nothing on screen and shows no
                        // message. Network failures are only logged in onError.
                        SupplyDemandDetailsBean supplyDemandDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        if ("000".equals(supplyDemandDetailsBean.getCode())) {
                            entity = supplyDemandDetailsBean.getData();
                            String pic = entity.getPic();
                            // The banner is hidden first. setBannerAdapter makes it visible again
                            // only when there is at least one image, so a listing without pictures
                            // never shows an empty banner.
                            mBannerViewSupplyDemand.setVisibility(View.GONE);
                            if (StringUtils.isNotEmpty(pic)) {
                                // String.split drops trailing empty strings, so "a.jpg,b.jpg,"
                                // still yields two URLs.
                                split = pic.split(",");
                                LogUtils.i(Arrays.toString(split));
                                setBannerAdapter();
                            }
                            // Every load puts the contact area back in its hidden state, with the
                            // cover image shown and the contact row gone. A refresh after a reveal
                            // therefore hides the number until it is requested again.
                            mIvShelterContact.setVisibility(View.VISIBLE);
                            mLlContact.setVisibility(View.GONE);
                            // Runs after entity has been assigned above, since every field it
                            // fills is read from it.
                            setSupplySeekDetails();
                        }
                    }
                });

    }

    /**
     * Fills the text fields from entity. A supplyType of "2" selects the supply wording (shipping
     * address, supply quantity, supply price). Any other value, null included, selects the
     * purchase wording (receiving address, purchase quantity, purchase price).
     */
    private void setSupplySeekDetails() {
        if ("2".equals(entity.getSupplyType())) {
            mTvAddress.setText("发货地址：" + entity.getDistrict());
            // An empty count leaves only the bare label, rather than appending null text.
            if (StringUtils.isEmpty(entity.getCount())) {
                mTvDetailNum.setText("供应量：");
            } else {
                // Count and unit are joined with no separator. For example, count "10" with unit
                // "t" shows the label followed by "10t".
                mTvDetailNum.setText("供应量：" + entity.getCount() + entity.getUnit());
            }
            // With no total price, the label reads as price negotiable by phone instead of showing
            // a number.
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
        // DateUtils turns the update time into a yyyy-MM-dd string.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mDtailContent.setText("采购详情：" + entity.getRemark());
        mTvContacts.setText("联系人：" + entity.getUserName());
        // This is the number as returned by the detail call. getShelterContact later overwrites
        // this text with the revealed number.
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());
        // The icon mirrors the server's collect flag. collection() redraws the same view with the
        // same two images after a successful toggle.
        if (entity.isCollect()) {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_true, mIvDetailCollect);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_empty_collect_false, mIvDetailCollect);
        }
    }

    /**
     * Builds the image banner from split. Any exception thrown while setting it up is printed, and
     * the banner is then left as it was.
     */
    private void setBannerAdapter() {
        try {
            if (split.length > 0) {
                BannerAdapter adapter = new BannerAdapter(mActivity, ImageView.ScaleType.CENTER_CROP, split);
                mBannerViewSupplyDemand.setScrollDuration(3000);
                mBannerViewSupplyDemand.setAdapter(adapter);
                // A tap on a slide opens the preview at the tapped index.
                mBannerViewSupplyDemand.setOnItemClickListener((view, position) -> {
                    setOnItemClickListener(position);
                });

                //开启轮播
                mBannerViewSupplyDemand.start();
                // The banner becomes visible only after its adapter is attached and it has
                // started.
                mBannerViewSupplyDemand.setVisibility(View.VISIBLE);
            } else {
                // Reached when split is empty. For example, pic "," splits to zero elements, so
                // the banner stays hidden.
                mBannerViewSupplyDemand.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies split into an ArrayList because Bundle.putStringArrayList needs that type. The
     * position indexes the same order, so the preview opens on the tapped image.
     */
    private void setOnItemClickListener(int position) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        ArrayList<String> image = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            image.add(split[i]);
        }
        bundle.putStringArrayList("imageList", image);
        UiManager.startActivity(SupplyDetailsActivity.this, ImagePreActivity.class, bundle);
    }

    @Override
    protected void initTitle() {
        // The back image and the right-hand publish text both report to this activity, and onClick
        // tells them apart by view id.
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供应详情")
                .setRightText("免费发布")
                .setLeftTextOrImageListener(this)
                .setRightTextListener(this);
    }

    /**
     * Each branch first asks NoDoubleClickUtils whether this is a rapid repeat tap, and drops it
     * if so.
     */
    @OnClick({R.id.id_iv_shelter_contact, R.id.id_ll_detail_collect, R.id.id_ll_detail_service,
            R.id.id_ll_detail_share, R.id.id_tv_phone, R.id.id_tv_shop})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.id_iv_shelter_contact://屏蔽
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The reveal request needs entity.getId(), so nothing happens before the detail
                // has loaded.
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_ll_detail_collect:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Nothing to collect before the detail has loaded.
                if (entity == null) {
                    return;
                }
                // An already collected listing asks for confirmation before cancelling. An
                // uncollected one is added straight away.
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            case R.id.id_ll_detail_service:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Dials the customer service number kept in string resources, not the listing
                // owner.
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                break;
            case R.id.id_ll_detail_share:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                share();
                break;
            case R.id.id_tv_phone:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Dials whatever number entity holds now. After a successful reveal that is the
                // number returned by getShelterContact.
                CallPhoneUtils.DIALPhone(mActivity, entity.getUserPhone());
                break;
            case R.id.id_tv_shop:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (entity == null) {
                    return;
                }
                // The shop screen receives the listing's type and owner id, both copied from the
                // loaded detail.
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
     * Asks the server for the owner's phone number with the listing id and the stored user id. On
     * code "000" the returned data is the number: it is shown, saved into entity, and the contact
     * row replaces the cover image. Any other code opens the permission dialog with the server's
     * message.
     */
    private void getShelterContact() {
        Map<String, String> params = new HashMap<>();
        params.put("supplyId", entity.getId());
        // When no userId has been saved, the default empty string is sent.
        params.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getUserPhone"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token());

        getBuilder.params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号" + response);
                        BaseBean beanResponse = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(beanResponse.getCode())) {
                            mTvContactInformation.setText("联系电话：" + beanResponse.getData());
                            // Saving the number into entity lets the id_tv_phone branch dial the
                            // revealed number.
                            entity.setUserPhone(beanResponse.getData());
                            mLlContact.setVisibility(View.VISIBLE);
                            mIvShelterContact.setVisibility(View.GONE);
                        } else {
                            setViewContactInformation(beanResponse);
                        }
                    }
                });
    }

    /**
     * Shows the server's refusal message in a dialog offering three actions. The share button is
     * visible only when the code is "800", and hidden for every other code.
     */
    private void setViewContactInformation(BaseBean beanResponse) {
        ViewPermissionDialog viewDialog = new ViewPermissionDialog(mActivity);
        viewDialog.setMessage(beanResponse.getMessage());
        viewDialog.setBtnShareVisibility("800".equals(beanResponse.getCode()));
        viewDialog.setCallback(new ViewPermissionDialog.Callback() {

            @Override
            public void contactService() {
                CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
            }

            @Override
            public void share() {
                // Sharing requires a login. It fills the same bundle and WXCallBack fields as
                // share(), then closes the dialog once ShareActivity has been started.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shareDesc", entity.getShareContent());
                bundle.putString("shareUrl", entity.getShareUrl());
                bundle.putString("shareTitle", entity.getShareTitle());
                bundle.putString("shareType", "1");
                // WXCallBack holds these as static fields, so they stay set after this screen
                // starts ShareActivity. share() writes the same values.
                WXCallBack.detailsId = entity.getId();
                WXCallBack.moduleType = "6";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
                viewDialog.dismiss();
            }

            @Override
            public void purchaseMember() {
                Bundle bundle = new Bundle();
                bundle.putString("moduleType", "1");
                String supplyType = entity.getSupplyType();
                // Chooses the membership screen. A stored flag of "true" opens the combined
                // supply-and-demand screen. Otherwise supplyType "2" opens the supply screen and
                // anything else opens the demand screen. For example, flag "false" with type "2"
                // opens OpenMemberSupplyActivity. Every choice passes moduleType "1".
                if ("true".equals(JGApplication.getMemberSupplyDemand())) {
                    UiManager.startActivity(mActivity, OpenMemberSupplyDemandActivity.class, bundle);
                } else if ("2".equals(supplyType)) {
                    UiManager.startActivity(mActivity, OpenMemberSupplyActivity.class, bundle);
                } else {
                    UiManager.startActivity(mActivity, OpenMemberDemandActivity.class, bundle);
                }
            }
        });
        viewDialog.show();
    }

    /**
     * 标题栏：发布、返回
     */
    @Override
    public void onClick(View v) {
        // Handles only the two title-bar views that initTitle registered. Other ids fall through
        // to default.
        switch (v.getId()) {
            case R.id.title_right_textview://发布
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Publishing needs a login and then a complete profile, both checked by
                // CheckLoginDialog. Either check failing returns without opening the release
                // screen.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(SupplyDetailsActivity.this, SupplyReleaseActivity.class);
                break;
            case R.id.title_left_imageview://返回
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Back simply finishes this activity, with no result set.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the share screen for this listing. The login check comes first, and then the method
     * returns if the detail has not loaded yet.
     */
    private void share() {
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

    /**
     * Confirms before removing the listing from the collection. The yes button calls
     * collection(true) and closes the dialog. The close button only dismisses it, with no request.
     */
    private void cancelCollection() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您已收藏，是否取消！");
        dialog.setYesTxt("取消收藏");
        dialog.setCureTxt("关闭");
        dialog.setOnSureButtonClickListener(sureDialog -> {
            collection(true);
            sureDialog.dismiss();
        });
        dialog.setOnCureButtonClickListener(cureDialog -> {
            cureDialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Sends a POST to the cancel endpoint when the argument is true, or to the add endpoint when
     * it is false. It sends supplyId from the intent, not entity.getId().
     */
    private void collection(boolean isCancleCollection) {
        String url = isCancleCollection ? InterfaceUrl.getInterfaceUrl("/supply/collect/cancel") : InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        Map<String, String> reqBodyParam = new HashMap<>();
        reqBodyParam.put("supplyId", supplyId);
        OkHttpUtils.post()//
                .url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(reqBodyParam)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // Flips the local flag instead of reloading the detail. For example,
                            // if isCollect is true and the cancel succeeds, it becomes false and
                            // the empty-collect icon is drawn. A failed request or a non-"000"
                            // code leaves both the flag and the icon unchanged.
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
     * 供应刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        // Reloads the whole detail on each refresh post. That also hides the banner until it is
        // rebuilt and resets the contact area.
        loadData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        // Layout whose view ids the @BindView fields and @OnClick handlers refer to.
        return R.layout.activity_supply_collection_details;
    }

    @Override
    protected boolean registerEventBus() {
        // onEvent receives SupplyDemandRefreshBus posts only while this activity is registered
        // with EventBus.
        return true;
    }
}
