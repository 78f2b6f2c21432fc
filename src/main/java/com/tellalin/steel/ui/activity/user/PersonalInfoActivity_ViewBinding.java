/*
 * Connects PersonalInfoActivity's profile form views to its fields, and sends clicks on the
 * identity, region, avatar and save views to the activity's single onViewClicked handler. The
 * constructor looks up each view by id in the source view and stores it in the activity. For each
 * clickable view it also attaches a debouncing listener and keeps the view in a private field.
 * unbind reverses this by clearing the activity's fields and every listener it set, and it may be
 * called only once, because the target reference is gone afterwards.
 */
package com.tellalin.steel.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.steel.R;
import com.tellalin.steel.view.ClearWriteEditText;

/**
 * Binds the profile form and routes its clicks to onViewClicked.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private PersonalInfoActivity target;

  /**
   * These view fields are kept only so unbind can remove the click listeners set on them; btn_save
   * has a listener but no activity field.
   */
  private View viewTvIdentity;

  private View viewLlIdentity;

  private View viewTvProvince;

  private View viewBtnSave;

  private View viewTvCity;

  private View viewTvDistrict;

  private View viewIvHeadPortrait;

  private View viewLlHeadPortrait;

  /**
   * Binds against the activity's whole window by using the decor view as the root to search, so
   * every id must exist somewhere in the activity's content.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and puts the quoted field and method
    // names in the message; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.id_tv_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.id_tv_identity, "field 'mTvIdentity'", TextView.class);
    viewTvIdentity = view;
    // The debouncing listener drops a rapid repeat tap instead of calling onViewClicked twice; the
    // handler gets the clicked view and tells the sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input fields get no listener, so each is looked up and cast in one call and is not
    // kept for unbind.
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.id_et_member_name, "field 'mEtMemberName'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.id_tv_province, "field 'mTvProvince'", TextView.class);
    viewTvProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.id_tv_city, "field 'mTvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_district, "field 'mTvDistrict' and method 'onViewClicked'");
    target.mTvDistrict = Utils.castView(view, R.id.id_tv_district, "field 'mTvDistrict'", TextView.class);
    viewTvDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCorporateName = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_name, "field 'mEtCorporateName'", ClearWriteEditText.class);
    target.mEtDemandInformation = Utils.findRequiredViewAsType(source, R.id.id_et_demand_information, "field 'mEtDemandInformation'", ClearWriteEditText.class);
    target.mEtSupplyInformation = Utils.findRequiredViewAsType(source, R.id.id_et_supply_information, "field 'mEtSupplyInformation'", ClearWriteEditText.class);
    target.mEtScale = Utils.findRequiredViewAsType(source, R.id.id_et_scale, "field 'mEtScale'", ClearWriteEditText.class);
    // The company details field is typed as a plain EditText, unlike the ClearWriteEditText
    // inputs, so the layout view only has to be an EditText.
    target.mEtCompanyDetails = Utils.findRequiredViewAsType(source, R.id.id_et_corporate_details, "field 'mEtCompanyDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    viewIvHeadPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait' and method 'onViewClicked'");
    target.mLlHeadPortrait = Utils.castView(view, R.id.id_ll_head_portrait, "field 'mLlHeadPortrait'", LinearLayout.class);
    viewLlHeadPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_identity, "field 'mLlIdentity' and method 'onViewClicked'");
    target.mLlIdentity = Utils.castView(view, R.id.id_ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    viewLlIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button is looked up only to attach its click listener; the activity holds no field
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind call fails here instead of passing null views to setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // on.
    target.mTvIdentity = null;
    target.mEtMemberName = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvDistrict = null;
    target.mEtCorporateName = null;
    target.mEtDemandInformation = null;
    target.mEtSupplyInformation = null;
    target.mEtScale = null;
    target.mEtCompanyDetails = null;
    target.mIvHeadPortrait = null;
    target.mLlHeadPortrait = null;
    target.mLlIdentity = null;

    // Each stored view must lose its listener, because the anonymous listener captures the target
    // activity.
    viewTvIdentity.setOnClickListener(null);
    viewTvIdentity = null;
    viewLlIdentity.setOnClickListener(null);
    viewLlIdentity = null;
    viewTvProvince.setOnClickListener(null);
    viewTvProvince = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvDistrict.setOnClickListener(null);
    viewTvDistrict = null;
    viewIvHeadPortrait.setOnClickListener(null);
    viewIvHeadPortrait = null;
    viewLlHeadPortrait.setOnClickListener(null);
    viewLlHeadPortrait = null;
  }
}
