/*
 * Connects the demand fragment's two view fields to views found by id in the inflated layout. The
 * constructor looks up the recycler view and the refresh layout and assigns them to the target.
 */
package com.tellalin.steel.ui.fragment.collection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.steel.R;

public class CollectionDemandListFragment_ViewBinding implements Unbinder {
  private CollectionDemandListFragment target;

  public CollectionDemandListFragment_ViewBinding(CollectionDemandListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerViewCollection = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_collection, "field 'mRecyclerViewCollection'", RecyclerView.class);
    target.mSmartRefreshLayoutCollection = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_collection, "field 'mSmartRefreshLayoutCollection'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionDemandListFragment target = this.target;
    // unbind nulls both fields and the stored target, so it works once; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCollection = null;
    target.mSmartRefreshLayoutCollection = null;
  }
}
