/*
 * Connects MainActivity's layout to its fields and its click handler: the constructor looks up
 * thirteen views into the Activity's fields and gives nine more a debouncing click listener that
 * forwards the tapped view to onViewClicked. unbind reverses this by nulling those fields,
 * detaching every listener and dropping its own references, and it may run only once. The
 * one-argument constructor searches the window's decor view, so it must run after the layout is
 * set.
 */
package com.tellalin.steel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.steel.R;

/**
 * Binds MainActivity's tab bar, pager and release panel, and routes their clicks to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Bound Activity; it is null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for the eight
   * fields below.
   */
  private View viewLlHomePage;

  private View viewLlBusinessCard;

  private View viewLlCircle;

  private View viewRbRelease;

  private View viewLlMine;

  private View viewLlReleaseSupply;

  private View viewLlReleaseDemand;

  private View viewLlReleaseCircle;

  private View viewIvCloseRelease;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is used as the search root, and it contains whatever layout the Activity set
    // with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has another type, instead of leaving the field null.
    target.mIvHomePage = Utils.findRequiredViewAsType(source, R.id.id_iv_home_page, "field 'mIvHomePage'", ImageView.class);
    target.mTvHomePage = Utils.findRequiredViewAsType(source, R.id.id_tv_home_page, "field 'mTvHomePage'", TextView.class);
    target.mIvBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_iv_business_card, "field 'mIvBusinessCard'", ImageView.class);
    target.mTvBusinessCard = Utils.findRequiredViewAsType(source, R.id.id_tv_business_card, "field 'mTvBusinessCard'", TextView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.id_iv_circle, "field 'mIvCircle'", ImageView.class);
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.id_tv_circle, "field 'mTvCircle'", TextView.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.id_iv_mine, "field 'mIvMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.id_tv_mine, "field 'mTvMine'", TextView.class);
    target.mUnreadAddressNumber = Utils.findRequiredViewAsType(source, R.id.unread_address_number, "field 'mUnreadAddressNumber'", TextView.class);
    target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.id_vp_fragment, "field 'mVpFragment'", ViewPager.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.id_rl_main, "field 'mRlMain'", RelativeLayout.class);
    target.mLlRelease = Utils.findRequiredViewAsType(source, R.id.id_ll_release, "field 'mLlRelease'", LinearLayout.class);
    // Click-only views are looked up without a cast, since they only need setOnClickListener; the
    // message names the method for the error.
    view = Utils.findRequiredView(source, R.id.id_ll_home_page, "method 'onViewClicked'");
    viewLlHomePage = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other such listener, until
    // the main thread has run its posted re-enable, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views end up in this same onViewClicked, receiving the tapped view as p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_business_card, "method 'onViewClicked'");
    viewLlBusinessCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_circle, "method 'onViewClicked'");
    viewLlCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rb_release, "method 'onViewClicked'");
    viewRbRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_mine, "method 'onViewClicked'");
    viewLlMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_release_supply, "method 'onViewClicked'");
    viewLlReleaseSupply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_release_demand, "method 'onViewClicked'");
    viewLlReleaseDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_release_circle, "method 'onViewClicked'");
    viewLlReleaseCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_close_release, "method 'onViewClicked'");
    viewIvCloseRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the Activity's fields lets these views be collected even if the Activity object
    // outlives its layout.
    target.mIvHomePage = null;
    target.mTvHomePage = null;
    target.mIvBusinessCard = null;
    target.mTvBusinessCard = null;
    target.mIvCircle = null;
    target.mTvCircle = null;
    target.mIvMine = null;
    target.mTvMine = null;
    target.mUnreadAddressNumber = null;
    target.mVpFragment = null;
    target.mainView = null;
    target.mRlMain = null;
    target.mLlRelease = null;

    // Each listener is removed before its reference is dropped, because this field is the only way
    // to reach the view here.
    viewLlHomePage.setOnClickListener(null);
    viewLlHomePage = null;
    viewLlBusinessCard.setOnClickListener(null);
    viewLlBusinessCard = null;
    viewLlCircle.setOnClickListener(null);
    viewLlCircle = null;
    viewRbRelease.setOnClickListener(null);
    viewRbRelease = null;
    viewLlMine.setOnClickListener(null);
    viewLlMine = null;
    viewLlReleaseSupply.setOnClickListener(null);
    viewLlReleaseSupply = null;
    viewLlReleaseDemand.setOnClickListener(null);
    viewLlReleaseDemand = null;
    viewLlReleaseCircle.setOnClickListener(null);
    viewLlReleaseCircle = null;
    viewIvCloseRelease.setOnClickListener(null);
    viewIvCloseRelease = null;
  }
}
