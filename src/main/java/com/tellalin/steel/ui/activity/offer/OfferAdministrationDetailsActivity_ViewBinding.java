/*
 * Binds the WebView field of OfferAdministrationDetailsActivity by view id and clears it again on
 * unbind.
 */
package com.tellalin.steel.ui.activity.offer;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellalin.steel.R;

public class OfferAdministrationDetailsActivity_ViewBinding implements Unbinder {
    private OfferAdministrationDetailsActivity target;

    public OfferAdministrationDetailsActivity_ViewBinding(OfferAdministrationDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public OfferAdministrationDetailsActivity_ViewBinding(OfferAdministrationDetailsActivity target, View source) {
        this.target = target;

        // Fails if id_web_view_offer_detail is missing or is not a WebView.
        target.mShowDetailWv = Utils.findRequiredViewAsType(source, R.id.id_web_view_offer_detail, "field 'mShowDetailWv'", WebView.class);
    }

    @Override
    public void unbind() {
        OfferAdministrationDetailsActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShowDetailWv = null;
    }
}
