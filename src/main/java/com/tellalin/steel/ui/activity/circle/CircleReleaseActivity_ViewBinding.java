/*
 * Looks up the release screen's views under a root view and stores them in the activity's fields.
 * It then gives three views debounced click listeners that all forward to the activity's
 * onViewClicked. The one-argument constructor searches the window's decor view, while the
 * two-argument one accepts any root. unbind may run only once: it drops the target, nulls every
 * bound field and detaches the three listeners, and a second call throws IllegalStateException.
 */
package com.tellalin.steel.ui.activity.circle;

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
import com.tellalin.steel.weight.EditInfoLayout;

/**
 * Binds the release form, with the poster's name and avatar, and routes its clicks to onViewClicked.
 */
public class CircleReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null here as a sign that it already
   * ran.
   */
  private CircleReleaseActivity target;

  /**
   * The views that got listeners are kept so unbind can detach them; the release button has no
   * activity field, so this is its only reference.
   */
  private View viewBtnRelease;

  private View viewIvVideoUrl;

  private View viewEtlType;

  public CircleReleaseActivity_ViewBinding(CircleReleaseActivity target) {
    // The decor view is the window's root, so the lookup can reach any view the activity inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CircleReleaseActivity_ViewBinding(final CircleReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mContentEt'", EditText.class);
    target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.etl_type, "field 'etlType' and method 'onViewClicked'");
    target.etlType = Utils.castView(view, R.id.etl_type, "field 'etlType'", EditInfoLayout.class);
    viewEtlType = view;
    // ButterKnife's debounced listener ignores rapid repeat taps, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etlTitle = Utils.findRequiredViewAsType(source, R.id.etl_title, "field 'etlTitle'", EditInfoLayout.class);
    target.etlNum = Utils.findRequiredViewAsType(source, R.id.etl_num, "field 'etlNum'", EditInfoLayout.class);
    target.etlPrice = Utils.findRequiredViewAsType(source, R.id.etl_price, "field 'etlPrice'", EditInfoLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rbDemand = Utils.findRequiredViewAsType(source, R.id.rb_demand, "field 'rbDemand'", RadioButton.class);
    target.rbSupply = Utils.findRequiredViewAsType(source, R.id.rb_supply, "field 'rbSupply'", RadioButton.class);
    target.rgAddCircle = Utils.findRequiredViewAsType(source, R.id.rg_add_circle, "field 'rgAddCircle'", RadioGroup.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvLocSwitch = Utils.findRequiredViewAsType(source, R.id.tv_loc_switch, "field 'tvLocSwitch'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    viewIvVideoUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release button is looked up only for its click handler, and no activity field receives
    // it.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    viewBtnRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleReleaseActivity target = this.target;
    // Checking before anything is cleared makes a repeated unbind fail at once, before it can call
    // setOnClickListener on views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.mControlInputTv = null;
    target.etlType = null;
    target.etlTitle = null;
    target.etlNum = null;
    target.etlPrice = null;
    target.recyclerView = null;
    target.rbDemand = null;
    target.rbSupply = null;
    target.rgAddCircle = null;
    target.tv_name = null;
    target.tvLocSwitch = null;
    target.iv_head = null;
    target.mIvVideoUrl = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners after unbind.
    viewBtnRelease.setOnClickListener(null);
    viewBtnRelease = null;
    viewIvVideoUrl.setOnClickListener(null);
    viewIvVideoUrl = null;
    viewEtlType.setOnClickListener(null);
    viewEtlType = null;
  }
}
