/*
 * Stores per-key banner-closed flags and times in a separate preferences file named banner_view,
 * kept apart from the SPUtils store.
 */
package com.tellalin.steel.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalin.steel.config.JGApplication;

/**
 * 广告关闭状态，单独的文件保存，退出登录清理 SPUtils 时不受影响
 */
public class SharedPreferencesHelper {

    private static SharedPreferences sp() {
        // Looked up on each call through JGApplication's context, always in private mode.
        return JGApplication.context.getSharedPreferences("banner_view", Context.MODE_PRIVATE);
    }

    public static void saveBannerView(String key, boolean closed) {
        // apply writes to disk asynchronously, but the new value is readable at once in this
        // process.
        sp().edit().putBoolean(key, closed).apply();
    }

    public static boolean getBannerView(String key) {
        // An unknown key reads as false, meaning not closed.
        return sp().getBoolean(key, false);
    }

    public static void saveBannerViewTime(String key, long time) {
        sp().edit().putLong(key, time).apply();
    }

    public static long getBannerViewTime(String key) {
        // An unsaved key reads as 0.
        return sp().getLong(key, 0);
    }
}
