/*
 * A ListView adapter over PerfectInfoModel.DataBean items that shows each identity name and
 * reports taps by position. notifyAdapter swaps in a new list and redraws. The constructor and
 * notifyAdapter both keep the list reference they are given, so the caller's list is the one
 * shown.
 */
package com.tellalin.steel.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalin.steel.R;
import com.tellalin.steel.entity.user.PerfectInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc     :筛选列表适配器
 */
public class PopIdentityAdapter extends BaseAdapter {
    private Context context;
    /**
     * The initial empty list is replaced in the constructor, possibly by null, which getCount
     * treats as zero rows.
     */
    List<PerfectInfoModel.DataBean> mDatas = new ArrayList<>();

    public PopIdentityAdapter(Context context, List<PerfectInfoModel.DataBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_list, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.pop_list_item_layout);
            viewHolder.mNameTv = convertView.findViewById(R.id.pop_list_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The row shows only the identity name; the other fields of the item are not displayed.
        viewHolder.mNameTv.setText(mDatas.get(position).getIdentityName());
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row is redrawn before the listener runs.
                notifyDataSetChanged();
                if (onMyItemClickListener != null) {
                    // Only the position is reported; the receiver looks the item up in its own
                    // copy of the list.
                    onMyItemClickListener.OnMyItemClickListener(position);
                }
            }
        });
        return convertView;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Replaces the data and refreshes the whole list in one call.
     */
    public void notifyAdapter(List<PerfectInfoModel.DataBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    OnMyItemClickListener onMyItemClickListener;

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(int position);
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView mNameTv;
    }
}
