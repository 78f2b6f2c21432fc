/*
 * Binds one supply or demand listing to a recycled row. setEntityView picks a branch from
 * getSupplyType: the supply branch shows the image block with the first picture or video, clears
 * the title flag and uses shipping-address and supply labels. The demand branch hides the image
 * block, shows the demand flag and uses receiving-address and purchase labels. Both branches
 * format price and count by the same rules, and the title is set last for either.
 */
package com.tellalin.steel.adapter.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.FormatUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.supply.SupplyDemandBean;

public class SupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    /**
     * Image container, visible only on supply rows.
     */
    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    /**
     * Play overlay drawn over the cover image.
     */
    private ImageView mIvSuspend;
    private TextView mTvTitle;
    /**
     * Flag beside the title: it is set to the demand icon on demand rows and cleared on supply
     * rows.
     */
    private ImageView mIvTitle;
    private TextView mTvPrice;
    private TextView mTvNumber;
    private TextView mTvAddress;

    public SupplyDemandViewHolder(View itemView) {
        super(itemView);
        mRlSupplyImg = itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIvTitle = itemView.findViewById(R.id.id_iv_title);
        mTvPrice = itemView.findViewById(R.id.id_tv_price);
        mTvNumber = itemView.findViewById(R.id.id_tv_number);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
    }

    @Override
    public void setEntityView(SupplyDemandBean bean) {

        // Calling equals on the literal keeps a null type from throwing; null or any value other
        // than "2" falls to the demand branch.
        if ("2".equals(bean.getSupplyType())) {
            String imgVideoUrl = bean.getPic();
            String videoUrl = bean.getVideoUrl();

            if (StringUtils.isNotEmpty(videoUrl)) {
                // Putting the video first makes it the cover. With video "v.mp4" and pic
                // "a.jpg,b.jpg", the string becomes "v.mp4,a.jpg,b.jpg", so imgs[0] is the video.
                imgVideoUrl = videoUrl + "," + imgVideoUrl;
            }

            if (StringUtils.isNotEmpty(imgVideoUrl)) {
                // Only the first entry is loaded as the thumbnail.
                String[] imgs = imgVideoUrl.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(), imgs[0], mIvSupplyImg);
                // The overlay is set in both cases so that a recycled row does not keep the
                // previous row's overlay state.
                if ("video".equals(FormatUtils.getFileType(imgs[0]))) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                // With neither picture nor video, the default icon fills the slot.
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_default, mIvSupplyImg);
                mIvSuspend.setVisibility(View.GONE);
            }
            //供应
            mRlSupplyImg.setVisibility(View.VISIBLE);
            // A recycled holder may still show the demand flag; a null load clears it.
            ImageLoaderManager.loadImage(itemView.getContext(), null, mIvTitle);
            mTvAddress.setText("发货地址：" + bean.getDistrict());

            // An empty total price shows 电议 instead of a number. The money unit is appended only
            // when present: price "3500" with unit "元/吨" gives "供应价格：3500元/吨".
            if (StringUtils.isEmpty(bean.getTotalPrice())) {
                mTvPrice.setText("供应价格：电议");
            } else {
                if (StringUtils.isNotEmpty(bean.getMoneyUnit())) {
                    mTvPrice.setText("供应价格：" + bean.getTotalPrice() + bean.getMoneyUnit());
                } else {
                    mTvPrice.setText("供应价格：" + bean.getTotalPrice());
                }
            }

            // An empty count leaves the bare label; otherwise the unit is appended only when
            // present.
            if (StringUtils.isEmpty(bean.getCount())) {
                mTvNumber.setText("供应数量：");
            } else {
                if (StringUtils.isNotEmpty(bean.getUnit())) {
                    mTvNumber.setText("供应数量：" + bean.getCount() + bean.getUnit());
                } else {
                    mTvNumber.setText("供应数量：" + bean.getCount());
                }
            }
        } else {
            //求购
            mRlSupplyImg.setVisibility(View.GONE);
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_demand_flag, mIvTitle);

            mTvAddress.setText("收货地址：" + bean.getDistrict());

            // Same price rule as the supply branch, with the purchase label.
            if (StringUtils.isEmpty(bean.getTotalPrice())) {
                mTvPrice.setText("采购价格：电议");
            } else {
                if (StringUtils.isNotEmpty(bean.getMoneyUnit())) {
                    mTvPrice.setText("采购价格：" + bean.getTotalPrice() + bean.getMoneyUnit());
                } else {
                    mTvPrice.setText("采购价格：" + bean.getTotalPrice());
                }
            }

            // Same count rule as the supply branch, with the purchase label.
            if (StringUtils.isEmpty(bean.getCount())) {
                mTvNumber.setText("采购数量：");
            } else {
                if (StringUtils.isNotEmpty(bean.getUnit())) {
                    mTvNumber.setText("采购数量：" + bean.getCount() + bean.getUnit());
                } else {
                    mTvNumber.setText("采购数量：" + bean.getCount());
                }
            }

        }
        // Set outside both branches, so every row gets its title whatever the type.
        mTvTitle.setText(bean.getTitle());
    }

}
