/*
 * Handles a tap on an advertisement by dialling the advertiser's member phone; an ad with no phone
 * number is ignored.
 */
package com.tellalin.steel.utlis;

import android.app.Activity;

import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.steel.entity.advertisement.AdvertisementBean;

/**
 * 广告点击：与圈子广告的联系按钮一样，有会员电话时拨打，否则不处理
 */
public class AdClickUitls {

    public static void onAdvertisementClick(Activity activity, AdvertisementBean bean) {
        // An empty or missing phone number means nothing happens; bean itself must be non-null.
        if (StringUtils.isNotEmpty(bean.getMemberPhone())) {
            CallPhoneUtils.DIALPhone(activity, bean.getMemberPhone());
        }
    }
}
