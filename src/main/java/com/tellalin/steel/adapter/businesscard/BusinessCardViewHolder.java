/*
 * Fills one business-card row from a BusinessCardBean: the constructor looks up the six views
 * once, and setEntityView writes the avatar and five text lines each time the row is bound. Every
 * field goes through the same test, using the value when StringUtils.isNotEmpty accepts it and a
 * fallback otherwise, so each view is rewritten on every bind and a reused row never keeps an
 * earlier card's text or image.
 */
package com.tellalin.steel.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.businesscard.BusinessCardBean;

public class BusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {

    private ImageView mIvHeadPortrait;
    private TextView mTvName;
    private TextView mTvIdentity, tvAddress;
    private TextView mTvDemand;
    private TextView mTvSupply;

    public BusinessCardViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvIdentity = itemView.findViewById(R.id.id_tv_identity);
        mTvDemand = itemView.findViewById(R.id.id_tv_demand);
        mTvSupply = itemView.findViewById(R.id.id_tv_supply);
        tvAddress = itemView.findViewById(R.id.tvAddress);
    }

    @Override
    public void setEntityView(BusinessCardBean entity) {

        // With no avatar URL the app logo mipmap is loaded instead, and the same 10 is passed to
        // loadRoundImage in both branches so the two cases render alike.
        if (StringUtils.isNotEmpty(entity.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getAvatarUrl(), mIvHeadPortrait, 10);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_logo, mIvHeadPortrait, 10);
        }

        if (StringUtils.isNotEmpty(entity.getCompanyName())) {
            mTvName.setText(entity.getCompanyName());
        } else {
            mTvName.setText("暂无信息");
        }

        if (StringUtils.isNotEmpty(entity.getDistrict())) {
            // The 地址： prefix is written in both branches, so the label reads the same with or
            // without a district; the identity, demand and supply lines below follow this pattern
            // with their own prefixes.
            tvAddress.setText("地址：" + entity.getDistrict());
        } else {
            tvAddress.setText("地址：暂无信息");
        }

        if (StringUtils.isNotEmpty(entity.getUserType())) {
            mTvIdentity.setText("身份：" + entity.getUserType());
        } else {
            mTvIdentity.setText("身份：暂无信息");
        }

        if (StringUtils.isNotEmpty(entity.getDemandInfo())) {
            mTvDemand.setText("【采购】：" + entity.getDemandInfo());
        } else {
            mTvDemand.setText("【采购】：暂无信息");
        }

        if (StringUtils.isNotEmpty(entity.getSupplyInfo())) {
            mTvSupply.setText("【供应】：" + entity.getSupplyInfo());
        } else {
            mTvSupply.setText("【供应】：暂无信息");
        }

    }
}
