/*
 * Connects OfferFragment's annotated fields to the views found by id in the given layout, and
 * sends clicks on three of those views to onViewClicked. The constructor fills the fields and
 * attaches the listeners. unbind, which may run only once, clears the fields and removes the
 * listeners.
 */
package com.tellalin.steel.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.steel.R;
import com.tellalin.steel.view.AutoPollRecyclerView;
import com.tellalin.steel.view.ClearWriteEditText;

public class OfferFragment_ViewBinding implements Unbinder {
    private OfferFragment target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f08022b;
    private View view7f0801ee;
    private View view7f08034a;

    public OfferFragment_ViewBinding(final OfferFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has another type.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
        target.mSmartRefreshLayoutOffer = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer, "field 'mSmartRefreshLayoutOffer'", SmartRefreshLayout.class);
        // The customer-service panel is both a field and a click target, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.id_ll_customer_service, "field 'mLlCustomerService' and method 'onViewClicked'");
        target.mLlCustomerService = Utils.castView(view, R.id.id_ll_customer_service, "field 'mLlCustomerService'", LinearLayout.class);
        view7f08022b = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPriceAdd = Utils.findRequiredViewAsType(source, R.id.id_tv_price_add, "field 'mTvPriceAdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_iv_add_price_close, "field 'mIvAddPriceClose' and method 'onViewClicked'");
        target.mIvAddPriceClose = Utils.castView(view, R.id.id_iv_add_price_close, "field 'mIvAddPriceClose'", ImageView.class);
        view7f0801ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabInformation = Utils.findRequiredViewAsType(source, R.id.id_tab_information, "field 'mTabInformation'", TabLayout.class);
        target.mLlOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_ll_top_search, "field 'mLlOldExpressNews'", LinearLayout.class);
        target.mRecyclerViewOldExpressNews = Utils.findRequiredViewAsType(source, R.id.id_tv_old_express_news, "field 'mRecyclerViewOldExpressNews'", AutoPollRecyclerView.class);
        // The search icon has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view7f08034a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OfferFragment target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mRecyclerViewOffer = null;
        target.mSmartRefreshLayoutOffer = null;
        target.mLlCustomerService = null;
        target.mTvPriceAdd = null;
        target.mIvAddPriceClose = null;
        target.mTabInformation = null;
        target.mLlOldExpressNews = null;
        target.mRecyclerViewOldExpressNews = null;

        // Removing the listeners drops the anonymous classes that hold the fragment.
        view7f08022b.setOnClickListener(null);
        view7f08022b = null;
        view7f0801ee.setOnClickListener(null);
        view7f0801ee = null;
        view7f08034a.setOnClickListener(null);
        view7f08034a = null;
    }
}
