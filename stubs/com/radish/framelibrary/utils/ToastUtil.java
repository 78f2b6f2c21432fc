// Stand-in for the radish framelibrary's ToastUtil (library not served): short and long toasts.
package com.radish.framelibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMakeTextShort(Context context, String message) {
        showShort(context, message);
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Shows a number (callers pass an upload result code), not a string resource. */
    public static void showLong(Context context, int number) {
        showLong(context, String.valueOf(number));
    }
}
