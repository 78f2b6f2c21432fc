/*
 * Shows a paged list of supply or demand entries loaded from /supply/getList and filtered by
 * category, district and a title keyword, above a notice strip and an advertisement banner. Four
 * overridable methods (supplyType, titleText, detailsClass, releaseClass) set the entry type, the
 * title and the screens to open. The fields page, keyWord, mClassifyID and district form each
 * query. The flags refresh and LoadMore tell the request callback whether to replace the list or
 * append to it. Search, filter picks and refresh events all call autoRefresh, which runs onRefresh
 * and then loadData for page 0.
 */
package com.tellalin.steel.ui.activity.demand;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.banner.BannerView;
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
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.supply.SupplyDemandRecyclerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.bus.DemandRefreshBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.advertisement.AdvertisementBean;
import com.tellalin.steel.entity.advertisement.NoticeBean;
import com.tellalin.steel.entity.advertisement.NoticeListBean;
import com.tellalin.steel.entity.supply.SupplyDemandBean;
import com.tellalin.steel.entity.supply.SupplyDemandListBean;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SetAdvertisementViewUtil;
import com.tellalin.steel.utlis.TextAnimation;
import com.tellalin.steel.view.ClearWriteEditText;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.WrapContentLinearLayoutManager;
import com.tellalin.steel.view.popup.SupplyDemandClassifyPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需求列表页
 */
public class DemandListActivity extends MyBaseActivity implements View.OnClickListener, SupplyDemandClassifyPopupWindow.OnSupplyDemandClassifyPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {
    /**
     * ButterKnife fills these fields from the layout before initView runs; initTitle and
     * initListener use them.
     */
    @BindView(R.id.id_tv_select_classify)
    public TextView mClassifyNameTv;
    @BindView(R.id.id_iv_select_classify)
    public ImageView mClassifyIv;
    @BindView(R.id.id_tv_select_area)
    public TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    public ImageView mAreaIv;
    @BindView(R.id.id_et_search)
    public ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    public TextView mSearchTv;
    @BindView(R.id.id_recycler_view_demand_supply)
    public RecyclerView mRecyclerViewSeek;
    @BindView(R.id.id_smart_refresh_layout_demand_supply)
    public SmartRefreshLayout mSmartRefreshLayoutSeek;
    @BindView(R.id.id_tv_advertisement)
    public TextView mTvAdvertisement;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;

    private TitleBuilderView mTitleView;
    /**
     * Adapter backing list, changed in place and followed by notifyDataSetChanged; item clicks
     * index into it, so it must match what the list shows.
     */
    List<SupplyDemandBean> supplyDemandBeanList = new ArrayList();
    private List<AdvertisementBean> content;
    private ArrayList<String> imageList;
    SupplyDemandRecyclerAdapter supplyDemandRecyclerAdapter;

    /**
     * Query filters sent with every page request; each starts empty, and district goes back to
     * empty when 全国 is picked.
     */
    private String mClassifyID = "";
    private String district = "";
    private String keyWord = "";
    /**
     * Zero-based page index. It is reset to 0 on refresh and increased on load more, and a failed
     * load more takes it back.
     */
    private int page = 0;
    /**
     * Set before a request and cleared in both callbacks; onResponse replaces the list when
     * refresh is set and appends when LoadMore is set.
     */
    private boolean LoadMore = false;
    private boolean refresh = false;

    /**
     * 供需类型 "4"（采购），公告与广告位置同此值；SupplyListActivity 以 "2" 覆盖这四个方法。
     */
    protected String supplyType() {
        return "4";
    }

    protected String titleText() {
        return "采购";
    }

    /**
     * Screen opened with the tapped entry's id.
     */
    protected Class<? extends Activity> detailsClass() {
        return DemandDetailsActivity.class;
    }

