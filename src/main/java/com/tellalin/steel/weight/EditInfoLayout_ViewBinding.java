/*
 * ButterKnife binding for EditInfoLayout. It looks up the three child views by id, stores them in
 * the target's public fields, and clears them again in unbind.
 */
package com.tellalin.steel.weight;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.steel.R;

public class EditInfoLayout_ViewBinding implements Unbinder {
  private EditInfoLayout target;

  public EditInfoLayout_ViewBinding(EditInfoLayout target) {
    this(target, target);
  }

  /**
   * Each required lookup throws if the id is missing or has the wrong view type, so a layout
   * mismatch fails here, at construction.
   */
  public EditInfoLayout_ViewBinding(EditInfoLayout target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.etRight = Utils.findRequiredViewAsType(source, R.id.et_right, "field 'etRight'", EditText.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    EditInfoLayout target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.etRight = null;
    target.line = null;
  }
}
