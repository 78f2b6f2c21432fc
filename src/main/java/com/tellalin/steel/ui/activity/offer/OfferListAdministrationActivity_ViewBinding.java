/*
 * Connects the activity's annotated fields to views found under a root view, and sends clicks on
 * the search button and on the two filter rows to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * detaches the listeners, and calling it again throws.
 */
package com.tellalin.steel.ui.activity.offer;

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

/**
 * 报价列表
 */
public class OfferListAdministrationActivity_ViewBinding implements Unbinder {
  private OfferListAdministrationActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewSearch;

  private View viewSelectOfferClassify;

  private View viewSelectSelectionState;

  public OfferListAdministrationActivity_ViewBinding(OfferListAdministrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfferListAdministrationActivity_ViewBinding(final OfferListAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required view must exist under source with the matching type; the description string
    // names the field in the error raised when it does not.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.id_tv_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops repeated clicks that arrive close together before forwarding
    // the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSelectOfferClassify = Utils.findRequiredViewAsType(source, R.id.id_tv_select_offer_classify, "field 'mTvSelectOfferClassify'", TextView.class);
    target.mIvSelectOfferClassify = Utils.findRequiredViewAsType(source, R.id.id_iv_select_offer_classify, "field 'mIvSelectOfferClassify'", ImageView.class);
    target.mTvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_tv_select_selection_state, "field 'mTvSelectSelectionState'", TextView.class);
    target.mIvSelectSelectionState = Utils.findRequiredViewAsType(source, R.id.id_iv_select_selection_state, "field 'mIvSelectSelectionState'", ImageView.class);
    target.mRecyclerViewOfferAdministration = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer_administration, "field 'mRecyclerViewOfferAdministration'", RecyclerView.class);
    target.mSmartRefreshLayoutOfferAdministration = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_offer_administration, "field 'mSmartRefreshLayoutOfferAdministration'", SmartRefreshLayout.class);
    // The two filter rows are only click targets and are not stored on the activity, so they are
    // found as plain views.
    view = Utils.findRequiredView(source, R.id.id_rl_select_offer_classify, "method 'onViewClicked'");
    viewSelectOfferClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_select_selection_state, "method 'onViewClicked'");
    viewSelectSelectionState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfferListAdministrationActivity target = this.target;
    // target doubles as the bound marker: it is set to null below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mTvSelectOfferClassify = null;
    target.mIvSelectOfferClassify = null;
    target.mTvSelectSelectionState = null;
    target.mIvSelectSelectionState = null;
    target.mRecyclerViewOfferAdministration = null;
    target.mSmartRefreshLayoutOfferAdministration = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSelectOfferClassify.setOnClickListener(null);
    viewSelectOfferClassify = null;
    viewSelectSelectionState.setOnClickListener(null);
    viewSelectSelectionState = null;
  }
}
