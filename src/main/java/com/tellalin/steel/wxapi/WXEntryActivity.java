/*
 * Receives the results of WeChat share requests. The activity creates the API object in a shared
 * static field and passes its launch intent to it. The SDK then calls onReq or onResp on this
 * handler. For a response, it toasts a message that depends on the error code and closes, but
 * unknown codes leave the activity open.
 */
package com.tellalin.steel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tellalin.steel.config.JGApplication;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The API is stored in the shared JGApplication field, so this value replaces whatever
        // instance another screen created earlier.
        JGApplication.WX_API = WXAPIFactory.createWXAPI(this, "WX_APP_ID", false);
        JGApplication.WX_API.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
        Log.e("微信分享", "====微信分享====");

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("微信分享", "====onReq====");

    }

    /**
     * setIntent is needed so that later getIntent calls return the newest callback intent and not
     * the one that launched the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // 要在回调时拿到getIntent，
        JGApplication.WX_API.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("TAG",resp.toString());
        Log.e("微信分享", resp.getType() + "====onResp====");
        wechatShare(resp);
    }

    /**
     * Success, cancel and each listed failure code each show a toast and finish the activity. Any
     * other code falls to default and does nothing.
     */
    private void wechatShare(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(WXEntryActivity.this,"分享成功",Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                Toast.makeText(WXEntryActivity.this,"分享被取消",Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED://发送失败
            case BaseResp.ErrCode.ERR_AUTH_DENIED://授权失败
            case BaseResp.ErrCode.ERR_UNSUPPORT://不支持错误
                Toast.makeText(WXEntryActivity.this,"分享失败",Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM: //签名错误、未注册APPID、项目设置APPID不统一、UI界面错误
            case BaseResp.ErrCode.ERR_BAN:  //签名错误、未注册APPID、项目设置APPID不统一
                Toast.makeText(WXEntryActivity.this,"分享失败",Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                break;
        }
    }

    private void wxLogin(BaseResp resp) {
    }

}
