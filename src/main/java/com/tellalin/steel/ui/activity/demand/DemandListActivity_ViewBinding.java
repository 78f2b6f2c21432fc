/*
 * Looks up the views of a DemandListActivity layout, stores them in the activity's fields, and
 * sends clicks on the search text, area selector and classify selector to the activity's
 * onViewClicked. The constructor resolves each view by id under the source view and keeps the
 * three clickable views so their listeners can be removed later. unbind reverses this once: it
 * nulls the activity's view fields and detaches the listeners.
 */
package com.tellalin.steel.ui.activity.demand;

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

public class DemandListActivity_ViewBinding implements Unbinder {
  private DemandListActivity target;

  private View view7f0802ed;

  private View view7f080282;

  private View view7f080283;

  public DemandListActivity_ViewBinding(DemandListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DemandListActivity_ViewBinding(final DemandListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given type; the quoted text names the
    // field in that error message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.id_tv_search, "field 'mSearchTv'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view7f0802ed = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, so onViewClicked must tell the views apart by
        // v's id.
        target.onViewClicked(v);
      }
    });
    target.mRecyclerViewSeek = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_demand_supply, "field 'mRecyclerViewSeek'", RecyclerView.class);
    target.mSmartRefreshLayoutSeek = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_demand_supply, "field 'mSmartRefreshLayoutSeek'", SmartRefreshLayout.class);
    target.mClassifyNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'mClassifyNameTv'", TextView.class);
    target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
    target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'mAreaNameTv'", TextView.class);
    target.mTvAdvertisement = Utils.findRequiredViewAsType(source, R.id.id_tv_advertisement, "field 'mTvAdvertisement'", TextView.class);
    // This view is only a click target; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.id_rl_select_area, "method 'onViewClicked'");
    view7f080282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_classify, "method 'onViewClicked'");
    view7f080283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DemandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind call throw.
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

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f080282.setOnClickListener(null);
    view7f080282 = null;
    view7f080283.setOnClickListener(null);
    view7f080283 = null;
  }
}
