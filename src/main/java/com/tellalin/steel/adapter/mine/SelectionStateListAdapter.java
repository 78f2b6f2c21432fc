/*
 * Backs a list of plain strings for a filter-state list. getCount reports zero for a null list,
 * and getView inflates item_pop_list only for new rows, caching its two views in a ViewHolder kept
 * in the row tag. Each bind sets the row text and a click handler. A click on the row layout
 * passes that row's string to the listener registered through setOnMyItemClickListener, if one was
 * set.
 */
package com.tellalin.steel.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalin.steel.R;

import java.util.List;

/**
 * Description:筛选状态
 */
public class SelectionStateListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mSelectDatas;

    public SelectionStateListAdapter(Context context, List<String> items) {
        mContext = context;
        mSelectDatas = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a freshly inflated row looks up its views. A recycled convertView brings its
        // ViewHolder back from the tag set below.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder();
            holder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            holder.mSelectTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mSelectTv.setText(mSelectDatas.get(position));
        // The handler is replaced on every bind, so a recycled row reports the string for its
        // current position rather than the one it was first built for.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be unset, and then clicks do nothing. This adapter always
                // passes null as the second argument.
                if (onMyItemClickListener != null)
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position), null);
            }
        });
        return convertView;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView mSelectTv;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String name, String zh);
    }

    /**
     * Stays null until setOnMyItemClickListener is called.
     */
    OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

}
