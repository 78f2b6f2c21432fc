/*
 * Binds news content items to item_home_news rows through BaseQuickAdapter. Each row shows the
 * title and hands the cover picture URL and the row's image view to ImageLoaderManager's
 * rounded-image call.
 */
package com.tellalin.steel.adapter.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.news.NewsListBean;

public class NewsHomeAdapter extends BaseQuickAdapter<NewsListBean.DataBean.ContentBean, BaseViewHolder> {
    public NewsHomeAdapter() {
        super(R.layout.item_home_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.DataBean.ContentBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView iv_img = helper.getView(R.id.iv_img);
        // getContext comes from BaseQuickAdapter, so this class stores no context of its own.
        ImageLoaderManager.loadRoundImage(getContext(), item.getCoverPicture(), iv_img, 20);
    }
}
