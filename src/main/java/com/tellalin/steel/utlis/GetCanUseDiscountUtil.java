/*
 * Asks the server which coupons can be applied when buying a given membership template, and passes
 * the raw response string to the caller's callback.
 */
package com.tellalin.steel.utlis;

import android.content.Context;

import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**
 * 获取购买该会员模板可用的优惠券，应答（DiscountListBean）原样交给回调
 */
public class GetCanUseDiscountUtil {

    public static void getCanUseDiscount(Context context, String modelId, StringCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("modelId", modelId);
        // Sends a GET with modelId as a query parameter, authorized with the stored access token
        // appended to "bearer"; parsing and error handling are left entirely to the callback.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getCanUseCouponList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(callback);
    }
}
