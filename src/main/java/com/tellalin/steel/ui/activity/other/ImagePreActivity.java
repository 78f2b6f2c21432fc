/*
 * Hosts a ViewPager whose adapter shows the imageList extra, starting at imagePosition. The
 * adapter's current video player is released when the page pauses. The back key first lets a
 * fullscreen player exit before the activity closes.
 */
package com.tellalin.steel.ui.activity.other;

import androidx.viewpager.widget.ViewPager;

import com.tellalin.steel.R;
import com.tellalin.steel.adapter.other.ImagePreAdapter;
import com.tellalin.steel.base.MyBaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 全屏预览 imageList（图片或视频），从 imagePosition 开始；ViewPager 把越界的位置收到列表内
 */
public class ImagePreActivity extends MyBaseActivity {

    private ImagePreAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.id_view_pager);
        mAdapter = new ImagePreAdapter(mActivity, getIntent().getStringArrayListExtra("imageList"));
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("imagePosition", 0));
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter can return null here, so release runs only when a player exists.
        JCVideoPlayerStandard player = mAdapter.getJCVideoPlayerStandardView();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onBackPressed() {
        //全屏播放时先退出全屏
        if (JCVideoPlayer.backPress()) {
            // A true result means the player consumed the press, so the activity stays open.
            return;
        }
        super.onBackPressed();
    }
}
