/*
 * Shows a paged, filterable list of business cards with a scrolling notice line and an
 * advertisement banner. loadData fetches pages of ten using the current page, district and
 * identity filters. The refresh and LoadMore flags, set by the pull-to-refresh listener, decide
 * whether a response replaces or extends businessCardBeanList, which the adapter shares. The area
 * and identity popups and the title's reset text change the filters and call autoRefresh, which
 * reloads from page 0 through onRefresh. Tapping a card runs a login check and then fetches its
 * details, which either opens the details screen or shows a permission dialog.
 */
package com.tellalin.steel.ui.activity.businesscard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.businesscard.BusinessCardRecyclerAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.advertisement.AdvertisementBean;
import com.tellalin.steel.entity.advertisement.NoticeBean;
import com.tellalin.steel.entity.advertisement.NoticeListBean;
import com.tellalin.steel.entity.businesscard.BusinessCardBean;
import com.tellalin.steel.entity.businesscard.BusinessCardListBean;
import com.tellalin.steel.entity.businesscard.CardDetailBean;
import com.tellalin.steel.ui.activity.member.OpenMemberCompanyActivity;
import com.tellalin.steel.ui.activity.mine.ShareActivity;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.utlis.SetAdvertisementViewUtil;
import com.tellalin.steel.view.MyIdentityPopupWindow;
import com.tellalin.steel.view.TitleBuilderView;
import com.tellalin.steel.view.WrapContentLinearLayoutManager;
import com.tellalin.steel.view.dialog.ViewPermissionDialog;
import com.tellalin.steel.wxapi.WXCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 名片列表
 */
