/*
 * A two-button join prompt whose handlers only forward to the caller's OnBtnClick and never
 * dismiss the dialog themselves. setOnBtnClick can be called at any time before a button is
 * pressed.
 */
package com.tellalin.steel.view;

import android.content.Context;

import com.radish.framelibrary.widget.GeneralDialog;

/**
 * 申请加入弹窗：确定/取消交给调用方处理（由调用方关闭）
 */
public class JoinDialog extends GeneralDialog {
    private OnBtnClick onBtnClick;

    public JoinDialog(Context context) {
        super(context, android.R.style.Theme_InputMethod);
        setTitleTxt("申请加入");
        setContentTxt("想在这里发布报价？请联系客服申请加入。");
        setYesTxt("联系客服");
        setCureTxt("取消");
        // If no listener has been set, either button click does nothing here.
        setOnSureButtonClickListener(dialog -> {
            if (onBtnClick != null) onBtnClick.onCommit();
        });
        setOnCureButtonClickListener(dialog -> {
            if (onBtnClick != null) onBtnClick.onCancel();
        });
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public interface OnBtnClick {
        void onCommit();

        void onCancel();
    }
}
