/*
 * Drives a paged list screen: initData fetches page 0, pull-to-refresh fetches page 0 again, and
 * load-more asks for the page after the last one that loaded. Each fetch lets the subclass add
 * query parameters and attaches the stored token. A reply with data either replaces the list (page
 * 0) or adds to it, then redraws through the adapter from createAdapter. initView sets
 * mSmartRefreshLayout and adapter, and both the listener and the reply handler use them, so
 * initView has to run first.
 */
package com.tellalin.steel.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 分页列表页（布局 activity_refresh_list）：GET path() 带 page/size=10，回复 data.content[] 与 data.last。
 * 子类给出标题、接口、条目类型、额外参数和绑定 list 的适配器。
 */
public abstract class PageListActivity<T> extends MyBaseActivity {
    /**
     * 适配器绑定的列表，原地修改后通知刷新。
     */
    protected final List<T> list = new ArrayList<>();
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Kept from createAdapter so the reply handler can notify it; it has to be built over list, or
     * the loaded rows will not show.
     */
    private RecyclerView.Adapter<?> adapter;
    /**
     * Index of the last page that loaded. Load-more requests page + 1, so starting at 0 makes the
     * first load-more ask for page 1.
     */
    private int page = 0;

    protected abstract String title();

    protected abstract String path();

    protected abstract Class<T> itemClass();

    protected abstract RecyclerView.Adapter<?> createAdapter();

    /**
     * Optional hook. It runs after page and size are put, so a subclass that uses either key
     * replaces that value.
     */
    protected void putParams(Map<String, String> params) {
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText(title())
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        loadData(0);
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(page + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(0);
            }
        });
    }

    private void loadData(int p) {
        Map<String, String> params = new HashMap<>();
        params.put("page", p + "");
        params.put("size", "10");
        putParams(params);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl(path())).params(params);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(path() + e.toString());
                // One callback serves both refresh and load-more, so both indicators are finished
                // as failed; page stays as it was.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(path() + response);
                JSONObject data = JSON.parseObject(response).getJSONObject("data");
                // A reply without a data object is reported as a failure and leaves both the list
                // and page untouched.
                mSmartRefreshLayout.finishRefresh(data != null);
                mSmartRefreshLayout.finishLoadMore(data != null);
                if (data == null) {
                    return;
                }
                // 第 0 页替换列表，其后的页追加
                page = p;
                if (p == 0) {
                    list.clear();
                }
                JSONArray content = data.getJSONArray("content");
                if (content != null) {
                    // fastjson converts each element to itemClass(); a missing content array adds
                    // nothing, but the page still counts as loaded.
                    list.addAll(content.toJavaList(itemClass()));
                }
                adapter.notifyDataSetChanged();
                // getBooleanValue reads a missing last as false. Once last is true, the footer
                // shows no more data and load-more stops.
                if (data.getBooleanValue("last")) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
