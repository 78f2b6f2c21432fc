/*
 * Wires the views of a SupplyDemandModificationActivity into its fields and sends clicks on eight
 * of those views to the activity's single onViewClicked method. The constructor finds each view by
 * id under a source view and casts it to the field's type. It keeps each click-bound view in a
 * private field so that unbind can later detach its listener. unbind reverses the wiring by
 * nulling the activity's view fields and removing the listeners, and calling it a second time
 * throws IllegalStateException.
 */
package com.tellalin.steel.ui.activity.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.steel.R;

public class SupplyDemandModificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private SupplyDemandModificationActivity target;

  /**
   * Each of the eight private View fields holds one click-bound view, so that unbind can remove
   * its listener even after the activity's own field has been nulled.
   */
  private View view7f0a01a4;

  private View view7f0a0283;

  private View view7f0a02da;

  private View view7f0a03a0;

  private View view7f0a03a1;

  private View view7f0a039f;

  private View view7f0a020d;

  private View view7f0a0184;

  /**
   * Uses the window's decor view as the root for lookups, so every id is searched across the
   * activity's whole window.
   */
  public SupplyDemandModificationActivity_ViewBinding(SupplyDemandModificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDemandModificationActivity_ViewBinding(final SupplyDemandModificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view has another type; the quoted
    // text names the field in that error message.
    target.mRgSupplyDemand = Utils.findRequiredViewAsType(source, R.id.id_rg_supply_demand, "field 'mRgSupplyDemand'", RadioGroup.class);
    target.mRbSupply = Utils.findRequiredViewAsType(source, R.id.id_rb_supply, "field 'mRbSupply'", RadioButton.class);
    target.mRbDemand = Utils.findRequiredViewAsType(source, R.id.id_rb_demand, "field 'mRbDemand'", RadioButton.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'mEtTitle'", EditText.class);
    // Clickable views are found first and cast afterwards, because the same View object is stored
    // in the activity's field, kept in a private field and given a listener; the local variable
    // view is reused for each of them.
    view = Utils.findRequiredView(source, R.id.id_tv_classification, "field 'mTvClassification' and method 'onViewClicked'");
    target.mTvClassification = Utils.castView(view, R.id.id_tv_classification, "field 'mTvClassification'", TextView.class);
    view7f0a0283 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables clicks. All eight
    // views share onViewClicked, so the activity must tell them apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.id_et_price, "field 'mEtPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_release_price_unit, "field 'mPriceUnitTv' and method 'onViewClicked'");
    target.mPriceUnitTv = Utils.castView(view, R.id.id_tv_release_price_unit, "field 'mPriceUnitTv'", TextView.class);
    view7f0a02da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.id_et_number, "field 'mEtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_release_number_unit, "field 'mNumUnitTv' and method 'onViewClicked'");
    target.mNumUnitTv = Utils.castView(view, R.id.id_tv_release_number_unit, "field 'mNumUnitTv'", TextView.class);
    view7f0a03a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtDetails = Utils.findRequiredViewAsType(source, R.id.id_et_details, "field 'mEtDetails'", EditText.class);
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_details, "field 'mTvDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    view7f0a03a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    view7f0a039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    view7f0a020d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMaxUpload = Utils.findRequiredViewAsType(source, R.id.id_tv_max_upload, "field 'mTvMaxUpload'", TextView.class);
    // The RecyclerView is only assigned here; no adapter or layout manager is set in this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    view7f0a01a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button gets a listener but no field on the activity, so it is only reachable
    // through view7f0a0184.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    view7f0a0184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDemandModificationActivity target = this.target;
    // Guards against unbinding twice; target is read into a local first, so the fields below can
    // still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgSupplyDemand = null;
    target.mRbSupply = null;
    target.mRbDemand = null;
    target.mEtTitle = null;
    target.mTvClassification = null;
    target.mEtPrice = null;
    target.mPriceUnitTv = null;
    target.mEtNumber = null;
    target.mNumUnitTv = null;
    target.mTvNumber = null;
    target.mEtDetails = null;
    target.mTvDetails = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mTvMaxUpload = null;
    target.recyclerView = null;
    target.mIvVideoUrl = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the activity would otherwise keep it reachable.
    view7f0a0283.setOnClickListener(null);
    view7f0a0283 = null;
    view7f0a02da.setOnClickListener(null);
    view7f0a02da = null;
    view7f0a03a0.setOnClickListener(null);
    view7f0a03a0 = null;
    view7f0a03a1.setOnClickListener(null);
    view7f0a03a1 = null;
    view7f0a039f.setOnClickListener(null);
    view7f0a039f = null;
    view7f0a020d.setOnClickListener(null);
    view7f0a020d = null;
    view7f0a01a4.setOnClickListener(null);
    view7f0a01a4 = null;
    view7f0a0184.setOnClickListener(null);
    view7f0a0184 = null;
  }
}
