/*
 * Supplies the row views for a list of BusinessCardBean items: the inherited base adapter holds
 * the context and data list, and this subclass only inflates item_layout_business_card and wraps
 * it in a BusinessCardViewHolder, which binds each row; viewType is not read, so every row shares
 * one layout.
 */
package com.tellalin.steel.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.businesscard.BusinessCardBean;

import java.util.List;

public class BusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<BusinessCardViewHolder, BusinessCardBean> {

    public BusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> dataList) {
        super(context, dataList);
    }

    @Override
    public BusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_business_card, parent, false);
        return new BusinessCardViewHolder(view);
    }
}
