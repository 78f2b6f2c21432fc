/*
 * Wires the views of the membership purchase layout into the activity's fields and attaches
 * debounced click handlers that call back into the activity, following ButterKnife's Unbinder
 * contract. Every lookup is required, so a layout that lacks any of these ids throws when binding.
 * unbind clears each field and detaches both click listeners, and it may run only once.
 */
package com.tellalin.steel.ui.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.steel.R;

/**
 * Binds the membership purchase screen; the subclasses for the other memberships use it too.
 */
public class OpenMemberOfferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OpenMemberOfferActivity target;

  /**
   * Kept so that unbind can remove the listener from the open-member button.
   */
  private View viewBtnOpenMember;

  /**
   * Kept so that unbind can remove the listener from the discount row.
   */
  private View viewLlDiscount;

  /**
   * Binds against the activity's decor view, so the content layout must already be set when this
   * runs.
   */
  public OpenMemberOfferActivity_ViewBinding(OpenMemberOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberOfferActivity_ViewBinding(final OpenMemberOfferActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.mRecyclerViewOrderStyle = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_order_style, "field 'mRecyclerViewOrderStyle'", RecyclerView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.id_rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    // The button is fetched as a plain view first, so the same view can be cast into the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.id_btn_open_member, "field 'mPaymentBt' and method 'onViewClicked'");
    target.mPaymentBt = Utils.castView(view, R.id.id_btn_open_member, "field 'mPaymentBt'", Button.class);
    viewBtnOpenMember = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mCbPermissionSetting = Utils.findRequiredViewAsType(source, R.id.id_cb_permission_setting, "field 'mCbPermissionSetting'", CheckBox.class);
    target.mTvClick = Utils.findRequiredViewAsType(source, R.id.id_tv_click, "field 'mTvClick'", TextView.class);
    target.tvVipPower = Utils.findRequiredViewAsType(source, R.id.id_tv_remark, "field 'tvVipPower'", TextView.class);
    target.tvFinalDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_discount_price, "field 'tvFinalDiscountPrice'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.tvNoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_discount_price, "field 'tvNoDiscountPrice'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
    target.cbDiscount = Utils.findRequiredViewAsType(source, R.id.cb_discount, "field 'cbDiscount'", CheckBox.class);
    // The discount row uses the same pattern as the button, with taps going to selDis.
    view = Utils.findRequiredView(source, R.id.ll_discount, "field 'llDiscount' and method 'selDis'");
    target.llDiscount = Utils.castView(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    viewLlDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selDis();
      }
    });
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountDescribe = Utils.findRequiredViewAsType(source, R.id.tv_discount_describe, "field 'tvDiscountDescribe'", TextView.class);
    target.tvDiscountTime = Utils.findRequiredViewAsType(source, R.id.tv_discount_time, "field 'tvDiscountTime'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenMemberOfferActivity target = this.target;
    // A second call fails here instead of clearing a target that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mRecyclerViewOrderStyle = null;
    target.mRbAlipay = null;
    target.mPaymentBt = null;
    target.mCbPermissionSetting = null;
    target.mTvClick = null;
    target.tvVipPower = null;
    target.tvFinalDiscountPrice = null;
    target.tvFinalPrice = null;
    target.tvNoDiscountPrice = null;
    target.mTvPhone = null;
    target.cbDiscount = null;
    target.llDiscount = null;
    target.tvDiscountPrice = null;
    target.tvDiscountDescribe = null;
    target.tvDiscountTime = null;
    target.ivHead = null;
    target.tvVipTag = null;

    // The listeners are removed from the saved views because each listener's inner class holds the
    // target.
    viewBtnOpenMember.setOnClickListener(null);
    viewBtnOpenMember = null;
    viewLlDiscount.setOnClickListener(null);
    viewLlDiscount = null;
  }
}
