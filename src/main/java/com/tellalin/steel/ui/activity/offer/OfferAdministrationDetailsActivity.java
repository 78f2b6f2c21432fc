/*
 * Shows one offer's detail page in a WebView and lets the user switch that offer between two
 * states through a title-bar button. The launching Intent supplies the page URL, the offer id and
 * the starting status. Status 1 selects the disable path, and any other value selects the enable
 * path. After a confirmed request returns code "000", the local status is flipped, the title icon
 * is redrawn and an OfferRefreshBus event is posted for subscribers. setStatus reads mTitleView,
 * so initTitle must have run before initData loads the page.
 */
package com.tellalin.steel.ui.activity.offer;

import android.app.Dialog;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.OfferRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OfferAdministrationDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Kept from initTitle so that setStatus can later swap the second right-hand icon.
     */
    private TitleBuilderView mTitleView;
    /**
     * Offer id sent as the "ids" form field to both the enable and the disable endpoint.
     */
    private String priceId;
    /**
     * Current offer state as this screen knows it. 1 drives the disable path and every other value
     * drives the enable path; loadData flips it between 1 and 0 after a successful request.
     */
    private int status;
    @BindView(R.id.id_web_view_offer_detail)
    WebView mShowDetailWv;
    private String category;
    private String shareDesc;
    private String shareTitle;
    private String shareUrl;
    private String url;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        category = getIntent().getStringExtra("category");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // url must be read here because setWebViewConfig loads it during initData.
        url = getIntent().getStringExtra("url");
        priceId = getIntent().getStringExtra("priceId");
        // A missing "status" extra defaults to 0, so the screen then starts on the enable path.
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_administration_details;
    }

    @Override
    protected void initTitle() {
        // The second right-hand image is the toggle button. Both it and the back image send their
        // clicks to onClick in this class.
        mTitleView = new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("报价详情")
                .setRightImageRes2(R.mipmap.icon_already_start_up).setLeftTextOrImageListener(this)
                .setRightImage2Listener(this);
    }

    @Override
    protected void initData() {
        setWebViewConfig();
    }

    /**
     * Applies display, zoom and cache settings to the WebView, then loads url and sets the toggle
     * icon to match status.
     */
    private void setWebViewConfig() {
        mShowDetailWv.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, pages may also load mixed HTTP content. The version check skips
            // the call on older platforms, where the method does not exist.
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
        // LOAD_NO_CACHE makes every open fetch the detail page fresh instead of reusing a cached
        // copy.
        mShowDetailWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Default zoom is chosen by exact density: DENSITY_HIGH (240 dpi) gives FAR and
        // DENSITY_MEDIUM (160 dpi) gives MEDIUM. Any other value, for example 480 dpi, falls
        // through to CLOSE.
        int density = metrics.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH) { //分情况设置支持的缩放比例
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else {
            mShowDetailWv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        mShowDetailWv.getSettings().setDefaultTextEncodingName("utf-8");//设置编码
        mShowDetailWv.loadUrl(url);
        // Runs after loadUrl so that the icon reflects the status passed in the Intent before any
        // toggle happens.
        setStatus();
    }

    /**
     * Maps status to the toggle icon: 1 shows icon_start_up, and any other value shows
     * icon_shield.
     */
    private void setStatus() {
        if (status == 1) {
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_start_up);
        } else {
            mTitleView.getRight_imageview2().setImageResource(R.mipmap.icon_shield);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // Only the back image and the toggle image are routed here; any other id is ignored.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_imageview2:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Message and confirm label depend on status. Confirm dismisses the dialog and then, reading
     * status again, runs shield when it is 1 or startUp otherwise. Cancel only dismisses.
     */
    private void showDialog() {
        GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialog.setTitleTxt("警告");
        if (status == 1) {
            dialog.setContentTxt("您将要屏蔽该条报价，是否继续");
            dialog.setYesTxt("屏蔽");
        } else {
            dialog.setContentTxt("您将要启动该条报价，是否继续");
            dialog.setYesTxt("启动");
        }
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(sureDialog -> {
            sureDialog.dismiss();
            if (status == 1) {
                shield();
            } else {
                startUp();
            }
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
    }

    /**
     * Posts the offer id to /price/enable with the bearer access-token header. Only a response
     * code of "000" calls loadData. Any other code or a network error is just logged and leaves
     * status unchanged.
     */
    private void startUp() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", priceId);
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/price/enable")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    loadData();
                }
            }
        });
    }

    /**
     * Same request shape as startUp but sent to /price/disable; the same "000" check gates
     * loadData.
     */
    private void shield() {
        Map<String, String> params = new HashMap<>();
        params.put("ids", priceId);
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/price/disable")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                if ("000".equals(bean.getCode())) {
                    loadData();
                }
            }
        });
    }

    /**
     * Runs only after a successful toggle. It flips status between 1 and 0 (for example, 1 becomes
     * 0 after a disable), redraws the icon and posts OfferRefreshBus so subscribers can reload.
     */
    private void loadData() {
        if (status == 1) {
            status = 0;
        } else {
            status = 1;
        }
        setStatus();
        EventBus.getDefault().post(new OfferRefreshBus());
    }
}
