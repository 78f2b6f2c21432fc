/*
 * Shows a paged, searchable list of offers that can be filtered by category and by status, and
 * opens an offer's detail page after a server check. A change of filter, a search, or an
 * OfferRefreshBus event calls the refresh layout's autoRefresh, whose onRefresh resets page to 0
 * and calls loadData; onLoadMore advances page instead. loadData sends category, status, keyWord
 * and page as query parameters, and its callback reads the refresh and LoadMore flags to decide
 * whether to replace offerList or append to it. offerList is the list the adapter holds, so it is
 * changed in place and followed by notifyDataSetChanged. Tapping a row checks login, asks the
 * server for the detail, and then either opens the detail screen or shows a permission dialog.
 */
package com.tellalin.steel.ui.activity.offer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.offer.OfferAdministrationRecyclerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.OfferRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.offer.OfferBean;
import com.tellalin.steel.entity.offer.OfferListBean;
import com.tellalin.steel.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SetViewPermissionDialogUtils;
import com.tellalin.steel.utlis.TextAnimation;
import com.tellalin.steel.view.ClearWriteEditText;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.WrapContentLinearLayoutManager;
import com.tellalin.steel.view.popup.MyOfferClassifyPopupWindow;
import com.tellalin.steel.view.popup.MySelectionStatePopupWindow;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报价列表
 */
