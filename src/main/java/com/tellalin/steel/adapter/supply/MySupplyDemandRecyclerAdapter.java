/*
 * Creates MySupplyDemandViewHolder rows from item_layout_supply_demand, inflated against the
 * parent without attaching. It adds no binding of its own; each holder fills itself from a
 * SupplyDemandBean, and the list and context are held by BaseRecyclerViewAdapter.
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
 * @ 我的供需Recycler适配器
 */
public class MySupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<MySupplyDemandViewHolder, SupplyDemandBean> {

    public MySupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> list) {
        super(context, list);
    }

    @Override
    public MySupplyDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_layout_supply_demand, parent, false);
        return new MySupplyDemandViewHolder(layout);
    }
}
