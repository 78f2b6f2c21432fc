/*
 * Gates actions behind two checks: a stored access token and a filled-in user profile. Each check
 * returns true when it is met. When a check fails, it shows a confirm dialog and returns false at
 * once; the dialog's confirm button opens the login screen or the profile screen. Callers should
 * therefore stop on false and not wait for the dialog.
 */
package com.tellalin.steel.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.user.UserDetailsBean;
import com.tellalin.steel.ui.activity.user.LoginActivity;
import com.tellalin.steel.ui.activity.user.PersonalInfoActivity;

/**
 * 登录与资料完整度检查；不满足时弹窗引导去登录或完善资料
 */
public class CheckLoginDialog {

    /**
     * 有 token 返回 true；否则提示登录
     */
    public static boolean againJudgeLogin(Activity activity) {
        // Only the presence of a token is checked here, not whether the server still accepts it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        // Cancel only dismisses the dialog; confirm dismisses it before launching LoginActivity.
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您还没有登录，请先登录");
        dialog.setYesTxt("去登录");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
        return false;
    }

    /**
     * 已加载的用户资料里姓名、公司名称、身份、地区都有时返回 true；否则提示完善资料
     */
    public static boolean isTheDataPerfect(Activity activity) {
        // A null bean or null data, such as before the profile has been fetched, falls through to
        // the prompt just like an incomplete profile.
        UserDetailsBean bean = JGApplication.getUserTypeBean();
        if (bean != null && bean.getData() != null) {
            UserDetailsBean.DataBean data = bean.getData();
            // All four of name, company name, user type and district must be non-empty; province
            // and city are not checked here.
            if (StringUtils.isNotEmpty(data.getName()) && StringUtils.isNotEmpty(data.getCompanyName())
                    && StringUtils.isNotEmpty(data.getUserType()) && StringUtils.isNotEmpty(data.getDistrict())) {
                return true;
            }
        }
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您的资料还不完善，请先完善资料");
        dialog.setYesTxt("去完善");
        dialog.setCureTxt("取消");
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            // Opens the profile screen with a "title" extra holding the complete-your-profile
            // wording.
            activity.startActivity(new Intent(activity, PersonalInfoActivity.class).putExtra("title", "完善资料"));
        });
        dialog.setOnCureButtonClickListener(Dialog::dismiss);
        dialog.show();
        return false;
    }
}
