/*
 * Adapter for the collected-circles list. It inflates the same row layout as the main circle feed
 * but binds each CircleBean through CollectionCircleListViewHolder.
 */
package com.tellalin.steel.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.circle.CircleBean;

import java.util.List;

public class CollectionCircleListRecyclerAdapter extends BaseRecyclerViewAdapter<CollectionCircleListViewHolder, CircleBean> {

    public CollectionCircleListRecyclerAdapter(Context context, List<CircleBean> list) {
        super(context, list);
    }

    @Override
    public CollectionCircleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false keeps the row's root layout parameters
        // without adding it to the list yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_list, parent, false);
        return new CollectionCircleListViewHolder(view);
    }

}
