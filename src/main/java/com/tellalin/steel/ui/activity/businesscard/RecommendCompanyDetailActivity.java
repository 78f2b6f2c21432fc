/*
 * Shows the details of one recommended company. The screen takes the "id" intent extra, fetches
 * that record from /card/getFabricantDetail, and fills the header texts from the result.
 * Comma-separated picture fields are split into a three-column product grid, a banner and a single
 * company image, and sections with no data are hidden. The data field is set only by a successful
 * response and is shared with the share, company-image and call handlers, which all do nothing
 * while it is null. The response callback fills goodsAdapter, which initView creates.
 */
package com.tellalin.steel.ui.activity.businesscard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.ImageAdapter;
import com.tellalin.steel.adapter.businesscard.GoodsAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.entity.businesscard.RecommendCompanyDetailBean;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.activity.other.ImagePreActivity;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class RecommendCompanyDetailActivity extends MyBaseActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_company_main)
    TextView tvCompanyMain;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_company_desc)
    TextView tvCompanyDesc;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.rlv_company_img)
    RecyclerView rlvCompanyImg;
    @BindView(R.id.rlv_goods)
    RecyclerView rlvGoods;
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    private GoodsAdapter companyAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Holds the last parsed response, whatever its code. share reads its fields, which is only
     * reached after data has been set from this same object.
     */
    RecommendCompanyDetailBean detailBean;

    private String userId;
    /**
     * Non-null only after a response with code "000"; every user action that needs company details
     * checks it first.
     */
    private RecommendCompanyDetailBean.DataBean data;
    /**
     * Product picture URLs in the same order as the items in goodsAdapter, so a grid position can
     * be used directly as the index for the image previewer.
     */
    ArrayList<String> imageList = new ArrayList<>();

    @Override
    protected void initLayoutBefore() {
        super.initLayoutBefore();
        // The translucent status flag is added before the layout is set, so the content is drawn
        // beneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_recommend_detail;
    }

    @Override
    protected void initView() {
        // The "id" extra becomes the userId query parameter of the detail request.
        userId = getIntent().getStringExtra("id");
        // Opens the previewer with a one-item list holding only the company picture, starting at
        // index 0.
        ivCompany.setOnClickListener(view -> {
            // details may not have loaded yet
            if (data == null) return;
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(data.getCompanyPic());
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", 0);
            bundle.putStringArrayList("imageList", arrayList);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);

        });
        // The right-hand title icon starts the share flow.
        new TitleBuilderView(this)
                .setMiddleTitleText("企业详情")
                .setLeftImageRes(R.mipmap.icon_back)
                .setRightImageRes1(R.mipmap.icon_detail_share)
                .setRightImage1Listener(view -> share());
        // The product pictures are laid out in three columns.
        rlvGoods.setLayoutManager(new GridLayoutManager(this, 3));
        goodsAdapter = new GoodsAdapter(R.layout.item_goods);
        rlvGoods.setAdapter(goodsAdapter);
        // Passes the tapped position together with the full imageList, so the previewer opens on
        // the picture that was tapped and can page through the rest.
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("imagePosition", position);
                bundle.putStringArrayList("imageList", imageList);
                UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
            }
        });

        companyAdapter = new GoodsAdapter(R.layout.item_goods);
        rlvCompanyImg.setLayoutManager(new GridLayoutManager(this, 3));
        rlvCompanyImg.setAdapter(companyAdapter);
    }

    private void share() {
        // Does nothing until details have loaded and the login check returns true.
        if (data != null && CheckLoginDialog.againJudgeLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", detailBean.getData().getMainBusiness());
            bundle.putString("shareUrl", detailBean.getData().getManufacturerDetailsShareUrl());
            bundle.putString("shareTitle", detailBean.getData().getCompanyName());
            bundle.putString("shareType", "1");
            // These static fields on WXCallBack hold the detail id and module type "1" for later
            // use, and each share overwrites them.
            WXCallBack.detailsId = detailBean.getData().getId();
            WXCallBack.moduleType = "1";
            UiManager.startActivity(RecommendCompanyDetailActivity.this, ShareActivity.class, bundle);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // userId is the only request parameter.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        LogUtils.i(params.toString());
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, so the screen keeps its layout defaults and
                        // data stays null.
                        LogUtils.i(e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        detailBean = JSON.parseObject(response, RecommendCompanyDetailBean.class);
                        // Only code "000" fills the screen; any other code leaves the views
                        // untouched and data null.
                        if ("000".equals(detailBean.getCode())) {
                            data = detailBean.getData();
                            tvName.setText(data.getName());
                            tvCompanyName.setText(data.getCompanyName());
                            tvPhone.setText(data.getPhone());
                            // The address line shows only the district field.
                            tvAddress.setText(data.getDistrict());
                            tvCompanyMain.setText(data.getMainBusiness());
                            // An empty introduction hides both its container and its heading
                            // textView1.
                            if (StringUtils.isNotEmpty(data.getEnterpriseIntroduction())) {
                                tvCompanyDesc.setText(data.getEnterpriseIntroduction());
                            } else {
                                LinearLayout llCompanyDesc = findViewById(R.id.llCompanyDesc);
                                TextView textView = findViewById(R.id.textView1);
                                llCompanyDesc.setVisibility(View.GONE);
                                textView.setVisibility(View.GONE);
                            }

                            //######### 商品信息模块显示与隐藏
                            try {
                                // The pictures are split on commas, for example "a.jpg,b.jpg"
                                // gives two grid items and two imageList entries.
                                if (StringUtils.isNotEmpty(data.getProductPic())) {
                                    // 1. 获取 productPic 字符串并按逗号分割
                                    String[] imageUrlsArray = data.getProductPic().split(",");
                                    // 将图片 URL 数组转换为商品列表
                                    List<GoodsAdapter.Bean> goodsList = new ArrayList<>();
                                    for (String imageUrl : imageUrlsArray) {
                                        goodsList.add(new GoodsAdapter.Bean(imageUrl));
                                        imageList.add(imageUrl);
                                    }

                                    // 获取 productPicIntroduce 描述列表
                                    if (StringUtils.isNotEmpty(data.getProductPicIntroduce())) {
                                        // Descriptions are paired with pictures by index up to the
                                        // shorter length. With 3 pictures and 2 descriptions, the
                                        // third picture gets no title set; with 2 pictures and 3
                                        // descriptions, the third description is ignored.
                                        String[] descriptionsArray = data.getProductPicIntroduce().split(",");
                                        int minLength = Math.min(descriptionsArray.length, goodsList.size());
                                        for (int i = 0; i < minLength; i++) {
                                            goodsList.get(i).setTitle(descriptionsArray[i]);
                                        }
                                    }
                                    // Replaces the grid's data with the newly built list.
                                    goodsAdapter.setNewInstance(goodsList);
                                } else {
                                    // No product pictures means the goods section and its heading
                                    // textView2 are both hidden.
                                    LinearLayout llGoods = findViewById(R.id.llGoods);
                                    TextView textView = findViewById(R.id.textView2);
                                    llGoods.setVisibility(View.GONE);
                                    textView.setVisibility(View.GONE);
                                }

                                // ########## 轮播图
                                if (StringUtils.isNotEmpty(data.getAdPic())) {
                                    // The banner container is shown only when there are ad
                                    // pictures; otherwise it is hidden in the else branch.
                                    mConstraintLayout.setVisibility(View.VISIBLE);
                                    String[] adPicArray = data.getAdPic().split(",");
                                    ArrayList<String> adPicList = new ArrayList<>(Arrays.asList(adPicArray));
                                    // The banner follows the activity's lifecycle. It uses rounded
                                    // corners of 10, a circle indicator placed on the right, and
                                    // indicator margins of 30.
                                    mBanner.addBannerLifecycleObserver(RecommendCompanyDetailActivity.this)//添加生命周期观察者
                                            .setAdapter(new ImageAdapter(adPicList))
                                            .setBannerRound(10f)
                                            .setIndicator(new CircleIndicator(RecommendCompanyDetailActivity.this))//设置指示器
                                            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                            .setIndicatorMargins(new IndicatorConfig.Margins(30))
                                            .setIndicatorSelectedColor(Color.parseColor("#2195F2"))//设置指示器选中颜色
                                            .setIndicatorNormalColor(Color.parseColor("#999999"));//设置指示器正常状态颜色
                                } else {
                                    mConstraintLayout.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                // Exceptions thrown in the product and banner section are caught
                                // here, so the company picture and avatar below still load.
                                e.printStackTrace();
                            }
                            // An empty company picture hides the image view, which also makes its
                            // preview click unreachable.
                            if (StringUtils.isNotEmpty(data.getCompanyPic())) {
                                ImageLoaderManager.loadImage(mActivity, data.getCompanyPic(), ivCompany);
                            } else {
                                ivCompany.setVisibility(View.GONE);
                            }
                            // The avatar is loaded as a circle with no empty check, unlike the
                            // company picture.
                            ImageLoaderManager.loadCircleImage(mActivity, data.getAvatarUrl(), ivHead);
                        }
                    }
                });
    }

    /**
     * Handles the back arrow in the title bar and both phone controls.
     */
    @OnClick({R.id.title_left_imageview, R.id.tv_call, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.tv_call:
            // The call button and the phone text both dial the same number.
            case R.id.tv_phone:
                // details may not have loaded yet
                if (data != null) {
                    // Passes the loaded phone number to the dialer helper.
                    CallPhoneUtils.DIALPhone(mActivity, data.getPhone());
                }
                break;
        }
    }

}
