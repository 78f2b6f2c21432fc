/*
 * Inflates item_layout_circle_advertisement_list for each AdvertisementBean in the list and
 * returns it wrapped in a CircleAdvertisementListViewHolder; the context and data list come from
 * the BaseRecyclerViewAdapter superclass, and viewType is not read, so every row uses the same
 * layout.
 */
package com.tellalin.steel.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.advertisement.AdvertisementBean;

import java.util.List;

public class CircleAdvertisementListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleAdvertisementListViewHolder, AdvertisementBean> {
    public CircleAdvertisementListRecyclerAdapter(Context context, List<AdvertisementBean> dataList) {
        super(context, dataList);
    }
    @Override
    public CircleAdvertisementListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_advertisement_list, parent, false);
        return new CircleAdvertisementListViewHolder(view);
    }
}
