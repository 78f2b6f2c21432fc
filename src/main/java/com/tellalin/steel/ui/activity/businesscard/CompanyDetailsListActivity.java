/*
 * Shows a paged list of businesses for one home-page category, built on PageListActivity. The
 * category id comes from the "manufacturerClassificationId" intent extra and is used three ways:
 * it is sent as a request parameter to /card/getRecommendAllList, it picks the page title, and it
 * fixes which list is loaded. Tapping a row opens RecommendCompanyDetailActivity for that row's
 * user.
 */
package com.tellalin.steel.ui.activity.businesscard;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.UiManager;
import com.tellalin.steel.adapter.businesscard.CompanyHomeAdapter;
import com.tellalin.steel.base.PageListActivity;
import com.tellalin.steel.entity.businesscard.BusinessCardBean;

import java.util.Map;

/**
 * 首页分类厂商列表：extra manufacturerClassificationId（"1" 料场、"2" 设备、"3" 铸造、"4" 其他）。
 */
public class CompanyDetailsListActivity extends PageListActivity<BusinessCardBean> {
    private static final String[] NAMES = {"料场", "设备", "铸造", "其他"};

    /**
     * Reads the id again from the intent on each call, so title() and putParams() always see the
     * same value.
     */
    private String classificationId() {
        return (String) getIntent().getSerializableExtra("manufacturerClassificationId");
    }

    @Override
    protected String title() {
        String id = classificationId();
        // Only "1" to "4" index NAMES, e.g. "3" gives NAMES[3 - 1] = "铸造". Null or any other
        // string falls back to the generic title, so parseInt never sees text it can't parse.
        return id != null && id.matches("[1-4]") ? NAMES[Integer.parseInt(id) - 1] : "厂商列表";
    }

    @Override
    protected String path() {
        return "/card/getRecommendAllList";
    }

    @Override
    protected Class<BusinessCardBean> itemClass() {
        return BusinessCardBean.class;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("manufacturerClassificationId", classificationId());
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        CompanyHomeAdapter companyAdapter = new CompanyHomeAdapter();
        // The adapter is given the base class's list, the same list the click handler below reads
        // by position.
        companyAdapter.setNewInstance(list);
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are dropped so the detail page isn't opened twice.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // 详情页把 "id" 当作 userId 发送
            Bundle bundle = new Bundle();
            bundle.putString("id", list.get(position).getUserId());
            UiManager.startActivity(mActivity, RecommendCompanyDetailActivity.class, bundle);
        });
        return companyAdapter;
    }
}
