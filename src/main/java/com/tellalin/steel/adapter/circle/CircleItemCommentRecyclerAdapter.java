/*
 * Adapter for the short comment previews nested inside each circle list row. It inflates the
 * list-detail comment layout and binds each row through CircleItemCommentViewHolder;
 * CircleListViewHolder creates one per bind with that post's comments.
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

public class CircleItemCommentRecyclerAdapter extends BaseRecyclerViewAdapter<CircleItemCommentViewHolder, CircleCommentBean> {

    public CircleItemCommentRecyclerAdapter(Context context, List<CircleCommentBean> list) {
        super(context, list);
    }

    @Override
    public CircleItemCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the root's layout attributes are not applied when inflating.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_list_details_comment, null);
        return new CircleItemCommentViewHolder(view);
    }

}
