/*
 * Shows a paged list of circle posts that can be filtered by search text, area, identity and
 * supply or seek type, with an ad list and a banner above it. The filter fields, the page number
 * and the refresh and LoadMore flags are shared state. The search box, the filter popups, pull
 * gestures and bus events change that state and then call refresh() or start a load-more. loadData
 * sends all of it in one GET, and its reply replaces or extends circleBeanList. Tapping an item
 * first fetches its details to check access, while share, collect, comment and delete actions
 * arrive as CircleListBus events, and each write the server accepts with code "000" reloads the
 * list from page 0.
 */
package com.tellalin.steel.ui.fragment.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.radish.framelibrary.widget.ShowCommentPopupWindows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.circle.CircleAdvertisementListRecyclerAdapter;
import com.tellalin.steel.adapter.circle.CircleListRecyclerAdapter;
import com.tellalin.steel.bus.CircleListBus;
import com.tellalin.steel.bus.CircleRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.advertisement.AdvertisementBean;
import com.tellalin.steel.entity.advertisement.AdvertisementListBean;
import com.tellalin.steel.entity.circle.CircleBean;
import com.tellalin.steel.entity.circle.CircleDetailsBean;
import com.tellalin.steel.entity.circle.CircleListBean;
import com.tellalin.steel.ui.activity.circle.CircleDetailsActivity;
import com.tellalin.steel.ui.activity.circle.CircleReleaseActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SetAdvertisementViewUtil;
import com.tellalin.steel.utlis.SetViewPermissionDialogUtils;
import com.tellalin.steel.view.ClearWriteEditText;
import com.tellalin.steel.view.MyIdentityPopupWindow;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.popup.SupplyDemandPopupWindow;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the three filter bars and as the callback for the supply/seek,
 * area and identity popups; each popup callback stores the chosen value in a filter field and
 * reloads from page 0.
 */
