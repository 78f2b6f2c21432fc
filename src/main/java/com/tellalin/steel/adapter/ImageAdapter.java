/*
 * Banner adapter whose items are image URL strings; each bound page loads its URL into the
 * holder's ImageView through ImageLoaderManager.
 */
package com.tellalin.steel.adapter;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 轮播图图片适配器，数据为图片地址
 */
public class ImageAdapter extends BannerImageAdapter<String> {

    public ImageAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // The item view's context is used, so the adapter keeps no Context of its own.
        ImageLoaderManager.loadImage(holder.itemView.getContext(), url, holder.imageView);
    }
}
