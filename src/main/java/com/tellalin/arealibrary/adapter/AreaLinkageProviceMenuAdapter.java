/*
 * Backs the province list with a BaseAdapter over ProvinceBean items: each row shows a bean's
 * name, and the one row whose index equals the stored selection gets the highlight color. Callers
 * set the selection with setSelectedPosition and then refresh the list, so that getView runs again
 * and reads the new value.
 */
package com.tellalin.arealibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.arealibrary.R;
import com.tellalin.arealibrary.model.PModel;

import java.util.List;

/**
 * 类说明：省菜单适配器
 */
public class AreaLinkageProviceMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PModel.ProvinceBean> mDatas;
    /**
     * Starts at -1 so that no province is highlighted until a selection is set.
     */
    private int position = -1;

    public AreaLinkageProviceMenuAdapter(Context context, List<PModel.ProvinceBean> mDatas) {
        this.inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    public void setSelectedPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getCount() {
        // Null data yields zero rows rather than an exception.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the ProvinceBean, so callers must read from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView mAreaNameTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The TextView is looked up only when a new row is inflated and is cached in a ViewHolder
        // tag. Recycled rows read it back from the tag, so the color below must be set on every
        // pass.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_area_linkagemenu_item, parent, false);
            holder = new ViewHolder();
            holder.mAreaNameTv = convertView.findViewById(R.id.pop_area_linkagemenu_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (getPosition() == position) {
            holder.mAreaNameTv.setTextColor(Color.parseColor("#2195F2"));
        } else {
            holder.mAreaNameTv.setTextColor(Color.parseColor("#333333"));
        }
        holder.mAreaNameTv.setText(mDatas.get(position).getName());
        return convertView;
    }
}
