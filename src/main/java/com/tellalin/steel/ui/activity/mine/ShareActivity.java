/*
 * Lets the user share a web link to a WeChat chat or to Moments. initView resolves the title,
 * description and link once, taking a non-empty intent extra first and otherwise the system config
 * or the service base address. Both share buttons then send those three values with the app logo
 * as thumbnail. Any other click, such as the title-bar back image, finishes the page.
 */
package com.tellalin.steel.ui.activity.mine;

import android.graphics.BitmapFactory;
import android.view.View;

import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.ConfigSystem;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.wxapi.WxShareUtils;

/**
 * 分享到微信好友或朋友圈；没有传入的标题、描述、链接取系统配置与服务地址
 */
public class ShareActivity extends MyBaseActivity implements View.OnClickListener {

    private String shareTitle, shareDesc, shareUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("分享")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        // The config's share title and description are read before any extra is checked, so the
        // config data must be loaded before this page opens.
        ConfigSystem.DataBean config = JGApplication.getConfigSystem().getData();
        shareTitle = orDefault("shareTitle", config.getShareTitle());
        shareDesc = orDefault("shareDesc", config.getShareDesc());
        shareUrl = orDefault("shareUrl", InterfaceUrl.BASE_URL);
    }

    private String orDefault(String key, String value) {
        String extra = getIntent().getStringExtra(key);
        // Null and "" both count as missing; for example, a shareTitle extra of "" falls back to
        // the config title.
        return StringUtils.isEmpty(extra) ? value : extra;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_wechat).setOnClickListener(this);
        findViewById(R.id.id_btn_moments).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_wechat:
                // The logo is decoded again on each tap and passed as the share thumbnail.
                WxShareUtils.shareWXSceneSessionWeb(mActivity, "WX_APP_ID", shareUrl, shareTitle, shareDesc,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                break;
            case R.id.id_btn_moments:
                WxShareUtils.shareWXSceneTimelineWeb(mActivity, "WX_APP_ID", shareUrl, shareTitle, shareDesc,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                break;
            default:
                finish();
        }
    }
}
