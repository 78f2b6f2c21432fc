/*
 * Lists the user's own supply posts as a paged list built on PageListActivity, which takes its
 * title, request path, item class, extra parameters and adapter from the overrides here. putParams
 * sends the stored userId together with supplyType(), so a subclass that returns another type
 * reuses this whole screen with a different filter and title. Tapping a row fetches that post's
 * full detail first. The modification page opens only when that response carries code "000". A
 * SupplyDemandRefreshBus event makes the list refresh itself.
 */
package com.tellalin.steel.ui.activity.mine;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.adapter.supply.MySupplyDemandRecyclerAdapter;
import com.tellalin.steel.base.PageListActivity;
import com.tellalin.steel.bus.SupplyDemandRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.supply.SupplyDemandBean;
import com.tellalin.steel.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.steel.ui.activity.supply.SupplyDemandModificationActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的供应（MyDemandListActivity 为我的采购）：点击一行取详情后进入修改供求页。
 */
public class MySupplyListActivity extends PageListActivity<SupplyDemandBean> {

    /**
     * 供需类型："2" 供应；MyDemandListActivity 返回 "4"。
     */
    protected String supplyType() {
        return "2";
    }

    @Override
    protected String title() {
        // Only "4" gets the purchase title; "2" and any other value get the supply title.
        return "4".equals(supplyType()) ? "我的采购" : "我的供应";
    }

    @Override
    protected String path() {
        return "/supply/getList";
    }

    @Override
    protected Class<SupplyDemandBean> itemClass() {
        return SupplyDemandBean.class;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // userId comes from SharedPreferences and defaults to "" when nothing is stored, in which
        // case the request is still sent, with an empty id.
        params.put("userId", SPUtils.get(mActivity, "userId", ""));
        params.put("supplyType", supplyType());
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter is built on the shared list field, and the click handler reads the tapped
        // row from that same list by position.
        MySupplyDemandRecyclerAdapter adapter = new MySupplyDemandRecyclerAdapter(mActivity, list);
        adapter.setOnItemClickListener((view, position) -> {
            // Rapid repeat taps are dropped, so one tap sends one detail request.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                openModification(list.get(position).getId());
            }
        });
        return adapter;
    }

    private void openModification(String supplyId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyId", supplyId);
        // The modification page receives the SupplyDemandDetailsBean parsed from this response,
        // not the SupplyDemandBean row from the list.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the user sees no message and stays on the
                // list.
                LogUtils.i("供求详情" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                SupplyDemandDetailsBean bean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    startActivity(new Intent(mActivity, SupplyDemandModificationActivity.class).putExtra("supplyDetailsBean", bean));
                } else {
                    // Any other code shows the server's message as a toast and opens nothing.
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true is what lets onEvent receive SupplyDemandRefreshBus on this page.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus bus) {
        // autoRefresh plays the pull-to-refresh and fires its refresh listener, so the list
        // reloads whenever any page posts the event.
        mSmartRefreshLayout.autoRefresh();
    }
}
