/*
 * Supplies NewsViewHolder rows for a list of NewsBean items. The base adapter keeps the context
 * and the items, while this class only inflates item_layout_news and wraps it in a holder.
 */
package com.tellalin.steel.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.news.NewsBean;

import java.util.List;

/**
 * Description:新闻
 */
public class NewsRecyclerAdapter extends BaseRecyclerViewAdapter<NewsViewHolder, NewsBean> {
    public NewsRecyclerAdapter(Context context, List<NewsBean> items) {
        super(context, items);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params and
        // leaves adding it to the RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_layout_news, parent, false);
        return new NewsViewHolder(view);
    }

}
