/*
 * Binds news content items to item_list_news rows through BaseQuickAdapter, which calls convert
 * with a holder for each item it shows. Each row gets the title, the publish date and the HTML
 * content rendered as styled text.
 */
package com.tellalin.steel.adapter.news;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.news.NewsListBean;
import com.tellalin.steel.utlis.DateUtils;

public class NewsAdapter extends BaseQuickAdapter<NewsListBean.DataBean.ContentBean, BaseViewHolder> {
    public NewsAdapter() {
        super(R.layout.item_list_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.DataBean.ContentBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The publish time is formatted as a year-month-day string, for example 2-digit month and
        // day after a 4-digit year.
        helper.setText(R.id.tvTime, DateUtils.convertToString(item.getPublishTime(), "yyyy-MM-dd"));
        TextView tv_content = helper.getView(R.id.tv_content);
        // The content field holds HTML, so it is parsed into styled text instead of showing the
        // raw tags.
        tv_content.setText(Html.fromHtml(item.getContent()));
    }
}
