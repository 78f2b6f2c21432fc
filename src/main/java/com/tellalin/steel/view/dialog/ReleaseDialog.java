/*
 * A bottom-docked panel inflated from release_dialog. Its "circle" button dismisses the panel,
 * then passes the clicked view to the listener. Its cancel button only dismisses.
 */
package com.tellalin.steel.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tellalin.steel.R;

/**
 * 主页 "+" 的发布面板：点"发布圈子"后关闭并交给调用方处理
 */
public class ReleaseDialog extends Dialog {
    private View.OnClickListener onReleaseClick;

    public ReleaseDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.release_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Dismissing comes first, so the caller's handler runs with the panel already closed.
        findViewById(R.id.release_dialog_circle).setOnClickListener(v -> {
            dismiss();
            if (onReleaseClick != null) onReleaseClick.onClick(v);
        });
        findViewById(R.id.release_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnReleaseClick(View.OnClickListener onReleaseClick) {
        this.onReleaseClick = onReleaseClick;
    }
}
