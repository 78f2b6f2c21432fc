/*
 * Shows futures quotes as a paged list by filling in the hooks of the generic list screen. It
 * supplies the title, the request path, the class each item is parsed into, and the adapter that
 * draws the rows.
 */
package com.tellalin.steel.ui.activity.home;

import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.steel.adapter.FutureListAdapter;
import com.tellalin.steel.base.PageListActivity;
import com.tellalin.steel.entity.FutureListBean;

/**
 * 期货行情（首页“更多”）。
 */
public class FutureActivity extends PageListActivity<FutureListBean.DataBean.ContentBean> {

    @Override
    protected String title() {
        return "期货行情";
    }

    @Override
    protected String path() {
        return "/futures/getList";
    }

    @Override
    protected Class<FutureListBean.DataBean.ContentBean> itemClass() {
        return FutureListBean.DataBean.ContentBean.class;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        FutureListAdapter futureListAdapter = new FutureListAdapter();
        // The adapter gets the inherited list instance itself rather than a copy, so it and the
        // paging base share one backing list.
        futureListAdapter.setNewInstance(list);
        return futureListAdapter;
    }
}
