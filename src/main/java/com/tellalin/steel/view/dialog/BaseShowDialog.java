/*
 * A static helper that shows a RadishDialog with a wait message.
 */
package com.tellalin.steel.view.dialog;

import android.app.Activity;

import com.radish.framelibrary.dialog.RadishDialog;

/**
 * 常用弹窗
 */
public class BaseShowDialog {

    /**
     * 显示不可取消的等待框（如"发布圈子中..."），请求结束后由调用方 dismiss
     */
    public static RadishDialog showWaitForDialog(Activity activity, String message) {
        // "中..." is appended to the message, so "保存" becomes "保存中...". The dialog is shown
        // immediately and returned so the caller can dismiss it.
        RadishDialog dialog = new RadishDialog(activity, message + "中...");
        dialog.show();
        return dialog;
    }
}
