/*
 * Binds an offer to a list row showing its title, creation date and a text badge for the price
 * trend. The date is red for today and gray otherwise. For a rising or falling price the badge
 * text, background colour and visibility are set together, and otherwise the badge is hidden. This
 * way a recycled row never keeps a trend from an earlier item.
 */
package com.tellalin.steel.adapter.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.offer.OfferBean;
import com.tellalin.steel.utlis.DateUtils;

import java.util.Date;

/**
 * Description:报盘
 */
public class OfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle;
    private TextView mTvTime;
    private final TextView tv_status;
    private ImageView ivImg;

    public OfferViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        ivImg = itemView.findViewById(R.id.iv_img);
        tv_status = itemView.findViewById(R.id.tv_status);
    }

    @Override
    public void setEntityView(OfferBean item) {
        mTvTitle.setText(item.getTitle());
        mTvTime.setText(DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd"));
        // createTime is read as epoch milliseconds for the Date used by the today check.
        boolean istoday = DateUtils.isToday(new Date(item.getCreateTime()));
        if (istoday) {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        } else {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }
        //0(默认) 1(涨) -1(跌)
        if (1 == item.getPriceStatus()) {//涨
            // A value of 1 shows the rise badge. Text, colour and visibility are all set because
            // this holder may last have shown a fall or been hidden.
            tv_status.setText("涨");
            tv_status.setBackgroundResource(R.color.up);
            tv_status.setVisibility(View.VISIBLE);
        } else if (-1 == item.getPriceStatus()) {//跌
            tv_status.setText("跌");
            // The background is a colour resource, so the badge becomes a solid block of the down
            // colour.
            tv_status.setBackgroundResource(R.color.down);
            tv_status.setVisibility(View.VISIBLE);
        } else {//默认
            // 0, and every other value besides 1 and -1, hides the badge.
            tv_status.setVisibility(View.GONE);
        }
    }
}
