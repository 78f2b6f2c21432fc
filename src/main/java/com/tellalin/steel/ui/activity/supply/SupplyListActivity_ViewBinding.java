/*
 * Binds the supply list screen's views to fields of a SupplyListActivity and sends clicks on the
 * search text, the area row and the classify row to its one onViewClicked method. The constructor
 * finds each view by id under a root view, and the lookup fails if a view is missing or has the
 * wrong type. It also keeps the three clickable views so unbind can detach their listeners later.
 * unbind clears the activity's fields and those listeners, and it works only once per instance.
 */
package com.tellalin.steel.ui.activity.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.steel.R;
import com.tellalin.steel.view.ClearWriteEditText;

public class SupplyListActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; null afterwards marks the bindings as cleared.
   */
  private SupplyListActivity target;

  /**
   * This and the next two fields are kept only so unbind can remove their click listeners.
   */
  private View viewSearch;

  private View viewSelectArea;

  private View viewSelectClassify;

  public SupplyListActivity_ViewBinding(SupplyListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this call or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SupplyListActivity_ViewBinding(final SupplyListActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    // The search view gets both a field and a click handler, and the description string names both
    // for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    viewSearch = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerViewSeek = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand_supply, "field 'mRecyclerViewSeek'", RecyclerView.class);
    target.mSmartRefreshLayoutSeek = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_demand_supply, "field 'mSmartRefreshLayoutSeek'", SmartRefreshLayout.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mTvAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_tv_advertisement, "field 'mTvAdvertisement'", TextView.class);
    // The area and classify rows get no field, only the shared handler, so onViewClicked must tell
    // them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    viewSelectClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyListActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSearchTv = null;
    target.mRecyclerViewSeek = null;
    target.mSmartRefreshLayoutSeek = null;
    target.mClassifyNameTv = null;
    target.mClassifyIv = null;
    target.mAreaIv = null;
    target.mAreaNameTv = null;
    target.mTvAdvertisement = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
    viewSelectClassify.setOnClickListener(null);
    viewSelectClassify = null;
  }
}
