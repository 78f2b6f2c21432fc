/*
 * Creates holders for home-page supply and demand rows by inflating item_layout_home_supply_demand
 * against the parent without attaching it. Each HomeSupplyViewHolder fills itself in
 * setEntityView, and the list and context come from BaseRecyclerViewAdapter.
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

public class HomeSupplyRecyclerAdapter extends BaseRecyclerViewAdapter<HomeSupplyViewHolder, SupplyDemandBean> {

    public HomeSupplyRecyclerAdapter(Context context, List<SupplyDemandBean> list) {
        super(context, list);
    }

    @Override
    public HomeSupplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_layout_home_supply_demand, parent, false);
        return new HomeSupplyViewHolder(layout);
    }
}
