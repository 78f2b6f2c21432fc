/*
 * Ties the device's push registration to a user account. init rebinds the stored user id at
 * startup, bindAccount binds an account on login, and unbindAccount unbinds it on logout. All
 * three use one shared callback that only logs success or failure.
 */
package com.tellalin.steel.utlis;

import android.content.Context;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;

/**
 * 阿里云推送账号：登录后绑定账号（userId），退出登录时解绑
 */
public class PushFactory {

    /**
     * Results are only logged; a failed bind is neither retried nor reported to the caller.
     */
    private static final CommonCallback CALLBACK = new CommonCallback() {
        @Override
        public void onSuccess(String response) {
            LogUtils.i("阿里推送" + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.e("阿里推送" + errorCode + errorMessage);
        }
    };

    /**
     * 启动时：已登录则重新绑定当前账号
     */
    public static void init(Context context) {
        // The empty default means no user id is stored, and then no bind is attempted.
        String userId = SPUtils.get(context, "userId", "");
        if (StringUtils.isNotEmpty(userId)) {
            bindAccount(userId);
        }
    }

    public static void bindAccount(String account) {
        PushServiceFactory.getCloudPushService().bindAccount(account, CALLBACK);
    }

    public static void unbindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(CALLBACK);
    }
}
