/*
 * Collects feedback text and a contact phone and posts them to the server with the bearer token.
 * The phone field is prefilled from the stored phone and can be edited, and only the content is
 * required. The single onClick routes the submit button to submit() and any other click, such as
 * the title-bar back image, to finish().
 */
package com.tellalin.steel.ui.activity.setup;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class FeedBackActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText mEtContent;
    private EditText mEtPhone;

    @Override
    protected int initLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("意见反馈")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        mEtContent = findViewById(R.id.id_et_content);
        mEtPhone = findViewById(R.id.id_et_phone);
        // Defaults to "" when no phone is stored, which leaves the field empty.
        mEtPhone.setText(SPUtils.get(mActivity, "phone", ""));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_submit).setOnClickListener(this);
    }

    private void submit() {
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "请输入反馈内容");
            return;
        }
        // The double-tap guard runs after validation, so a tap with empty content shows its toast
        // without consulting the guard.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        // The phone is sent trimmed, and an empty phone is still sent as "".
        params.put("phone", mEtPhone.getText().toString().trim());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/feedback/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("意见反馈" + e.toString());
                        // On a network failure the page stays open and the text is kept for
                        // another attempt.
                        ToastUtil.showShort(mActivity, "提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // The server message is shown whatever the code; only "000" closes the
                        // page.
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        if ("000".equals(bean.getCode())) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_btn_submit) {
            submit();
        } else {
            finish();
        }
    }
}
