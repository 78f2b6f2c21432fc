/*
 * Shows a paged news list through PageListActivity, with the title, request path and item class
 * supplied here. Tapping an item opens its detail page with the news id and share title, but only
 * after the login check passes.
 */
package com.tellalin.steel.ui.activity.news;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.steel.adapter.news.NewsAdapter;
import com.tellalin.steel.base.PageListActivity;
import com.tellalin.steel.entity.news.NewsListBean;
import com.tellalin.steel.utlis.CheckLoginDialog;

/**
 * 资讯列表；点击与首页资讯相同：先登录，再进详情。
 */
public class NewsActivity extends PageListActivity<NewsListBean.DataBean.ContentBean> {

    @Override
    protected String title() {
        return "资讯";
    }

    @Override
    protected String path() {
        return "/news/getList";
    }

    @Override
    protected Class<NewsListBean.DataBean.ContentBean> itemClass() {
        return NewsListBean.DataBean.ContentBean.class;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        NewsAdapter newsAdapter = new NewsAdapter();
        // setNewInstance hands the shared list to the adapter, so click positions read the same
        // list the adapter shows.
        newsAdapter.setNewInstance(list);
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity) || NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("newsId", list.get(position).getId());
            // The share title is passed along so the detail page can fall back to it when the
            // loaded item has none.
            bundle.putString("shareTitle", list.get(position).getShareTitle());
            UiManager.startActivity(mActivity, NewsDetailsActivity.class, bundle);
        });
        return newsAdapter;
    }
}
