// Stand-in for the radish framelibrary's BannerAdapter (library not served): pages of images
// (URLs, resource ids or files) for BannerView, loaded with ImageLoaderManager.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

public class BannerAdapter extends PagerAdapter {

    private final Context mContext;
    private final ImageView.ScaleType mScaleType;
    private final Object[] mImages;

    public BannerAdapter(Context context, ImageView.ScaleType scaleType, Object[] images) {
        mContext = context;
        mScaleType = scaleType;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(mScaleType);
        ImageLoaderManager.loadImage(mContext, mImages[position], image);
        image.setOnClickListener(v -> ((BannerView) container).onItemClick(v, position));
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
