/*
 * Shows the caller's collected circles as a paged list with pull-to-refresh and load-more.
 * initData and the refresh and load-more listener set page and a mode flag, then loadData fetches
 * ten items. Its callback either replaces or extends circleBeanList, which the adapter displays,
 * and then stops the refresh layout's indicators. Share, uncollect, comment and delete actions
 * arrive as CollectionCircleListBus events. Each request that changes data calls autoRefresh when
 * it succeeds, so the list reloads from page 0, and a CircleRefreshBus event does the same.
 */
package com.tellalin.steel.ui.fragment.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.circle.CollectionCircleListRecyclerAdapter;
import com.tellalin.steel.bus.CircleRefreshBus;
import com.tellalin.steel.bus.CollectionCircleListBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.circle.CircleBean;
import com.tellalin.steel.entity.circle.CircleListBean;
import com.tellalin.steel.ui.activity.circle.CircleCollectDetailsActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏圈子列表
 */
public class CollectionCircleListFragment extends BaseFragment {

    /**
     * The generated binding class assigns these two views from the fragment layout and sets them
     * back to null on unbind.
     */
    @BindView(R.id.id_recycler_view_collection)
    RecyclerView mRecyclerViewCollection;
    @BindView(R.id.id_smart_refresh_layout_collection)
    SmartRefreshLayout mSmartRefreshLayoutCollection;

