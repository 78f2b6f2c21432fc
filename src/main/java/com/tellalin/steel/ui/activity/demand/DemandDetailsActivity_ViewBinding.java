/*
 * Binds a DemandDetailsActivity's view fields to the views in a layout root, and sends clicks on
 * six of those views to the activity's onViewClicked. The constructor looks up each view by id and
 * casts it to the field's type. Views that get a click listener are also kept in this object's own
 * fields. unbind later nulls the activity's view fields and removes those listeners. unbind may
 * run only once per binding.
 */
package com.tellalin.steel.ui.activity.demand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.banner.BannerView;
import com.tellalin.steel.R;

/**
 * 需求详情页
 */
public class DemandDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; setting it to null is how a second unbind call is detected.
     */
    private DemandDetailsActivity target;

    /**
     * These six fields keep the views that received click listeners, so unbind can detach the
     * listeners; views bound only to activity fields are not kept here.
     */
    private View view7f0802dd;
    private View view7f080212;
    private View view7f08022f;
    private View view7f080231;
    private View view7f080230;
    private View view7f0802f6;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required lookups below find nothing.
     */
    public DemandDetailsActivity_ViewBinding(DemandDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DemandDetailsActivity_ViewBinding(final DemandDetailsActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs a listener, whether or not it is also
        // stored on the activity.
        View view;
        target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
        target.mDtailContent = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_content, "field 'mDtailContent'", TextView.class);
        target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
        target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
        // The quoted text names the field and method that need this view and is used in the error
        // raised if the view is absent.
        view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        view7f0802dd = view;
        // The debouncing listener drops a click that arrives before the previous one has been let
        // through, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same onViewClicked, which must tell the views
                // apart from the View argument.
                target.onViewClicked(p0);
            }
        });
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
        target.mIvDetailCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_detail_collect, "field 'mIvDetailCollect'", ImageView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
        target.mBannerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupplyDemand'", BannerView.class);
        view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
        target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
        view7f080212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDetailNum = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvDetailNum'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.id_tv_description, "field 'mTvDescription'", TextView.class);
        // The next four views have no field on the activity, so the listener fields here are their
        // only references.
        view = Utils.findRequiredView(source, R.id.id_ll_detail_collect, "method 'onViewClicked'");
        view7f08022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_detail_share, "method 'onViewClicked'");
        view7f080231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_detail_service, "method 'onViewClicked'");
        view7f080230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_shop, "method 'onViewClicked'");
        view7f0802f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DemandDetailsActivity target = this.target;
        // Throws on a second call, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views.
        target.mTvDetailsTitle = null;
        target.mDtailContent = null;
        target.mTvContacts = null;
        target.mTvContactInformation = null;
        target.mTvPhone = null;
        target.mTvCorporateName = null;
        target.mLlContact = null;
        target.mIvDetailCollect = null;
        target.mTvAddress = null;
        target.mTvTime = null;
        target.mBannerViewSupplyDemand = null;
        target.mIvShelterContact = null;
        target.mTvDetailNum = null;
        target.mTvPrice = null;
        target.mTvDescription = null;

        // Each listener is an anonymous class that captures target, so removing it stops the view
        // from keeping the activity reachable.
        view7f0802dd.setOnClickListener(null);
        view7f0802dd = null;
        view7f080212.setOnClickListener(null);
        view7f080212 = null;
        view7f08022f.setOnClickListener(null);
        view7f08022f = null;
        view7f080231.setOnClickListener(null);
        view7f080231 = null;
        view7f080230.setOnClickListener(null);
        view7f080230 = null;
        view7f0802f6.setOnClickListener(null);
        view7f0802f6 = null;
    }
}
