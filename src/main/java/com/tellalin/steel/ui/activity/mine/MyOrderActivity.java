/*
 * Shows the user's membership orders in the generic paged list, with one row per order.
 */
package com.tellalin.steel.ui.activity.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.steel.R;
import com.tellalin.steel.base.PageListActivity;
import com.tellalin.steel.entity.mine.OrderBean;
import com.tellalin.steel.utlis.DateUtils;

/**
 * 我的订单（会员订单）
 */
public class MyOrderActivity extends PageListActivity<OrderBean> {

    @Override
    protected String title() {
        return "我的订单";
    }

    @Override
    protected String path() {
        return "/mine/getOrderList";
    }

    @Override
    protected Class<OrderBean> itemClass() {
        return OrderBean.class;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Built on the inherited list, so the rows the paging base loads are the ones shown.
        return new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_my_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                // The price, pay way and status are printed exactly as returned and joined with
                // two spaces; a null field prints as "null".
                helper.setText(R.id.tv_title, item.getMemberTypeDesc() + "  ￥" + item.getPriceDisc())
                        .setText(R.id.tv_time, DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd"))
                        .setText(R.id.tv_content, "订单号：" + item.getOrderNo() + "  " + item.getPayWay() + "  " + item.getStatus());
            }
        };
    }
}
