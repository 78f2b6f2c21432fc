/*
 * Logs a user in with phone number and password. The password is trimmed, MD5-hashed and posted
 * with the phone as username to /user/login. On a "000" reply the token goes to JGApplication, and
 * the user fields and hashed password are stored with SPUtils. Then the push account is bound to
 * the user id, a LoginInBus is posted and the screen closes. Until the privacy flag is stored,
 * initData shows the agreement dialog each time the screen opens.
 */
package com.tellalin.steel.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.LoginInBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.utlis.PushFactory;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.dialog.TipsDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录：手机号 + 密码（MD5 后提交）
 */
public class LoginActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Filled in initView; login() reads both, so initView must have run before a click reaches
     * login().
     */
    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("登录")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.id_et_phone);
        mEtPassword = findViewById(R.id.id_et_password);
    }

    @Override
    protected void initData() {
        //未同意过用户协议与隐私政策时先弹出
        if (!SPUtils.get(mActivity, "agreePrivacy", false)) {
            TipsDialog tipsDialog = new TipsDialog(mActivity);
            tipsDialog.setOnAgreeButtonClickListener(() -> {
                SPUtils.put(mActivity, "agreePrivacy", true);
                tipsDialog.dismiss();
            });
            tipsDialog.show();
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_login).setOnClickListener(this);
    }

    private void login() {
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and shows
        // the prompt.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtil.showShort(mActivity, "请输入手机号和密码");
            return;
        }
        // The double-click check comes after validation, so empty input always shows the prompt;
        // when NoDoubleClickUtils reports a repeat tap, no request is sent.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Only the hash is sent and later stored, so the server must compare against the same
        // lowercase 32-digit hex form.
        String md5 = md5(password);
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("password", md5);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/login"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("登录" + e.toString());
                        ToastUtil.showShort(mActivity, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject bean = JSON.parseObject(response);
                        // Any code other than "000", including a missing one, is treated as
                        // failure and the server's message is shown.
                        if (!"000".equals(bean.getString("code"))) {
                            ToastUtil.showShort(mActivity, bean.getString("message"));
                            return;
                        }
                        JSONObject data = bean.getJSONObject("data");
                        // The token is kept in memory on JGApplication, while the profile fields
                        // below are persisted with SPUtils.
                        JGApplication.setAccess_token(data.getString("token"));
                        SPUtils.put(mActivity, "userId", data.getString("userId"));
                        SPUtils.put(mActivity, "username", data.getString("username"));
                        SPUtils.put(mActivity, "password", md5);
                        SPUtils.put(mActivity, "name", data.getString("name"));
                        SPUtils.put(mActivity, "phone", data.getString("phone"));
                        SPUtils.put(mActivity, "district", data.getString("district"));
                        // Push binding uses the same userId that was just stored.
                        PushFactory.bindAccount(data.getString("userId"));
                        EventBus.getDefault().post(new LoginInBus(1));
                        finish();
                    }
                });
    }

    /**
     * 小写十六进制 MD5
     */
    private static String md5(String text) {
        try {
            // Signum 1 makes BigInteger read the 16 digest bytes as a positive number, and %032x
            // left-pads with zeros. For example, a digest starting with byte 0x0a prints as "0a…"
            // rather than "a…", keeping the result at 32 characters.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            // On any exception the result is an empty string.
            return "";
        }
    }

    @Override
    public void onClick(View view) {
        // The title's back image also uses this listener, so every click other than the login
        // button closes the screen.
        if (view.getId() == R.id.id_btn_login) {
            login();
        } else {
            finish();
        }
    }
}
