/*
 * Binds OfferDetailsActivity's RecyclerView, WebView and TextView fields by view id and clears
 * them again on unbind.
 */
package com.tellalin.steel.ui.activity.offer;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.steel.R;

public class OfferDetailsActivity_ViewBinding implements Unbinder {
    private OfferDetailsActivity target;

    public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public OfferDetailsActivity_ViewBinding(OfferDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing or if the view found has a different type.
        target.mRecyclerViewOffer = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_offer, "field 'mRecyclerViewOffer'", RecyclerView.class);
        target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", WebView.class);
        target.mTvLike = Utils.findRequiredViewAsType(source, R.id.id_tv_like, "field 'mTvLike'", TextView.class);
    }

    @Override
    public void unbind() {
        OfferDetailsActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All three fields are nulled so the activity holds no view references after unbind.
        target.mRecyclerViewOffer = null;
        target.mShowDetailWv = null;
        target.mTvLike = null;
    }
}
