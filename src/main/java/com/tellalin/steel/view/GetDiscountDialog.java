/*
 * A dialog that lists each coupon's amount, the usage threshold in days and its expiry date. Its
 * confirm button dismisses the dialog and opens MyDiscountListActivity with where set to MINE.
 */
package com.tellalin.steel.view;

import android.app.Activity;
import android.os.Bundle;

import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.steel.entity.mine.DiscountBean;
import com.tellalin.steel.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.steel.utlis.DateUtils;

import java.util.List;

/**
 * 启动时展示新到（未查看）的优惠券；"去查看"打开我的优惠券
 */
public class GetDiscountDialog extends GeneralDialog {

    public GetDiscountDialog(Activity activity, List<DiscountBean> list) {
        super(activity, android.R.style.Theme_InputMethod);
        StringBuilder content = new StringBuilder();
        // Entries are separated by a blank line, and nothing comes before the first. An empty list
        // leaves the content empty.
        for (DiscountBean bean : list) {
            // termOfValidity is parsed as a long timestamp before formatting. A value that is not
            // a number throws NumberFormatException while the dialog is being built.
            content.append(content.length() == 0 ? "" : "\n\n").append("￥").append(bean.getAmountOfMoney())
                    .append("  购买").append(bean.getUseThreshold()).append("天以上会员可用\n有效期：")
                    .append(DateUtils.convertToString(Long.parseLong(bean.getTermOfValidity()), "yyyy-MM-dd"));
        }
        setTitleTxt("恭喜您获得优惠券");
        setContentTxt(content.toString());
        setCureTxt("知道了");
        setYesTxt("去查看");
        // The dialog is dismissed first, and then the coupon list screen is started from the
        // activity passed in.
        setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("where", "MINE");
            UiManager.startActivity(activity, MyDiscountListActivity.class, bundle);
        });
    }
}
