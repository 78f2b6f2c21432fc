/*
 * Shows one user's supply/demand entries as a paged list that supports pull-to-refresh, load-more
 * and keyword search. initView reads userId and supplyType from the launching intent. initData
 * then requests page 0 and attaches the adapter. Pull-to-refresh, load-more and the search button
 * all change page or keyWord and call loadData. Its asynchronous callback uses the refresh and
 * LoadMore flags to decide whether to replace or extend demandBeanList, the list the adapter
 * displays.
 */
package com.tellalin.steel.ui.activity.supply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.supply.SupplyDemandBean;
import com.tellalin.steel.entity.supply.SupplyDemandListBean;
import com.tellalin.steel.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.steel.view.ClearWriteEditText;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 供求列表
 */
public class SupplyDemandShopActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mSearchTv;
    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayoutCard;

    /**
     * The adapter is created in setDemandRecyclerAdapter and wraps demandBeanList itself, so
     * changing that list and calling notifyDataSetChanged is how the screen updates.
     */
    private SupplyDemandRecyclerAdapter demandRecyclerAdapter;
    List<SupplyDemandBean> demandBeanList = new ArrayList<>();


    /**
     * Tell the shared response handler whether the result came from a pull-to-refresh or a
     * load-more. Both are reset after every successful response and on error.
     */
    boolean LoadMore = false;
    boolean refresh = false;

    /**
     * supplyType is overwritten in initView by getStringExtra, which returns null when the extra
     * is absent; that value is then put into the request parameters unchanged.
     */
    String supplyType = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_shop;
    }

    @Override
    protected void initBundle() {

    }


    @Override
    protected void initView() {

        supplyType = getIntent().getStringExtra("supplyType");
        userId = getIntent().getStringExtra("userId");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCard.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewCard.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initTitle() {

        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("店铺")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // refresh is set before loadData so that the response replaces the list rather than being
        // ignored.
        refresh = true;
        page = 0;
        loadData();
        // The adapter is attached after the request is queued; onResponse also creates it if it is
        // still null.
        setDemandRecyclerAdapter();
    }

    /**
     * 设置供求adapter
     */
    private void setDemandRecyclerAdapter() {
        demandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, demandBeanList);
        mRecyclerViewCard.setAdapter(demandRecyclerAdapter);

        demandRecyclerAdapter.setOnItemClickListener((view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", demandBeanList.get(i).getId());
            // An entry whose supplyType is "2" opens SupplyDetailsActivity, and any other value
            // opens DemandDetailsActivity; either way the entry's id is passed as "supplyId".
            UiManager.startActivity(mActivity, "2".equals(demandBeanList.get(i).getSupplyType()) ? SupplyDetailsActivity.class : DemandDetailsActivity.class, bundle);
        });
    }


    private void loadData() {

        // userId, supplyType and status stay the same for the screen's lifetime. Only keyWord and
        // page change; keyWord is "" until a search is made.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("keyWord", keyWord);
        map.put("supplyType", supplyType);
        map.put("status", "1");
        // page is zero-based: the first load and every refresh send "0", and each load-more sends
        // one more than the last page requested.
        map.put("page", page + "");

        LogUtils.i(map.toString());

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(map);

        // The Authorization header is added only when an access token is stored; otherwise the
        // request goes out without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表"+e.toString());
                // A failed load-more asks for the same page next time.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both indicators are finished as failed, because the callback does not know which
                // one was running.
                mSmartRefreshLayoutCard.finishRefresh(false);
                mSmartRefreshLayoutCard.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.i("采购列表" + response);

                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                // getData().getContent() is this page's entries. A response without data would
                // make this line throw before the flags are reset.
                List<SupplyDemandBean> list = supplyDemandListBean.getData().getContent();

                if (demandRecyclerAdapter == null) {
                    setDemandRecyclerAdapter();
                }


                // With refresh the page replaces the list, and with LoadMore it is appended. If
                // neither flag is set, the page is parsed but never shown.
                if (refresh) {
                    demandBeanList.clear();
                    demandBeanList.addAll(list);
                    demandRecyclerAdapter.notifyDataSetChanged();
                }

                if (LoadMore) {
                    demandBeanList.addAll(list);
                    demandRecyclerAdapter.notifyDataSetChanged();
                }

                refresh = false;
                LoadMore = false;

                mSmartRefreshLayoutCard.finishRefresh(true);
                mSmartRefreshLayoutCard.finishLoadMore(true);

                // isLast stops the layout from offering further load-more. For example, after page
                // 3 comes back marked last, swiping up does not request page 4.
                if (supplyDemandListBean.getData().isLast()) {
                    mSmartRefreshLayoutCard.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Index of the last page requested. It is incremented before a load-more is sent and
     * decremented again if that request fails.
     */
    private int page = 0;
    private String userId = "";

    @Override
    protected void initListener() {

        mSmartRefreshLayoutCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;

                loadData();
                // LoadMore is set after loadData returns. This works because the callback reads
                // the flag only when the response is delivered later.
                LoadMore = true;

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;

                loadData();
                refresh = true;
            }
        });

    }

    /**
     * keyWord persists: once a search sets it, every later refresh and load-more filters by it.
     */
    private String keyWord = "";

    @OnClick({R.id.id_tv_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.id_tv_search) {
            // This adds a second guard on top of the binding's debouncing listener.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            keyWord = mEtSearch.getText().toString().trim();
            // An empty search box is rejected with a toast. keyWord has already been set to "" by
            // then, so later refreshes drop any earlier keyword even though no refresh starts now.
            if (TextUtils.isEmpty(keyWord)) {
                ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                return;
            }

            if (TextUtils.isEmpty(keyWord)) {
                keyWord = "";
            }

            // autoRefresh runs the onRefresh listener, which resets page to 0 and reloads with the
            // new keyWord.
            mSmartRefreshLayoutCard.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // This listener is only registered on the title bar's left button, so any click it
        // receives closes the screen.
        finish();
    }
}
