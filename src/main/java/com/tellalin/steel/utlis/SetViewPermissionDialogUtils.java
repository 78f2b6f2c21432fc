/*
 * Shows the dialog offered when a detail page is refused for lack of permission. The dialog shows
 * the server's message and up to three choices: buy a membership, share to view, or call customer
 * service. The offer and circle entry points differ only in which membership screen the purchase
 * opens and how the share screen is started. Both funnel into show, which builds the dialog. The
 * share choice appears only for response code "800" and requires login.
 */
package com.tellalin.steel.utlis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.circle.CircleBean;
import com.tellalin.steel.entity.circle.CircleDetailsBean;
import com.tellalin.steel.entity.offer.OfferBean;
import com.tellalin.steel.ui.activity.member.OpenMemberCircleActivity;
import com.tellalin.steel.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.wxapi.WXCallBack;

/**
 * 详情没有浏览权限时的弹窗：在线购买 / 分享查看（仅 code 为 "800"）/ 联系客服
 */
public class SetViewPermissionDialogUtils {
    /**
     * Context for the dialog, the resources and every screen started from it.
     */
    private Activity mActivity;

    public SetViewPermissionDialogUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * 报价：在线购买开通报价会员
     */
    public void setOfferViewPermissionDialog(BaseBean response, OfferBean offerBean) {
        // Purchase opens the offer membership screen; share passes the offer's share text, link
        // and title, plus shareType "0", as Intent extras.
        show(response.getCode(), response.getMessage(), () -> openMember(OpenMemberOfferActivity.class), () -> {
            Intent intent = new Intent(mActivity, ShareActivity.class);
            intent.putExtra("shareDesc", offerBean.getShareContent());
            intent.putExtra("shareUrl", offerBean.getShareUrl());
            intent.putExtra("shareType", "0");
            intent.putExtra("shareTitle", offerBean.getShareTitle());
            // The detail id and module type "1" are written to WXCallBack's static fields before
            // the share screen starts; each share overwrites the previous values.
            WXCallBack.detailsId = offerBean.getId();
            WXCallBack.moduleType = "1";
            mActivity.startActivity(intent);
        });
    }

    /**
     * 圈子：在线购买开通圈子会员
     */
    public void setCircleViewPermissionDialog(CircleBean circleBean, CircleDetailsBean response) {
        // In the circle variant, share passes its fields in a Bundle, sends no shareType, and
        // records module type "6".
        show(response.getCode(), response.getMessage(),
                () -> openMember(OpenMemberCircleActivity.class), () -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("shareDesc", circleBean.getShareContent());
                    bundle.putString("shareUrl", circleBean.getShareUrl());
                    bundle.putString("shareTitle", circleBean.getShareTitle());
                    WXCallBack.detailsId = circleBean.getId();
                    WXCallBack.moduleType = "6";
                    UiManager.startActivity(mActivity, ShareActivity.class, bundle);
                });
    }

    /**
     * 在线购买：进入对应会员的开通页
     */
    private void openMember(Class<?> screen) {
        Bundle bundle = new Bundle();
        // moduleType is "1" for both the offer and the circle membership screens.
        bundle.putString("moduleType", "1");
        UiManager.startActivity(mActivity, screen, bundle);
    }

    private void show(String code, String message, Runnable purchase, Runnable share) {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        // The close icon only dismisses the dialog and takes no other action.
        generalDialog.setCloseVisible(View.VISIBLE);
        generalDialog.setCloseBackground(R.mipmap.icon_dialog_close);
        generalDialog.setContentTxt(message);
        generalDialog.setYesBackground(R.drawable.shape_green_corner_background);
        generalDialog.setYesColor(mActivity.getResources().getColor(R.color.white));
        generalDialog.setYesTxt("在线购买");
        // Only code "800" adds the blue share-to-view button; for any other code it is hidden,
        // leaving purchase and contact.
        if ("800".equals(code)) {
            generalDialog.setCenterTxt("分享查看");
            generalDialog.setCenter(View.VISIBLE);
            generalDialog.setCenterBackground(R.color.blue_007AF7);
            generalDialog.setCenterColor(mActivity.getResources().getColor(R.color.white));
        } else {
            generalDialog.setCenter(View.GONE);
        }
        // The contact-service button is shown for every code.
        generalDialog.setCure(View.VISIBLE);
        generalDialog.setCureTxt("联系客服");
        generalDialog.setOnCloseButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.setOnSureButtonClickListener(dialog -> {
            // Dismisses before purchase runs, so the dialog is gone when the membership screen
            // opens.
            dialog.dismiss();
            purchase.run();
        });
        generalDialog.setOnCenterButtonClickListener(dialog -> {
            // Without a token, the login prompt opens over this dialog and this one stays open;
            // with a token, sharing starts and then the dialog closes.
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            share.run();
            dialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();
            // Dials the customer service number from the string resources.
            CallPhoneUtils.DIALPhone(mActivity, mActivity.getResources().getString(R.string.custom_phone));
        });
        generalDialog.show();
    }
}
