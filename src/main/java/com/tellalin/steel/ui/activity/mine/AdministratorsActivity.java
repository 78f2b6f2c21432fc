/*
 * Offers an administrator menu with a single entry, which opens quote list management. Any other
 * click can only come from the title's back control and closes the screen.
 */
package com.tellalin.steel.ui.activity.mine;

import android.view.View;

import com.radish.framelibrary.utils.UiManager;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.ui.activity.offer.OfferListAdministrationActivity;
import com.tellalin.steel.view.TitleBuilderView;

/**
 * 管理员入口：报价管理
 */
public class AdministratorsActivity extends MyBaseActivity implements View.OnClickListener {

    @Override
    protected int initLayout() {
        return R.layout.activity_administrators;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("管理员")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Only this entry and the back control use this listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.id_tv_offer_administration).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_tv_offer_administration) {
            UiManager.startActivity(mActivity, OfferListAdministrationActivity.class);
        } else {
            // Any id other than the management entry is treated as the back control.
            finish();
        }
    }
}
