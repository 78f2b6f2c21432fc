/*
 * Adapter for the media grid of a circle post. It takes the URL list built by CircleListViewHolder
 * and creates one CirclePictureViewHolder cell per entry.
 */
package com.tellalin.steel.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.steel.R;

import java.util.List;

public class CirclePictureRecyclerAdapter extends BaseRecyclerViewAdapter<CirclePictureViewHolder, String> {

    public CirclePictureRecyclerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public CirclePictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the cell keeps its root layout size
        // inside the grid.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_picture, parent, false);
        return new CirclePictureViewHolder(view);
    }
}
