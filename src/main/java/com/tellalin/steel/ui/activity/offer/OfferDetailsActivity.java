/*
 * Shows an offer's detail page in a WebView above a short list of recommended offers from the same
 * category, plus an advertisement banner. initView reads the page URL, offer id, category and
 * share texts from the Intent and loads the page. initData builds the list adapter, asks the
 * server for three recommendations and loads the banner. Tapping a recommendation requests that
 * offer's page URL. On success it opens a new instance of this activity and finishes the current
 * one; otherwise it hands the response to a permission-dialog helper. The title's share button
 * opens ShareActivity with this offer's share texts.
 */
package com.tellalin.steel.ui.activity.offer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.offer.OfferRecyclerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.advertisement.AdvertisementBean;
import com.tellalin.steel.entity.offer.LikeOfferBean;
import com.tellalin.steel.entity.offer.OfferBean;
import com.tellalin.steel.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SetAdvertisementViewUtil;
import com.tellalin.steel.utlis.SetViewPermissionDialogUtils;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OfferDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    /**
     * Final, so getOfferList refills this same list in place instead of replacing it; the adapter
     * is built on it.
     */
    private final List<OfferBean> offerList = new ArrayList<>();
    private OfferRecyclerAdapter offerRecyclerAdapter;
    @BindView(R.id.id_web_view_offer_detail)
    WebView mShowDetailWv;
    @BindView(R.id.id_tv_like)
    TextView mTvLike;
    private ArrayList<String> imageList;
    private String category;
    /**
     * Id of the offer on screen; share copies it into WXCallBack.detailsId.
     */
    private String detailsId;
    private String shareDesc;
    private String shareTitle;
    private String shareUrl;
    private String url;
    private List<AdvertisementBean> content;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.title).statusBarDarkFont(true).init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(layoutManager);
        detailsId = getIntent().getStringExtra("detailsId");
        category = getIntent().getStringExtra("category");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        url = getIntent().getStringExtra("url");
        // Called last in initView because it loads url, which is read on the line above.
        setWebViewConfig();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initTitle() {
        // Back image and first right-hand share image both send their clicks to onClick.
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back_white).setMiddleTitleText("报价详情")
                .setRightImageRes1(R.mipmap.fenxiang).setBackgroundRes(R.color.title)
                .setRightImage1Listener(this).setLeftTextOrImageListener(this);

    }

    @Override
    protected void initData() {
        // The adapter is set before getOfferList runs; the response handler still rebuilds it if
        // it is null.
        setOfferRecyclerAdapter();
        getOfferList();
        BannerView bannerView = findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2).loadSupplyDemandAdvertisement("1", Integer.MAX_VALUE + "");
    }

    /**
     * Creates the adapter over offerList and attaches the item-click handler that opens another
     * offer.
     */
    private void setOfferRecyclerAdapter() {
        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // A false result from againJudgeLogin ends the click before any request is sent.
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            // Rapid repeat taps are dropped so that one item does not start several detail
            // requests.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getOfferDetails(position);
        });
    }

    /**
     * Requests the page URL for the tapped offer: GET /price/getDetail with priceId and the bearer
     * access-token header.
     */
    private void getOfferDetails(int position) {
        // Captured now for the permission-dialog helper, which needs it if the request is refused.
        OfferBean offerBean = offerList.get(position);
        String id = offerBean.getId();
        Map<String, String> params = new HashMap<>();
        params.put("priceId", id);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/getDetail")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // On "000", the response data becomes the next screen's URL, and the other extras
                // come from the tapped list item. The new screen starts and this one finishes, so
                // Back does not return here.
                if ("000".equals(bean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bean.getData());
                    bundle.putString("detailsId", offerList.get(position).getId());
                    // Concatenation with "" turns category into a String for the string extra,
                    // which the next screen sends as categoryId.
                    bundle.putString("category", "" + offerList.get(position).getCategory());
                    bundle.putString("shareDesc", offerList.get(position).getShareContent());
                    bundle.putString("shareTitle", offerList.get(position).getShareTitle());
                    bundle.putString("shareUrl", offerList.get(position).getShareUrl());
                    UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                    finish();
                } else {
                    // Any code other than "000" goes to SetViewPermissionDialogUtils together with
                    // the raw response and the tapped offer.
                    new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(bean, offerBean);
                }
            }
        });
    }

    /**
     * Dialog for a refused detail request, showing the server's message. Confirm opens
     * OpenMemberOfferActivity with moduleType "1". The cancel-slot button dials
     * R.string.custom_phone, and close only dismisses.
     */
    private void setViewPermissionDialog(BaseBean bean, OfferBean offerBean) {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setCloseVisible(View.VISIBLE);
        dialog.setCloseBackground(R.mipmap.icon_dialog_close);
        dialog.setContentTxt(bean.getMessage());
        dialog.setYesBackground(R.drawable.shape_green_corner_background);
        dialog.setYesColor(getResources().getColor(R.color.white));
        dialog.setYesTxt("在线购买");
        // The center share button is shown only for code "800"; every other code hides it.
        if ("800".equals(bean.getCode())) {
            dialog.setCenterTxt("分享查看");
            dialog.setCenter(View.VISIBLE);
            dialog.setCenterBackground(R.color.blue_007AF7);
            dialog.setCenterColor(getResources().getColor(R.color.white));
        } else {
            dialog.setCenter(View.GONE);
        }
        dialog.setCure(View.VISIBLE);
        dialog.setCureTxt("联系客服");
        dialog.setOnCloseButtonClickListener(Dialog::dismiss);
        dialog.setOnSureButtonClickListener(sureDialog -> {
            sureDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("moduleType", "1");
            UiManager.startActivity(mActivity, OpenMemberOfferActivity.class, bundle);
        });
        // Checks login, sets WXCallBack's static detailsId and moduleType, then starts
        // ShareActivity with shareType "0". This handler does not dismiss the dialog.
        dialog.setOnCenterButtonClickListener(centerDialog -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            Intent intent = new Intent(mActivity, ShareActivity.class);
            intent.putExtra("shareDesc", offerBean.getShareContent());
            intent.putExtra("shareUrl", offerBean.getShareUrl());
            intent.putExtra("shareType", "0");
            intent.putExtra("shareTitle", offerBean.getShareTitle());
            WXCallBack.detailsId = offerBean.getId();
            WXCallBack.moduleType = "1";
            startActivity(intent);
        });
        dialog.setOnCureButtonClickListener(cureDialog -> {
            cureDialog.dismiss();
            CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
        });
        dialog.show();
    }

    /**
     * Fetches recommendations for category: GET /price/getRecommendList with categoryId and number
     * "3". onError is empty, so a failure leaves the list as it was.
     */
    private void getOfferList() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", category);
        params.put("number", "3");
        LogUtils.i(params.toString());
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/getRecommendList")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                LikeOfferBean bean = JSON.parseObject(response, LikeOfferBean.class);
                if ("000".equals(bean.getCode())) {
                    List<OfferBean> data = bean.getData();
                    if (offerRecyclerAdapter == null) {
                        setOfferRecyclerAdapter();
                    }
                    // Clearing before adding makes the result replace earlier items; for example,
                    // a response of two offers leaves exactly two.
                    offerList.clear();
                    offerList.addAll(data);
                    offerRecyclerAdapter.notifyDataSetChanged();
                    // With zero recommendations mTvLike is hidden; nothing here shows it again.
                    if (offerList.size() == 0) {
                        mTvLike.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Same settings as on the administration screen: mixed content from Lollipop on, overview
     * zoom, JavaScript, no cache and UTF-8. It then loads url.
     */
    private void setWebViewConfig() {
        mShowDetailWv.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mShowDetailWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //自适应屏幕大小
        mShowDetailWv.setInitialScale(30);
        mShowDetailWv.getSettings().setDisplayZoomControls(true);// 设置显示缩放按钮
        mShowDetailWv.getSettings().setLoadsImagesAutomatically(true);
        mShowDetailWv.getSettings().setLoadWithOverviewMode(true);
        mShowDetailWv.getSettings().setUseWideViewPort(true);
        mShowDetailWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mShowDetailWv.setHorizontalScrollBarEnabled(false);
        mShowDetailWv.getSettings().setJavaScriptEnabled(true);// 设置支持Javascript
        mShowDetailWv.getSettings().setSupportZoom(true); // 设置可以支持缩放
        mShowDetailWv.getSettings().setBuiltInZoomControls(true); // 设置支持缩放
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        // DENSITY_HIGH gives FAR and DENSITY_MEDIUM gives MEDIUM; any other density, for example
        // 320 dpi, gives CLOSE.
        if (density == DisplayMetrics.DENSITY_HIGH) { //分情况设置支持的缩放比例
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");//设置编码
        mShowDetailWv.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Handles only the back image and the share image; other ids are ignored.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_imageview1:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Only a logged-in user reaches ShareActivity, with shareType "1" and this screen's share
     * texts. WXCallBack.detailsId and moduleType "1" are set first, so they are in place when
     * ShareActivity runs.
     */
    private void share() {
        if (CheckLoginDialog.againJudgeLogin(this)){
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", shareDesc);
            bundle.putString("shareUrl", shareUrl);
            bundle.putString("shareTitle", shareTitle);
            bundle.putString("shareType", "1");
            WXCallBack.detailsId = detailsId;
            WXCallBack.moduleType = "1";
            UiManager.startActivity(this, ShareActivity.class, bundle);
        }
    }
}
