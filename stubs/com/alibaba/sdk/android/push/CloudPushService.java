// Stand-in for Aliyun push's CloudPushService (not served; the push cloud is not rebuilt): records
// which account this device is bound to.
package com.alibaba.sdk.android.push;

public class CloudPushService {

    private String mAccount;

    public void bindAccount(String account, CommonCallback callback) {
        mAccount = account;
        if (callback != null) {
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        mAccount = null;
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    /** The bound account, null when none. */
    public String getAccount() {
        return mAccount;
    }
}
