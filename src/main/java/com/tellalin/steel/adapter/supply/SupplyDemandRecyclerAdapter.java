/*
 * Creates SupplyDemandViewHolder rows for the general supply and demand list from
 * item_layout_supply_demand, the same layout MySupplyDemandRecyclerAdapter inflates. The
 * RecyclerView attaches each inflated row later, not this method. Filling each row belongs to the
 * holder, and the list and context come from BaseRecyclerViewAdapter.
 */
package com.tellalin.steel.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.supply.SupplyDemandBean;

import java.util.List;

/**
 * @ 供需Recycler适配器
 */
public class SupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandViewHolder, SupplyDemandBean> {

    public SupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> list) {
        super(context, list);
    }

    @Override
    public SupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_layout_supply_demand, parent, false);
        return new SupplyDemandViewHolder(layout);
    }
}