public class BusinessCardListActivity extends MyBaseActivity
        implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener,
        MyIdentityPopupWindow.OnIdentityPopClickListener, View.OnClickListener {

    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_advertisement)
    TextView mTvAdvertisement;


    @BindView(R.id.id_recycler_view_business_card)
    RecyclerView mRecyclerViewBusinessCard;
    @BindView(R.id.id_smart_refresh_layout_business_card)
    SmartRefreshLayout mSmartRefreshLayoutBusinessCard;

    /**
     * Right-hand title text that acts as the reset button; initView restyles it with a filter
     * icon.
     */
    private TextView right_textview;

    private AreaLinkageMenuPoup mAreaPopupWindow;
    private MyIdentityPopupWindow mIdentityPopupWindow;

    private BusinessCardRecyclerAdapter businessCardRecyclerAdapter;
    private Thread thread;

    /**
     * Id of the card last tapped in the list; the permission dialog's share action copies it into
     * WXCallBack.detailsId.
     */
    String id;
    /**
     * Mode flags read by loadData's callbacks: refresh makes a response replace the list and
     * LoadMore makes it append. Both are cleared after every response or error.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Zero-based page index sent to the server; onRefresh resets it to 0 and onLoadMore increments
     * it before loading.
     */
    private int page = 0;
    /**
     * District filter sent with every list request; it is empty for the nationwide choice and
     * after a reset.
     */
    private String district = "";
    /**
     * Identity filter sent as userType; it holds the chosen identity name itself, or is empty for
     * the all choice and after a reset.
     */
    private String identityID ="";
    private List<AdvertisementBean> content;
    private String userType = "";

    /**
     * Backing list shared with the adapter; loadData changes it in place and notifies the adapter,
     * so it must stay the same instance.
     */
    private List<BusinessCardBean> businessCardBeanList = new ArrayList<>();

    @Override
    protected void initBundle() {

    }

    /**
     * 设置所需布局
     *
     * @return 布局资源ID
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_business_card;
    }

    @Override
    protected void initTitle() {
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.title).statusBarDarkFont(true).init();

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewBusinessCard.setLayoutManager(layoutManager);


        // The back image and the right text both route to this activity's onClick, which tells
        // them apart by view id.
        TitleBuilderView titleBuilderView = new TitleBuilderView(mActivity)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("企业广场")
                .setRightText("重置").setBackgroundRes(R.color.title).setRightTextListener(this).setLeftTextOrImageListener(this);

        right_textview = titleBuilderView.getRight_textview();
        // Places the filter icon to the right of the reset text.
        right_textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter, 0);
        right_textview.setCompoundDrawablePadding(20);
        right_textview.setTextSize(15);

        mIdentityIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.icon_arrow_solid_down);


        //区域弹出框
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        // initListener dereferences both popups, so it has to run after they are created here.
        mIdentityPopupWindow = new MyIdentityPopupWindow(mActivity, mIdentityIv);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The adapter is attached before the first request so the response has a list to fill.
        setBusinessCardRecyclerAdapter();
        page = 0;//从第0页开始加载数据
        // refresh is set only after the request is issued, but the response comes back later
        // through the callback, so the first page still goes through the replace branch.
        loadData();
        setNoticeList();

        BannerView bannerView = findViewById(R.id.id_iv_advertisement);
        new SetAdvertisementViewUtil(mActivity, bannerView, 5, 2).loadSupplyDemandAdvertisement("3", Integer.MAX_VALUE + "");
        refresh= true;
    }

    /**
     * 获取滚动公告
     */
    private void setNoticeList() {
        // Requests announcements for position 3 and joins their titles into the single
        // advertisement text view.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("annPosition", "3");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(map).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the notice line keeps whatever state it
                        // had.
                        LogUtils.i("公告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        LogUtils.i("公告列表" + response);

                        NoticeListBean bean = JSON.parseObject(response, NoticeListBean.class);
                        // Only a '000' code touches the view; any other code leaves it unchanged.
                        if ("000".equals(bean.getCode())) {
                            List<NoticeBean> content = bean.getData().getContent();
                            // A null or empty content list hides the notice line; otherwise, for
                            // example, titles A and B become 'A B ' with a trailing space.
                            if (content!=null&&content.size()>0) {
                                StringBuilder stringBuilder = new StringBuilder();
                                mTvAdvertisement.setVisibility(View.VISIBLE);
                                for (NoticeBean noticeBean : content) {

                                    stringBuilder.append(noticeBean.getTitle());
                                    stringBuilder.append(" ");
                                }
                                mTvAdvertisement.setText(stringBuilder.toString());
                            }else {
                                mTvAdvertisement.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * 添加BusinessCardRecyclerAdapter对象
     */
    private void setBusinessCardRecyclerAdapter() {
        // The adapter receives businessCardBeanList itself, so later clear and addAll calls plus
        // notifyDataSetChanged change what it shows.
        businessCardRecyclerAdapter = new BusinessCardRecyclerAdapter(mActivity, businessCardBeanList);
        mRecyclerViewBusinessCard.setAdapter(businessCardRecyclerAdapter);
        businessCardRecyclerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // When againJudgeLogin returns false the tap does nothing more and no details are
                // requested.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                getBusinessCardDetails(position);
            }
        });
    }

    /**
     * 获取名片详情
     * @param position 当前位置
     */
    private void getBusinessCardDetails(int position) {
        // Reads the tapped card by position from the same list the adapter shows. Its id is kept
        // in the field for a later share from the permission dialog.
        final String userId = businessCardBeanList.get(position).getUserId();
        id = businessCardBeanList.get(position).getId();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CardDetailBean bean = JSON.parseObject(response, CardDetailBean.class);
                // A '000' code opens the details screen with the userId and the whole parsed bean
                // in the bundle; any other code shows the permission dialog with the server's
                // message.
                if ("000".equals(bean.getCode())) {

                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    bundle.putSerializable("cardDetailBean", bean);
                    UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                } else {
                    setViewPermissionDialog(bean);
                }
            }
        });
    }

    //查看权限弹窗
    private void setViewPermissionDialog(CardDetailBean bean) {
        ViewPermissionDialog dialog = new ViewPermissionDialog(mActivity);
        dialog.setMessage(bean.getMessage());
        // The share button is shown only for code '800'.
        if ("800".equals(bean.getCode())) {
            dialog.setBtnShareVisibility(true);
        } else {
            dialog.setBtnShareVisibility(false);
        }
        dialog.setCallback(new ViewPermissionDialog.Callback() {
            @Override
            public void contactService() {
                // Dials the customer service number taken from the string resources.
                CallPhoneUtils.DIALPhone(mActivity,getResources().getString(R.string.custom_phone));
            }

            @Override
            public void share() {

                // Sharing checks login again, then sets WXCallBack's static detailsId and
                // moduleType '3' before ShareActivity starts.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shareType", "1");
                WXCallBack.detailsId = id;
                WXCallBack.moduleType = "3";
                UiManager.startActivity(mActivity, ShareActivity.class, bundle);
            }

            @Override
            public void purchaseMember() {

                // Opens the membership screen with moduleType '1'.
                Bundle bundle = new Bundle();
                bundle.putString("moduleType", "1");
                UiManager.startActivity(mActivity, OpenMemberCompanyActivity.class, bundle);

            }
        });
        dialog.show();
    }
    /**
     * 初始化listener
     */
    @Override
    protected void initListener() {
        //区域弹出框
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);

        //刷新与加载更多
        mSmartRefreshLayoutBusinessCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request and LoadMore is set right after. The flag is
                // in place in time because the response arrives through the callback, and on error
                // the flag makes page-- undo the increment.
                page++;
                loadData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Goes back to the first page; the refresh flag makes the response replace the
                // whole list.
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // Sends size 10, the page index and both filters as query parameters, and empty filter
        // strings are still included.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("size", "10");
        map.put("page", page + "");
        map.put("district", district);
        map.put("userType", identityID);

        LogUtils.i(map.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/card/getList"));
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getList"))
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // On failure a load-more gives its page back, both flags are cleared and both
                // animations end as failed. The list is left as it was.
                if (LoadMore) page--;
                refresh = false;
                LoadMore = false;
                mSmartRefreshLayoutBusinessCard.finishRefresh(false);
                mSmartRefreshLayoutBusinessCard.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BusinessCardListBean bean = JSON.parseObject(response, BusinessCardListBean.class);
                List<BusinessCardBean> content = bean.getData().getContent();

                // Recreates the adapter if it is missing so the list can still be notified.
                if (businessCardRecyclerAdapter == null) {
                    setBusinessCardRecyclerAdapter();
                }

                // Refresh replaces the list and load-more appends to it. For example, page 0 with
                // 10 cards followed by page 1 with 4 leaves 14 cards. If neither flag is set, the
                // response leaves the list unchanged.
                if (refresh) {
                    businessCardBeanList.clear();
                    businessCardBeanList.addAll(content);
                    businessCardRecyclerAdapter.notifyDataSetChanged();
                }
                if (LoadMore) {
                    businessCardBeanList.addAll(content);
                    businessCardRecyclerAdapter.notifyDataSetChanged();
                }
                refresh = false;
                LoadMore = false;
                // Both animations are finished as successful whichever one was running.
                mSmartRefreshLayoutBusinessCard.finishRefresh(true);
                mSmartRefreshLayoutBusinessCard.finishLoadMore(true);
                // When the server marks this page as the last one, load-more is switched off with
                // the no-more-data state.
                if (bean.getData().getLast()) {
                    mSmartRefreshLayoutBusinessCard.finishLoadMoreWithNoMoreData();
                }

            }
        });
    }

    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_identity})
    public void onViewClicked(View view) {
        // Each filter bar toggles its popup: a tap shows it at the tapped view when hidden and
        // dismisses it when showing. isDoubleClick drops a tap that comes too soon after the
        // previous one.
        switch (view.getId()) {
            //选择区域
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            //选择身份
            case R.id.id_rl_select_identity:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }

                break;
        }
    }

    /**
     * 区域弹出框
     */
    @Override
    public void OnLinkageMenuClickListener(String province ,String district) {
        // The label shows the chosen district, but the national choice '全国' is sent as an empty
        // filter. autoRefresh then reloads from page 0 through onRefresh.
        mAreaNameTv.setText(district);
        this.district=district;
        if ("全国".equals(district)){
            this.district="";
        }
        mSmartRefreshLayoutBusinessCard.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    /**
     * 身份弹出框
     */
    @Override
    public void OnIdentityPopClickListener(String identityName) {
        // An empty name is ignored and the popup stays open. '全部' clears the filter, and any other
        // name is sent as userType unchanged.
        if (!TextUtils.isEmpty(identityName)) {
            mIdentityNameTv.setText(identityName);
            if ("全部".equals(identityName)){
                identityID = "";
            }else {
                identityID=identityName;
            }
            mSmartRefreshLayoutBusinessCard.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }

    /**
     * 页面销毁时释放弹出框引用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes a popup still showing and drops the popup references after the base teardown.
        if (mAreaPopupWindow != null) {
            mAreaPopupWindow.dismiss();
            mAreaPopupWindow = null;
        }

        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow.dismiss();
            mIdentityPopupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left image closes the screen; the right text resets both filters and labels,
            // then reloads from page 0.
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                district = "";
                identityID = "";
                mAreaNameTv.setText("选择地区");
                mIdentityNameTv.setText("选择身份");
                mSmartRefreshLayoutBusinessCard.autoRefresh();
                break;
        }
    }


}
