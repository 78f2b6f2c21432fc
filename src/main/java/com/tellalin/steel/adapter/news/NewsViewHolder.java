/*
 * Shows a news item's title and creation date, colouring the date red when the item was created
 * today and gray otherwise. setEntityView is the bind hook that receives each item.
 */
package com.tellalin.steel.adapter.news;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.news.NewsBean;
import com.tellalin.steel.utlis.DateUtils;

import java.util.Date;

public class NewsViewHolder extends BaseRecyclerViewHolder<NewsBean> {
    private TextView mTvTitle;
    private TextView mTvTime;

    public NewsViewHolder(View itemView) {
        super(itemView);

        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(NewsBean item) {
        // Any exception while binding is printed and swallowed. A bad item leaves this row partly
        // bound instead of stopping the list.
        try {
            mTvTitle.setText(item.getTitle());
            mTvTime.setText(DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd"));
            // The same createTime feeds both the date text and this Date, which reads it as epoch
            // milliseconds.
            boolean istoday = DateUtils.isToday(new Date(item.getCreateTime()));
            // Both branches set a colour because the holder is reused. Without the else branch, a
            // recycled row could stay red for an older item.
            if (istoday) {
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
            } else {
                mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
