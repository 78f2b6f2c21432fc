/*
 * Lists classification entries by category name and highlights one selected row with the primary
 * colour and white text. All other rows get a white background and gray text. The selected index
 * lives in pos, set through setSelectedPosition, and getView compares each position against it on
 * every bind. A null list is replaced with an empty one, so getCount returns zero for it.
 */
package com.tellalin.steel.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalin.steel.R;
import com.tellalin.steel.entity.classification.AllClassificationContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:价格分类
 */
public class PriceClassifyAdapter extends BaseAdapter {
    private List<AllClassificationContentBean> mData;
    private Context mContext;

    public PriceClassifyAdapter(Context mContext, List<AllClassificationContentBean> mData) {
        this.mData = mData;
        this.mContext = mContext;
        // Replacing null with an empty list lets getCount, getItem and getView use mData without
        // null checks.
        if (mData == null) {
            this.mData = new ArrayList<>();
        }
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first entry is highlighted until
     * another index is set.
     */
    private int pos;

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are looked up only on a fresh inflate. Recycled rows reuse the holder stored
            // in the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_price_classify, parent, false);
            holder = new ViewHolder();
            holder.mClassifyRl = convertView.findViewById(R.id.item_classify_title_rl);
            holder.mTitleTv = convertView.findViewById(R.id.item_classify_titile_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTitleTv.setText(mData.get(position).getCategoryName());

        // Both branches set the background and text colour, so a recycled row that was highlighted
        // is repainted when it shows another entry. For example, with pos set to 2, only position
        // 2 gets colorPrimary with white text.
        if (pos == position) {
            holder.mClassifyRl.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.mClassifyRl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.gray3));
        }

        return convertView;
    }

    class ViewHolder {
        RelativeLayout mClassifyRl;
        TextView mTitleTv;
    }

    /**
     * This only stores the index. Rows repaint when the list view binds them again, for example
     * after the caller calls notifyDataSetChanged.
     */
    public void setSelectedPosition(int pos) {
        this.pos = pos;
    }
}
