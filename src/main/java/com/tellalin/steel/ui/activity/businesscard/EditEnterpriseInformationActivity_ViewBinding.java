/*
 * Attaches the views of an EditEnterpriseInformationActivity layout to the activity's fields and
 * later detaches them. The constructor finds every required view under a root view, casts it into
 * the matching activity field, and gives ten of the views a click listener that forwards to
 * target.onViewClicked. Those ten clickable views are also kept in this object's own fields, so
 * that unbind can remove their listeners. unbind then clears the activity's fields and can only
 * succeed once per binding.
 */
package com.tellalin.steel.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.steel.R;
import com.tellalin.steel.view.ClearWriteEditText;

public class EditEnterpriseInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; a null value means the bindings have
   * already been cleared.
   */
  private EditEnterpriseInformationActivity target;

  /**
   * Each view field like this one holds a view that got a click listener, and exists only so
   * unbind can remove that listener; views bound without a handler are not kept here.
   */
  private View view7f080202;

  private View view7f080233;

  private View view7f0802cc;

  private View view7f080235;

  private View view7f0802e4;

  private View view7f0802ae;

  private View view7f0802c9;

  private View view7f0801fe;

  private View view7f080218;

  private View view7f0801ca;

  @UiThread
  public EditEnterpriseInformationActivity_ViewBinding(EditEnterpriseInformationActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // constructor runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEnterpriseInformationActivity_ViewBinding(EditEnterpriseInformationActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the lookup result until it has been cast into the
    // activity field and stored in this object's own field.
    View view;
    // The description string is only used to build the error message when the view is missing, or
    // when the cast on the next line finds the wrong type.
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    view7f080202 = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onViewClicked, so the activity has to
        // tell the views apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
    target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
    view7f080233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not remembered here,
    // since unbind has no listener to remove from them.
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    view7f0802cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
    target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    view7f080235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    view7f0802e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    view7f0802ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    view7f0802c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
    target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
    target.mEtRawMaterial = Utils.findRequiredViewAsType(source, R.id.id_et_raw_material, "field 'mEtRawMaterial'", ClearWriteEditText.class);
    target.mEtEnterpriseIntroduction = Utils.findRequiredViewAsType(source, R.id.id_et_enterprise_introduction, "field 'mEtEnterpriseIntroduction'", ClearWriteEditText.class);
    target.mEtMainBusiness = Utils.findRequiredViewAsType(source, R.id.id_et_main_business, "field 'mEtMainBusiness'", ClearWriteEditText.class);
    target.mEtProductPicIntroduce = Utils.findRequiredViewAsType(source, R.id.id_et_product_pic_introduce, "field 'mEtProductPicIntroduce'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_company_map, "field 'mIvCompanyMap' and method 'onViewClicked'");
    target.mIvCompanyMap = Utils.castView(view, R.id.id_iv_company_map, "field 'mIvCompanyMap'", ImageView.class);
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_top_poster, "field 'mIvTopPoster' and method 'onViewClicked'");
    target.mIvTopPoster = Utils.castView(view, R.id.id_iv_top_poster, "field 'mIvTopPoster'", ImageView.class);
    view7f080218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RecyclerViews are only bound to fields; any adapters or click handling for them
    // are left to the activity.
    target.mRecyclerViewMainPublicityMap = Utils.findRequiredViewAsType(source, R.id.recyclerView_main_publicity_map, "field 'mRecyclerViewMainPublicityMap'", RecyclerView.class);
    target.mRecyclerViewCompanyProductDiagram = Utils.findRequiredViewAsType(source, R.id.recyclerView_company_product_diagram, "field 'mRecyclerViewCompanyProductDiagram'", RecyclerView.class);
    target.mRecyclerViewRawMaterial = Utils.findRequiredViewAsType(source, R.id.recyclerView_raw_material, "field 'mRecyclerViewRawMaterial'", RecyclerView.class);
    // The save button is not assigned to any activity field; it is found only to attach the click
    // forwarding, and is kept in view7f0801ca so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.id_btn_preservation, "method 'onViewClicked'");
    view7f0801ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEnterpriseInformationActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are reset.
    this.target = null;

    // After this point the activity's view fields read as null, so any activity code that runs
    // after unbind must not touch them.
    target.mIvHeadPortrait = null;
    target.mLlHeadPortrait = null;
    target.mEtMemberName = null;
    target.mTvIdentity = null;
    target.mLlIdentity = null;
    target.mEtCorporateName = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtDemandInformation = null;
    target.mEtSupplyInformation = null;
    target.mEtRawMaterial = null;
    target.mEtEnterpriseIntroduction = null;
    target.mEtMainBusiness = null;
    target.mEtProductPicIntroduce = null;
    target.mIvCompanyMap = null;
    target.mIvTopPoster = null;
    target.mRecyclerViewMainPublicityMap = null;
    target.mRecyclerViewCompanyProductDiagram = null;
    target.mRecyclerViewRawMaterial = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the activity
    // through target.
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
    view7f080233.setOnClickListener(null);
    view7f080233 = null;
    view7f0802cc.setOnClickListener(null);
    view7f0802cc = null;
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f0802e4.setOnClickListener(null);
    view7f0802e4 = null;
    view7f0802ae.setOnClickListener(null);
    view7f0802ae = null;
    view7f0802c9.setOnClickListener(null);
    view7f0802c9 = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f080218.setOnClickListener(null);
    view7f080218 = null;
    view7f0801ca.setOnClickListener(null);
    view7f0801ca = null;
  }
}
