/*
 * Builds the app's scrolling home page: a banner of ads, a notice ticker, price offers, supply and
 * demand lists, hot news, recommended companies and a futures list. initData first attaches an
 * adapter to each list, then loadData fires independent asynchronous GET requests, and each
 * callback parses its JSON with fastjson and fills its own section only when the response code is
 * "000". Pull-to-refresh reruns the same loadData, and several callbacks report their outcome to
 * the refresh layout. The company section chains two requests into one shared list, and the ad
 * banner can be hidden by the user for a configurable number of days through
 * SharedPreferencesHelper.
 */
package com.tellalin.steel.ui.fragment.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.FutureListAdapter;
import com.tellalin.steel.adapter.ImageAdapter;
import com.tellalin.steel.adapter.businesscard.CompanyHomeAdapter;
import com.tellalin.steel.adapter.news.NewsHomeAdapter;
import com.tellalin.steel.adapter.offer.OfferRecyclerAdapter;
import com.tellalin.steel.adapter.supply.HomeSupplyRecyclerAdapter;
import com.tellalin.steel.bus.MinaSwitchFragmentBus;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.FutureListBean;
import com.tellalin.steel.entity.advertisement.AdvertisementBean;
import com.tellalin.steel.entity.advertisement.AdvertisementListBean;
import com.tellalin.steel.entity.advertisement.NoticeBean;
import com.tellalin.steel.entity.advertisement.NoticeListBean;
import com.tellalin.steel.entity.businesscard.BusinessCardBean;
import com.tellalin.steel.entity.businesscard.PowerfulEnterpriseListBean;
import com.tellalin.steel.entity.news.NewsListBean;
import com.tellalin.steel.entity.offer.LikeOfferBean;
import com.tellalin.steel.entity.offer.OfferBean;
import com.tellalin.steel.entity.supply.SupplyDemandBean;
import com.tellalin.steel.entity.supply.SupplyDemandRecommendBean;
import com.tellalin.steel.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.steel.ui.activity.businesscard.CompanyDetailsListActivity;
import com.tellalin.steel.ui.activity.businesscard.RecommendCompanyDetailActivity;
import com.tellalin.steel.ui.activity.businesscard.RecommendCompanyListActivity;
import com.tellalin.steel.ui.activity.demand.DemandDetailsActivity;
import com.tellalin.steel.ui.activity.demand.DemandListActivity;
import com.tellalin.steel.ui.activity.home.FutureActivity;
import com.tellalin.steel.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.steel.ui.activity.news.NewsActivity;
import com.tellalin.steel.ui.activity.news.NewsDetailsActivity;
import com.tellalin.steel.ui.activity.offer.OfferDetailsActivity;
import com.tellalin.steel.ui.activity.supply.SupplyDetailsActivity;
import com.tellalin.steel.ui.activity.supply.SupplyListActivity;
import com.tellalin.steel.utlis.AdClickUitls;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SetViewPermissionDialogUtils;
import com.tellalin.steel.utlis.SharedPreferencesHelper;
import com.tellalin.steel.video.activity.VideoInformationActivity;
import com.tellalin.steel.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class HomePageFragment extends BaseFragment {
    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;


    @BindView(R.id.mBanner)
    Banner mBanner;

    /**
     * Backing list handed to the offer adapter's constructor; getOfferList clears and refills this
     * same object, and click handlers index into it by adapter position.
     */
    private List<OfferBean> offerList = new ArrayList<>();
    /**
     * Supply rows, shared with supplyRecyclerAdapter the same way as offerList; getSupplyList
     * shadows this name with a local variable, so it is reached there through
     * HomePageFragment.this.
     */
    private List<SupplyDemandBean> supplyDemandBeanList = new ArrayList<>();
    /**
     * Demand rows, filled by getDemandList and read by the demand click handler by position.
     */
    private List<SupplyDemandBean> demandBeanList = new ArrayList<>();
    private OfferRecyclerAdapter offerRecyclerAdapter;
    private HomeSupplyRecyclerAdapter supplyRecyclerAdapter;
    private HomeSupplyRecyclerAdapter demandRecyclerAdapter;
    ArrayList<String> imageList;
    @BindView(R.id.id_ll_video)
    View id_ll_video;
    @BindView(R.id.id_tv_express_news)
    TextView mTvExpressNews;
    private NewsHomeAdapter newsHomeAdapter;
    /**
     * Accumulates companies from two chained requests, top manufacturers first and recommended
     * ones appended after, before the whole list goes to companyAdapter.
     */
    private List<BusinessCardBean> businessCardBeans = new ArrayList<>();
    private CompanyHomeAdapter companyAdapter;
    @BindView(R.id.id_tv_close)
    TextView id_tv_close;
    @BindView(R.id.cl_company)
    ConstraintLayout cl_company;
    @BindView(R.id.id_recycler_view_home_offer)
    RecyclerView mRecyclerViewHomeOffer;
    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply;
    @BindView(R.id.id_recycler_view_demand)
    RecyclerView mRecyclerViewDemand;
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.mLlHomeBusinessCar)
    LinearLayout mLlHomeBusinessCar;
    @BindView(R.id.rlv_news)
    RecyclerView rlvNews;
    @BindView(R.id.rlv_company)
    RecyclerView rlvCompany;

    /**
     * Sets section visibility from the global system config, gives each RecyclerView its layout
     * manager and wires the close-ad button.
     */
    @Override
    protected void initView() {
        // The video entry is shown only when the system config enables the video module; otherwise
        // it is GONE, so it takes no space.
        if (JGApplication.getConfigSystem().getData().isVideoModule()) {
            id_ll_video.setVisibility(View.VISIBLE);
        } else {
            id_ll_video.setVisibility(View.GONE);
        }

        // Offer, supply and demand lists each need their own layout manager instance, because a
        // LayoutManager can be attached to only one RecyclerView.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mRecyclerViewHomeOffer.setLayoutManager(linearLayoutManager);

        WrapContentLinearLayoutManager linearSupply = new WrapContentLinearLayoutManager(mActivity);
        linearSupply.setOrientation(LinearLayoutManager.VERTICAL);
        // Supply and demand rows get vertical divider lines; the offer list does not.
        mRecyclerViewSupply.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewSupply.setLayoutManager(linearSupply);
        WrapContentLinearLayoutManager linearDemand = new WrapContentLinearLayoutManager(mActivity);
        linearDemand.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewDemand.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewDemand.setLayoutManager(linearDemand);
        //初始化期货市场
        LinearLayoutManager marketManager = new LinearLayoutManager(mActivity);
        // The futures list uses a plain LinearLayoutManager, and its adapter is created here
        // rather than in initData, so getFuturesList can fill it later.
        rlvMarket.setLayoutManager(marketManager);
        futureListAdapter = new FutureListAdapter();
        rlvMarket.setAdapter(futureListAdapter);
        //广告开关
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            // The close-ad button is offered only when the ad-block switch is on, the same switch
            // that homePageAdvertisement checks before reading the stored hide flag.
            id_tv_close.setVisibility(View.VISIBLE);
        } else {
            id_tv_close.setVisibility(View.GONE);
        }
        // Clicking close asks for confirmation in a GeneralDialog; only the confirm button changes
        // state, and cancel just dismisses.
        id_tv_close.setOnClickListener(v -> {
            GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            generalDialog.setContentTxt("是否关闭广告。");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");
            generalDialog.setOnSureButtonClickListener(dialog -> {
                dialog.dismiss();
                // Stores the hide flag and the current time in milliseconds under keyPosition and
                // keyTime, the keys homePageAdvertisement later reads to decide whether the hiding
                // period has run out.
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                // Hides the whole banner container at once instead of waiting for the next load.
                mConstraintLayout.setVisibility(View.GONE);
            });
            generalDialog.setOnCureButtonClickListener(Dialog::dismiss);
            generalDialog.show();
        });

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_home_page;
    }

    /**
     * Adapters are attached before loadData runs, so each response callback finds its adapter
     * already set; the offer, supply and demand callbacks still rebuild an adapter if it is null.
     */
    @Override
    protected void initData() {
        //报价
        setOfferRecyclerAdapter();
        //供应
        setSupplyRecyclerAdapter();
        //需求
        setDemandRecyclerAdapter();
        //热点资讯
        setNewsAdapter();
        //推荐厂商
        setRecommendCompanyAdapter();
        //加载数据
        loadData();
    }


    /**
     * News cards scroll horizontally; the adapter starts empty and getNewsList fills it with
     * setNewInstance.
     */
    private void setNewsAdapter() {
        newsHomeAdapter = new NewsHomeAdapter();
        rlvNews.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rlvNews.setAdapter(newsHomeAdapter);
        newsHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opening a news item returns early when the login check fails or when the tap counts
            // as a double click, in that order.
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
            if (NoDoubleClickUtils.isDoubleClick()) return;
            Bundle bundle = new Bundle();
            // Both extras are built by string concatenation, so a null id or share title arrives
            // as the text "null", not as a missing extra.
            bundle.putString("newsId", newsHomeAdapter.getData().get(position).getId() + "");
            bundle.putString("shareTitle", newsHomeAdapter.getData().get(position).getShareTitle() + "");
            UiManager.startActivity(getLifecycleActivity(), NewsDetailsActivity.class, bundle);
        });
    }

    private FutureListAdapter futureListAdapter;
    @BindView(R.id.rlv_market)
    RecyclerView rlvMarket;
    @BindView(R.id.clMoreMarket)
    LinearLayout clMoreMarket;

    /**
     * Requests the first page (page 0) of at most 5 futures entries, without an auth header.
     */
    private void getFuturesList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("size", "5");
        params.put("page", "0");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/futures/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("期货列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("期货列表" + response);
                        FutureListBean futures = JSON.parseObject(response, FutureListBean.class);
                        // Any code other than "000" leaves the list and the more-link as they
                        // were.
                        if ("000".equals(futures.getCode())) {
                            // With no data or an empty content list, the "more market" row is
                            // hidden and the adapter is not cleared, so entries from an earlier
                            // load stay shown.
                            if (futures.getData() == null || futures.getData().getContent().size() == 0) {
                                clMoreMarket.setVisibility(View.GONE);
                            } else {
                                futureListAdapter.setNewInstance(futures.getData().getContent());
                            }
                        }
                    }
                });
    }


    /**
     * Recommended companies use a vertical list; tapping one opens its detail page with the item's
     * id and, unlike news and offers, skips the login and double-click checks.
     */
    private void setRecommendCompanyAdapter() {
        companyAdapter = new CompanyHomeAdapter();
        rlvCompany.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvCompany.setAdapter(companyAdapter);
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", companyAdapter.getItem(position).getId());
            UiManager.startActivity(mActivity, RecommendCompanyDetailActivity.class, bundle);
        });
    }

    /**
     * Preference keys for the ad-hide flag and its timestamp; they are assigned only inside
     * homePageAdvertisement while the ad-block switch is on.
     */
    String keyPosition;
    String keyTime;


    /**
     * Decides whether the banner may show, then loads up to 10 ads of type 2 for position 7 and
     * builds the banner from them.
     */
    private void homePageAdvertisement() {
        // The stored hide state is consulted only when the ad-block switch is on; with the switch
        // off the request always goes out and the container's visibility is not touched here.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            keyPosition = "7Position";
            keyTime = "7Time";

            // True once the user has confirmed closing the banner through the close button.
            boolean bannerView = SharedPreferencesHelper.getBannerView(keyPosition);
            if (bannerView) {
                long bannerViewTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                long difference = System.currentTimeMillis() - bannerViewTime;
                // Converts elapsed milliseconds to fractional days; for example 345,600,000 ms
                // gives 345600000 / 1000 / 60 / 60 / 24 = 4.0 days.
                float formatDiff = difference / 1000f / 60f / 60f / 24f;
                int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();
                // A configured value of 0 falls back to 3 days, so with the 4.0 days above the
                // hiding period has run out.
                if (adBlockDays == 0) {
                    adBlockDays = 3;
                }
                // Past the period the hide flag is cleared and execution falls through to the ad
                // request; within it the container is hidden and the method returns without any
                // request.
                if (formatDiff > adBlockDays) {
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);

                } else {
                    mConstraintLayout.setVisibility(View.GONE);
                    return;
                }

            } else {
                // Not hidden by the user, so the container is shown before the ads arrive.
                mConstraintLayout.setVisibility(View.VISIBLE);
            }

        }

        HashMap<String, String> params = new HashMap<>();
        params.put("position", "7");
        params.put("size", "10");
        params.put("page", "0");
        params.put("type", "2");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("首页广告" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("首页广告" + response);
                        AdvertisementListBean advertisementListBean = JSON.parseObject(response, AdvertisementListBean.class);
                        if ("000".equals(advertisementListBean.getCode())) {
                            // content is kept in a field because onBannerClick looks ads up in it
                            // by banner position.
                            content = advertisementListBean.getData().getContent();
                            if (content != null && content.size() > 0) {

                                setHomePageAdvertisement();
                            }
                        }
                    }
                });
    }

    private List<AdvertisementBean> content;

    /**
     * Builds the image URL list in the same order as content, so banner position n shows content
     * item n and a click on it resolves to the same ad.
     */
    private void setHomePageAdvertisement() {
        imageList = new ArrayList<>();
        for (AdvertisementBean bean : content) {
            imageList.add(bean.getPic());
        }
        setBannerAdapter(imageList);
    }

    /**
     * Creates the offer adapter around offerList; each click must pass the login check and the
     * double-click guard before the detail request is made.
     */
    private void setOfferRecyclerAdapter() {

        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewHomeOffer.setAdapter(offerRecyclerAdapter);
        offerRecyclerAdapter.setOnItemClickListener((view, position) -> {  //报价格列表点击事件
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) return;
            if (NoDoubleClickUtils.isDoubleClick()) return;
            getOfferDetails(position);
        });
    }

    /**
     * Fetches the detail address for a tapped offer with the bearer token, then opens the detail
     * page or a permission dialog depending on the response code.
     */
    private void getOfferDetails(int position) {
        // The OfferBean is captured before the request, so the callback uses this item's share
        // fields even if offerList is refilled while the request is in flight.
        OfferBean offerBean = offerList.get(position);
        String priceId = offerBean.getId() + "";
        HashMap<String, String> params = new HashMap<>();
        params.put("priceId", priceId);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // On "000" the returned data string becomes the "url" extra for
                // OfferDetailsActivity, along with the offer's id and category.
                if ("000".equals(baseBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", baseBean.getData());
                    bundle.putString("detailsId", offerBean.getId() + "");
                    bundle.putString("category", offerBean.getCategory() + "");

                    // Share description, title and URL come from the list item, not from the
                    // detail response; null values turn into the text "null".
                    bundle.putString("shareDesc", offerBean.getShareContent() + "");
                    bundle.putString("shareTitle", offerBean.getShareTitle() + "");
                    bundle.putString("shareUrl", offerBean.getShareUrl() + "");
                    UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                } else {
                    // Any other code hands the response and the offer to
                    // SetViewPermissionDialogUtils instead of opening details.
                    new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean, offerBean);
                }
            }
        });


    }


    /**
     * Supply and demand share the HomeSupplyRecyclerAdapter type and differ only in their backing
     * list and target activity.
     */
    private void setSupplyRecyclerAdapter() {
        supplyRecyclerAdapter = new HomeSupplyRecyclerAdapter(mActivity, supplyDemandBeanList);
        mRecyclerViewSupply.setAdapter(supplyRecyclerAdapter);
        supplyRecyclerAdapter.setOnItemClickListener((view, position) -> {  //供应列表点击事件
            if (NoDoubleClickUtils.isDoubleClick()) return;
            Bundle bundle = new Bundle();
            // Both lists pass the item id under the key "supplyId", including the demand list,
            // which sends it to DemandDetailsActivity.
            bundle.putString("supplyId", supplyDemandBeanList.get(position).getId() + "");
            UiManager.startActivity(mActivity, SupplyDetailsActivity.class, bundle);
        });
    }

    private void setDemandRecyclerAdapter() {
        demandRecyclerAdapter = new HomeSupplyRecyclerAdapter(mActivity, demandBeanList);
        mRecyclerViewDemand.setAdapter(demandRecyclerAdapter);
        demandRecyclerAdapter.setOnItemClickListener((view, position) -> {  //需求列表点击事件
            if (NoDoubleClickUtils.isDoubleClick()) return;
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", demandBeanList.get(position).getId() + "");
            UiManager.startActivity(mActivity, DemandDetailsActivity.class, bundle);
        });
    }

    /**
     * Configures the banner with rounded corners, a right-aligned circle indicator with white
     * selected and grey normal dots, and registers it as a lifecycle observer of the hosting
     * activity.
     */
    private void setBannerAdapter(ArrayList<String> list) {
        mBanner.addBannerLifecycleObserver(getLifecycleActivity()).setAdapter(new ImageAdapter(list))
                .setBannerRound(10)
                .setIndicator(new CircleIndicator(getLifecycleActivity())).setIndicatorGravity(IndicatorConfig.Direction.RIGHT).setIndicatorMargins(new IndicatorConfig.Margins(30)).setIndicatorSelectedColor(Color.parseColor("#FFFFFF")).setIndicatorNormalColor(Color.parseColor("#999999"));
        // The click position is forwarded as an index into content, which relies on the image list
        // having been built in the same order.
        mBanner.setOnBannerListener((data, position) -> {
            onBannerClick(position);
        });

    }

    /**
     * Ignores rapid repeat taps, then hands the matching AdvertisementBean to AdClickUitls to act
     * on.
     */
    private void onBannerClick(int position) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        AdvertisementBean advertisementBean = content.get(position);
        AdClickUitls.onAdvertisementClick(mActivity, advertisementBean);
    }

    /**
     * Pull-to-refresh reruns the full loadData; load-more is turned off because each section shows
     * one fixed page.
     */
    @Override
    protected void initListener() {
        //设置刷新监听
        mSmartRefreshLayoutHomePage.setOnRefreshListener(refreshLayout -> loadData());
        //不要加载更多
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);
    }

    /**
     * All requests start together and complete in any order; nothing here waits for one before
     * starting another, apart from the company chain inside getTopCompanyList.
     */
    private void loadData() {
        //轮播
        homePageAdvertisement();
        //设置公告列表
        setNoticeList();
        //获取报价列表
        getOfferList();
        //供应
        getSupplyList();
        //需求
        getDemandList();
        //热点资讯
        getNewsList();
        //推荐厂商
        getTopCompanyList();
        //期货列表
        getFuturesList();
    }


    /**
     * Sends an auth header only when an access token exists, so news also loads for users who are
     * not logged in.
     */
    private void getNewsList() {
        HashMap<String, String> params = new HashMap<>();
        GetBuilder builder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/news/getList"))
                .params(params);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("资讯列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("资讯列表" + response);
                        NewsListBean bean = JSON.parseObject(response, NewsListBean.class);
                        LogUtils.i(bean.toString());
                        if ("000".equals(bean.getCode())) {
                            List<NewsListBean.DataBean.ContentBean> content = bean.getData().getContent();
                            // An empty or null content list leaves the previous news cards in
                            // place instead of clearing them.
                            if (content != null && content.size() > 0) {
                                newsHomeAdapter.setNewInstance(content);

                            }
                        }
                    }
                });

    }

    /**
     * Clears the shared company list first, so a refresh does not stack new entries on top of the
     * previous load.
     */
    private void getTopCompanyList() {
        businessCardBeans.clear();
        HashMap<String, String> params = new HashMap<>();
        GetBuilder builder = OkHttpUtils.get();
        // As with news, the header is added only when there is a token, and it is added before the
        // URL is set on the builder.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder
                .url(InterfaceUrl.getInterfaceUrl("/card/getTopManufactor"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed top-manufacturer request still ends the refresh as failed but
                        // goes on to the recommended list, so that section can fill from the
                        // second request alone.
                        LogUtils.i("推荐厂家" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                        getRecommendCompany();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        PowerfulEnterpriseListBean powerfulEnterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        if ("000".equals(powerfulEnterpriseListBean.getCode())) {
                            // Top manufacturers are added only when present; an empty result still
                            // continues to the recommended list.
                            if (powerfulEnterpriseListBean.getData() != null && powerfulEnterpriseListBean.getData().size() != 0) {
                                businessCardBeans.addAll(powerfulEnterpriseListBean.getData());
                            }
                            getRecommendCompany();
                        } else {
                            // A code other than "000" hides the company section and skips the
                            // recommended request.
                            mLlHomeBusinessCar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Second step of the company chain; it appends recommended companies after the top
     * manufacturers already in businessCardBeans and then publishes the combined list.
     */
    private void getRecommendCompany() {
        HashMap<String, String> params = new HashMap<>();
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder
                .url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the whole company section is hidden, even if top
                        // manufacturers were loaded.
                        LogUtils.i("推荐厂家" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                        mLlHomeBusinessCar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        PowerfulEnterpriseListBean powerfulEnterpriseListBean = JSON.parseObject(response, PowerfulEnterpriseListBean.class);
                        if ("000".equals(powerfulEnterpriseListBean.getCode())) {
                            if (powerfulEnterpriseListBean.getData() != null) {
                                businessCardBeans.addAll(powerfulEnterpriseListBean.getData());
                            }
                            // The adapter gets the combined list, and the section is shown only
                            // when at least one company came back from either request.
                            companyAdapter.setList(businessCardBeans);
                            mSmartRefreshLayoutHomePage.finishRefresh(true);
                            if (businessCardBeans.size() == 0) {
                                mLlHomeBusinessCar.setVisibility(View.GONE);
                            } else {
                                mLlHomeBusinessCar.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });
    }

    /**
     * Loads notices for position 7 and joins their titles into one line of the ticker text.
     */
    private void setNoticeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("annPosition", "7");
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("公告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告列表" + response);
                        NoticeListBean noticeListBean = JSON.parseObject(response, NoticeListBean.class);
                        if ("000".equals(noticeListBean.getCode())) {
                            List<NoticeBean> content = noticeListBean.getData().getContent();
                            if (content != null && content.size() > 0) {
                                // Each title is followed by a space, so three titles A, B, C
                                // become "A B C " with a trailing space.
                                StringBuilder notice = new StringBuilder();
                                mTvExpressNews.setVisibility(View.VISIBLE);
                                for (NoticeBean bean : content) {
                                    notice.append(bean.getTitle());
                                    notice.append(" ");
                                }
                                mTvExpressNews.setText(notice.toString());
                                // Putting the TextView in the selected state is what Android
                                // requires for a marquee-ellipsized TextView to scroll.
                                mTvExpressNews.setSelected(true);
                            } else {
                                // With no notices the ticker still shows, with fixed welcome text;
                                // a code other than "000" leaves it unchanged.
                                mTvExpressNews.setVisibility(View.VISIBLE);
                                mTvExpressNews.setText("欢迎使用废钢圈");
                            }
                        }
                    }
                });
    }

    /**
     * Loads the newest price offers with no parameters; the logged params map is always empty.
     */
    private void getOfferList() {
        HashMap<String, String> params = new HashMap<>();
        LogUtils.e("报价" + InterfaceUrl.getInterfaceUrl("/price/getNewPriceList"));
        LogUtils.i(params.toString());
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/price/getNewPriceList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("报价列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("报价列表" + response);
                        LikeOfferBean likeOfferBean = JSON.parseObject(response, LikeOfferBean.class);
                        if ("000".equals(likeOfferBean.getCode())) {
                            List<OfferBean> data = likeOfferBean.getData();
                            // The null check rebuilds the adapter around offerList if it was never
                            // created, so the notifyDataSetChanged below has a target.
                            if (offerRecyclerAdapter == null) {
                                setOfferRecyclerAdapter();
                            }
                            // Clears and refills the same list the adapter was built with, so the
                            // adapter sees the new rows without being replaced.
                            offerList.clear();
                            offerList.addAll(data);
                            offerRecyclerAdapter.notifyDataSetChanged();
                            mSmartRefreshLayoutHomePage.finishRefresh(true);
                        }
                    }
                });
    }


    //供应列表
    private void getSupplyList() {
        // Supply type "2" selects supply entries from the endpoint that getDemandList also calls
        // with type "4".
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyType", "2");//供应
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        SupplyDemandRecommendBean supplyDemandRecommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        if (!"000".equals(supplyDemandRecommendBean.getCode())) {
                            return;
                        }
                        // A code other than "000" returns before this point and leaves the old
                        // rows and the refresh state untouched.
                        List<SupplyDemandBean> supplyDemandBeanList = supplyDemandRecommendBean.getData();
                        if (supplyRecyclerAdapter == null) {
                            setSupplyRecyclerAdapter();
                        }
                        // The field is reached through HomePageFragment.this because the local
                        // list of the same name above shadows it.
                        HomePageFragment.this.supplyDemandBeanList.clear();
                        HomePageFragment.this.supplyDemandBeanList.addAll(supplyDemandBeanList);
                        supplyRecyclerAdapter.notifyDataSetChanged();
                        mSmartRefreshLayoutHomePage.finishRefresh(true);

                    }
                });
    }

    //需求列表
    private void getDemandList() {
        // Same endpoint as getSupplyList, with supply type "4" for demand entries, filling
        // demandBeanList and demandRecyclerAdapter.
        HashMap<String, String> params = new HashMap<>();
        params.put("supplyType", "4");//需求
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("采购列表" + e.toString());
                        mSmartRefreshLayoutHomePage.finishRefresh(false);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        SupplyDemandRecommendBean supplyDemandRecommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        if (!"000".equals(supplyDemandRecommendBean.getCode())) {
                            return;
                        }
                        List<SupplyDemandBean> supplyDemandBeanList = supplyDemandRecommendBean.getData();
                        if (supplyRecyclerAdapter == null) {
                            setDemandRecyclerAdapter();
                        }
                        // Clears and refills the list given to the demand adapter, then notifies
                        // that adapter.
                        demandBeanList.clear();
                        demandBeanList.addAll(supplyDemandBeanList);
                        demandRecyclerAdapter.notifyDataSetChanged();
                        mSmartRefreshLayoutHomePage.finishRefresh(true);

                    }
                });
    }

    /**
     * One ButterKnife click handler serves every shortcut on the page; each listed id must exist
     * in the layout, and the switch below picks the destination by id.
     */
    @OnClick({R.id.clZhuZao, R.id.clSheBei, R.id.clLiaoChang, R.id.cl_company, R.id.cl_news_offer, R.id.id_ll_offer, R.id.id_ll_supply, R.id.id_iv_news_supply, R.id.id_iv_news_demand, R.id.id_ll_demand, R.id.id_ll_customer_service, R.id.clQiTa, R.id.id_ll_circle, R.id.id_ll_yellow, R.id.cl_news, R.id.id_ll_video, R.id.ll_more_market})
    public void onClick(View view) {
        // The four classification shortcuts open the same company list with ids "3", "2", "1" and
        // "4" under one extra key.
        switch (view.getId()) {
            case R.id.clZhuZao:
                Bundle bundle = new Bundle();
                bundle.putSerializable("manufacturerClassificationId", "3");
                UiManager.startActivity(mActivity, CompanyDetailsListActivity.class, bundle);
                break;
            case R.id.clSheBei:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("manufacturerClassificationId", "2");
                UiManager.startActivity(mActivity, CompanyDetailsListActivity.class, bundle1);
                break;
            case R.id.clLiaoChang:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("manufacturerClassificationId", "1");
                UiManager.startActivity(mActivity, CompanyDetailsListActivity.class, bundle2);
                break;
            case R.id.clQiTa:
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("manufacturerClassificationId", "4");
                UiManager.startActivity(mActivity, CompanyDetailsListActivity.class, bundle3);
                break;
            // The recommended-company header opens the full list without a category.
            case R.id.cl_company:
                UiManager.startActivity(mActivity, RecommendCompanyListActivity.class);
                break;
            case R.id.id_iv_news_supply://资讯供应更多
                UiManager.startActivity(mActivity, SupplyListActivity.class);
                break;
            case R.id.id_iv_news_demand://资讯需求更多
                UiManager.startActivity(mActivity, DemandListActivity.class);
                break;
            case R.id.id_ll_supply://供应切换按钮
                UiManager.startActivity(mActivity, SupplyListActivity.class);
                break;
            case R.id.id_ll_demand://需求切换按钮
                UiManager.startActivity(mActivity, DemandListActivity.class);
                break;
            // The offer button and the offer "more" link fall through to one case that posts a
            // MinaSwitchFragmentBus event with 3; the EventBus subscriber decides what that number
            // does.
            case R.id.id_ll_offer://报价切换按钮
            case R.id.cl_news_offer://资讯报价更多
                EventBus.getDefault().post(new MinaSwitchFragmentBus(3));
                break;
            // Posts the same event type with 4.
            case R.id.id_ll_circle:
                EventBus.getDefault().post(new MinaSwitchFragmentBus(4));
                break;
            // Starts the customer service page with a plain Intent and a "type" extra instead of
            // UiManager.
            case R.id.id_ll_customer_service://联系客服
                Intent intent = new Intent(mActivity, CustomerServiceActivity.class);
                intent.putExtra("type", "CUSTOMER_SERVICE");
                startActivity(intent);
                break;
            case R.id.id_ll_yellow:
                UiManager.startActivity(mActivity, BusinessCardListActivity.class);
                break;
            case R.id.cl_news:
                UiManager.startActivity(mActivity, NewsActivity.class);
                break;
            case R.id.id_ll_video:
                UiManager.startActivity(mActivity, VideoInformationActivity.class);
                break;
            // The more-market shortcut opens the full futures list.
            case R.id.ll_more_market:
                UiManager.startActivity(mActivity, FutureActivity.class);

                break;
            default:
                break;
        }

    }


}
