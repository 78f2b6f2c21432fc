/*
 * Connects a CircleFragment to views inside its inflated layout. The constructor looks up each
 * required view by id, casts it, and stores it in a fragment field. It also routes taps on two
 * views to the fragment's onViewClicked through debouncing listeners. unbind reverses this: it
 * nulls every assigned field and detaches both listeners, so neither the fragment nor the layout
 * keeps hold of the other. The constructor must run with the inflated root before the fragment
 * reads these fields, and unbind may be called only once after it.
 */
package com.tellalin.steel.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.radish.framelibrary.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.steel.R;
import com.tellalin.steel.view.ClearWriteEditText;

public class CircleFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets this to null, which lets a second unbind be detected
     * and rejected.
     */
    private CircleFragment target;

    /**
     * Kept only so unbind can remove the click listener set on this view. The fragment has no
     * field of its own for it.
     */
    private View rlSearchView;
    private View ivCircleReleaseView;

    public CircleFragment_ViewBinding(final CircleFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent from source or the view is
        // not of the given class. The quoted text names the field in that message, so a layout
        // that drops any of these ids fails here at bind time.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.id_et_search, "field 'mEtSearch'", ClearWriteEditText.class);
        target.mLLSearch = Utils.findRequiredViewAsType(source, R.id.id_ll_list_search, "field 'mLLSearch'", LinearLayout.class);
        target. id_rl_select_type= Utils.findRequiredViewAsType(source, R.id.id_rl_select_type, "field 'id_rl_select_type'", RelativeLayout.class);
        target.id_tv_select_type = Utils.findRequiredViewAsType(source, R.id.id_tv_select_type, "field 'id_tv_select_type'", TextView.class);
        target.mIvSelectType = Utils.findRequiredViewAsType(source, R.id.id_iv_select_type, "field 'mIvSelectType'", ImageView.class);
        target. id_rl_select_area= Utils.findRequiredViewAsType(source, R.id.id_rl_select_area, "field 'id_rl_select_area'", RelativeLayout.class);
        target.id_tv_select_area = Utils.findRequiredViewAsType(source, R.id.id_tv_select_area, "field 'id_tv_select_area'", TextView.class);
        target.mAreaIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_area, "field 'mAreaIv'", ImageView.class);
        target. id_rl_select_classify = Utils.findRequiredViewAsType(source, R.id.id_rl_select_classify, "field 'id_rl_select_classify'", RelativeLayout.class);
        target.id_tv_select_classify = Utils.findRequiredViewAsType(source, R.id.id_tv_select_classify, "field 'id_tv_select_classify'", TextView.class);
        target.mClassifyIv = Utils.findRequiredViewAsType(source, R.id.id_iv_select_classify, "field 'mClassifyIv'", ImageView.class);
        target.mRecyclerViewCircleAdvertisementList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_advertisement_list, "field 'mRecyclerViewCircleAdvertisementList'", RecyclerView.class);
        target.mRecyclerViewCircleList = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_circle_list, "field 'mRecyclerViewCircleList'", RecyclerView.class);
        target.mSmartRefreshLayoutCircleList = Utils.findRequiredViewAsType(source, R.id.id_smart_refresh_layout_circle_list, "field 'mSmartRefreshLayoutCircleList'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
        // One local is reused for both click targets. Each view is copied into its own field
        // before the next lookup overwrites the local.
        View view;
        view = Utils.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
        rlSearchView = view;
        // The debouncing listener drops a second tap that arrives before its reset is posted, so a
        // quick double tap reaches onViewClicked once. Both views share onViewClicked, which
        // receives the tapped view so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_circle_release, "method 'onViewClicked'");
        ivCircleReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local and clearing this.target first makes a repeated call throw rather
        // than touch the fragment again.
        CircleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mLLSearch = null;
        target. id_rl_select_type= null;
        target.id_tv_select_type = null;
        target.mIvSelectType = null;
        target. id_rl_select_area= null;
        target.id_tv_select_area = null;
        target.mAreaIv = null;
        target. id_rl_select_classify = null;
        target.id_tv_select_classify = null;
        target.mClassifyIv = null;
        target.mRecyclerViewCircleAdvertisementList = null;
        target.mRecyclerViewCircleList = null;
        target.mSmartRefreshLayoutCircleList = null;
        target.banner = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures target, so a listener left on a view would keep the fragment reachable.
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
        ivCircleReleaseView.setOnClickListener(null);
        ivCircleReleaseView = null;
    }
}
