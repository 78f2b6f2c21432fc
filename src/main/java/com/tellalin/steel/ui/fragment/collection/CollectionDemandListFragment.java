/*
 * Shows the caller's collected entries from the supply collection endpoint as a paged list with
 * pull-to-refresh and load-more. initData or the refresh and load-more listener sets page and a
 * mode flag, and loadData requests ten items at a time. Its callback then replaces or extends
 * supplyDemandBeanArrayList and stops the refresh layout's indicators. Tapping a row opens the
 * details screen after a login check, and a SupplyDemandRefreshBus event reloads the list through
 * autoRefresh.
 */
package com.tellalin.steel.ui.fragment.collection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.steel.bus.SupplyDemandRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.supply.SupplyDemandBean;
import com.tellalin.steel.entity.supply.SupplyDemandListBean;
import com.tellalin.steel.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购求购需求收藏
 */
public class CollectionDemandListFragment extends BaseFragment {

    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout_collection)
    SmartRefreshLayout mSmartRefreshLayoutCollection;

    /**
     * Handed to the adapter and indexed by row position on click; the load callback clears it or
     * appends to it.
     */
    List<SupplyDemandBean> supplyDemandBeanArrayList = new ArrayList<>();//采购求购需求列表

    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;// 采购求购需求数据适配器

    /**
     * refresh means the next response replaces the list, and LoadMore means it appends. Both are
     * set just after the request starts and cleared when it ends.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Zero-based page index: 0 on first load and on refresh, raised by one per load-more and
     * lowered again if that load fails. For example, 0, then 1, a failure takes it back to 0, and
     * the next load-more asks for 1 again.
     */
    private int page = 0;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_collection_list;
    }

    @Override
    protected void initView() {

        //设置RecyclerView的管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are separated by a divider line for a vertical list.
        mRecyclerViewCollection.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewCollection.setLayoutManager(layoutManager);


    }

    @Override
    protected void initData() {

        // The adapter is attached first. Page 0 with refresh set then lets the first reply replace
        // the empty list.
        setDemandRecyclerAdapter();
        page = 0;
        loadData();
        refresh = true;
    }

    //采购求购需求适配器
    private void setDemandRecyclerAdapter() {
        //采购求购需求适配器
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanArrayList);
        mRecyclerViewCollection.setAdapter(supplyDemandRecyclerAdapter);

        //采购求购需求适配器点击监听
        supplyDemandRecyclerAdapter.setOnItemClickListener((view, postion) -> { //item的点击事件
            // The bundle is built before the login check; if the check fails, the handler returns
            // and no screen is started.
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyDemandBeanArrayList.get(postion).getId());
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            UiManager.startActivity(mActivity, DemandDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initListener() {
        //刷新或加载监听
        mSmartRefreshLayoutCollection.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, and the callback clears the list, dropping rows
                // loaded by earlier load-mores.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    /**
     * 数据加载
     */
    private void loadData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", "10");
        // Besides the page and the fixed size of 10, every request carries supplyType 4.
        params.put("supplyType", "4");

        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("采购列表" + e.toString());
                        // A failed load-more asks for the same page next time.
                        if (LoadMore) {
                            page--;
                        }
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutCollection.finishRefresh(false);
                        mSmartRefreshLayoutCollection.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        // The list is only updated when the code is "000"; any other code ends the wait as an error does.
                        if ("000".equals(supplyDemandListBean.getCode())) {
                            List<SupplyDemandBean> listBeans = supplyDemandListBean.getData().getContent();
                            // The adapter is rebuilt if missing, so the notify calls below have
                            // one to act on.
                            if (supplyDemandRecyclerAdapter == null) {
                                setDemandRecyclerAdapter();
                            }
                            // Replace on refresh: after three pages (up to 30 rows), a refresh
                            // leaves only the rows of page 0.
                            if (refresh) {
                                supplyDemandBeanArrayList.clear();
                                supplyDemandBeanArrayList.addAll(listBeans);
                                supplyDemandRecyclerAdapter.notifyDataSetChanged();
                            }

                            // Load-more appends after the rows already shown.
                            if (LoadMore) {
                                supplyDemandBeanArrayList.addAll(listBeans);
                                supplyDemandRecyclerAdapter.notifyDataSetChanged();
                            }
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutCollection.finishRefresh(true);
                            mSmartRefreshLayoutCollection.finishLoadMore(true);

                            // A last page puts the layout into its no-more-data state after the
                            // indicators have stopped.
                            if (supplyDemandListBean.getData().isLast()) {
                                mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // The server message is wrapped in an Exception so the onError log
                            // line shows it, and the page, flags and indicators are reset as for a
                            // network failure.
                            onError(null, new Exception(supplyDemandListBean.getMessage()), id);
                        }
                    }
                });
    }

    /**
     * 列表可刷新
     * @param supplyDemandRefreshBus 供需
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        // autoRefresh calls onRefresh above, so the list reloads from page 0.
        mSmartRefreshLayoutCollection.autoRefresh();
    }

    @Override
    protected boolean registerEventBus() {
        // The @Subscribe handler above receives events only while this fragment is registered with
        // EventBus; this hook answers true.
        return true;
    }
}