public class CircleFragment extends BaseFragment implements
        SupplyDemandPopupWindow.OnSupplySeekPopClickListener,
        AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, View.OnClickListener,
        MyIdentityPopupWindow.OnIdentityPopClickListener {

    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    @BindView(R.id.id_tv_select_area)
    TextView id_tv_select_area;
    @BindView(R.id.id_rl_select_area)
    RelativeLayout id_rl_select_area;
    @BindView(R.id.id_rl_select_type)
    RelativeLayout id_rl_select_type;
    @BindView(R.id.id_tv_select_type)
    TextView id_tv_select_type;
    @BindView(R.id.id_iv_select_type)
    ImageView mIvSelectType;
    @BindView(R.id.id_rl_select_classify)
    RelativeLayout id_rl_select_classify;
    @BindView(R.id.id_tv_select_classify)
    TextView id_tv_select_classify;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_recycler_view_circle_advertisement_list)
    RecyclerView mRecyclerViewCircleAdvertisementList;
    @BindView(R.id.id_recycler_view_circle_list)
    RecyclerView mRecyclerViewCircleList;
    @BindView(R.id.id_smart_refresh_layout_circle_list)
    SmartRefreshLayout mSmartRefreshLayoutCircleList;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_ll_list_search)
    LinearLayout mLLSearch;
    @BindView(R.id.banner)
    BannerView banner;

    /**
     * Identity filter popup; the chosen entry comes back through OnIdentityPopClickListener.
     */
    private MyIdentityPopupWindow identityPopupWindow;
    /**
     * Comment input popup; a new one is built for each comment event and replaces the previous
     * reference.
     */
    private ShowCommentPopupWindows mShowCommentPopupWindow;
    /**
     * Right-hand title text; initView gives it a filter icon, and commentCircle uses it as the
     * anchor for the comment popup.
     */
    private TextView right_textview;
    private TitleBuilderView mTitleView;
    private SupplyDemandPopupWindow supplyDemandPopupWindow;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    /**
     * Ads from the last successful ad-list reply; setAD builds the ad adapter over this list.
     */
    private List<AdvertisementBean> content;
    /**
     * Adapter over circleBeanList; the list reply creates it if it is still null when the reply
     * arrives.
     */
    CircleListRecyclerAdapter circleListRecyclerAdapter;
    /**
     * Both flags are read only in the list response callback. LoadMore makes the next page append;
     * refresh makes it replace the list. They are cleared on every reply and every error.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Backing list of the adapter; it is cleared and refilled in place and never reassigned, so
     * the adapter keeps working on the same object.
     */
    List<CircleBean> circleBeanList = new ArrayList<>();
    /**
     * Zero-based page index sent to the list request. It is reset to 0 by refresh() and
     * incremented by load-more, and stepped back when that load-more fails.
     */
    private int page = 0;
    /**
     * Filter values that loadData sends as district, userType, title and type; the "all" choices
     * store an empty string, which is sent as is.
     */
    private String district = "";
    private String identityID = "";
    /**
     * Search text; refresh() and load-more reread it from mEtSearch, so it only differs from the
     * field before the view is bound.
     */
    private String keyWord = "";
    private String supplySeekType = "";

    /**
     * Runs only when the text is non-empty. Before the view is bound the text is kept for
     * initData; otherwise it is written to mEtSearch, and refresh() reads the trimmed text back.
     */
    public void setContent(String keyWord) {
        if (StringUtils.isNotEmpty(keyWord)){
            if (mEtSearch == null) {
                this.keyWord = keyWord;
                return;
            }
            mEtSearch.setText(keyWord);
            refresh();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_circle;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The identity label starts with this prompt text until OnIdentityPopClickListener puts
        // the chosen identity in its place.
        id_tv_select_classify.setText("选择身份");
        // All three filter bars share onClick, which toggles the matching popup.
        id_rl_select_type.setOnClickListener(this);
        id_rl_select_area.setOnClickListener(this);
        id_rl_select_classify.setOnClickListener(this);
        // The ad list and the circle list each get their own vertical layout manager, since one
        // LayoutManager can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
        linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerViewCircleAdvertisementList.setLayoutManager(linearLayoutManager1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerViewCircleList.setLayoutManager(linearLayoutManager);
        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        identityPopupWindow = new MyIdentityPopupWindow(mActivity, null);
        mIvSelectType.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        //供应求购
        supplyDemandPopupWindow = new SupplyDemandPopupWindow(mActivity, mIvSelectType);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        //区域
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        // The title bar is built over the fragment's content view; its right text view gets a
        // filter icon drawn on its right with 20 px padding.
        mTitleView = new TitleBuilderView(getContentView()).setMiddleTitleText("圈子").setBackgroundRes(R.color.title);
        right_textview = mTitleView.getRight_textview();
        right_textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter, 0);
        right_textview.setCompoundDrawablePadding(20);
        right_textview.setTextSize(15);
    }

    @Override
    protected void initData() {
        // A keyword kept by setContent before the view existed is written into the search field
        // here, so later reloads, which read the field, still use it.
        if (!TextUtils.isEmpty(keyWord)) {
            mEtSearch.setText(keyWord);
        } else {
            keyWord = "";
        }
        // The adapter is set up before the first request; the reply handler would otherwise have
        // to create it.
        setCircleRecyclerAdapter();
        page = 0;
        // The first load asks for page 0 with refresh set, so the reply replaces the still empty
        // list instead of being appended.
        loadData();
        // Set after the request is started; only the reply handler of loadData reads it.
        refresh = true;
        loadSupplyDemandAdvertisement();
        // The banner gets its ads through a helper with its own arguments, apart from the ad list
        // loaded just above.
        new SetAdvertisementViewUtil(mActivity, banner, 5, 2).loadSupplyDemandAdvertisement("5", Integer.MAX_VALUE + "");
    }

    private void loadSupplyDemandAdvertisement() {
        // Asks for page 0 of up to 10 ads with position 5 and type 1; this is the only ad page
        // ever requested here.
        HashMap<String, String> map = new HashMap<>();
        map.put("position", "5");
        map.put("size", "10");
        map.put("page", "0");
        map.put("type", "1");
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"));
        getBuilder
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged; the ad list keeps whatever it showed.
                        LogUtils.i("广告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告列表" + response);
                        AdvertisementListBean advertisementBean = JSON.parseObject(response, AdvertisementListBean.class);
                        // A reply with any other code leaves the ad list unchanged.
                        if ("000".equals(advertisementBean.getCode())) {
                            content = advertisementBean.getData().getContent();
                            // A null or empty ad list hides the ad RecyclerView; a non-empty one
                            // is handed to a fresh adapter.
                            if (content != null && content.size() > 0) {
                                setAD();
                            } else {
                                mRecyclerViewCircleAdvertisementList.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void setAD() {

        // Each call builds a new adapter over the content list as it is at that moment.
        CircleAdvertisementListRecyclerAdapter circleAdvertisementListRecyclerAdapter = new CircleAdvertisementListRecyclerAdapter(mActivity, content);
        mRecyclerViewCircleAdvertisementList.setAdapter(circleAdvertisementListRecyclerAdapter);
    }

    private void setCircleRecyclerAdapter() {
        // The adapter wraps circleBeanList itself, so later clear/addAll calls followed by
        // notifyDataSetChanged update what is shown.
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCircleList.setAdapter(circleListRecyclerAdapter);
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Pinned (top) items open without a login check; the || short-circuits, so
            // againJudgeLogin runs only for other items and must return true for them to open.
            if (circleBeanList.get(position).isTop() || CheckLoginDialog.againJudgeLogin(mActivity)) {
                    getCircleDetailsActivity(position);
            }
        });
    }

    private void getCircleDetailsActivity(int position) {
        // The tapped item is kept, since the list may be reloaded before the reply arrives.
        CircleBean circleBean = circleBeanList.get(position);
        String circleId = circleBean.getId();
        HashMap<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        LogUtils.i(map.toString());
        String token = JGApplication.getAccess_token();
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        // The header is added only when a token exists; without one the detail request is sent
        // with no Authorization header.
        if (StringUtils.isNotEmpty(token)) {
            getBuilder.addHeader("Authorization", "bearer" + token);
        }
        getBuilder
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // A failed request only shows a toast; no screen opens.
                        ToastUtil.showShort(mActivity, "获得失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CircleDetailsBean bean = JSON.parseObject(response, CircleDetailsBean.class);
                        // Code "000" opens the detail screen with the item id; any other code
                        // hands the item and the whole reply to SetViewPermissionDialogUtils to
                        // build a dialog.
                        if ("000".equals(bean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("circleId", circleId);
                            UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
                        } else {
                            //无查看权限时弹窗提示
                            new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(circleBean, bean);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // This fragment receives the choices from all three filter popups.
        supplyDemandPopupWindow.setSupplySeekPopClickListener(this);
        identityPopupWindow.setOnIdentityPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        // Pull-down reloads page 0 through refresh(); pull-up asks for the next page with the same
        // filters.
        mSmartRefreshLayoutCircleList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with page 0 shown, page becomes 1 and page "1" is requested; if that
                // request fails, onError sets page back to 0.
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                // Set after the request is started, so the reply handler appends the new page.
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        //清空搜索内容时刷新列表
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A reload happens only when a search had been applied: with keyWord "steel",
                // emptying the box sets keyWord to "" and reloads page 0, while typing into an
                // empty box does nothing here.
                if (s.length() == 0 && StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void refresh() {
        // Reloads the first page with the current filters and the trimmed field text; every filter
        // change, search, bus refresh and accepted write goes through here.
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        loadData();
        refresh = true;
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // Every filter is sent on each request, as an empty string when unset; page size is fixed
        // at 10 and status at 1.
        map.put("page", "" + page);
        map.put("size", "10");
        map.put("title", keyWord);
        map.put("district", district);
        map.put("userType", identityID);
        map.put("type", supplySeekType);
        map.put("status", "1");
        LogUtils.i(map.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getList"));
        getBuilder.params(map);
        String token = JGApplication.getAccess_token();
        if (StringUtils.isNotEmpty(token)) {
            // Same rule as the detail request: the header is added only when a token exists.
            getBuilder.addHeader("Authorization", "bearer" + token);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The failed page is asked for again by the next load-more.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both finish calls run whichever gesture started the load, so the indicator stops
                // either way; false marks the load as failed.
                mSmartRefreshLayoutCircleList.finishRefresh(false);
                mSmartRefreshLayoutCircleList.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("圈子列表" + response);
                CircleListBean bean = JSON.parseObject(response, CircleListBean.class);
                if (bean.getCode().equals("000")) {
                    List<CircleBean> list = bean.getData().getContent();
                    // If the reply arrives before the adapter exists, the adapter is created here
                    // over circleBeanList.
                    if (circleListRecyclerAdapter == null) {
                        setCircleRecyclerAdapter();
                    }
                    // With refresh set the page replaces the list, and with LoadMore set it is
                    // appended; with neither flag set the page is not added, but both indicators
                    // are still finished.
                    if (refresh) {
                        circleBeanList.clear();
                        circleBeanList.addAll(list);
                        circleListRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (LoadMore) {
                        circleBeanList.addAll(list);
                        circleListRecyclerAdapter.notifyDataSetChanged();
                    }
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayoutCircleList.finishRefresh(true);
                    mSmartRefreshLayoutCircleList.finishLoadMore(true);
                    // When the server marks this page as the last, further pull-up loading is
                    // stopped with a no-more-data state.
                    if (bean.getData().isLast()) {
                        mSmartRefreshLayoutCircleList.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Any other code ends the request as an error does.
                    onError(null, null, id);
                }
            }
        });
    }

    @OnClick({R.id.iv_circle_release, R.id.rlSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_circle_release:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Posting needs a login and complete user data; if either check fails, the release
                // screen does not open.
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                        return;
                    }
                    UiManager.startActivity(mActivity, CircleReleaseActivity.class);
                }
                break;
            case R.id.rlSearch:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The search button reloads page 0, and refresh() rereads and trims the field text
                // itself before sending it.
                keyWord = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                refresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_rl_select_type://供应求购
                // The supply/seek bar toggles its popup without the double-click guard that the
                // other two bars use.
                if (!supplyDemandPopupWindow.isShowing()) {
                    supplyDemandPopupWindow.show(v, 0, 1);
                } else {
                    supplyDemandPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_classify://身份
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!identityPopupWindow.isShowing()) {
                    // A second tap on the same bar closes the open popup instead of showing it
                    // again.
                    identityPopupWindow.show(v, 0, 0);
                } else {
                    identityPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area://区域
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(v, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleListBus bus) {
        // The event carries the tapped item and an action type; each action checks login, share
        // inside share() and the others here, before any request is made.
        CircleBean circleBean = bus.getEntity();
        switch (bus.getType()) {
            case CircleListBus.CIRCLE_SHARE:
                share(circleBean);
                break;
            case CircleListBus.CIRCLE_COLLECT:
                LogUtils.i("收藏");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    collectCircle(circleBean);
                }
                break;
            case CircleListBus.CIRCLE_COMMENT:
                LogUtils.i("评论");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    commentCircle(circleBean);
                }
                break;
            case CircleListBus.CIRCLE_DELETE:
                LogUtils.i("删除圈子");
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    // Deleting asks for confirmation first; only the sure button sends the
                    // request, after closing the dialog, while the other button just closes it.
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("是否删除此条圈子信息");
                    generalDialog.setYesTxt("马上删除");
                    generalDialog.setCureTxt("稍后再去");
                    generalDialog.setOnSureButtonClickListener(dialog -> {
                        dialog.dismiss();
                        deleteCircle(circleBean);
                    });
                    generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
                    generalDialog.show();
                }

                break;
        }
    }

    private void share(CircleBean circleBean) {
        if (CheckLoginDialog.againJudgeLogin(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", circleBean.getShareContent());
            bundle.putString("shareUrl", circleBean.getShareUrl());
            bundle.putString("shareTitle", circleBean.getShareTitle());
            // The item id and module type "6" are stored in static fields of WXCallBack before the
            // share screen starts.
            WXCallBack.detailsId = circleBean.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity, ShareActivity.class, bundle);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleRefreshBus bus) {
        // Any posted CircleRefreshBus reloads the list from page 0 with the current filters.
        refresh();
    }

    //收藏
    private void collectCircle(CircleBean circleBean) {
        String url;
        // The current collect state picks the endpoint, so each call flips it: a collected item is
        // cancelled, any other one is added.
        boolean collect = circleBean.isCollect();
        if (collect) {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/circle/collect/add");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("circleId", circleBean.getId());
        // The token header is added here without the empty-token check used by the list and detail
        // requests.
        PostFormBuilder builder = OkHttpUtils.post().url(url).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "收藏失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // Only code "000" shows the server message and reloads the list so the new collect
                // state appears; other codes and errors leave the list as it is.
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    refresh();
                }
            }
        });

    }

    private void deleteCircle(CircleBean circleBean) {
        HashMap<String, String> map = new HashMap<>();
        // The item id is sent under the key "ids".
        map.put("ids", circleBean.getId());
        LogUtils.i(map.toString());
        PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/remove")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                ToastUtil.showShort(mActivity, "删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // An accepted delete shows the server message and reloads page 0, which drops the
                // removed item from the list.
                if ("000".equals(bean.getCode())) {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                    refresh();
                }
            }
        });
    }

    //评论
    private void commentCircle(CircleBean circleBean) {
        // A fresh popup is built for each comment event; its listener receives the entered text as
        // content.
        mShowCommentPopupWindow = new ShowCommentPopupWindows(mActivity);
        mShowCommentPopupWindow.setOnItemClickListener((view, content, position) -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("circleId", circleBean.getId());
            map.put("content", content);
            LogUtils.i(map.toString());
            PostFormBuilder builder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/circle/comment/add")).addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
            builder.params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.i(e.toString());
                    ToastUtil.showShort(mActivity, "评论失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i(response);
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    // An accepted comment shows the server message and reloads the list; other
                    // codes give no message.
                    if ("000".equals(bean.getCode())) {
                        ToastUtil.showShort(mActivity, bean.getMessage());
                        refresh();
                    }
                }
            });
            // The popup closes as soon as the request is sent, before any reply; a failed post
            // only shows a toast.
            mShowCommentPopupWindow.dismiss();
        });
        // Shown with bottom gravity, using the title's right text view as anchor.
        mShowCommentPopupWindow.show(right_textview, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void OnIdentityPopClickListener(String content) {
        // Empty choices are ignored; the label shows the chosen text, and "全部" (all) clears the
        // filter while any other text is sent as userType.
        if (!TextUtils.isEmpty(content)) {
            id_tv_select_classify.setText(content);
            if ("全部".equals(content)) {
                identityID = "";
            } else {
                identityID = content;
            }
            identityPopupWindow.dismiss();
            refresh();
        }
    }

    @Override
    public void OnSupplySeekPopClickListener(String type, String pos) {
        LogUtils.e("选择状态" + type);
        // The chosen type is shown as the label and sent as the filter, with "全部" (all) clearing
        // it; unlike the identity handler, an empty type is not skipped.
        id_tv_select_type.setText(type);
        if ("全部".equals(type)) {
            supplySeekType = "";
        } else {
            supplySeekType = type;
        }
        supplyDemandPopupWindow.dismiss();
        refresh();
    }

    @Override
    public void OnLinkageMenuClickListener(String pos, String areaId) {
        // areaId is shown as the label and sent as district, except "全国" (whole country), which
        // clears the area filter.
        id_tv_select_area.setText(areaId);
        district = areaId;
        if ("全国".equals(areaId)) {
            district = "";
        }
        page = 0;
        refresh();
        // The area popup is closed only after the reload request has been started.
        mAreaPopupWindow.dismiss();
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
