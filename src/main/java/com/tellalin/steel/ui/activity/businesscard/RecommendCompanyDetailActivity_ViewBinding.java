/*
 * Wires the company detail screen's views into the activity's fields and sends clicks on the phone
 * text, the title's left image and the call view to the activity's onViewClicked. The two-argument
 * constructor finds each required view under the given root, casts it to the field's type, and
 * installs the click listeners. unbind reverses this by clearing the fields and detaching those
 * listeners. The binding is built once, after the layout is set, and unbound once; a second unbind
 * throws IllegalStateException.
 */
package com.tellalin.steel.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.tellalin.steel.R;

public class RecommendCompanyDetailActivity_ViewBinding implements Unbinder {
  private RecommendCompanyDetailActivity target;

  private View tvPhoneView;

  private View titleLeftImageView;

  private View tvCallView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public RecommendCompanyDetailActivity_ViewBinding(RecommendCompanyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendCompanyDetailActivity_ViewBinding(final RecommendCompanyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_phone is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and kept in tvPhoneView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives while an earlier
    // one is still being handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCompanyMain = Utils.findRequiredViewAsType(source, R.id.tv_company_main, "field 'tvCompanyMain'", TextView.class);
    target.rlvGoods = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'rlvGoods'", RecyclerView.class);
    target.rlvCompanyImg = Utils.findRequiredViewAsType(source, R.id.rlv_company_img, "field 'rlvCompanyImg'", RecyclerView.class);
    target.tvCompanyDesc = Utils.findRequiredViewAsType(source, R.id.tv_company_desc, "field 'tvCompanyDesc'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.mConstraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    // This view has no field on the activity; it is kept only so its listener can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onViewClicked'");
    titleLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendCompanyDetailActivity target = this.target;
    // target is read and nulled before any field is touched, so a second call fails here rather
    // than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompany = null;
    target.tvCompanyName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvCompanyMain = null;
    target.rlvGoods = null;
    target.rlvCompanyImg = null;
    target.tvCompanyDesc = null;
    target.ivHead = null;
    target.mConstraintLayout = null;
    target.mBanner = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
