/*
 * Shows a paged, category-filtered list of price offers with pull-to-refresh, load-more and
 * keyword search, plus entry points to publishing, offer details and customer service. initData
 * fetches the root categories, and their reply builds the tabs and loads the first category. Tab
 * switches, refreshes, load-mores and searches then funnel into loadOfferData, which reads the
 * shared category, keyWord and page fields. The refresh and LoadMore flags tell the list reply
 * whether to replace or extend offerList, which the adapter renders and onResume binds again.
 * Tapping an item asks the server for a detail URL and then either opens the details screen or
 * shows a permission dialog, while a stored preference decides whether the customer-service panel
 * appears.
 */
package com.tellalin.steel.ui.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.offer.OfferRecyclerAdapter;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.classification.AllClassificationBean;
import com.tellalin.steel.entity.classification.AllClassificationContentBean;
import com.tellalin.steel.entity.offer.OfferBean;
import com.tellalin.steel.entity.offer.OfferListBean;
import com.tellalin.steel.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.tellalin.steel.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.steel.ui.activity.offer.ReleaseOfferActivity;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.NoticeUtil;
import com.tellalin.steel.utlis.SetViewPermissionDialogUtils;
import com.tellalin.steel.utlis.TextAnimation;
import com.tellalin.steel.view.AutoPollRecyclerView;
import com.tellalin.steel.view.ClearWriteEditText;
import com.tellalin.steel.view.JoinDialog;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.WrapContentLinearLayoutManager;
import com.tellalin.steel.view.dialog.ListBottomDialog;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements View.OnClickListener only for the title bar's right text, which initView registers
 * itself; every other click goes through the annotated onViewClicked.
 */
