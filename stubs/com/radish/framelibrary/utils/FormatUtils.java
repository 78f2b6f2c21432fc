// Stand-in for the radish framelibrary's FormatUtils (library not served): tells a video or image
// path/URL from its file extension.
package com.radish.framelibrary.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FormatUtils {

    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mov", "mkv", "flv", "wmv", "m4v", "rmvb", "webm");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /** "video", "image" or "" for a path or URL (a query or fragment is ignored). */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        String name = path.split("[?#]")[0];
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (VIDEO.contains(ext)) {
            return "video";
        }
        return IMAGE.contains(ext) ? "image" : "";
    }
}
