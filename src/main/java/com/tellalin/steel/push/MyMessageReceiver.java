/*
 * Receives push callbacks from the Alibaba push SDK, and most of them only log what arrived. The
 * one that acts is onNotificationOpened: it parses the extras string with Gson into a PushMessage,
 * and its sendType chooses the outcome. That outcome is either starting an activity or posting an
 * EventBus event for a subscriber elsewhere. An Intent is built up front and filled in only for
 * types that open a screen, so whether it has a component decides whether anything is launched.
 */
package com.tellalin.steel.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.radish.framelibrary.utils.LogUtils;
import com.tellalin.steel.bus.MinaSwitchFragmentBus;
import com.tellalin.steel.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.steel.ui.activity.member.MyMoreMemberListActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver extends MessageReceiver {
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.e("阿里推送MyMessageReceiver===Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtils.e("阿里推送MyMessageReceiver===onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    /**
     * 从通知栏打开通知的扩展处理
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        Gson gson = new Gson();
        PushMessage pushMessage=gson.fromJson(extraMap,PushMessage.class);
        // Gson returns null for a null or empty extras string, and extras without sendType leave
        // that field null; both cases end the method here. The sendType check is also required
        // because a switch on a null String throws NullPointerException.
        if (pushMessage == null || pushMessage.getSendType() == null) {
            return;
        }
        String sendType = pushMessage.getSendType();
        String sendValue = pushMessage.getSendValue();
//        发送消息类型：1 跳对应圈子，2 发送切换页签事件，3 跳成员列表，0 不处理
        Intent intent = new Intent();
        // Only types 1 and 3 give the intent a component. Types 0, 2 and any unknown value leave
        // it empty and fall through to the early return. Example: sendType 1 with sendValue 42
        // opens CircleDetailsActivity with circleId 42.
        switch (sendType){
            case "0":
                break;
            case "1":
                intent.setClass(context, CircleDetailsActivity.class);
                // sendValue is passed through unchanged, so it is null if the push omitted it.
                intent.putExtra("circleId",sendValue);
                break;
            case "2":
                // Type 2 works only through this event and starts no screen, so the component
                // stays null and the method returns below.
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;
            case "3":
                // Type 3 opens the list without reading sendValue.
                intent.setClass(context, MyMoreMemberListActivity.class);
                break;
        }

        if (intent.getComponent() == null){
//            不处理
            return;
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a context that
        // is not an Activity, and the context passed to this callback need not be one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 无动作通知点击时触发此回调
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);

    }

    /**
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     * @param openType
     * @param openActivity
     * @param openUrl
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);

    }

    /**
     * 删除通知回调
     * @param context
     * @param messageId
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.e("阿里推送MyMessageReceiver===onNotificationRemoved");
    }
}
