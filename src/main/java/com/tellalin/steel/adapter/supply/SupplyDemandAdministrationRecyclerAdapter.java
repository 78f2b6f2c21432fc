/*
 * Creates the management-list holders by inflating item_layout_administration_supply_demand
 * against the parent without attaching it. All row content, including the status icon, is filled
 * by SupplyDemandAdministrationViewHolder.setEntityView. The item list and context are held by
 * BaseRecyclerViewAdapter.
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
 * @ 后台我的供需Recycler适配器
 */
public class SupplyDemandAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandAdministrationViewHolder, SupplyDemandBean> {

    public SupplyDemandAdministrationRecyclerAdapter(Context context, List<SupplyDemandBean> list) {
        super(context, list);
    }

    @Override
    public SupplyDemandAdministrationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_layout_administration_supply_demand, parent, false);
        return new SupplyDemandAdministrationViewHolder(layout);
    }
}
