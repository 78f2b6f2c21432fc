// Stand-in for the radish framelibrary's ImageLoaderManager (library not served): loads a URL,
// resource id or File into an ImageView with Glide, plain, circular or with rounded corners.
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageLoaderManager {

    // The application context keeps a late reply from crashing a screen that is already gone.
    public static void loadImage(Context context, Object source, ImageView view) {
        Glide.with(context.getApplicationContext()).load(source).into(view);
    }

    public static void loadCircleImage(Context context, String url, ImageView view) {
        Glide.with(context.getApplicationContext()).load(url).circleCrop().into(view);
    }

    public static void loadRoundImage(Context context, Object source, ImageView view, int radius) {
        Glide.with(context.getApplicationContext()).load(source)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }
}
