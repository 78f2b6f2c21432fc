/*
 * Pages through a list of media URLs in a ViewPager. Images get a zoomable PhotoView, and entries
 * whose file type is "video" get an inflated JCVideoPlayerStandard layout. instantiateItem adds
 * each page view to the container and returns that same view as the page key, which is why
 * isViewFromObject compares identity and destroyItem just removes the view. The most recently
 * built player is kept so callers can reach it through getJCVideoPlayerStandardView.
 */
package com.tellalin.steel.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.config.JGApplication;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class ImagePreAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> stringList;
    /**
     * Overwritten by each video page built. It is null until the first one, then points at the
     * latest created player, which need not be the page on screen.
     */
    private JCVideoPlayerStandard jcVideoPlayerStandard ;

    public ImagePreAdapter(Context context, List<String> strings) {
        this.mContext = context;
        this.stringList = strings;
    }


    @Override
    public int getCount() {
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = stringList.get(position);
        if (!"video".equals(FormatUtils.getFileType(url))) {
            PhotoView view = new PhotoView(mContext);
            // A failed load is only printed; the PhotoView is still added, so the page exists but
            // stays empty.
            try {
                ImageLoaderManager.loadImage(mContext,stringList.get(position),view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(view);
            return view;
        } else {
            // The player is given the address returned by the application's proxy, while the
            // thumbnail below still loads from the raw URL.
            String proxyUrl = JGApplication.getProxy(mContext).getProxyUrl(url);
            View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_layout_vide_view, container, false);
            jcVideoPlayerStandard = view.findViewById(R.id.id_jzvd_std);
            //设置视频链接与显示缩略图
            jcVideoPlayerStandard.setUp(proxyUrl, 0, "");
            ImageLoaderManager.loadImage(mContext, stringList.get(position), jcVideoPlayerStandard.thumbImageView);
            container.addView(view);
            return view;
        }

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public JCVideoPlayerStandard getJCVideoPlayerStandardView(){
        return jcVideoPlayerStandard;
    }

}
