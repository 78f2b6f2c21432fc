/*
 * Lists company goods as an image plus an optional title, using a layout passed in by the caller
 * that holds views with ids iv_img and tv_title.
 */
package com.tellalin.steel.adapter.businesscard;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;

/**
 * 企业商品图片（可带说明）
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsAdapter.Bean, BaseViewHolder> {

    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageLoaderManager.loadImage(getContext(), item.getImageUrl(), iv_img);
        // A Bean built without setTitle has a null title, and that null is passed to setText as it
        // is.
        helper.setText(R.id.tv_title, item.getTitle());
    }

    /**
     * The image URL is fixed at construction; only the title can be changed afterwards.
     */
    public static class Bean {
        private String imageUrl;
        private String title;

        public Bean(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
