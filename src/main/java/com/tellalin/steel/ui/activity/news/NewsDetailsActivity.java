/*
 * Loads one news item by the newsId extra and shows its title, publish date and HTML body in a
 * WebView. The detail request carries the bearer token only when one is stored, so the page can
 * still be read without logging in. The data field is shared with share(). share() does nothing
 * until a successful response has set that field. After that it opens the share page with the
 * item's share fields.
 */
package com.tellalin.steel.ui.activity.news;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.news.NewsDetailBean;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.DateUtils;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 资讯详情：extras newsId、shareTitle；GET /news/getDetail，正文为 HTML。
 */
public class NewsDetailsActivity extends MyBaseActivity {
    private TextView mTvTitle, mTvTime;
    private WebView mWebView;
    private String newsId, shareTitle;
    /**
     * Null until a response with code "000" arrives; share() uses it as the loaded flag.
     */
    private NewsDetailBean.DataBean data;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initView() {
        newsId = getIntent().getStringExtra("newsId");
        shareTitle = getIntent().getStringExtra("shareTitle");
        mTvTitle = findViewById(R.id.id_tv_title);
        mTvTime = findViewById(R.id.id_tv_time);
        mWebView = findViewById(R.id.id_web_view);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("资讯详情")
                .setLeftTextOrImageListener(v -> finish())
                .setRightImageRes1(R.mipmap.icon_detail_share).setRightImage1Listener(v -> share());
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("newsId", newsId);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/news/getDetail")).params(params);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; the title, time and body stay empty.
                LogUtils.i("资讯详情" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                NewsDetailBean bean = JSON.parseObject(response, NewsDetailBean.class);
                // Any other code leaves the page blank with no message, and data stays null, so
                // the share icon does nothing.
                if ("000".equals(bean.getCode())) {
                    data = bean.getData();
                    mTvTitle.setText(data.getTitle());
                    // The time of day is dropped; only year, month and day are shown.
                    mTvTime.setText(DateUtils.convertToString(data.getPublishTime(), "yyyy-MM-dd"));
                    // The HTML content string is loaded directly as UTF-8. With a null base URL,
                    // relative links in the content have no site to resolve against.
                    mWebView.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    private void share() {
        // Sharing needs both a loaded item and a logged-in user; the login check runs only once
        // data is known to be present.
        if (data == null || !CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The server's share title is used when it is non-empty; otherwise the title handed over
        // by the list is used.
        bundle.putString("shareTitle", StringUtils.isNotEmpty(data.getShareTitle()) ? data.getShareTitle() : shareTitle);
        // The news headline serves as the share description.
        bundle.putString("shareDesc", data.getTitle());
        bundle.putString("shareUrl", data.getShareUrl());
        bundle.putString("shareType", "1");
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }
}
