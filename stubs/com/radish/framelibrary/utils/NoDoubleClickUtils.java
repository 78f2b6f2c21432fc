// Stand-in for the radish framelibrary's NoDoubleClickUtils (library not served): app-wide guard
// that reports a tap within 500 ms of the last accepted one as a double click.
package com.radish.framelibrary.utils;

import android.os.SystemClock;

public class NoDoubleClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    /** Time of the last accepted tap, 0 before the first. */
    private static long sLastClickTime;

    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - sLastClickTime;
        if (sLastClickTime != 0 && gap >= 0 && gap < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
