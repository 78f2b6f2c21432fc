// Stand-in for the radish framelibrary's GlideUtils (library not served): the other names the app
// uses for ImageLoaderManager's rounded and circular loads.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

public class GlideUtils {

    public static void loadImg(Context context, String url, int radius, ImageView view) {
        ImageLoaderManager.loadRoundImage(context, url, view, radius);
    }

    public static void loadCircularImg(Context context, String url, ImageView view) {
        ImageLoaderManager.loadCircleImage(context, url, view);
    }
}
