/*
 * Supplies OfferViewHolder rows for a list of OfferBean items. The base adapter keeps the context
 * and the list, while this class only inflates item_layout_offer without attaching it and wraps it
 * in a holder.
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
 * Description:报盘
 */
public class OfferRecyclerAdapter extends BaseRecyclerViewAdapter<OfferViewHolder, OfferBean> {
    public OfferRecyclerAdapter(Context context, List<OfferBean> items) {
        super(context, items);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_layout_offer, parent, false);
        return new OfferViewHolder(view);
    }

}
