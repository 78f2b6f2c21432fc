/*
 * Looks up the views of a fragment's layout in a given root view, stores them in the fragment's
 * fields and sends their clicks to the fragment's single onViewClicked method. The constructor
 * does all binding in one pass, and unbind reverses it by clearing those fields and removing every
 * listener it attached. The fragment and this binder share state: the binder writes straight into
 * the fragment's view fields, and keeps its own reference to each clicked view so that unbind can
 * detach the listeners later. unbind may run only once per binder.
 */
package com.tellalin.steel.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.steel.R;
import com.tellalin.steel.view.BadgeImageView;

/**
 * Binder for a MineFragment; creating it binds the views, and the Unbinder contract lets the
 * caller undo that binding through unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind, so a null value marks this binder as already
     * unbound.
     */
    private MineFragment target;

    /**
     * These 22 fields each hold one view that got a click listener, so unbind can remove exactly
     * those listeners. Some of these views are not stored on the fragment at all, so this is the
     * only reference to them.
     */
    private View view7f08027c;
    private View view7f080278;
    private View view7f08027d;
    private View view7f080202;
    private View view7f0802d5;
    private View view7f0802d4;
    private View view7f0800e5;
    private View view7f0800e6;
    private View view7f080448;
    private View view7f080449;
    private View view7f080281;
    private View view7f08018c;
    private View view7f080189;
    private View view7f080279;
    private View view7f080277;
    private View view7f080276;
    private View view7f08027a;
    private View view7f080280;
    private View view7f08027e;
    private View view7f08027b;
    private View view7f08027f;
    private View view7f080380;

    /**
     * Binds the views in fixed source order; if any lookup or cast throws partway, the fields and
     * listeners bound before it stay set on the target, and no binder is returned to unbind them.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the description string is
        // only used in that error message, naming the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.id_rl_mine_supply, "field 'mSupplyRl' and method 'onViewClicked'");
        // castView checks the found view against the expected class and throws on a mismatch, so a
        // layout change of view type fails here at bind time rather than later in the fragment.
        target.mSupplyRl = Utils.castView(view, R.id.id_rl_mine_supply, "field 'mSupplyRl'", RelativeLayout.class);
        view7f08027c = view;
        // Butter Knife's debouncing listener drops repeated clicks that arrive in quick
        // succession, and the target is captured in the anonymous class.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to this same method with the clicked
                // view, so the fragment must tell the clicks apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_data, "field 'mDataRl' and method 'onViewClicked'");
        // Despite the field's name, the view is checked as a LinearLayout, so the fragment field's
        // declared type must accept a LinearLayout.
        target.mDataRl = Utils.castView(view, R.id.id_rl_mine_data, "field 'mDataRl'", LinearLayout.class);
        view7f080278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_my_administrators, "field 'mRlMyAdministrators' and method 'onViewClicked'");
        target.mRlMyAdministrators = Utils.castView(view, R.id.id_rl_my_administrators, "field 'mRlMyAdministrators'", RelativeLayout.class);
        view7f08027d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only show data are fetched and type-checked in one call and get no listener,
        // so no reference to them is kept here.
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_version_tv, "field 'mVersionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
        target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        view7f080202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_mine_name, "field 'mNameTv' and method 'onViewClicked'");
        target.mNameTv = Utils.castView(view, R.id.id_tv_mine_name, "field 'mNameTv'", TextView.class);
        view7f0802d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The phone, area and grade name text views are bound the same way, for display only.
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_area_tv, "field 'mAreaTv'", TextView.class);
        target.mGradenameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_gradename_tv, "field 'mGradenameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_mine_introduction, "field 'mIntroductionTv' and method 'onViewClicked'");
        target.mIntroductionTv = Utils.castView(view, R.id.id_tv_mine_introduction, "field 'mIntroductionTv'", TextView.class);
        view7f0802d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The progress texts, progress bar, remaining time, and start and end time views are all
        // display-only bindings.
        target.mLeftProTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_progress_left_tv, "field 'mLeftProTv'", TextView.class);
        target.mProgressbarPro = Utils.findRequiredViewAsType(source, R.id.fragment_me_progressbar_pro, "field 'mProgressbarPro'", ProgressBar.class);
        target.mRemainingTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_remaining_time_tv, "field 'mRemainingTv'", TextView.class);
        target.mRightProTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_progress_right_tv, "field 'mRightProTv'", TextView.class);
        target.mStartTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_starttime_tv, "field 'mStartTv'", TextView.class);
        target.mEndTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_endtime_tv, "field 'mEndTv'", TextView.class);
        // The message icon must be the app's BadgeImageView type, or the type check throws.
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", BadgeImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_no_vip, "field 'cl_no_vip' and method 'onViewClicked'");
        // Assigned without castView, so the fragment field receives a plain View and no type check
        // is made.
        target.cl_no_vip = view;
        view7f0800e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_vip, "field 'cl_vip' and method 'onViewClicked'");
        // Bound like cl_no_vip: stored as a plain View and also given a listener.
        target.cl_vip = view;
        view7f0800e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are looked up only for their click handling; the fragment gets no
        // field for them, and the description names only the method.
        view = Utils.findRequiredView(source, R.id.rl_my_discount, "method 'onViewClicked'");
        view7f080448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'onViewClicked'");
        view7f080449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_open_member, "method 'onViewClicked'");
        view7f080281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_feedback_rl, "method 'onViewClicked'");
        view7f08018c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_my_aboutus_rl, "method 'onViewClicked'");
        view7f080189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_demand, "method 'onViewClicked'");
        view7f080279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_collection, "method 'onViewClicked'");
        view7f080277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_circle, "method 'onViewClicked'");
        view7f080276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_news, "method 'onViewClicked'");
        view7f08027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_my_the_same, "method 'onViewClicked'");
        view7f080280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_my_cooperate, "method 'onViewClicked'");
        view7f08027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_mine_share, "method 'onViewClicked'");
        view7f08027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_my_set, "method 'onViewClicked'");
        view7f08027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding; like the others, a missing view id here throws after all earlier bindings
        // were already applied.
        view = Utils.findRequiredView(source, R.id.mLlVideo, "method 'onViewClicked'");
        view7f080380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Works on a local copy so that this.target can be cleared first while the fragment's
        // fields are still reachable.
        MineFragment target = this.target;
        // The null check makes a second unbind fail loudly, because the first call already nulled
        // this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 19 fragment fields set in the constructor, so the fragment holds no views once
        // unbound; click-only views never had fragment fields and need nothing here.
        target.mSupplyRl = null;
        target.mDataRl = null;
        target.mRlMyAdministrators = null;
        target.mVersionTv = null;
        target.mIvHeadPortrait = null;
        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mAreaTv = null;
        target.mGradenameTv = null;
        target.mIntroductionTv = null;
        target.mLeftProTv = null;
        target.mProgressbarPro = null;
        target.mRemainingTv = null;
        target.mRightProTv = null;
        target.mStartTv = null;
        target.mEndTv = null;
        target.ivMessage = null;
        target.cl_no_vip = null;
        target.cl_vip = null;

        // Each listener holds the fragment through its captured target, so removing it stops the
        // views from keeping the fragment reachable; the binder's own view reference is then
        // dropped too.
        view7f08027c.setOnClickListener(null);
        view7f08027c = null;
        view7f080278.setOnClickListener(null);
        view7f080278 = null;
        view7f08027d.setOnClickListener(null);
        view7f08027d = null;
        view7f080202.setOnClickListener(null);
        view7f080202 = null;
        view7f0802d5.setOnClickListener(null);
        view7f0802d5 = null;
        view7f0802d4.setOnClickListener(null);
        view7f0802d4 = null;
        view7f0800e5.setOnClickListener(null);
        view7f0800e5 = null;
        view7f0800e6.setOnClickListener(null);
        view7f0800e6 = null;
        view7f080448.setOnClickListener(null);
        view7f080448 = null;
        view7f080449.setOnClickListener(null);
        view7f080449 = null;
        view7f080281.setOnClickListener(null);
        view7f080281 = null;
        view7f08018c.setOnClickListener(null);
        view7f08018c = null;
        view7f080189.setOnClickListener(null);
        view7f080189 = null;
        view7f080279.setOnClickListener(null);
        view7f080279 = null;
        view7f080277.setOnClickListener(null);
        view7f080277 = null;
        view7f080276.setOnClickListener(null);
        view7f080276 = null;
        view7f08027a.setOnClickListener(null);
        view7f08027a = null;
        view7f080280.setOnClickListener(null);
        view7f080280 = null;
        view7f08027e.setOnClickListener(null);
        view7f08027e = null;
        view7f08027b.setOnClickListener(null);
        view7f08027b = null;
        view7f08027f.setOnClickListener(null);
        view7f08027f = null;
        // Last of the 22 detach steps; every view field set in the constructor is now null,
        // matching the cleared target.
        view7f080380.setOnClickListener(null);
        view7f080380 = null;
    }
}
