/*
 * Lists the circles posted by the current user, using the generic paged list filtered by the
 * stored userId. Tapping a row fetches that circle's detail and, when the code is "000", opens the
 * edit screen with it. Delete requests arrive as CircleListBus events, which this screen
 * intercepts with a higher priority; it confirms with a dialog and then posts the removal. A
 * successful removal posts CircleRefreshBus, which refreshes this list.
 */
package com.tellalin.steel.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.adapter.circle.CircleAdministrationListRecyclerAdapter;
import com.tellalin.steel.base.PageListActivity;
import com.tellalin.steel.bus.CircleListBus;
import com.tellalin.steel.bus.CircleRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.circle.CircleBean;
import com.tellalin.steel.entity.circle.CircleDetailsBean;
import com.tellalin.steel.ui.activity.circle.CircleModificationActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我发布的圈子：点击一行取详情后进入修改圈子页；行内删除经 CircleListBus 类型 4。
 */
public class MyCircleListActivity extends PageListActivity<CircleBean> {

    @Override
    protected String title() {
        return "我的圈子";
    }

    @Override
    protected String path() {
        return "/circle/getList";
    }

    @Override
    protected Class<CircleBean> itemClass() {
        return CircleBean.class;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // An unset userId is sent as an empty string rather than left out.
        params.put("userId", SPUtils.get(mActivity, "userId", ""));
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        CircleAdministrationListRecyclerAdapter adapter = new CircleAdministrationListRecyclerAdapter(mActivity, list);
        adapter.setOnItemClickListener((view, position) -> {
            // Repeated quick taps are ignored, so one tap starts only one detail request.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                openModification(list.get(position).getId());
            }
        });
        return adapter;
    }

    /**
     * The detail is fetched fresh instead of built from the row, and the whole response bean is
     * passed as the extra.
     */
    private void openModification(String circleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, and the user sees nothing.
                LogUtils.i("圈子详情" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                CircleDetailsBean bean = JSON.parseObject(response, CircleDetailsBean.class);
                if ("000".equals(bean.getCode())) {
                    startActivity(new Intent(mActivity, CircleModificationActivity.class).putExtra("circleDetailsBean", bean));
                } else {
                    // Any code other than "000" shows the server's message and opens nothing.
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean registerEventBus() {
        // Opts this screen into event bus registration, which both subscribers below rely on.
        return true;
    }

    /**
     * 只处理删除（类型 4）；分享、收藏、评论由圈子页的订阅处理。圈子页也订阅删除：先于它收到并截住，只弹一次确认框。
     */
    @Subscribe(priority = 1)
    public void onEvent(CircleListBus bus) {
        // Share, collect and comment events pass through untouched, so other subscribers still
        // receive them.
        if (bus.getType() != CircleListBus.CIRCLE_DELETE) {
            return;
        }
        // EventBus allows cancelling only from a posting-thread subscriber. This one uses the
        // default posting mode and priority 1, so lower-priority subscribers such as the circle
        // page never receive the delete.
        EventBus.getDefault().cancelEventDelivery(bus);
        // The event has already been cancelled here, so when the login check fails nothing handles
        // the delete.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setContentTxt("是否删除此条圈子信息");
        generalDialog.setYesTxt("马上删除");
        generalDialog.setCureTxt("稍后再去");
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            // Deletes the circle carried by the event instead of looking up a row by position.
            deleteCircle(bus.getEntity());
        });
        generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
        generalDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        // Triggers the layout's refresh callback with its spinner shown.
        mSmartRefreshLayout.autoRefresh();
    }

    private void deleteCircle(CircleBean circleBean) {
        HashMap<String, String> params = new HashMap<>();
        // The ids parameter carries a single id here.
        params.put("ids", circleBean.getId());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast, and the list stays as it is.
                ToastUtil.showShort(mActivity, "删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // The server message is shown whether or not the code is "000".
                ToastUtil.showShort(mActivity, bean.getMessage());
                if ("000".equals(bean.getCode())) {
                    // 本页与圈子页都订阅了它
                    EventBus.getDefault().post(new CircleRefreshBus());
                }
            }
        });
    }
}
