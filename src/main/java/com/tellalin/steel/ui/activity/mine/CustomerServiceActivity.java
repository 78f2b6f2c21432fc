/*
 * Shows a contact card with a name, phone number and picture for one of three contact kinds,
 * chosen by the "type" extra. All values are read from the system configuration cached in the
 * application. Tapping the phone number opens the dialer with it, and the title's back control
 * closes the screen.
 */
package com.tellalin.steel.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.ConfigSystem;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.tellalin.steel.view.TitleBuilderView;

/**
 * 联系客服 / 商务合作 / 相同开发中心（extra type: CUSTOMER_SERVICE / COOPERATE / THE_SAME），数据来自系统配置
 */
public class CustomerServiceActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * These are filled in by initView and read later by initTitle and onClick.
     */
    private String title, name, phone, pic;

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initView() {
        // Precondition: the system configuration and its data have already been loaded.
        ConfigSystem.DataBean data = JGApplication.getConfigSystem().getData();
        String type = getIntent().getStringExtra("type");
        if ("COOPERATE".equals(type)) {
            title = "商务合作";
            name = data.getJoinUsName();
            phone = data.getJoinUsPhone();
            pic = data.getJoinUsPic();
        } else if ("THE_SAME".equals(type)) {
            title = "相同开发中心";
            name = data.getSameDevelopName();
            phone = data.getSameDevelopPhone();
            pic = data.getSameDevelopPic();
        } else {
            // Any other or missing type, including CUSTOMER_SERVICE, ends up here.
            title = "联系客服";
            name = data.getCustomerServiceName();
            phone = data.getCustomerServicePhone();
            pic = data.getCustomerServicePic();
        }
        // An empty configured phone falls back to the bundled string resource, so it is both shown
        // and dialled; name and picture have no fallback.
        if (StringUtils.isEmpty(phone)) {
            phone = getString(R.string.custom_phone);
        }
        ((TextView) findViewById(R.id.id_tv_name)).setText(name);
        ((TextView) findViewById(R.id.id_tv_phone)).setText(phone);
        ImageLoaderManager.loadImage(mActivity, pic, findViewById(R.id.id_iv_picture));
    }

    @Override
    protected void initTitle() {
        // title is only set in initView, so this needs initView to have run first.
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText(title)
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_tv_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_tv_phone) {
            // Dials the same number that is shown, including the fallback.
            CallPhoneUtils.DIALPhone(mActivity, phone);
        } else {
            finish();
        }
    }
}
