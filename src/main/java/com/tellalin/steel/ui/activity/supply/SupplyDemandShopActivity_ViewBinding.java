/*
 * Binds SupplyDemandShopActivity's list, refresh layout, search box and search button fields from
 * its window, and sends search-button clicks to onViewClicked. unbind nulls those four fields and
 * detaches the listener; calling it twice throws IllegalStateException.
 */
package com.tellalin.steel.ui.activity.supply;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.steel.R;
import com.tellalin.steel.view.ClearWriteEditText;

public class SupplyDemandShopActivity_ViewBinding implements Unbinder {
  private SupplyDemandShopActivity target;

  /**
   * Keeps the search button so that unbind can remove its listener after mSearchTv is nulled.
   */
  private View view7f0a03c0;

  public SupplyDemandShopActivity_ViewBinding(SupplyDemandShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandShopActivity_ViewBinding(final SupplyDemandShopActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
    target.mSmartRefreshLayoutCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_card, "field 'mSmartRefreshLayoutCard'", SmartRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    view7f0a03c0 = view;
    // The search button is debounced here and again by NoDoubleClickUtils inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCard = null;
    target.mSmartRefreshLayoutCard = null;
    target.mEtSearch = null;
    target.mSearchTv = null;

    // Removing the listener drops the listener's captured reference to the activity.
    view7f0a03c0.setOnClickListener(null);
    view7f0a03c0 = null;
  }
}
