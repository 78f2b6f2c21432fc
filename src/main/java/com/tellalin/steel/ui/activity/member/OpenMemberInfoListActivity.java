/*
 * Loads the signed-in user's memberships when the screen starts and again on each pull-to-refresh.
 * Each membership gets one row showing its validity or usage, its open status and a renew action.
 * The renew action is hidden for modules that screenOf does not map, so the child click handler
 * only sees mapped modules. Tapping renew starts the matching purchase screen in renewal mode for
 * that row's memberNo.
 */
package com.tellalin.steel.ui.activity.member;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.member.MyMemberBean;
import com.tellalin.steel.entity.member.MyMemberListBean;
import com.tellalin.steel.utlis.DateUtils;
import com.tellalin.steel.view.TitleBuilderView;

import okhttp3.Call;

/**
 * 我的会员：各模块会员的状态，续费进入对应的开通页（moduleType "2" + memberNo）
 */
public class OpenMemberInfoListActivity extends MyBaseActivity implements View.OnClickListener {

    private SmartRefreshLayout mSmartRefreshLayout;
    private BaseQuickAdapter<MyMemberBean, BaseViewHolder> mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("我的会员")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findViewById(R.id.id_smart_refresh_layout);
        // The whole list comes back in one unpaged request, so load-more is switched off and only
        // refresh is used.
        mSmartRefreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BaseQuickAdapter<MyMemberBean, BaseViewHolder>(R.layout.item_my_list) {
            // Limit type "1" shows a start-to-end date range. Any other value, including null,
            // shows counts; for example, 10 total with 3 left reads 总共10条，剩余3条.
            @Override
            protected void convert(BaseViewHolder helper, MyMemberBean item) {
                //限制类型 1-时间 2-次数
                String limit = "1".equals(item.getLimitType())
                        ? "有效期：" + DateUtils.convertToString(item.getStartTime(), "yyyy-MM-dd") + " 至 " + DateUtils.convertToString(item.getExpireTime(), "yyyy-MM-dd")
                        : "总共" + item.getTotalTimes() + "条，剩余" + item.getRemainTimes() + "条";
                // The status reads 已开通 only for open status "1". The action is gone whenever
                // screenOf returns null, for example for module 5.
                helper.setText(R.id.tv_title, item.getMemberTypeDesc())
                        .setText(R.id.tv_time, limit)
                        .setText(R.id.tv_content, "1".equals(item.getOpenStatus()) ? "已开通" : "未开通")
                        .setGone(R.id.tv_action, screenOf(item.getModule()) == null);
            }
        };
        // Registering tv_action as a child click view is what routes its taps to the item child
        // click listener set in initListener.
        mAdapter.addChildClickViewIds(R.id.tv_action);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 模块对应的开通页：1 报价 2 供应 3 企业 4 求购 6 供求
     */
    private static Class<?> screenOf(int module) {
        // Module 5 and every value not listed fall to default and return null.
        switch (module) {
            case 1:
                return OpenMemberOfferActivity.class;
            case 2:
                return OpenMemberSupplyActivity.class;
            case 3:
                return OpenMemberCompanyActivity.class;
            case 4:
                return OpenMemberDemandActivity.class;
            case 6:
                return OpenMemberSupplyDemandActivity.class;
            default:
                return null;
        }
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initListener() {
        // A refresh reruns the same request, and loadData ends the refresh in both of its
        // callbacks.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyMemberBean bean = mAdapter.getItem(position);
            // screenOf can only return null for rows whose action is hidden, so a tap that reaches
            // here carries a mapped module.
            startActivity(new Intent(mActivity, screenOf(bean.getModule()))
                    .putExtra("moduleType", "2")
                    .putExtra("memberNo", bean.getMemberNo()));
        });
    }

    private void loadData() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("我的会员" + e.toString());
                        // A network failure marks the refresh as failed and leaves the current
                        // rows in place.
                        mSmartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any HTTP response ends the refresh as successful before parsing. The
                        // rows are replaced only when the code is "000"; any other code keeps the
                        // old rows.
                        mSmartRefreshLayout.finishRefresh(true);
                        MyMemberListBean bean = JSON.parseObject(response, MyMemberListBean.class);
                        if ("000".equals(bean.getCode())) {
                            mAdapter.setList(bean.getData());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The back control is the only view using this listener.
        finish();
    }
}
