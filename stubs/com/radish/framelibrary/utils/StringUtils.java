// Stand-in for the radish framelibrary's StringUtils (library not served): emptiness checks and
// joining pieces ("appand"), skipping null pieces.
package com.radish.framelibrary.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static String appand(String... pieces) {
        StringBuilder sb = new StringBuilder();
        for (String piece : pieces) {
            if (piece != null) {
                sb.append(piece);
            }
        }
        return sb.toString();
    }
}
