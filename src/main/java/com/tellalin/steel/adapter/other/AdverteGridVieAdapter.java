/*
 * Supplies a grid with one rounded image per URL string in the list. Each cell is inflated once
 * and then reused through a ViewHolder stored in the view's tag. The list is the caller's own,
 * held by reference rather than copied.
 */
package com.tellalin.steel.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;

import java.util.List;

public class AdverteGridVieAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mDatas;

    public AdverteGridVieAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imageview,parent,false);
            holder = new ViewHolder();
            holder.mShowIv = convertView.findViewById(R.id.item_imageview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, new or recycled, so a reused cell is always given the URL at its
        // current position.
        ImageLoaderManager.loadRoundImage(mContext,mDatas.get(position),holder.mShowIv,20);
        return convertView;
    }

    public class ViewHolder {
        private ImageView mShowIv;
    }

}
