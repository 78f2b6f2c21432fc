/*
 * Turns a list of circle comments into rows, inflating the detail comment layout for each and
 * handing it to CircleCommentViewHolder to bind; the context and list are held by the base
 * adapter.
 */
package com.tellalin.steel.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.circle.CircleCommentBean;

import java.util.List;

public class CircleCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CircleCommentViewHolder, CircleCommentBean> {

    public CircleCommentRecyclerAdapter(Context context, List<CircleCommentBean> list) {
        super(context, list);
    }

    @Override
    public CircleCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout parameters of the row's root element are not applied
        // while inflating.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_details_comment, null);
        return new CircleCommentViewHolder(view);
    }

}
