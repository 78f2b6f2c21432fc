/*
 * Finds the activity's views in the given root and assigns them to its fields. It also wires
 * clicks on the video thumbnail, the type row and the release button to onViewClicked through
 * debouncing listeners. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind also nulls each bound field and can run only once.
 */
package com.tellalin.steel.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.steel.R;
import com.tellalin.steel.weight.EditInfoLayout;

public class CircleReleaseActivity1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private CircleReleaseActivity1 target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f08021a;

  private View view7f080155;

  private View view7f0801cd;

  @UiThread
  public CircleReleaseActivity1_ViewBinding(CircleReleaseActivity1 target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleReleaseActivity1_ViewBinding(final CircleReleaseActivity1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or of another type, and the message names
    // the field.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mContentEt'", EditText.class);
    target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The video thumbnail is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    view7f08021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etlTitle = Utils.findRequiredViewAsType(source, R.id.etl_title, "field 'etlTitle'", EditInfoLayout.class);
    view = Utils.findRequiredView(source, R.id.etl_type, "field 'etlType' and method 'onViewClicked'");
    target.etlType = Utils.castView(view, R.id.etl_type, "field 'etlType'", EditInfoLayout.class);
    view7f080155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etlPrice = Utils.findRequiredViewAsType(source, R.id.etl_price, "field 'etlPrice'", EditInfoLayout.class);
    target.etlNum = Utils.findRequiredViewAsType(source, R.id.etl_num, "field 'etlNum'", EditInfoLayout.class);
    target.rgAddCircle = Utils.findRequiredViewAsType(source, R.id.rg_add_circle, "field 'rgAddCircle'", RadioGroup.class);
    target.rbSupply = Utils.findRequiredViewAsType(source, R.id.rb_supply, "field 'rbSupply'", RadioButton.class);
    target.rbDemand = Utils.findRequiredViewAsType(source, R.id.rb_demand, "field 'rbDemand'", RadioButton.class);
    target.tvLocSwitch = Utils.findRequiredViewAsType(source, R.id.tv_loc_switch, "field 'tvLocSwitch'", TextView.class);
    // The release button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    view7f0801cd = view;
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
    CircleReleaseActivity1 target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.mControlInputTv = null;
    target.recyclerView = null;
    target.mIvVideoUrl = null;
    target.etlTitle = null;
    target.etlType = null;
    target.etlPrice = null;
    target.etlNum = null;
    target.rgAddCircle = null;
    target.rbSupply = null;
    target.rbDemand = null;
    target.tvLocSwitch = null;

    // Listeners are removed before the view references are dropped.
    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
    view7f080155.setOnClickListener(null);
    view7f080155 = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
  }
}
