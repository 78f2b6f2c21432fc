/*
 * Shows the app name with the build's version name and closes on the title-bar back image.
 */
package com.tellalin.steel.ui.activity.setup;

import android.view.View;
import android.widget.TextView;

import com.tellalin.steel.BuildConfig;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.view.TitleBuilderView;

/**
 * 关于我们
 */
public class AboutUsActivity extends MyBaseActivity implements View.OnClickListener {

    @Override
    protected int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("关于我们")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        TextView version = findViewById(R.id.id_tv_version);
        // VERSION_NAME comes from the build configuration, so the text follows each build without
        // code changes; one space separates the name from the version.
        version.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
