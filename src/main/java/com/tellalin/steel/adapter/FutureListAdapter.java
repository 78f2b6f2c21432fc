/*
 * Binds each futures quote row, item_future_list, to the name and price of one FutureListBean
 * content entry.
 */
package com.tellalin.steel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.FutureListBean;

/**
 * 首页期货行情：名称、价格
 */
public class FutureListAdapter extends BaseQuickAdapter<FutureListBean.DataBean.ContentBean, BaseViewHolder> {

    /**
     * The layout id is passed to BaseQuickAdapter, which inflates it for every row.
     */
    public FutureListAdapter() {
        super(R.layout.item_future_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FutureListBean.DataBean.ContentBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getPrice());
    }
}
