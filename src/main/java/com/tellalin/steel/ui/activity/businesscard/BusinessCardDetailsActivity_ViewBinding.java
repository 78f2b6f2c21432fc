/*
 * Looks up each view the card details screen needs in a source view tree, stores it in the
 * activity's fields, and wires clicks on the phone text view to the activity's onViewClicked. The
 * one-argument constructor uses the activity window's decor view as the source. unbind clears
 * every field and the phone listener, and it may run only once because a second call throws
 * IllegalStateException.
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

public class BusinessCardDetailsActivity_ViewBinding implements Unbinder {
  private BusinessCardDetailsActivity target;

  /**
   * Kept apart from target.mTvPhone so unbind can still remove the click listener after the
   * activity reference has been dropped.
   */
  private View mTvPhoneView;

  public BusinessCardDetailsActivity_ViewBinding(BusinessCardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardDetailsActivity_ViewBinding(final BusinessCardDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the field, when the id is absent from source
    // or the view has another type, so a layout missing any of these ids stops binding here.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
    // The phone view is fetched once and used both as a field and as the click source, which is
    // why the lookup and the cast are separate steps.
    view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    mTvPhoneView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one already dispatched, so
    // rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.id_tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvDemand = Utils.findRequiredViewAsType(source, R.id.id_tv_demand, "field 'mTvDemand'", TextView.class);
    target.mTvSupply = Utils.findRequiredViewAsType(source, R.id.id_tv_supply, "field 'mTvSupply'", TextView.class);
    target.mRecyclerViewCard = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_card, "field 'mRecyclerViewCard'", RecyclerView.class);
    target.mSmartRefreshLayoutCard = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_card, "field 'mSmartRefreshLayoutCard'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusinessCardDetailsActivity target = this.target;
    // target is nulled before the fields are cleared, which makes unbind one-shot so any later
    // call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mTvIdentity = null;
    target.mTvAddress = null;
    target.mTvPhone = null;
    target.mTvCompanyName = null;
    target.mTvDemand = null;
    target.mTvSupply = null;
    target.mRecyclerViewCard = null;
    target.mSmartRefreshLayoutCard = null;

    // Removing the listener releases the anonymous class that captured target, so the view stops
    // pointing at the activity.
    mTvPhoneView.setOnClickListener(null);
    mTvPhoneView = null;
  }
}
