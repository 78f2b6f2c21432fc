/*
 * Binds an offer to a management row. The row shows the title, the creation date coloured red for
 * today and gray otherwise, a price-trend icon and a state icon. Every branch sets its view's
 * visibility, colour or image explicitly. Because the holder is reused across items, this keeps
 * values from an earlier item from showing through.
 */
package com.tellalin.steel.adapter.offer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.offer.OfferBean;
import com.tellalin.steel.utlis.DateUtils;

import java.util.Date;

/**
 * Description:报盘管理
 */
public class OfferAdministrationViewHolder extends BaseRecyclerViewHolder<OfferBean> {
    private TextView mTvTitle;
    private TextView mTvTime;
    private ImageView mIvState;
    private ImageView mIvPriceStatus;

    public OfferAdministrationViewHolder(View itemView) {
        super(itemView);

        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mIvState = itemView.findViewById(R.id.id_iv_state);
        mIvPriceStatus = itemView.findViewById(R.id.id_iv_price_status);
    }

    @Override
    public void setEntityView(OfferBean item) {

        mTvTitle.setText(item.getTitle());
        mTvTime.setText(DateUtils.convertToString(item.getCreateTime(), "yyyy-MM-dd"));
        // createTime is read as epoch milliseconds for the Date used by the today check. The
        // result picks one of the two colours below.
        boolean istoday = DateUtils.isToday(new Date(item.getCreateTime()));
        if (istoday) {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        } else {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }
        //0(默认) 1(涨) -1(跌)
        if (1 == item.getPriceStatus()) {//涨
            // The view is made visible again here because a previous item bound to this holder may
            // have hidden it.
            mIvPriceStatus.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadImage(mIvPriceStatus.getContext(), R.mipmap.icon_price_increase,
                    mIvPriceStatus);
        } else if (-1 == item.getPriceStatus()) {//跌
            // For -1 the same view is reused with the falling icon, so only one trend icon ever
            // shows.
            mIvPriceStatus.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadImage(mIvPriceStatus.getContext(), R.mipmap.icon_price_falling,
                    mIvPriceStatus);
        } else {//默认
            // Any value other than 1 or -1, for example 0 or 2, hides the icon. GONE also removes
            // the space it took in the row.
            mIvPriceStatus.setVisibility(View.GONE);
        }
        //0:屏蔽 1:启动
        if (item.getStatus() == 1) {
            // Only status 1 gets the start-up icon. A status of 0, or any other value, gets the
            // shield icon, so this view is never hidden and always shows one of the two icons.
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up,
                    mIvState);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield,
                    mIvState);
        }
    }
}
