/*
 * Turns a past millisecond timestamp into a relative Chinese label, falling back to a yyyy-MM-dd
 * date for anything 30 days or older.
 */
package com.tellalin.steel.utlis;

import android.content.Context;

/**
 * 发布时间的相对显示：刚刚 / N分钟前 / N小时前 / N天前，超过 30 天显示日期
 */
public class TimeFormat {
    private long time;

    public TimeFormat(Context context, long time) {
        this.time = time;
    }

    public String getTime() {
        // Whole minutes elapsed, truncated. For example, 90 minutes gives "1小时前", because 90 / 60
        // is 1. A future timestamp produces a negative value and lands in the first branch.
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return DateUtils.convertToString(time, "yyyy-MM-dd");
    }
}
