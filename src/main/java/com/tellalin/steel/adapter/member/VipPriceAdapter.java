/*
 * Binds each membership price plan to one row of item_vip_price, showing the duration in days, the
 * discounted price, the original price struck through, and a background that marks the selected
 * plan.
 */
package com.tellalin.steel.adapter.member;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.member.MemberListBean;

/**
 * 会员价格模板：时长、优惠价、原价（划线），选中的模板高亮
 */
public class VipPriceAdapter extends BaseQuickAdapter<MemberListBean, BaseViewHolder> {

    public VipPriceAdapter() {
        super(R.layout.item_vip_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean item) {
        helper.setText(R.id.tv_duration, item.getDuration() + "天");
        helper.setText(R.id.tv_price, "￥" + item.getPriceDisc());
        TextView tvPriceOrig = helper.getView(R.id.tv_price_orig);
        tvPriceOrig.setText("￥" + item.getPriceOrig());
        // ORs the strike-through flag into the existing paint flags so the other flags stay set;
        // this adapter never clears it, so reused rows keep it.
        tvPriceOrig.setPaintFlags(tvPriceOrig.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.itemView.setBackgroundColor(Color.parseColor(item.isSelection() ? "#BBDEFB" : "#F5F5F5"));
    }
}
