/*
 * Supplies OfferAdministrationViewHolder rows for a list of OfferBean items. The base adapter
 * keeps the context and the list, while this class only inflates item_layout_offer_administration
 * and wraps it in a holder.
 */
package com.tellalin.steel.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.offer.OfferBean;

import java.util.List;

/**
 * Description:报盘管理
 */
public class OfferAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<OfferAdministrationViewHolder, OfferBean> {
    public OfferAdministrationRecyclerAdapter(Context context, List<OfferBean> items) {
        super(context, items);
    }

    @Override
    public OfferAdministrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false flag uses parent only for layout params and leaves attaching the row to the
        // RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_layout_offer_administration, parent, false);
        return new OfferAdministrationViewHolder(view);
    }

}
