/*
 * A paged list screen for video rows. It supplies the title, the request path and the row class to
 * PageListActivity, and binds each row with its title, uploader name and a rounded cover image.
 * Tapping a row opens ImagePreActivity with that row's video URL.
 */
package com.tellalin.steel.video.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.base.PageListActivity;
import com.tellalin.steel.ui.activity.other.ImagePreActivity;
import com.tellalin.steel.video.entity.VideoInformationBean;

import java.util.ArrayList;

/**
 * 视频资讯：GET /video/getList，点击一行在 ImagePreActivity 中播放。
 */
public class VideoInformationActivity extends PageListActivity<VideoInformationBean> {

    @Override
    protected String title() {
        return "视频";
    }

    @Override
    protected String path() {
        return "/video/getList";
    }

    @Override
    protected Class<VideoInformationBean> itemClass() {
        return VideoInformationBean.class;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Each row shows the title, the user name and the cover image. The cover is loaded through
        // ImageLoaderManager into iv_img.
        BaseQuickAdapter<VideoInformationBean, BaseViewHolder> videoAdapter = new BaseQuickAdapter<VideoInformationBean, BaseViewHolder>(R.layout.item_video_information) {
            @Override
            protected void convert(BaseViewHolder helper, VideoInformationBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_name, item.getUserName());
                ImageLoaderManager.loadRoundImage(getContext(), item.getVideoPic(), helper.getView(R.id.iv_img), 20);
            }
        };
        // The adapter is bound to the inherited list, and the click handler below indexes that
        // same list by position, so the two must stay the same list.
        videoAdapter.setNewInstance(list);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that NoDoubleClickUtils reports as repeated are ignored, so the player is not
            // started twice.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The single URL is wrapped in a one-element list with imagePosition 0, so
            // ImagePreActivity receives it as the first and only entry.
            ArrayList<String> videos = new ArrayList<>();
            videos.add(list.get(position).getVideoUrl());
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", 0);
            bundle.putStringArrayList("imageList", videos);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
        return videoAdapter;
    }
}
