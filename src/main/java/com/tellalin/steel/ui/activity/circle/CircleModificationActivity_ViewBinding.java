/*
 * Connects CircleModificationActivity to its layout. The constructor finds each annotated view in
 * the source view, casts it into the matching activity field, and routes clicks on the video image
 * and the release button to onViewClicked through debouncing listeners. unbind clears those fields
 * and listeners again and can run only once.
 */
package com.tellalin.steel.ui.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.steel.R;

public class CircleModificationActivity_ViewBinding implements Unbinder {
  private CircleModificationActivity target;

  private View idIvVideoUrlView;

  private View idBtnReleaseView;

  public CircleModificationActivity_ViewBinding(CircleModificationActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CircleModificationActivity_ViewBinding(final CircleModificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mContentEt'", EditText.class);
    target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The video image is both a field and a click target, so it is found once, cast, and kept in
    // idIvVideoUrlView for unbind.
    view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
    target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
    idIvVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb_supply = Utils.findRequiredViewAsType(source, R.id.rb_supply, "field 'rb_supply'", TextView.class);
    target.rb_demand = Utils.findRequiredViewAsType(source, R.id.rb_demand, "field 'rb_demand'", TextView.class);
    target.rg_add_circle = Utils.findRequiredViewAsType(source, R.id.rg_add_circle, "field 'rg_add_circle'", LinearLayout.class);
    // The release button is only a click target and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
    idBtnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleModificationActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.mControlInputTv = null;
    target.recyclerView = null;
    target.mIvVideoUrl = null;
    target.rb_supply = null;
    target.rb_demand = null;
    target.rg_add_circle = null;

    // Listeners are removed before the views are dropped, so the views no longer call back into
    // the activity.
    idIvVideoUrlView.setOnClickListener(null);
    idIvVideoUrlView = null;
    idBtnReleaseView.setOnClickListener(null);
    idBtnReleaseView = null;
  }
}
