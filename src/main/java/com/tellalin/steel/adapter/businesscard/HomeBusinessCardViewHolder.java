/*
 * Binds a compact business-card row showing only an avatar and a name; the views are found once in
 * the constructor and setEntityView rewrites both on every bind.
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

public class HomeBusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {

    private ImageView mIvHeadPortrait;
    private TextView mTvName;

    public HomeBusinessCardViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
    }

    @Override
    public void setEntityView(BusinessCardBean entity) {

        // An empty avatar URL falls back to the app logo mipmap, so a recycled row never shows the
        // previous card's picture; the name below is set as given, with no placeholder.
        if (StringUtils.isNotEmpty(entity.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), entity.getAvatarUrl(), mIvHeadPortrait, 5);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_logo, mIvHeadPortrait, 5);
        }

        mTvName.setText(entity.getName());
    }
}
