// Stand-in for the radish framelibrary's ScreenUtil (library not served): display width in pixels.
package com.radish.framelibrary.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
