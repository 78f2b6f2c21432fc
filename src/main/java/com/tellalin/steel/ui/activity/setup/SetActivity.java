/*
 * A settings page whose only action is logout, and that button is shown only when an access token
 * is stored. Logging out posts LoginInBus(2) and then closes the page, leaving the cleanup to
 * whoever receives the event.
 */
package com.tellalin.steel.ui.activity.setup;

import android.view.View;

import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.LoginInBus;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.view.TitleBuilderView;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：已登录时可退出登录（MineFragment 收到 LoginInBus(2) 后清理数据）
 */
public class SetActivity extends MyBaseActivity implements View.OnClickListener {

    @Override
    protected int initLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("设置")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        // Visibility is decided once, when the view is built, so logging in while this page is
        // open does not show the button until the page is opened again.
        findViewById(R.id.id_btn_logout).setVisibility(StringUtils.isNotEmpty(JGApplication.getAccess_token()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_btn_logout) {
            EventBus.getDefault().post(new LoginInBus(2));
        }
        // finish runs for every click: after the event for logout, and on its own for the back
        // image.
        finish();
    }
}
