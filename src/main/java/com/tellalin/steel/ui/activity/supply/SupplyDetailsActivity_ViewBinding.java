/*
 * Wires SupplyDetailsActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches debouncing click listeners
 * that all forward to onViewClicked. Six views get listeners. Two of them, the shelter-contact
 * image and the phone text, are also activity fields. The other four are kept only in this class
 * so their listeners can be removed later. unbind() undoes both steps and can run only once per
 * binding.
 */
package com.tellalin.steel.ui.activity.supply;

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
 * 供应详情页: binds the detail views and routes the six clicks to onViewClicked.
 */
public class SupplyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here marks the binding as already released.
   */
  private SupplyDetailsActivity target;

  /**
   * Each of these fields keeps a clicked view so unbind() can detach its listener, including views
   * the activity itself never stores.
   */
  private View viewIvShelterContact;

  private View viewLlDetailCollect;

  private View viewLlDetailService;

  private View viewLlDetailShare;

  private View viewTvPhone;

  private View viewTvShop;

  public SupplyDetailsActivity_ViewBinding(SupplyDetailsActivity target) {
    // Without an explicit root, views are searched in the whole window's decor view, so the
    // activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDetailsActivity_ViewBinding(final SupplyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent, so a
    // layout missing any of these ids fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.id_iv_shelter_contact, "field 'mIvShelterContact' and method 'onViewClicked'");
    // castView throws if the view found under this id is not an ImageView.
    target.mIvShelterContact = Utils.castView(view, R.id.id_iv_shelter_contact, "field 'mIvShelterContact'", ImageView.class);
    viewIvShelterContact = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so onViewClicked has to tell the source apart
        // from the passed view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // This image is bound but gets no listener; the collect click comes through the
    // R.id.id_ll_detail_collect listener below.
    target.mIvDetailCollect = Utils.findRequiredViewAsType(source, R.id.id_iv_detail_collect, "field 'mIvDetailCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.id_ll_contact, "field 'mLlContact'", LinearLayout.class);
    target.mBannerViewSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_banner_view_supply_demand, "field 'mBannerViewSupplyDemand'", BannerView.class);
    target.mTvDetailsTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_details_title, "field 'mTvDetailsTitle'", TextView.class);
    target.mTvDetailNum = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvDetailNum'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.id_tv_description, "field 'mTvDescription'", TextView.class);
    target.mDtailContent = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_content, "field 'mDtailContent'", TextView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.id_tv_contacts, "field 'mTvContacts'", TextView.class);
    target.mTvContactInformation = Utils.findRequiredViewAsType(source, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
    // No activity field is set for this view or the next three; the reference saved here is the
    // only handle unbind() has for removing the listener.
    view = Utils.findRequiredView(source, R.id.id_ll_detail_collect, "method 'onViewClicked'");
    viewLlDetailCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_detail_service, "method 'onViewClicked'");
    viewLlDetailService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_detail_share, "method 'onViewClicked'");
    viewLlDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_shop, "method 'onViewClicked'");
    viewTvShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDetailsActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled here; the views themselves stay in the layout.
    target.mIvShelterContact = null;
    target.mIvDetailCollect = null;
    target.mTvPhone = null;
    target.mLlContact = null;
    target.mBannerViewSupplyDemand = null;
    target.mTvDetailsTitle = null;
    target.mTvDetailNum = null;
    target.mTvTime = null;
    target.mTvDescription = null;
    target.mDtailContent = null;
    target.mTvContacts = null;
    target.mTvContactInformation = null;
    target.mTvPrice = null;
    target.mTvAddress = null;
    target.mTvCorporateName = null;

    // Each anonymous listener captures target, so clearing it drops that reference from the view.
    viewIvShelterContact.setOnClickListener(null);
    viewIvShelterContact = null;
    viewLlDetailCollect.setOnClickListener(null);
    viewLlDetailCollect = null;
    viewLlDetailService.setOnClickListener(null);
    viewLlDetailService = null;
    viewLlDetailShare.setOnClickListener(null);
    viewLlDetailShare = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvShop.setOnClickListener(null);
    viewTvShop = null;
  }
}
