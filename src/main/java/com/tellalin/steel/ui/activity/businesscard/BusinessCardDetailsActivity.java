/*
 * Shows a business card passed in through the intent, with a paged list below it of circles
 * fetched from /circle/getList for the userId from the same intent. Paging state is shared between
 * the refresh-layout listener and the list request: the page counter, the refresh and LoadMore
 * flags that tell a response whether to replace or append, and one list instance owned jointly
 * with the adapter. Item taps open circle details. Collect, comment and delete requests arrive as
 * EventBus events; collect and delete end in an auto-refresh on success. initView must run before
 * the first loadData, because it reads userId.
 */
package com.tellalin.steel.ui.activity.businesscard;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.circle.CircleListRecyclerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.CircleListBus;
import com.tellalin.steel.bus.CircleRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.businesscard.CardDetailBean;
import com.tellalin.steel.entity.circle.CircleBean;
import com.tellalin.steel.entity.circle.CircleDetailsBean;
import com.tellalin.steel.entity.circle.CircleListBean;
import com.tellalin.steel.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SetViewPermissionDialogUtils;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessCardDetailsActivity extends MyBaseActivity {
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_tv_demand)
    TextView mTvDemand;
    @BindView(R.id.id_tv_supply)
    TextView mTvSupply;
    @BindView(R.id.id_recycler_view_card)
    RecyclerView mRecyclerViewCard;
    @BindView(R.id.id_smart_refresh_layout_card)
    SmartRefreshLayout mSmartRefreshLayoutCard;
    /**
     * Set by setBusinessCardDetails and read later by onViewClicked to reveal or dial the phone
     * number.
     */
    CardDetailBean.DataBean entity;
    private CardDetailBean cardDetailBean;
    private String userId;
    /**
     * Set after a load-more request is issued; it tells the next response to append. Both flags
     * are cleared when any response or error arrives.
     */
    boolean LoadMore = false;
    /**
     * Tells the next list response to replace the list instead of appending to it. If both flags
     * are false, a response only finishes the refresh layout's animations.
     */
    boolean refresh = false;
    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll and
     * never reassigned.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent with size 10. A refresh sets it back to 0, and each load-more
     * adds 1.
     */
    private int page = 0;
    private CircleListRecyclerAdapter circleListRecyclerAdapter;
    private ShowCommentPopupWindows mShowCommentPopupWindow;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_details_page;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.title).statusBarDarkFont(true).init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewCard.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewCard.setLayoutManager(layoutManager);
        userId = getIntent().getStringExtra("userId");
        // setBusinessCardDetails dereferences this bean and its data at once, so the starting
        // screen must supply a CardDetailBean extra.
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        setBusinessCardDetails(cardDetailBean);


    }

    /**
     * 设置名片详情
     *
     * @param cardDetailBean
     */
    private void setBusinessCardDetails(CardDetailBean cardDetailBean) {
        entity = cardDetailBean.getData();

        ImageLoaderManager.loadCircleImage(mActivity, entity.getAvatarUrl(), mIvHeadPortrait);
        mTvName.setText(entity.getName());
        // Placeholder that hides the number; onViewClicked compares the text against this exact
        // string to choose between revealing and dialing.
        mTvPhone.setText("查看联系方式");
        mTvAddress.setText(entity.getDistrict());
        mTvCompanyName.setText(entity.getCompanyName());
        mTvIdentity.setText(entity.getUserType());
        String demandStr = "【采购】：" + entity.getDemandInfo();
        String supplyStr = "【供应】：" + entity.getSupplyInfo();
        // Both info strings are rendered as HTML, so tags in the server text are applied as
        // markup, not shown.
        mTvDemand.setText(Html.fromHtml(demandStr));
        mTvSupply.setText(Html.fromHtml(supplyStr));

//        标题
        TitleBuilderView title = new TitleBuilderView(this);
        title.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("企业详情")
                .setBackgroundRes(R.color.title)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The first load replaces the list. The adapter can be created after the request, because
        // the response is handled later, and onResponse also creates the adapter if it is still
        // missing.
        refresh = true;
        page = 0;
        loadData();
        setCircleRecyclerAdapter();
        
    }

    private void setCircleRecyclerAdapter() {
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCard.setAdapter(circleListRecyclerAdapter);

        // Top items open without a login check. Any other item first requires a login, and returns
        // silently if the check fails.
        circleListRecyclerAdapter.setOnItemClickListener((itemView, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) return;//防止快速点击两次

//          置顶的可以直接查看，其他的需先判断登录
            if (!circleBeanList.get(position).isTop() && !CheckLoginDialog.againJudgeLogin(mActivity))
                return;

            getCircleDetailsActivity(position);
        });
    }

    /**
     * 获取圈子详情并跳转
     *
     * @param position
     */
    private void getCircleDetailsActivity(int position) {
        // The id is read before the request is sent, so the details screen gets the circle that
        // was tapped. The failure branch reads the list again at the same position.
        String circleId = circleBeanList.get(position).getId();
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        LogUtils.i(params.toString());

        String access_token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        // The token header is added only when a token exists, so a user who is not logged in can
        // still request details of top items.
        if (StringUtils.isNotEmpty(access_token)){
            builder.addHeader("Authorization","bearer"+access_token);
        }
        builder.params(params)
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity,"获得失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i( response);
                CircleDetailsBean circleDetailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                // "000" is the success code. Any other code opens a permission dialog built from
                // the list item and the server's reply, instead of navigating.
                if ("000".equals(circleDetailsBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", circleId);
                    bundle.putSerializable("CircleDetailsBean", circleDetailsBean);
                    UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
                } else {
                    SetViewPermissionDialogUtils setViewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                    setViewPermissionDialogUtils.setCircleViewPermissionDialog(circleBeanList.get(position), circleDetailsBean);

                }
            }
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {
        mSmartRefreshLayoutCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. onError steps it back if the load
                // fails, so a retry asks for the same page.
                page++;
                loadData();
                // The flag is set after loadData returns; it is seen in time only because the
                // response callback runs afterwards.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refreshing always restarts from page 0, whatever load-more had reached.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // Example: after a refresh and two load-mores, page is 2, so this is the third request of
        // ten items for this user with status 1.
        params.put("page", page + "");
        params.put("size", "10");
        params.put("status", "1");
        params.put("userId", userId);


        LogUtils.i(params.toString());

        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getList"));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())){
            builder.addHeader("Authorization","bearer"+JGApplication.getAccess_token());
        }
        builder.params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more gives its page back, so the next one asks for it again. Both
                // flags are cleared so that a later response is not applied as the failed action.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                // Both ends are signalled, because either a refresh or a load-more may be the
                // action in flight.
                mSmartRefreshLayoutCard.finishRefresh(false);
                mSmartRefreshLayoutCard.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子列表" + response);
                CircleListBean circleListBean = JSON.parseObject(response, CircleListBean.class);
                // A refusal (e.g. an expired token) carries no data: it ends as a failed request.
                if (!"000".equals(circleListBean.getCode())) {
                    ToastUtil.showShort(mActivity, circleListBean.getMessage());
                    // Reuses the failure path so the page rollback and flag reset stay in one
                    // place. The null call is accepted because onError never reads it.
                    onError(null, new Exception(circleListBean.getMessage()), id);
                    return;
                }
                List<CircleBean> content = circleListBean.getData().getContent();
                if (circleListRecyclerAdapter == null) {
                    setCircleRecyclerAdapter();
                }

                // A refresh swaps the contents. Example: a list of 30 items becomes the 10 items
                // of page 0.
                if (refresh) {
                    circleBeanList.clear();
                    circleBeanList.addAll(content);
                    circleListRecyclerAdapter.notifyDataSetChanged();
                }
                // A load-more appends. Example: 10 items plus a page of 10 makes 20.
                if (LoadMore) {
                    circleBeanList.addAll(content);
                    circleListRecyclerAdapter.notifyDataSetChanged();
                }
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutCard.finishRefresh(true);
                mSmartRefreshLayoutCard.finishLoadMore(true);
                //数据是否加载完毕
                if (circleListBean.getData().isLast()) {
                    //全部加载完毕
                    mSmartRefreshLayoutCard.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus circleListBus) {
        // Every event type requires login first, including type 1, which only logs.
        if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
        CircleBean entity = circleListBus.getEntity();
        switch (circleListBus.getType()) {
            case 1:
//                转发列表项。
                LogUtils.i("分享");
                break;
            case 2:
//                 收藏列表项。收藏和取消收藏
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(entity);
                }
                break;
            case 3:
//               评论列表项
                LogUtils.i("评论");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    commentCircle(entity);
                }
                break;
            case 4:
//               删除圈子列表项。
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Deletion goes through a confirmation dialog; only the confirm button calls
                    // deleteCircle, after the dialog is dismissed.
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener(sureDialog -> {
                        sureDialog.dismiss();
//                        删除圈子
                        deleteCircle(entity);
                    });
                    generalDialog.setOnCureButtonClickListener(sureDialog -> sureDialog.dismiss());
                    generalDialog.show();
                }
                break;
        }
    }

    /*
        刷新列表数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus circleRefreshBus) {
        // autoRefresh goes through the same onRefresh listener, so page returns to 0 and the list
        // is replaced.
        mSmartRefreshLayoutCard.autoRefresh();
    }

    /**
     * 收藏和取消收藏
     *
     * @param entity
     */
    private void collectCircle(CircleBean entity) {
        String url;
        // The endpoint is chosen from the item's current flag, which toggles the state. On success
        // the auto-refresh reloads the list so the flag matches the server. On a non-success code
        // nothing is shown.
        if (entity.isCollect()) {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        }
        Map<String, String> params = new HashMap<>();
        params.put("circleId", entity.getId());
        // The header is always sent here, because the event handler has already required a login.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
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
                    mSmartRefreshLayoutCard.autoRefresh();
                }
            }
        });
    }

    /**
     * 删除圈子数据
     */
    private void deleteCircle(CircleBean entity) {
        Map<String, String> params = new HashMap<>();
        // The ids parameter carries a single circle id.
        params.put("ids", entity.getId());
        LogUtils.i(params.toString());
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                    // Reloading from page 0 removes the deleted item from the list.
                    mSmartRefreshLayoutCard.autoRefresh();
                }
            }
        });

    }

    /**
     * 评论
     *
     * @param entity
     */
    private void commentCircle(CircleBean entity) {
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((anchorView, content, position) -> {
            // Empty input keeps the popup open with a notice. More than 50 characters is rejected
            // the same way: a 51-character comment is never sent.
            if (!"".equals(content) && !TextUtils.isEmpty(content)) {
                if (content.length() > 50) {
                    ToastUtil.showShort(mActivity, "评论最多为50字！");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("circleId", entity.getId());
                params.put("content", content);
                LogUtils.i(params.toString());
                OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add"))
                        .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                        .params(params).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "评论失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                        }
                    }
                });
                // The popup closes as soon as the request is sent, without waiting for the reply.
                // A successful comment does not refresh the list.
                mShowCommentPopupWindow.dismiss();
            } else {
                ToastUtil.showShort(mActivity, "评论不能为空");
            }
        });
        // The popup is shown at the bottom of the window, with the recycler view as its anchor.
        mShowCommentPopupWindow.show(mRecyclerViewCard, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true subscribes this activity to EventBus, which delivers both onEvent
        // handlers on the main thread.
        return true;
    }

    @OnClick(R.id.id_tv_phone)
    public void onViewClicked() {
        // The first tap replaces the placeholder with the number; any later tap dials it. Example:
        // tap once to show the number, tap again to open the dialer with it.
        if ("查看联系方式".equals(mTvPhone.getText().toString())) {
            mTvPhone.setText(entity.getPhone());
        } else {
            CallPhoneUtils.DIALPhone(mActivity, entity.getPhone());
        }
    }


}
