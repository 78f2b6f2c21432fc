/*
 * Inflates item_layout_circle_administration_list for each CircleBean row and hands it to
 * CircleAdministrationListViewHolder, which does all binding and click handling; the context and
 * data list live in the BaseRecyclerViewAdapter superclass, and viewType is ignored, so all rows
 * share one layout.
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

public class CircleAdministrationListRecyclerAdapter extends BaseRecyclerViewAdapter<CircleAdministrationListViewHolder, CircleBean> {
    public CircleAdministrationListRecyclerAdapter(Context context, List<CircleBean> dataList) {
        super(context, dataList);
    }
    @Override
    public CircleAdministrationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_circle_administration_list, parent, false);
        return new CircleAdministrationListViewHolder(view);
    }
}
