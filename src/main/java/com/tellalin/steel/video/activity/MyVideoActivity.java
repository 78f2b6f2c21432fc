/*
 * The video list screen, with its own title, plus a filter that limits the request to the userId
 * stored in SPUtils.
 */
package com.tellalin.steel.video.activity;

import com.radish.framelibrary.utils.SPUtils;

import java.util.Map;

/**
 * 我的视频：视频列表只取当前用户发布的。
 */
public class MyVideoActivity extends VideoInformationActivity {

    @Override
    protected String title() {
        return "我的视频";
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // This adds the stored userId to the parameter map that the list request is built from.
        params.put("userId", SPUtils.get(mActivity, "userId", ""));
    }
}