public class OfferFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;//搜索

    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;

    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayoutOffer;
    @BindView(R.id.id_ll_customer_service)
    LinearLayout mLlCustomerService;//客服
    @BindView(R.id.id_tv_price_add)
    TextView mTvPriceAdd;//报价文字
    @BindView(R.id.id_iv_add_price_close)
    ImageView mIvAddPriceClose;//关闭客服按钮
    @BindView(R.id.id_tab_information)
    TabLayout mTabInformation;
    @BindView(R.id.id_ll_top_search)
    LinearLayout mLlOldExpressNews;//顶部通知栏
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mRecyclerViewOldExpressNews;
    /**
     * Set when a load-more starts and read in the list response: new items are appended to
     * offerList, and the flag is cleared once the latest request's response arrives or fails, or
     * when a tab switch starts over.
     */
    boolean LoadMore = false;//标记位 是否是在上拉加载状态
    /**
     * Set by a tab switch or a pull-to-refresh so that the next list reply replaces offerList
     * instead of appending to it; it is cleared together with LoadMore.
     */
    boolean refresh = false;//标记位 是否是在下拉加载状态

    private TitleBuilderView mTitleView;

    private OfferRecyclerAdapter offerRecyclerAdapter;

    /**
     * The adapter is built over this same list object, so the list is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<OfferBean> offerList = new ArrayList<>();//报价信息列表数据
    /**
     * Filled from the category reply, and tab positions index into it, so the tabs and this list
     * must stay in the same order.
     */
    private List<AllClassificationContentBean> firstLevelClassificationList = new ArrayList<>();//报价分类信息列表数据
    /**
     * Sent as the category parameter; it stays empty until a tab selection sets it to that
     * category's id.
     */
    private String category = "";//根据分类来获取数据需要的参数
    private String keyWord = "";//关键字
    /**
     * Zero-based page index sent with each list request: it is reset to 0 on a refresh or tab
     * switch, raised by one per load-more, and lowered again when a load-more fails.
     */
    private int page = 0;//页数
    /**
     * Counts list requests. Only the reply to the latest one is applied, so an older reply (a
     * previous tab, a load-more overtaken by a tab switch) can't take the newer one's flags.
     */
    private int listRequest = 0;

    /**
     * Tab titles in category order; the tab listener maps a selected tab back to its category by
     * looking up its title here.
     */
    private ArrayList<String> mTitleDatas;//tab菜单栏的标题
    private ArrayList<TabLayout.Tab> mTabList;

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_information_offer;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager layoutManagerNews = new WrapContentLinearLayoutManager(mActivity);
        layoutManagerNews.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewOffer.setLayoutManager(layoutManagerNews);

        // The title bar's right text gets this fragment as its listener, so taps on it land in
        // onClick.
        mTitleView = new TitleBuilderView(getContentView()).setMiddleTitleText("报价")//
                .setBackgroundRes(R.color.title).setRightText("发布")//
                .setRightTextListener(this);
        //给发布加个动画
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8f, 1.2f, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.colorRed));
        // Must run after mTitleView is built, because it toggles the visibility of the title's
        // right text.
        setAdministrators();
        NoticeUtil.setNoticeView(mLlOldExpressNews, mRecyclerViewOldExpressNews, mActivity, "1");
    }

    /**
     * 根据发布权限显示发布按钮
     */
    private void setAdministrators() {
        // The publish button shows only when there is a non-empty access token, a user-type bean,
        // and that bean's data allows publishing; every other combination hides it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            if (JGApplication.getUserTypeBean() != null) {
                if (JGApplication.getUserTypeBean().getData().isPublish()) {
                    mTitleView.getRight_textview().setVisibility(View.VISIBLE);
                } else {
                    mTitleView.getRight_textview().setVisibility(View.GONE);
                }
            } else {
                mTitleView.getRight_textview().setVisibility(View.GONE);
            }
        } else {
            mTitleView.getRight_textview().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        //判断 关闭客服
        if (SPUtils.get(mActivity, "mCloseOffer", false)) {
            // A stored true means the user chose never to see the panel again, and a missing key
            // defaults to false, which shows it.
            mLlCustomerService.setVisibility(View.GONE);
        } else {
            mLlCustomerService.setVisibility(View.VISIBLE);
        }

        //获取报价分类列表
        getClassificationModule();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a new adapter over the same offerList on every resume, so rows already loaded
        // show at once and the item-click handler is attached again, without a new request.
        setOfferRecyclerAdapter();
    }

    /**
     * 模块分类列表
     */
    private void getClassificationModule() {
        // Fetches the root categories for module "1". Only a reply with code "000" replaces the
        // category list and builds the tabs; a failed request is just logged, so no tabs and no
        // offer list load follow.
        Map<String, String> map = new HashMap<>();
        map.put("module", "1");
        OkHttpUtils
                .get()//
                .url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))//
                .params(map)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价分类" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价分类" + response);
                        AllClassificationBean allClassificationBean = JSON.parseObject(response, AllClassificationBean.class);
                        if ("000".equals(allClassificationBean.getCode())) {
                            firstLevelClassificationList.clear();
                            firstLevelClassificationList.addAll(allClassificationBean.getData().getContent());
                            setClassificationTabs();
                        }
                    }
                });
    }

    private void setClassificationTabs() {
        // Titles, tabs and categories are built in one order, so tab index i stands for
        // firstLevelClassificationList.get(i).
        mTitleDatas = new ArrayList<>();
        for (AllClassificationContentBean dataBean : firstLevelClassificationList) {
            mTitleDatas.add(dataBean.getCategoryName());
        }
        // 设置TabLayout的模式
        mTabInformation.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        for (String str : mTitleDatas) {
            mTabList.add(mTabInformation.newTab().setText(str));
        }
        for (TabLayout.Tab tab : mTabList) {
            mTabInformation.addTab(tab);
        }
        //默认选中第一个
        mTabInformation.selectTab(mTabList.get(0));
        // The first tab is selected before the listener is attached, so that selection fires no
        // callback; this explicit call loads the first category instead.
        setOneClassificationData(0);
        //给Tabs设置选中事件
        mTabInformation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = tab.getText().toString();
                // The position is found by title, so if two categories share a name, the index of
                // the first one is used.
                int position = mTitleDatas.indexOf(title);
                setOneClassificationData(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setOneClassificationData(int i) {
        // Starts the chosen category over: page 0, load-more enabled again after an earlier last
        // page, and flags set so the reply replaces the list. For example, picking tab 2 after
        // paging to page 3 of tab 0 sends the id of entry 2 with page 0.
        page = 0;
        mSmartRefreshLayoutOffer.resetNoMoreData();
        refresh = true;
        LoadMore = false;
        if (firstLevelClassificationList.size() > 0) {
            // With no categories, category keeps its previous value and the request goes out with
            // it.
            category = firstLevelClassificationList.get(i).getId();
        }
        loadOfferData();
    }

    private void setOfferRecyclerAdapter() {
        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        // Item taps need a logged-in user and are dropped when they follow a previous tap too
        // closely; the position indexes offerList.
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) return;
            getOfferDetails(position);
        });
    }

    /**
     * 获取详情的URL
     *
     * @param position
     */
    private void getOfferDetails(int position) {

        // The tapped bean is read before the request, so the permission dialog receives the offer
        // that was tapped.
        OfferBean offerBean = offerList.get(position);
        String priceId = offerBean.getId() + "";
        Map<String, String> map = new HashMap<>();
        map.put("priceId", priceId);
        // Sends the access token in the Authorization header and the offer id as priceId; the data
        // string in the reply is passed on as the details page URL.
        OkHttpUtils
                .get()//
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))//
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())//
                .params(map)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Code "000" means the offer may be viewed; any other code is handed,
                        // together with the offer, to the permission dialog helper.
                        if ("000".equals(baseBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", baseBean.getData());
                            // These values are turned into strings by concatenation, so a null
                            // field arrives as the text "null".
                            bundle.putString("detailsId", offerList.get(position).getId() + "");
                            bundle.putString("category", offerList.get(position).getCategory() + "");
                            bundle.putString("shareDesc", offerList.get(position).getShareContent() + "");
                            bundle.putString("shareTitle", offerList.get(position).getShareTitle() + "");
                            bundle.putString("shareUrl", offerList.get(position).getShareUrl() + "");
                            UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                        } else {
                            SetViewPermissionDialogUtils setViewPermissionDialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            setViewPermissionDialogUtils.setOfferViewPermissionDialog(baseBean, offerBean);
                        }

                    }
                });

    }

    /**
     * 设置 详情没有浏览权限的dialog
     *
     * @param baseBean
     */
    private void setViewPermissionDialog(BaseBean baseBean, OfferBean offerBean) {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setCloseVisible(View.VISIBLE);//显示关闭按钮
        generalDialog.setCloseBackground(R.mipmap.icon_dialog_close);//关闭按钮的背景
        generalDialog.setContentTxt(baseBean.getMessage());
        generalDialog.setYesBackground(R.drawable.shape_green_corner_background);
        generalDialog.setYesColor(getResources().getColor(R.color.white));
        generalDialog.setYesTxt("在线购买");
        if ("800".equals(baseBean.getCode())) {
            generalDialog.setCenterTxt("分享查看");
            generalDialog.setCenter(View.VISIBLE);
            generalDialog.setCenterBackground(R.color.blue_007AF7);
            generalDialog.setCenterColor(getResources().getColor(R.color.white));
        } else {
            generalDialog.setCenter(View.GONE);
        }
        generalDialog.setCure(View.VISIBLE);
        generalDialog.setCureTxt("联系客服");
        //关闭按钮的点击事件
        generalDialog.setOnCloseButtonClickListener(dialog -> dialog.dismiss());
        //确定按钮的点击事件
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("moduleType", "1");
            UiManager.startActivity(mActivity, OpenMemberOfferActivity.class, bundle);
        });
        //分享查看按钮的点击事件
        generalDialog.setOnCenterButtonClickListener(dialog -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            Intent intent = new Intent(mActivity, ShareActivity.class);
            intent.putExtra("shareDesc", offerBean.getShareContent());
            intent.putExtra("shareUrl", offerBean.getShareUrl());
            intent.putExtra("shareType", "0");
            intent.putExtra("shareTitle", offerBean.getShareTitle());
            WXCallBack.detailsId = offerBean.getId();
            WXCallBack.moduleType = "1";
            startActivity(intent);
            generalDialog.dismiss();
        });
        //联系客服
        generalDialog.setOnCureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    //客服电话
                    CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                }
        );
        generalDialog.show();
    }

    @Override
    protected void initListener() {
        //上拉加载下拉刷新
        mSmartRefreshLayoutOffer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so that it names the next page; the
                // rollback in onError lowers it again if the load fails.
                page++;
                loadOfferData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull goes back to page 0, and the refresh flag makes the reply replace
                // offerList rather than extend it.
                page = 0;
                loadOfferData();
                refresh = true;
            }
        });
        //搜索框
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptying the box resets the search: if a keyword was active, it is dropped
                // and autoRefresh runs the pull-to-refresh path, which reloads page 0 without the
                // filter. Typing alone never searches; the search icon does that.
                if (s.length() == 0) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        mSmartRefreshLayoutOffer.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 下拉刷新 加载更多
     */
    private void loadOfferData() {
        // Requests one page of 15 offers with status "1" for the current category and title
        // keyword.
        Map<String, String> map = new HashMap<>();
        map.put("category", category);
        map.put("status", "1");
        map.put("size", "15");
        map.put("page", page + "");
        map.put("title", keyWord);
        LogUtils.i(map.toString());
        // The number is taken before sending, so both callbacks can compare it with listRequest
        // later.
        final int request = ++listRequest;
        OkHttpUtils
                .get()//
                .url(InterfaceUrl.getInterfaceUrl("/price/getList"))//
                .params(map)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        // A stale failure changes neither page nor flags, because a newer request
                        // owns them.
                        if (request != listRequest) return;
                        // A failed load-more gives its page back.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;
                        // Both finish calls are made because the failure may belong to either a
                        // refresh or a load-more.
                        mSmartRefreshLayoutOffer.finishRefresh(false);
                        mSmartRefreshLayoutOffer.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        if (request != listRequest) return;
                        OfferListBean offerListBean = JSON.parseObject(response, OfferListBean.class);
                        if ("000".equals(offerListBean.getCode())) {
                            List<OfferBean> offers = offerListBean.getData().getContent();

                            // Covers a reply that arrives while the adapter is still unset.
                            if (offerRecyclerAdapter == null) {
                                setOfferRecyclerAdapter();
                            }
                            // For example, a load-more for page 1 appends its 15 items after the
                            // first 15, so offerList holds 30; a refresh then clears it back to
                            // the 15 items of page 0.
                            if (refresh) {
                                offerList.clear();
                                offerList.addAll(offers);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }
                            if (LoadMore) {
                                offerList.addAll(offers);
                                offerRecyclerAdapter.notifyDataSetChanged();
                            }
                            // The flags are cleared only after the list update, so the two
                            // branches above still see them.
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutOffer.finishRefresh(true);
                            mSmartRefreshLayoutOffer.finishLoadMore(true);
                            //判断是否有下一页
                            if (offerListBean.getData().getLast()) {
                                // When the server marks this page as last, load-more is turned off
                                // until a tab switch calls resetNoMoreData.
                                mSmartRefreshLayoutOffer.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Any other code ends as a failed request.
                            onError(null, new Exception(offerListBean.getMessage()), id);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The publish button needs a logged-in user whose profile data passes the completeness
            // check before the release screen opens.
            case R.id.title_right_textview:
                //判断登录
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //判断数据的完整度
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                UiManager.startActivity(mActivity, ReleaseOfferActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * Bound to three ids: the panel's close icon, the customer-service panel and the search icon.
     */
    @OnClick({R.id.id_iv_add_price_close, R.id.id_ll_customer_service, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_add_price_close:
                showCloseCustomerServiceDialog(mActivity);
                break;
            case R.id.id_ll_customer_service:
                // Double taps are ignored, and a login is required before the join dialog offers
                // to dial the service number stored in resources.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!CheckLoginDialog.againJudgeLogin(getLifecycleActivity())) {
                    return;
                }
                JoinDialog dialog = new JoinDialog(getContext());
                dialog.setOnBtnClick(new JoinDialog.OnBtnClick() {
                    @Override
                    public void onCommit() {
                        //客服电话
                        CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_search:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // The trimmed text must be non-empty; it becomes keyWord, and autoRefresh then
                // reloads page 0 through onRefresh, filtered by title.
                String text = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return;
                }
                keyWord = text;
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                mSmartRefreshLayoutOffer.autoRefresh();
                break;
        }
    }

    private ListBottomDialog mDialog;

    private void showCloseCustomerServiceDialog(Context context) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The callback positions follow the list order. Choice 0 hides the panel for now but
        // stores false, so initData shows it again next time; choice 1 stores true, so the panel
        // also stays hidden on later loads.
        ListBottomDialog listDialog = new ListBottomDialog(context);
        List<String> listString = new ArrayList<>();
        listString.add("暂时忽略");
        listString.add("永不提醒");
        listDialog.setList(listString);
        listDialog.setCallback(position -> {
            switch (position) {
                case 0:
                    SPUtils.put(context,"mCloseOffer",false);
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    mLlCustomerService.setVisibility(View.GONE);
                    break;
                case 1:
                    SPUtils.put(context,"mCloseOffer",true);
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    mLlCustomerService.setVisibility(View.GONE);
                    break;
            }
        });
        listDialog.show();
    }
}