public class OfferListAdministrationActivity extends MyBaseActivity implements View.OnClickListener,
        MySelectionStatePopupWindow.OnSelectionStatePopClickListener,
        MyOfferClassifyPopupWindow.OnOfferClassifyPopClickListener {

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mTvSearch;
    @BindView(R.id.id_tv_select_offer_classify)
    TextView mTvSelectOfferClassify;
    @BindView(R.id.id_iv_select_offer_classify)
    ImageView mIvSelectOfferClassify;
    @BindView(R.id.id_tv_select_selection_state)
    TextView mTvSelectSelectionState;
    @BindView(R.id.id_iv_select_selection_state)
    ImageView mIvSelectSelectionState;
    @BindView(R.id.id_recycler_view_offer_administration)
    RecyclerView mRecyclerViewOfferAdministration;
    @BindView(R.id.id_smart_refresh_layout_offer_administration)
    SmartRefreshLayout mSmartRefreshLayoutOfferAdministration;

    private TitleBuilderView mTitleView;

    /**
     * Both popups are created in initView, and initListener registers this activity as their
     * listener, so they must exist before initListener runs.
     */
    MySelectionStatePopupWindow mySelectionStatePopupWindow;
    MyOfferClassifyPopupWindow myOfferClassifyPopupWindow;

    private OfferAdministrationRecyclerAdapter offerAdministrationRecyclerAdapter;
    /**
     * The adapter holds this same instance, so the list is final and only changed in place with
     * clear and addAll, never reassigned.
     */
    private final List<OfferBean> offerList = new ArrayList<>();
    
    /**
     * LoadMore and refresh mark which kind of request is in flight; the response callback reads
     * them to choose append or replace and then clears both. If both are false when a success
     * arrives, the rows are dropped but the indicators are still finished.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Status filter sent as the status parameter: empty for all, "1" or "0" as mapped in
     * OnSelectionStatePopClickListener.
     */
    String status = "";
    /**
     * 搜索关键字
     */
    private String keyWord = "";
    /**
     * Zero-based page sent to the server; refresh and search set it to 0, load-more adds one, and
     * a failed load-more takes that one back.
     */
    private int page = 0;
    /**
     * Category filter sent as is; it starts empty and is replaced by the value the classify popup
     * reports.
     */
    private String category = "";
    private String selectionState;

    @Override
    protected void initBundle() {

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_list_administration;
    }

    @Override
    protected void initTitle() {

    }
    
    @Override
    protected void initView() {

        // Vertical list with a divider between rows.
        LinearLayoutManager offerAdministrationLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        offerAdministrationLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewOfferAdministration.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOfferAdministration.setLayoutManager(offerAdministrationLayoutManager);

        mTitleView = new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("报价").setLeftTextOrImageListener(this);

        // The title's right text view gets a repeating shake animation and red text; the numeric
        // arguments are passed to TextAnimation as given.
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8f, 1.2f, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.colorRed));

        mIvSelectSelectionState.setImageResource(R.mipmap.icon_arrow_solid_down);
        // Each popup is anchored to its arrow image, which is set to the down arrow first.
        mySelectionStatePopupWindow = new MySelectionStatePopupWindow(mActivity, mIvSelectSelectionState);

        mIvSelectOfferClassify.setImageResource(R.mipmap.icon_arrow_solid_down);
        myOfferClassifyPopupWindow = new MyOfferClassifyPopupWindow(mActivity, mIvSelectOfferClassify);
    }

    @Override
    protected void initData() {
        
        // The adapter is attached before the first request so the response has an adapter to
        // notify.
        setOfferAdministrationRecyclerAdapter();

        // The first page is requested directly, not through autoRefresh. refresh is set after the
        // call, but it is only read in the response callback, which runs after loadData returns,
        // so the first response replaces offerList.
        page = 0;
        loadData();
        refresh = true;

    }

    /**
     * 设置列表数据
     */
    private void setOfferAdministrationRecyclerAdapter() {

        // The adapter is given offerList itself, so later clear and addAll calls on the list are
        // what it displays.
        offerAdministrationRecyclerAdapter = new OfferAdministrationRecyclerAdapter(mActivity, offerList);

        mRecyclerViewOfferAdministration.setAdapter(offerAdministrationRecyclerAdapter);

        offerAdministrationRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("priceId",offerList.get(position).getId());
                
                // If againJudgeLogin returns false, the tap stops here and no detail request is
                // sent.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                getOfferDetails(position);

            }
        });
    }

    /**
     * 跳转并获取报价详情
     */
    private void getOfferDetails(int position) {

        // The row's OfferBean is captured before the request, so the callback uses this row's data
        // even if offerList is refreshed before the response arrives.
        OfferBean offerBean = offerList.get(position);

        String priceId = offerBean.getId();
        Map<String, String> map = new HashMap<>();
        map.put("priceId", priceId);
        // The Authorization header carries the stored access token, and priceId is the only
        // parameter.
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }
                    
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);

                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        String code = baseBean.getCode();

                        // Code "000" means data holds the URL for the detail screen, which also
                        // gets the offer's category, share fields, id and status. Any other code
                        // passes the response and the offer to SetViewPermissionDialogUtils.
                        if ("000".equals(code)) {
                            
                            Bundle bundle = new Bundle();
                            bundle.putString("url", baseBean.getData());
                            bundle.putString("category", offerBean.getCategory()+"");
                            bundle.putString("shareDesc", offerBean.getShareContent());
                            bundle.putString("shareTitle", offerBean.getShareTitle());
                            bundle.putString("shareUrl", offerBean.getShareUrl());
                            bundle.putString("priceId", offerBean.getId());
                            bundle.putInt("status", offerBean.getStatus());
                            UiManager.startActivity(mActivity, OfferAdministrationDetailsActivity.class,bundle);

                        } else {
                            new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean,offerBean);
                        }

                    }
                });

    }

    /**
     * 是否有访问权限弹窗
     */
    private void setViewPermissionDialog(BaseBean response, OfferBean offerBean) {

        // Builds a dialog that shows the server message. Its buy button opens
        // OpenMemberOfferActivity with moduleType "1", and its support button dials the configured
        // phone number.
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        
        generalDialog.setCloseVisible(View.VISIBLE);
        generalDialog.setCloseBackground(R.mipmap.icon_dialog_close);
        generalDialog.setContentTxt(response.getMessage());
        generalDialog.setYesBackground(R.drawable.shape_green_corner_background);
        generalDialog.setYesColor(getResources().getColor(R.color.white));
        generalDialog.setYesTxt("在线购买");

        // The share-to-view button appears only for code "800". For example, code "800" shows buy,
        // share and support, while any other code hides the center button.
        if ("800".equals(response.getCode())) {
            generalDialog.setCenterTxt("分享查看");
            generalDialog.setCenter(View.VISIBLE);
            generalDialog.setCenterBackground(R.color.blue_007AF7);
            generalDialog.setCenterColor(getResources().getColor(R.color.white));
        } else {
            generalDialog.setCenter(View.GONE);
        }

        generalDialog.setCure(View.VISIBLE);
        generalDialog.setCureTxt("联系客服");

        generalDialog.setOnCloseButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("moduleType", "1");
            UiManager.startActivity(mActivity, OpenMemberOfferActivity.class, bundle);
        });
        generalDialog.setOnCenterButtonClickListener(dialog -> {

            // If the login check fails, the dialog stays open.
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }

            Intent intent = new Intent(mActivity, ShareActivity.class);
            intent.putExtra("shareDesc", offerBean.getShareContent());
            intent.putExtra("shareUrl", offerBean.getShareUrl());
            intent.putExtra("shareType", "0");
            intent.putExtra("shareTitle", offerBean.getShareTitle());

            // The offer id and module type are stored in WXCallBack's static fields before
            // ShareActivity starts.
            WXCallBack.detailsId = offerBean.getId();
            WXCallBack.moduleType = 1 + "";

            startActivity(intent);

            // This closes the dialog through the captured generalDialog, not the lambda argument.
            generalDialog.dismiss();

        });

        generalDialog.setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();

            CallPhoneUtils.DIALPhone(mActivity, getResources().getString(R.string.custom_phone));

        });
        generalDialog.show();
    }

    
    @Override
    protected void initListener() {

        // The activity receives the selections of both popups.
        mySelectionStatePopupWindow.setSelectionStatePopClickListener(this);
        myOfferClassifyPopupWindow.setOfferClassifyPopClickListener(this);
        //设置 Header/ 刷新控件
        mSmartRefreshLayoutOfferAdministration
                .setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // page is advanced before the request and LoadMore is set right after it.
                        // For example, from page 2 the request asks for page 3, and a success
                        // appends its rows.
                        page = page+1;
                        loadData();
                        LoadMore = true;
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // Refresh restarts from page 0, and its response replaces the whole list.
                        page = 0;
                        loadData();
                        refresh = true;
                    }
                });

        /**
         * 搜索输入框内容清空处理
         */
        mEtSearch.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
                // This reacts only when the box becomes empty after a keyword had been searched:
                // it clears keyWord and refreshes. Clearing a box that was never searched sends no
                // request, and typing new text sends nothing until the search button is pressed.
                if (s.length() == 0) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        mSmartRefreshLayoutOfferAdministration.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        
        // Query holds the category, status and title filters, a fixed page size of 10, and the
        // current page.
        Map<String, String> map = new HashMap<>();
        map.put("category", category);
        map.put("status", status);
        map.put("size", "10");
        map.put("page", page + "");
        map.put("title", keyWord);

        LogUtils.i(map.toString());

        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());

                        // A failed load-more gives its page back. Both flags and both indicators
                        // are reset on failure, so the next refresh or load-more starts from a
                        // clean state.
                        if (LoadMore) page--;
                        refresh = false;
                        LoadMore = false;

                        mSmartRefreshLayoutOfferAdministration.finishRefresh(false);
                        mSmartRefreshLayoutOfferAdministration.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);

                        // A response is treated as success only when its code is "000"; its data
                        // supplies the page rows and the last-page flag.
                        OfferListBean offerListbean = JSON.parseObject(response, OfferListBean.class);
                        String code = offerListbean.getCode();

                        if ("000".equals(code)) {
                            List<OfferBean> data = offerListbean.getData().getContent();
                            
                            // The adapter is created again if it is missing, so the notify calls
                            // below have a target.
                            if (offerAdministrationRecyclerAdapter == null) {
                                setOfferAdministrationRecyclerAdapter();
                            }

                            // For example, a refresh that returns 10 rows leaves exactly those 10,
                            // and a following load-more with 10 more makes 20.
                            if (refresh) {
                                offerList.clear();
                                offerList.addAll(data);
                                offerAdministrationRecyclerAdapter.notifyDataSetChanged();
                            }

                            if (LoadMore) {
                                offerList.addAll(data);
                                offerAdministrationRecyclerAdapter.notifyDataSetChanged();
                            }

                            // Both flags are cleared and both indicators finished whichever
                            // request ran, so the layout never stays in a loading state.
                            refresh = false;
                            LoadMore = false;
                            mSmartRefreshLayoutOfferAdministration.finishRefresh(true);
                            mSmartRefreshLayoutOfferAdministration.finishLoadMore(true);
                            // When getLast is true, the layout shows no more data instead of
                            // offering another load-more.
                            if (offerListbean.getData().getLast()) {
                                mSmartRefreshLayoutOfferAdministration.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Any other code ends as a failed request.
                            onError(null, new Exception(offerListbean.getMessage()), id);
                        }

                    }
                });

    }


    @OnClick({R.id.id_tv_search, R.id.id_rl_select_offer_classify, R.id.id_rl_select_selection_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_search: {

                // A rapid second tap on search is ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The search keyword is read only here, when the button is pressed; typing alone
                // does not change keyWord.
                keyWord = mEtSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                page = 0;
                // autoRefresh leads to onRefresh, which sets page to 0 again and loads with the
                // new keyword.
                mSmartRefreshLayoutOfferAdministration.autoRefresh();
                break;
            }
            case R.id.id_rl_select_offer_classify:

                // Each filter row toggles its popup: a click shows it when hidden and dismisses it
                // when shown.
                if (!myOfferClassifyPopupWindow.isShowing()) {
                    myOfferClassifyPopupWindow.show(view, 0, 1);
                } else {
                    myOfferClassifyPopupWindow.dismiss();
                }

                break;
            case R.id.id_rl_select_selection_state:

                if (!mySelectionStatePopupWindow.isShowing()) {
                    mySelectionStatePopupWindow.show(view, 0, 1);
                } else {
                    mySelectionStatePopupWindow.dismiss();
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title's back image is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void OnSelectionStatePopClickListener(String selectionState, String type) {

        LogUtils.e("选择状态" + selectionState);

        mTvSelectSelectionState.setText(selectionState);
        
        // Labels map to status values. A label that matches none of the three leaves status
        // unchanged, but the text is still updated and the list still refreshes.
        if ("全部".equals(selectionState)) {
            status = "";
        } else if ("启用".equals(selectionState)) {
            status = "1";
        } else if ("屏蔽".equals(selectionState)) {
            status = "0";
        }
        
        mySelectionStatePopupWindow.dismiss();
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }

    @Override
    public void OnOfferClassifyPopClickListener(String offerClassify, String type) {

        // The label shows the type argument, while the request filter uses offerClassify.
        mTvSelectOfferClassify.setText(type);
        category = offerClassify;

        myOfferClassifyPopupWindow.dismiss();
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferRefreshBus event) {

        // Any OfferRefreshBus post reloads from page 0 with the current filters.
        mSmartRefreshLayoutOfferAdministration.autoRefresh();
    }


}
