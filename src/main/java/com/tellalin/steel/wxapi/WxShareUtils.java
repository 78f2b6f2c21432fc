/*
 * Shares a web page link to a WeChat chat or to the timeline. Both share methods check that WeChat
 * is installed, build a web page message with a title, a description and a thumbnail, and send it
 * through a new API object. The thumbnail is squeezed toward a byte limit by bmpToByteArray, which
 * first tries PNG and then lowers JPEG quality step by step.
 */
package com.tellalin.steel.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.radish.framelibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {

    /**
     * 分享到会话界面
     *
     * @param context
     * @param appId
     * @param webpageUrl
     * @param title
     * @param description
     * @param bitmap
     */
    public static void shareWXSceneSessionWeb(Context context, String appId, String webpageUrl, String title, String description, Bitmap bitmap) {
        // A fresh API object is created for each call, using the appId the caller passes in.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showMakeTextShort(context, "您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(bitmap);
        // This assignment runs after setThumbImage, so the thumbnail sent is the compressed byte
        // array of at most about 32 KB, that is 32 × 1024 = 32768 bytes.
        msg.thumbData = bmpToByteArray(bitmap, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // Session scene: the link goes to a single chat picked in WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

    /**
     * 分享到朋友圈
     *
     * @param context
     * @param appId
     * @param webpageUrl
     * @param title
     * @param description
     * @param bitmap
     */
    public static void shareWXSceneTimelineWeb(Context context, String appId, String webpageUrl, String title, String description, Bitmap bitmap) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.showMakeTextShort(context, "您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = bmpToByteArray(bitmap, 32);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(req);
    }

    /**
     * size is a limit in kilobytes. Any bitmap is first encoded as PNG, where quality 100 has no
     * effect. While the output is larger than size × 1024 bytes, it is re-encoded as JPEG at 100,
     * 90, and so on down to 20. The loop stops once options reaches 10, so the result can still be
     * over the limit. Example: with size 32 and a JPEG at quality 80 under 32768 bytes, the loop
     * exits with options at 70 and returns the quality-80 bytes.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int size) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        // size is in kilobytes.
        while (output.toByteArray().length > size * 1024 && options != 10) {
            // The stream is reset before each new encode, so every attempt starts from empty and
            // no earlier output is kept.
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        return output.toByteArray();
    }
}
