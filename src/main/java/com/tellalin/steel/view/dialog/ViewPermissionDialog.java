/*
 * A permission dialog with a close icon and three buttons: a green "在线购买", a blue "分享查看" and a
 * "联系客服" button. Each button forwards to one Callback method, and the close icon only dismisses.
 * The message and the share button's visibility are set by the caller after construction.
 */
package com.tellalin.steel.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.steel.R;

/**
 * 查看权限弹窗（未开通会员时）：服务端提示语 + 在线购买 / 分享查看 / 联系客服；
 * 购买和联系客服后自动关闭，分享由调用方决定是否关闭
 */
public class ViewPermissionDialog extends GeneralDialog {
    private Callback callback;

    public ViewPermissionDialog(Activity activity) {
        super(activity, android.R.style.Theme_InputMethod);
        int white = activity.getResources().getColor(R.color.white);
        setCloseVisible(View.VISIBLE);
        setCloseBackground(R.mipmap.icon_dialog_close);
        setYesBackground(R.drawable.shape_green_corner_background);
        setYesColor(white);
        setYesTxt("在线购买");
        setCenterTxt("分享查看");
        setCenterBackground(R.color.blue_007AF7);
        setCenterColor(white);
        setCure(View.VISIBLE);
        setCureTxt("联系客服");
        // The close icon dismisses the dialog without calling any callback.
        setOnCloseButtonClickListener(Dialog::dismiss);
        // Dismissing happens before purchaseMember, so the caller sees the dialog already closed.
        setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            if (callback != null) callback.purchaseMember();
        });
        // The share handler does not dismiss, so the dialog stays open unless the caller closes
        // it.
        setOnCenterButtonClickListener(dialog -> {
            if (callback != null) callback.share();
        });
        // Dismissing happens before contactService.
        setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();
            if (callback != null) callback.contactService();
        });
    }

    /**
     * The message text is placed in the dialog's content area.
     */
    public void setMessage(String message) {
        setContentTxt(message);
    }

    public void setBtnShareVisibility(boolean visible) {
        // Hiding uses GONE, so the hidden button takes up no space.
        setCenter(visible ? View.VISIBLE : View.GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void contactService();

        void share();

        void purchaseMember();
    }
}
