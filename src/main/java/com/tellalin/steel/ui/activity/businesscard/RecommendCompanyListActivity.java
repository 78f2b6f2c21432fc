/*
 * Shows a paged list of recommended companies from /card/getRecommendAllList and lets the user
 * apply to join through /user/powerfulEnterpriseApply. The fields page, size, keyWord, userType
 * and district make up the list query. Each filter change (search, identity popup, area popup)
 * resets page to 0 and calls smart.autoRefresh, whose onRefresh clears the adapter and reloads
 * through initData. Load-more raises page and goes through the same initData path, and the
 * response handler either replaces or appends rows depending on page. initData dereferences
 * titleBuilder, so it relies on initTitle having run first.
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
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.view.AreaLinkageMenuPoup;
import com.tellalin.steel.R;
import com.tellalin.steel.adapter.businesscard.CompanyHomeAdapter;
import com.tellalin.steel.base.MyBaseActivity;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.config.JGApplication;
import com.tellalin.steel.entity.BaseBean;
import com.tellalin.steel.entity.businesscard.BusinessCardBean;
import com.tellalin.steel.entity.businesscard.RecommendCompanyListBean;
import com.tellalin.steel.utlis.CheckLoginDialog;
import com.tellalin.steel.view.ClearWriteEditText;
import com.tellalin.steel.view.MyIdentityPopupWindow;
import com.tellalin.steel.view.TitleBuilderView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class RecommendCompanyListActivity extends MyBaseActivity implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener {
    /**
     * Not bound by ButterKnife; it is assigned in initTitle and then used by initData and the
     * apply callback to change the right-hand text.
     */
    TitleBuilderView titleBuilder;
    @BindView(R.id.id_iv_select_area)
    ImageView idIvSelectArea;
    @BindView(R.id.id_tv_select_area)
    TextView idTvSelectArea;
    @BindView(R.id.id_tv_select_identity)
    TextView idTvSelectIdentity;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mSearchTv;
    /**
     * Mirrors the "powerfulEnterpriseApply" preference. When false the right title text starts an
     * apply request; when true it leads to the editing screen.
     */
    boolean powerfulEnterpriseApply;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Zero-based page index sent to the server. 0 means the response replaces the list, and any
     * higher value appends to it; size stays at 10 rows per request.
     */
    int page = 0;
    int size = 10;
    /**
     * An empty district or userType means no filter: "全国" and "全部" are mapped to "" before the
     * request.
     */
    String district = "";//地区
    String userType = "";//用户类型
    private CompanyHomeAdapter adapter;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private MyIdentityPopupWindow mIdentityPopupWindow;
    private String keyWord = "";//搜索关键字

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_recommend_rlv_list;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.title).statusBarDarkFont(true).init();
        // Both popups are built with idIvSelectArea, but onViewClicked shows each one against the
        // row that was tapped.
        mIdentityPopupWindow = new MyIdentityPopupWindow(mActivity, idIvSelectArea);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, idIvSelectArea);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv.setLayoutManager(linearLayoutManager);
        adapter = new CompanyHomeAdapter();
        // Passes the tapped card's userId to the detail screen under the key "id".
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", adapter.getItem(i).getUserId());
            UiManager.startActivity(mActivity, RecommendCompanyDetailActivity.class, bundle);
        });
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        // initData later sets a further listener directly on getRight_textview(). That listener
        // checks login first and, once the user has applied, opens the edit screen instead of this
        // dialog.
        titleBuilder = new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back)
                .setRightText("申请加入")
                .setMiddleTitleText("热门企业")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once applied, this path only shows a notice whose two buttons both just
                        // dismiss it.
                        if (!powerfulEnterpriseApply) {
                            powerfulEnterpriseApply();
                        } else {
                            final GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                            dialog.setContentTxt("您已申请加入！");
                            dialog.setOnCureButtonClickListener(dialog1 -> dialog1.dismiss());
                            dialog.setOnSureButtonClickListener(dialog1 -> dialog1.dismiss());
                            dialog.show();
                        }
                    }
                });
    }

    //申请加入
    private void powerfulEnterpriseApply() {
        // When offline it shows a toast and returns without sending; the toast is wrapped so a
        // failure to show it is only printed.
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
        PostFormBuilder builder = OkHttpUtils.post();

        // The header is sent only when a token exists; its value is "bearer" joined to the token
        // with no space in between.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/user/powerfulEnterpriseApply")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean bean = JSON.parseObject(response, BaseBean.class);
                // Code "000" is success: the flag is saved to preferences and to the field, so
                // later initData runs keep "编辑资料", and the edit screen opens. Any other code shows
                // the server message, and onError only logs.
                if ("000".equals(bean.getCode())) {
                    titleBuilder.setRightText("编辑资料");
                    SPUtils.put(mActivity, "powerfulEnterpriseApply", true);
                    powerfulEnterpriseApply = true;
                    UiManager.startActivity(mActivity, EditEnterpriseInformationActivity.class);
                } else {
                    ToastUtil.showShort(mActivity, bean.getMessage());
                }
            }

        });
    }

    @Override
    protected void initData() {
        // Re-read on every initData call, which includes each refresh and load-more, so the title
        // text follows the stored flag.
        powerfulEnterpriseApply = SPUtils.get(mActivity, "powerfulEnterpriseApply", false);
        if (!powerfulEnterpriseApply) {
            titleBuilder.setRightText("申请加入");
        } else {
            titleBuilder.setRightText("编辑资料");
        }
        titleBuilder.getRight_textview().setOnClickListener(v -> {
            // Returns without acting when againJudgeLogin reports the user is not logged in.
            if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                return;
            }
            if (!powerfulEnterpriseApply) {
                powerfulEnterpriseApply();
            } else {
                UiManager.startActivity(mActivity, EditEnterpriseInformationActivity.class);
            }
        });
        getBusinessCardList();
    }

    //获取名片数据
    private void getBusinessCardList() {
        // All five values are always sent, empty ones included. For example, the second load-more
        // with no filters asks for page=2, size=10 and blank keyWord, userType and district.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", size + "");
        params.put("keyWord", keyWord);
        params.put("userType", userType);
        params.put("district", district);

        LogUtils.i(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList"));
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList")).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 0) page--;
                // Both indicators are stopped because this callback does not know whether a
                // refresh or a load-more started the request.
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                smart.finishLoadMore();
                smart.finishRefresh();
                LogUtils.i("实力企业" + response);
                RecommendCompanyListBean recommendListBean = JSON.parseObject(response, RecommendCompanyListBean.class);
                // Rows change only when the code is "000" and content is non-empty. Page 0 with 10
                // rows replaces the list, while page 2 appends its rows after the first 20. Empty
                // content leaves the list as it is and skips the isLast check.
                if (recommendListBean.getCode().equals("000")) {
                    RecommendCompanyListBean.DataBean dataBean = recommendListBean.getData();
                    List<BusinessCardBean> content = dataBean.getContent();
                    if (content != null && content.size() > 0) {
                        if (page == 0) {
                            adapter.setNewInstance(content);
                        } else {
                            adapter.addData(content);
                        }
                        // isLast makes the footer show that no more data is available, so further
                        // pulls stop asking.
                        if (dataBean.isLast()) {
                            smart.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void initListener() {
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request is sent; a failed request moves it back.
                page = page + 1;
                // The keyword is taken from the edit box again on each load, so text typed but not
                // yet submitted also filters the next page.
                keyWord = mEtSearch.getText().toString().trim();
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                // The list is cleared before the request so the page-0 response starts from an
                // empty list even if it fails.
                adapter.setNewInstance(null);
                keyWord = mEtSearch.getText().toString().trim();
                initData();
            }
        });
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        //身份选择监听器
        mIdentityPopupWindow.setOnIdentityPopClickListener(identity -> {
            // An empty selection is ignored. Otherwise the label is updated, "全部" clears the type
            // filter, and autoRefresh reloads from page 0 through onRefresh.
            if (!TextUtils.isEmpty(identity)) {
                idTvSelectIdentity.setText(identity);
                if ("全部".equals(identity)) {
                    userType = "";
                } else {
                    userType = identity;
                }
                //调用接口刷新数据
                smart.autoRefresh();
                mIdentityPopupWindow.dismiss();
            }
        });
    }

    @OnClick({R.id.id_rl_select_identity, R.id.id_rl_select_area, R.id.id_tv_search})
    public void onViewClicked(View view) {
        // The search view toggles its own text. On "取消" it clears the box and keyword and reverts
        // to "搜索". On "搜索" it needs a non-empty keyword and switches to "取消". Both paths end in a
        // refresh, and onRefresh reads the keyword from the box again.
        switch (view.getId()) {
            case R.id.id_tv_search:
                // Rapid repeat taps are discarded before any state changes.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if ("取消".equals(mSearchTv.getText().toString().trim())) {
                    mEtSearch.setText("");
                    keyWord = "";
                    mSearchTv.setText("搜索");

                } else if ("搜索".equals(mSearchTv.getText().toString().trim())) {
                    keyWord = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                        return;
                    }
                    mSearchTv.setText("取消");
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                //清除列表
                page = 0;
                smart.autoRefresh();
                break;
            case R.id.id_rl_select_identity:// 选择身份
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A tap on the row shows the popup, or hides it if it is already open.
                if (!mIdentityPopupWindow.isShowing()) {
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area: // 选择地区
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String area, String address) {
        // The label shows the chosen address, but "全国" is sent as an empty district so the list is
        // not filtered by area.
        idTvSelectArea.setText(address);
        district = address;
        if ("全国".equals(address)) {
            district = "";
        }
        page = 0;
        smart.autoRefresh();
        mAreaPopupWindow.dismiss();
    }
}
