/*
 * Lists search-history entries as left-aligned text rows. A tap on a row's text is forwarded to
 * the registered OnMyItemClickListener with that entry's type and name. Rows are inflated once and
 * recycled through a ViewHolder in the view tag. The shown list is the caller's own, held by
 * reference.
 */
package com.tellalin.steel.adapter.other;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellalin.steel.R;
import com.tellalin.steel.entity.other.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<HistoryBean> mAllDatas = new ArrayList<>();
    private List<HistoryBean> mShowDatas;


    public SearchHistoryAdapter(Context context, List<HistoryBean> showDatas) {
        this.mContext = context;
        this.mShowDatas = showDatas;
    }

    @Override
    public int getCount() {
        return mShowDatas == null ? 0 : mShowDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mShowDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_textview, null);
            holder = new ViewHolder();
            holder.mSelectTv = view.findViewById(R.id.id_tv_name);
            // Gravity and text size are set only when the row is first inflated, since a recycled
            // row keeps them.
            holder.mSelectTv.setGravity(Gravity.LEFT);
            holder.mSelectTv.setTextSize(16.0F);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mSelectTv.setText(mShowDatas.get(i).getName());
        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position. The entry is read again at tap time, so it reflects whatever sits at that
        // index then.
        holder.mSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.OnMyItemClickListener(mShowDatas.get(i).getType(), mShowDatas.get(i).getName());
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView mSelectTv;
    }

    OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public interface OnMyItemClickListener {
        void OnMyItemClickListener(String type, String name);
    }
}