    /**
     * Handed to the adapter and used by the item-click handler: loadData's callback clears or
     * appends to it and then calls notifyDataSetChanged, and clicks index into it by adapter
     * position.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();//圈子列表
    private CollectionCircleListRecyclerAdapter circleListRecyclerAdapter;

    /**
     * Mode flags read by loadData's callback: refresh means replace the list, LoadMore means
     * append. Each is set just after loadData starts its request, and both are cleared when the
     * request ends, whether it succeeds or fails.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Zero-based page index. Initial load and pull-to-refresh send 0, and each load-more adds one
     * (taken back when it fails), so after two load-mores the request asks for page 2 with size 10.
     */
    private int page = 0;
    /**
     * Replaced by a new popup on each comment action, so only the latest one is held here.
     */
    private ShowCommentPopupWindows mShowCommentPopupWindow;//输入框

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
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the layout manager is set here; the adapter is attached in initData.
        mRecyclerViewCollection.setLayoutManager(manager);
    }

    @Override
    protected void initData() {

        // The adapter is attached before the first request, so the first response fills a list
        // that is already on screen.
        setCircleRecyclerAdapter();

        // Page 0 with refresh set means the first response replaces the empty list rather than
        // appending to it.
        page = 0;
        loadData();
        refresh = true;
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
                // Refresh restarts at page 0, and the callback then clears the list, so rows
                // fetched by earlier load-mores are dropped.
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

        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/circle/collect/mine"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        // Clear both flags so a later response cannot act on this failed request.
                        // Then stop both indicators with a failure state so neither spinner keeps
                        // running.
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
                        LogUtils.i("圈子列表" + response);
                        // The whole reply is parsed into CircleListBean; its code field decides
                        // whether the data part is read at all.
                        CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                        // Any other code than "000" carries no list; it ends the request as an
                        // error does.
                        if (!"000".equals(circleListBean.getCode())) {
                            // onError gets a null call and exception here; it does not use either,
                            // so only its page, flag and indicator handling runs.
                            onError(null, null, id);
                            return;
                        }

                        List<CircleBean> listBeans = circleListBean.getData().getContent();

                        // The adapter is rebuilt if missing, so the notify calls below have one to
                        // act on.
                        if(circleListRecyclerAdapter == null){
                            setCircleRecyclerAdapter();
                        }

                        // Refresh replaces the list by clearing and then adding: after three
                        // loaded pages (up to 30 rows), a refresh leaves only the 10 or fewer rows
                        // of page 0.
                        if (refresh) {
                            circleBeanList.clear();
                            circleBeanList.addAll(listBeans);
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }

                        // Load-more appends this page after the rows already shown. If neither
                        // flag is set, the list stays as it is, while the indicators below still
                        // stop.
                        if (LoadMore) {
                            circleBeanList.addAll(listBeans);
                            circleListRecyclerAdapter.notifyDataSetChanged();
                        }

                        // Flags are cleared before the indicators stop, so the next listener call
                        // starts from a clean mode.
                        refresh = false;
                        LoadMore = false;
                        mSmartRefreshLayoutCollection.finishRefresh(true);
                        mSmartRefreshLayoutCollection.finishLoadMore(true);

                        // A last page puts the layout into its no-more-data state, after the
                        // finishLoadMore(true) above.
                        if (circleListBean.getData().isLast()) {
                            mSmartRefreshLayoutCollection.finishLoadMoreWithNoMoreData();
                        }
                    }
                });

    }

    //圈子列表适配器
    private void setCircleRecyclerAdapter() {
        // The adapter is given circleBeanList, and item clicks look up the circle by position in
        // that same list.
        circleListRecyclerAdapter = new CollectionCircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCollection.setAdapter(circleListRecyclerAdapter);
        circleListRecyclerAdapter.setOnItemClickListener((view, postion) -> { //圈子列表item的点击事件

            // Taps that NoDoubleClickUtils reports as repeats are ignored, so one click opens one
            // detail screen.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            String circleId = circleBeanList.get(postion).getId();//圈子ID

            Bundle bundle = new Bundle();
            // The detail screen receives only the circle id, under the key circleId.
            bundle.putString("circleId", circleId);
            UiManager.startActivity(mActivity, CircleCollectDetailsActivity.class, bundle);
        });
    }

    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        // autoRefresh puts the layout into its refresh state, which calls onRefresh above, so the
        // list reloads from page 0.
        mSmartRefreshLayoutCollection.autoRefresh();
    }

    //点击圈子列表分享、收藏、评论、删除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionCircleListBus collectionCircleListBus) {

        // A failed login check ends the handler before any action runs, whatever the event type.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
            return;
        }

        // The event carries both the row's circle and the action type; a type that matches no case
        // does nothing.
        CircleBean circleBean = collectionCircleListBus.getEntity();
        switch (collectionCircleListBus.getType()) {
            case CollectionCircleListBus.CIRCLE_SHARE: //分享
                LogUtils.i("分享");
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                share(circleBean);
                break;
            case CollectionCircleListBus.CIRCLE_COLLECT://收藏
                LogUtils.i("收藏");
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(circleBean);
                }
                break;
            case CollectionCircleListBus.CIRCLE_COMMENT://评论
                LogUtils.i("评论");
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    commentCircle(circleBean);
                }
                break;

            case CollectionCircleListBus.CIRCLE_DELETE://删除
                LogUtils.i("删除圈子");
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Deletion runs only after confirmation: the yes button dismisses the dialog
                    // and then posts the delete, while the other button only dismisses it.
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener(dialog -> {
                        dialog.dismiss();
                        deleteCircle(circleBean);
                    });
                    generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                    generalDialog.show();
                }
                break;
        }
    }

    //点击分享按钮事件
    private void share(CircleBean circleBean) {
        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", circleBean.getShareContent());//分享的描述
            bundle.putString("shareUrl", circleBean.getShareUrl());//分享网址
            bundle.putString("shareTitle", circleBean.getShareTitle());//分享的标题
            // The circle id and the module type "6" go into static WXCallBack fields rather than
            // the bundle. They are set before the activity starts, and the next share overwrites
            // them.
            WXCallBack.detailsId = circleBean.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity, ShareActivity.class, bundle);
        }
    }

    /**
     * 收藏圈子或取消收藏
     */
    private void collectCircle(CircleBean circleBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("circleId", circleBean.getId());

        // Posts the circle id to the collect-cancel endpoint. On code "000" the server's message
        // is shown and autoRefresh reloads the list; any other code shows nothing and reloads
        // nothing, and a network error shows a failure toast.
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/collect/cancel"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            mSmartRefreshLayoutCollection.autoRefresh();
                        }
                    }
                });

    }

    /**
     * 删除圈子
     * @param circleBean
     */
    private void deleteCircle(CircleBean circleBean) {
        HashMap<String, String> params = new HashMap<>();
        // The single circle id is sent under the key ids.
        params.put("ids", circleBean.getId());
        LogUtils.i(params.toString());

        // On code "000" the server message is shown and autoRefresh reloads the list from page 0;
        // other codes end silently, and a network error shows the delete-failed toast.
        OkHttpUtils
                .post()
                .url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            mSmartRefreshLayoutCollection.autoRefresh();
                        }
                    }
                });
    }

    //点击评论按钮弹评论框
    private void commentCircle(CircleBean circleBean) {
        // A new popup is built for each call, so the listener below holds this call's circleBean.
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, content, position) -> {
           /*
                content 评论内容
            */
            if ("".equals(content) || TextUtils.isEmpty(content)) {
                ToastUtil.showShort(mActivity, "评论不能为空");
                return;
            }

            // String.length counts UTF-16 units, so 50 letters pass and 51 are rejected, and a
            // character outside the basic plane counts as two.
            if (content.length() > 50) { //评论最多为50字
                ToastUtil.showShort(mActivity, "评论最多为50字！");
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("circleId", circleBean.getId());
            params.put("content", content);
            LogUtils.i(params.toString());

            // Sends the circle id and text. A "000" reply shows the server message and reloads the
            // list; other codes show nothing.
            OkHttpUtils
                    .post()
                    .url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                    .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed comment request is logged and the user is told.
                            LogUtils.i(e.toString());
                            ToastUtil.showShort(mActivity, "评论失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(response);
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if ("000".equals(baseBean.getCode())) {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                mSmartRefreshLayoutCollection.autoRefresh();
                            }
                        }
                    });

            // The popup closes as soon as the request starts, without waiting for the reply.
            mShowCommentPopupWindow.dismiss();

        });
        // Anchored to the list view at the bottom of the screen with no offset.
        mShowCommentPopupWindow.show(mRecyclerViewCollection, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected boolean registerEventBus() {
        // The two @Subscribe handlers above receive events only while this fragment is registered
        // with EventBus; this hook answers true.
        return true;
    }

}
