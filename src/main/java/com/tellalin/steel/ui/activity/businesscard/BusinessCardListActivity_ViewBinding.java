/*
 * Finds the list screen's seven views in a source view tree, stores them on the activity, and
 * sends clicks on the identity and area filter bars to onViewClicked along with the clicked view.
 * The one-argument constructor binds against the activity window's decor view. unbind nulls every
 * field and removes both listeners, and a second call throws IllegalStateException.
 */
package com.tellalin.steel.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.steel.R;

public class BusinessCardListActivity_ViewBinding implements Unbinder {
  private BusinessCardListActivity target;

  /**
   * The two filter bar views are kept here so unbind can clear their listeners after target has
   * been dropped.
   */
  private View identityLayout;

  private View areaLayout;

  public BusinessCardListActivity_ViewBinding(BusinessCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardListActivity_ViewBinding(final BusinessCardListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type.
    target.mIdentityNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_identity, "field 'mIdentityNameTv'", TextView.class);
    target.mIdentityIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mIdentityIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mRecyclerViewBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_business_card, "field 'mRecyclerViewBusinessCard'", RecyclerView.class);
    target.mSmartRefreshLayoutBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_business_card, "field 'mSmartRefreshLayoutBusinessCard'", SmartRefreshLayout.class);
    target.mTvAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_tv_advertisement, "field 'mTvAdvertisement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_select_identity, "method 'onViewClicked'");
    identityLayout = view;
    // Both bars share onViewClicked, which tells them apart by the clicked view's id. The
    // debouncing listener drops clicks that come too soon after one already dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    areaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardListActivity target = this.target;
    // target is cleared first, so a second unbind fails fast instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdentityNameTv = null;
    target.mIdentityIv = null;
    target.mAreaNameTv = null;
    target.mAreaIv = null;
    target.mRecyclerViewBusinessCard = null;
    target.mSmartRefreshLayoutBusinessCard = null;
    target.mTvAdvertisement = null;

    // Clearing the listeners releases the anonymous classes that captured target, so the bars no
    // longer point at the activity.
    identityLayout.setOnClickListener(null);
    identityLayout = null;
    areaLayout.setOnClickListener(null);
    areaLayout = null;
  }
}
