/*
 * Connects a HomePageFragment to its inflated layout. The constructor assigns fifteen fragment
 * fields from required views by id and gives eighteen views debouncing click listeners that all
 * forward to the fragment's single onClick. Two views, cl_company and id_ll_video, are both
 * fragment fields and click targets. The binding keeps its own reference to every clickable view
 * so that unbind can detach the listeners after nulling the fragment's fields. unbind must follow
 * a successful construction and may run only once.
 */
package com.tellalin.steel.ui.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.tellalin.steel.R;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind clears this field, so it doubles as the flag that rejects a
     * second unbind.
     */
    private HomePageFragment target;

    /**
     * Each of these holds a view that was given a listener and is used only by unbind.
     * clCompanyView and idLlVideoView point at the same views as the fragment's cl_company and
     * id_ll_video.
     */
    private View clCompanyView;
    private View idLlVideoView;
    private View idLlCircleView;
    private View clNewsView;
    private View idLlDemandView;
    private View idIvNewsDemandView;
    private View idLlTopSearchView;
    private View idLlSupplyView;
    private View idIvNewsSupplyView;
    private View clNewsOfferView;
    private View idLlOfferView;
    private View idLlYellowView;
    private View idLlCustomerServiceView;
    private View clLiaoChangView;
    private View clSheBeiView;
    private View clZhuZaoView;
    private View clQiTaView;
    private View llMoreMarketView;

    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or the view
        // has the wrong class. The quoted text names the field in the error message.
        target. id_tv_close= Utils.findRequiredViewAsType(source, R.id.id_tv_close, "field 'id_tv_close'", TextView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mRecyclerViewHomeOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_home_offer, "field 'mRecyclerViewHomeOffer'", RecyclerView.class);
        target.mTvExpressNews = Utils.findRequiredViewAsType(source, R.id.id_tv_express_news, "field 'mTvExpressNews'", TextView.class);
        target.mRecyclerViewSupply = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_supply, "field 'mRecyclerViewSupply'", RecyclerView.class);
        target.mRecyclerViewDemand = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand, "field 'mRecyclerViewDemand'", RecyclerView.class);
        target. mSmartRefreshLayoutHomePage= Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_home_page, "field 'mSmartRefreshLayoutHomePage'", SmartRefreshLayout.class);
        target.rlvNews = Utils.findRequiredViewAsType(source, R.id.rlv_news, "field 'rlvNews'", RecyclerView.class);
        // A single local is reused for every click target, so each view is saved to its own field
        // before the next lookup replaces it.
        View view;
        // The lookup and the cast are separate because this view is both a field and a click
        // target. The description names both uses, so a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.cl_company, "field 'cl_company' and method 'onClick'");
        target.cl_company = Utils.castView(view, R.id.cl_company, "field 'cl_company'", ConstraintLayout.class);
        clCompanyView = view;
        // A tap repeated before the debounce reset is posted is ignored. Every listener passes the
        // tapped view to onClick, which is left to tell the views apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Field lookups are interleaved with click bindings, and any lookup can throw at the first
        // missing id. If one throws, the fragment keeps only the fields assigned before it, and no
        // binder exists to undo them.
        target.rlvCompany = Utils.findRequiredViewAsType(source, R.id.rlv_company, "field 'rlvCompany'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_ll_video, "field 'id_ll_video' and method 'onClick'");
        // Assigned without castView, so no runtime class check is made for this field.
        target.id_ll_video = view;
        idLlVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlHomeBusinessCar = Utils.findRequiredViewAsType(source, R.id.mLlHomeBusinessCar, "field 'mLlHomeBusinessCar'", LinearLayout.class);
        target.clMoreMarket = Utils.findRequiredViewAsType(source, R.id.clMoreMarket, "field 'clMoreMarket'", LinearLayout.class);
        target.rlvMarket = Utils.findRequiredViewAsType(source, R.id.rlv_market, "field 'rlvMarket'", RecyclerView.class);
        // From here the views are click targets only. The fragment gets no field for them, and the
        // binding's own fields are the only references unbind can use.
        view = Utils.findRequiredView(source, R.id.id_ll_circle, "method 'onClick'");
        idLlCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_news, "method 'onClick'");
        clNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_demand, "method 'onClick'");
        idLlDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_news_demand, "method 'onClick'");
        idIvNewsDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_top_search, "method 'onClick'");
        idLlTopSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_supply, "method 'onClick'");
        idLlSupplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_news_supply, "method 'onClick'");
        idIvNewsSupplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_news_offer, "method 'onClick'");
        clNewsOfferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_offer, "method 'onClick'");
        idLlOfferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_yellow, "method 'onClick'");
        idLlYellowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_customer_service, "method 'onClick'");
        idLlCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clLiaoChang, "method 'onClick'");
        clLiaoChangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clSheBei, "method 'onClick'");
        clSheBeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clZhuZao, "method 'onClick'");
        clZhuZaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clQiTa, "method 'onClick'");
        clQiTaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_more_market reaches the fragment only through onClick. clMoreMarket, found earlier,
        // has a different id, is stored as a LinearLayout field, and gets no listener.
        view = Utils.findRequiredView(source, R.id.ll_more_market, "method 'onClick'");
        llMoreMarketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local and clearing this.target first means a repeated call throws instead
        // of nulling fields twice.
        HomePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor must be cleared here. A field left out would
        // keep a view, and through it the layout, referenced after unbind.
        target. id_tv_close= null;
        target.mConstraintLayout = null;
        target.mBanner = null;
        target.mRecyclerViewHomeOffer = null;
        target.mTvExpressNews = null;
        target.mRecyclerViewSupply = null;
        target.mRecyclerViewDemand = null;
        target. mSmartRefreshLayoutHomePage= null;
        target.rlvNews = null;
        // cl_company and id_ll_video are cleared here as fragment fields and again below as
        // listener holders, since both roles point at the same views.
        target.cl_company = null;
        target.rlvCompany = null;
        target.id_ll_video = null;
        target.mLlHomeBusinessCar = null;
        target.clMoreMarket = null;
        target.rlvMarket = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners capture target and would keep the fragment reachable from the layout.
        clCompanyView.setOnClickListener(null);
        clCompanyView = null;
        idLlVideoView.setOnClickListener(null);
        idLlVideoView = null;
        idLlCircleView.setOnClickListener(null);
        idLlCircleView = null;
        clNewsView.setOnClickListener(null);
        clNewsView = null;
        idLlDemandView.setOnClickListener(null);
        idLlDemandView = null;
        idIvNewsDemandView.setOnClickListener(null);
        idIvNewsDemandView = null;
        idLlTopSearchView.setOnClickListener(null);
        idLlTopSearchView = null;
        idLlSupplyView.setOnClickListener(null);
        idLlSupplyView = null;
        idIvNewsSupplyView.setOnClickListener(null);
        idIvNewsSupplyView = null;
        clNewsOfferView.setOnClickListener(null);
        clNewsOfferView = null;
        idLlOfferView.setOnClickListener(null);
        idLlOfferView = null;
        idLlYellowView.setOnClickListener(null);
        idLlYellowView = null;
        idLlCustomerServiceView.setOnClickListener(null);
        idLlCustomerServiceView = null;
        clLiaoChangView.setOnClickListener(null);
        clLiaoChangView = null;
        clSheBeiView.setOnClickListener(null);
        clSheBeiView = null;
        clZhuZaoView.setOnClickListener(null);
        clZhuZaoView = null;
        clQiTaView.setOnClickListener(null);
        clQiTaView = null;
        // These calls assume every stored view is non-null. That holds because the constructor
        // either stores each one or throws before any binder object exists.
        llMoreMarketView.setOnClickListener(null);
        llMoreMarketView = null;
    }
}
