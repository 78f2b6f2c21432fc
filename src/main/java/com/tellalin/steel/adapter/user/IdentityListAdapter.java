/*
 * A ListView adapter over plain strings that colours the row equal to selectStr blue and reports
 * taps with the tapped string. setSelectStr stores the selection and triggers a redraw, so each
 * visible row recomputes its colour in getView. Rows are inflated once and then reused through a
 * ViewHolder kept as the view tag.
 */
package com.tellalin.steel.adapter.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalin.steel.R;

import java.util.List;

/**
 * desc     :筛选列表适配器
 */
public class IdentityListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mSelectDatas;
    /**
     * When this is null, no row is highlighted, because equals(null) is false.
     */
    private String selectStr;
    public IdentityListAdapter(Context mContext, List<String> mSelectDatas) {
        this.mContext = mContext;
        this.mSelectDatas = mSelectDatas;
    }

    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return mSelectDatas == null ? 0 : mSelectDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mSelectDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            viewHolder.mSelectTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both colours are set explicitly so that a reused row does not keep the highlight of the
        // item it showed before.
        if (mSelectDatas.get(position).equals(selectStr)) {
            viewHolder.mSelectTv.setTextColor(Color.parseColor("#2195F2"));
        } else {
            viewHolder.mSelectTv.setTextColor(Color.parseColor("#333333"));
        }
        viewHolder.mSelectTv.setText(mSelectDatas.get(position));
        // A new listener is attached on each bind, so a reused row reports its current position
        // rather than the old one.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyItemClickListener != null) {
                    // Taps are passed on as the item text, not its index, and are dropped when no
                    // listener is set.
                    onMyItemClickListener.OnMyItemClickListener(mSelectDatas.get(position));
                }
            }
        });
        return convertView;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    OnMyItemClickListener onMyItemClickListener;

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String item);
    }

    /**
     * Caches the row's views so that findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        RelativeLayout layout;
        TextView mSelectTv;
    }
}
