/*
 * Fills one home-page row from a SupplyDemandBean. It shows the title, a middle line that depends
 * on supplyType, and updateTime formatted as yyyy-MM-dd after the publish-time label.
 */
package com.tellalin.steel.adapter.supply;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.supply.SupplyDemandBean;
import com.tellalin.steel.utlis.DateUtils;

/**
 * 首页供需item
 */
public class HomeSupplyViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {
    private TextView mTvTitle;
    private TextView mTvAddress;
    private TextView mTvTime;

    public HomeSupplyViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        // Despite its name, this field is bound to id_tv_number. It shows the quantity for supply
        // entries and the receiving address for all others.
        mTvAddress = itemView.findViewById(R.id.id_tv_number);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(SupplyDemandBean supplyDemandBean) {
        mTvTitle.setText(supplyDemandBean.getTitle());
        // Only supplyType "2" counts as supply; every other value, including null, takes the
        // address branch. Example: count "50" with unit "吨" gives "供应数量：50吨", while an empty count
        // leaves just the label.
        if ("2".equals(supplyDemandBean.getSupplyType())) {
            if (StringUtils.isEmpty(supplyDemandBean.getCount())) {
                mTvAddress.setText("供应数量：");
            } else {
                if (StringUtils.isNotEmpty(supplyDemandBean.getUnit())) {
                    mTvAddress.setText("供应数量：" + supplyDemandBean.getCount() + supplyDemandBean.getUnit());
                } else {
                    mTvAddress.setText("供应数量：" + supplyDemandBean.getCount());
                }
            }
        } else {
            if (StringUtils.isEmpty(supplyDemandBean.getDistrict())) {
                mTvAddress.setText("收货地址：");
            } else {
                mTvAddress.setText("收货地址：" + supplyDemandBean.getDistrict());
            }
        }

        mTvTime.setText("发布时间：" + DateUtils.convertToString(supplyDemandBean.getUpdateTime(), "yyyy-MM-dd"));
    }
}