    /**
     * Screen opened by the title's 免费发布 button after the login and profile checks.
     */
    protected Class<? extends Activity> releaseClass() {
        return DemandReleaseActivity.class;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_demand_list;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // A vertical list with a divider line between rows.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewSeek.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewSeek.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initTitle() {
        mTitleView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText(titleText()).setRightText("免费发布")
                .setLeftTextOrImageListener(this).setRightTextListener(this);
        // Puts a shake animation and a red text colour on the 免费发布 text.
        TextAnimation.startShakeByProperty(mTitleView.getRight_textview(), 0.8f, 1.2f, 11, 2000);
        mTitleView.getRight_textview().setTextColor(getResources().getColor(R.color.colorRed));
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        // Both popups are anchored to their arrow icons and created here, because initListener
        // registers this activity as their listener.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);

        mClassifyIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);
    }

    @Override
    protected void initData() {
        setSupplyRecyclerAdapter();
        keyWord = getIntent().getStringExtra("keyWord");
        if (!TextUtils.isEmpty(keyWord)) {
            mEtSearch.setText(keyWord);
        } else {
            keyWord = "";
        }
        keyWord = mEtSearch.getText().toString().trim();


        BannerView mBannerView = findViewById(R.id.id_iv_advertisement);
        SetAdvertisementViewUtil util = new SetAdvertisementViewUtil(mActivity, mBannerView, 5, 2);
        // Loads the banner for the same type value that the list query uses.
        util.loadSupplyDemandAdvertisement(supplyType(), "" + Integer.MAX_VALUE);

        // The first load is page 0 with refresh set, so onResponse replaces the list rather than
        // appending.
        page = 0;
        refresh = true;
        loadData();
        setNoticeList();
    }

    //查询网站公告
    private void setNoticeList() {
        Map<String, String> params = new HashMap<>();
        // The notice position is the same value as the entry type.
        params.put("annPosition", supplyType());
        GetBuilder builder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(params);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("公告列表" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("公告列表" + response);
                NoticeListBean noticeListBean = JSON.parseObject(response, NoticeListBean.class);
                // Only code "000" is handled; on any other code the notice strip keeps its current
                // state.
                if ("000".equals(noticeListBean.getCode())) {
                    List<NoticeBean> content = noticeListBean.getData().getContent();
                    // A null or empty list hides the strip; otherwise titles are joined with a
                    // trailing space each, so titles A and B give "A B ".
                    if (!(null == content || content.size() <= 0)) {
                        StringBuilder contentstringBuilder = new StringBuilder();
                        mTvAdvertisement.setVisibility(View.VISIBLE);
                        for (NoticeBean noticeBean : content) {
                            contentstringBuilder.append(noticeBean.getTitle());
                            contentstringBuilder.append(" ");
                        }
                        mTvAdvertisement.setText(contentstringBuilder.toString());
                    } else {
                        mTvAdvertisement.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void setSupplyRecyclerAdapter() {
        supplyDemandRecyclerAdapter = new SupplyDemandRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSeek.setAdapter(supplyDemandRecyclerAdapter);
        supplyDemandRecyclerAdapter.setOnItemClickListener((view, i) -> {

            // Taps that come too fast after the previous one are ignored, so one tap opens one
            // details screen.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }

            Bundle bundle = new Bundle();
            // Position i indexes supplyDemandBeanList, whose id is passed under the key
            // "supplyId".
            bundle.putString("supplyId", supplyDemandBeanList.get(i).getId());
            UiManager.startActivity(mActivity, detailsClass(), bundle);
        });
    }

    @Override
    protected void initListener() {
        supplyDemandClassifyPopupWindow.setSupplyDemandClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);

        mSmartRefreshLayoutSeek.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {   //加载
                // The page moves forward before the request, and onError steps it back if this
                // load more fails.
                page++;
                // Re-reads the box so the next page uses the same keyword as the text now shown.
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//刷新

                // A refresh starts again at page 0 and also reloads the banner.
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                refresh = true;
                BannerView mBannerView = findViewById(R.id.id_iv_advertisement);
                SetAdvertisementViewUtil util = new SetAdvertisementViewUtil(mActivity, mBannerView, 5, 2);
                util.loadSupplyDemandAdvertisement(supplyType(), "" + Integer.MAX_VALUE);
                loadData();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Emptying the box reloads the unfiltered list only when a keyword was in use; if
                // you searched "pipe" and then clear the box, keyWord becomes "" and a refresh
                // runs, while clearing unsearched text does nothing.
                if (charSequence.length() == 0) {
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";
                        mSmartRefreshLayoutSeek.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Each request asks for 10 entries of the current page, with status fixed at "1", the current
     * filters and supplyType.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("category", mClassifyID);
        params.put("title", keyWord);
        params.put("size", "10");
        params.put("district", district);
        params.put("page", page + "");
        params.put("supplyType", supplyType());
        params.put("status", "1");
        GetBuilder builder = OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(params);
        // The Authorization header is added only when an access token is present; without one the
        // request is sent without it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("采购列表" + e.toString());
                // A failed load-more asks for the same page next time.
                if (LoadMore) {
                    page--;
                }
                // Both flags and both finish calls are cleared, because this callback does not
                // know whether a refresh or a load more started the request.
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutSeek.finishRefresh(false);
                mSmartRefreshLayoutSeek.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("采购列表" + response);
                SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                List<SupplyDemandBean> data = supplyDemandListBean.getData().getContent();
                // Creates the adapter again if it is missing, before the list is updated.
                if (supplyDemandRecyclerAdapter == null) {
                    setSupplyRecyclerAdapter();
                }
                // A refresh replaces the list and a load more appends to it; a response with
                // neither flag set leaves the list as it is.
                if (refresh) {
                    supplyDemandBeanList.clear();
                    supplyDemandBeanList.addAll(data);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    supplyDemandBeanList.addAll(data);
                    supplyDemandRecyclerAdapter.notifyDataSetChanged();
                }

                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutSeek.finishRefresh(true);
                mSmartRefreshLayoutSeek.finishLoadMore(true);
                // When the server marks this page as the last, the layout is told there is no more
                // data to load.
                if (supplyDemandListBean.getData().isLast()) {
                    mSmartRefreshLayoutSeek.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * One handler serves the category row, the area row and the search button.
     */
    @OnClick({R.id.id_rl_select_classify, R.id.id_rl_select_area, R.id.id_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_classify://分类
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // Tapping a row while its popup is open closes the popup instead of reopening it.
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    // Shows the popup under the tapped row, offset by 0 and 1.
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                    return;
                }
                break;
            case R.id.id_rl_select_area://地区
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                    return;
                }
                break;
            case R.id.id_tv_search://搜索
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A search needs a non-empty trimmed keyword; otherwise a toast is shown and
                // nothing is loaded.
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                // autoRefresh runs onRefresh, which reads the box again and loads page 0.
                mSmartRefreshLayoutSeek.autoRefresh();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                // Opening the release screen needs both a login and a complete profile; if either
                // check fails, nothing opens.
                boolean judgeLogin = CheckLoginDialog.againJudgeLogin(mActivity);
                if (!judgeLogin) {
                    return;
                }
                boolean dataPerfect = CheckLoginDialog.isTheDataPerfect(mActivity);
                if (!dataPerfect) {
                    return;
                }
                UiManager.startActivity(this, releaseClass());
                break;
        }
    }

    /**
     * A DemandRefreshBus event reloads the list from page 0; with POSTING, this runs on the thread
     * that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(DemandRefreshBus demandRefreshBus) {
        mSmartRefreshLayoutSeek.autoRefresh();
    }

    @Override
    public void OnLinkageMenuClickListener(String provinceName, String cityName) {

        // The city name is shown, but "全国" is sent as an empty district.
        mAreaNameTv.setText(cityName);
        district = cityName;
        if ("全国".equals(cityName)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayoutSeek.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void OnSupplyDemandClassifyPopClickListener(String category, String classificationName) {
        // Keeps the chosen category id for the next query, then reloads from page 0 and closes the
        // popup.
        mClassifyNameTv.setText(classificationName);
        mClassifyID = category;
        page = 0;
        mSmartRefreshLayoutSeek.autoRefresh();
        supplyDemandClassifyPopupWindow.dismiss();
    }
}
