/*
 * Shows a web page from the url extra, titled with the name extra, with JavaScript and DOM storage
 * turned on. The back key walks the WebView history first and closes the page only when no history
 * is left. The title-bar back image closes the page at once.
 */
package com.tellalin.steel.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.view.TitleBuilderView;

/**
 * 网页：标题为 name，内容为 url
 */
public class MyWebActivity extends MyBaseActivity implements View.OnClickListener {

    private WebView mWebView;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.id_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        //链接在本页内打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(getIntent().getStringExtra("name"))
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, two back presses return to the first page and a
        // third closes the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
