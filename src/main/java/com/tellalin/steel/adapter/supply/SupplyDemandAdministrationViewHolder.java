/*
 * Binds one entry of the management list of supply and demand posts, using the same supply/demand
 * split as the ordinary row plus a status icon. Supply entries ("2") show a cover from the first
 * media URL with a play marker for video, and supply price, quantity and shipping address. Other
 * entries hide the image area, show the demand flag and use purchase labels. The status icon is
 * chosen last from getStatus, after the shared title.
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

/**
 * @ 后台我的供需ViewHolder
 */
public class SupplyDemandAdministrationViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean> {

    private RelativeLayout mRlSupplyImg;
    private ImageView mIvSupplyImg;
    private ImageView mIvSuspend;
    /**
     * Status icon, the one view this holder has beyond those of MySupplyDemandViewHolder.
     */
    private ImageView mIvState;
    private TextView mTvTitle;
    private ImageView mIvTitle;

    private TextView mTvPrice;
    private TextView mTvNumber;
    private TextView mTvAddress;

    public SupplyDemandAdministrationViewHolder(View itemView) {
        super(itemView);
        mRlSupplyImg = itemView.findViewById(R.id.id_rl_supplyImg);
        mIvSupplyImg = itemView.findViewById(R.id.id_iv_supplyImg);
        mIvSuspend = itemView.findViewById(R.id.id_iv_suspend);
        mIvState = itemView.findViewById(R.id.id_iv_state);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIvTitle = itemView.findViewById(R.id.id_iv_title);

        mTvPrice = itemView.findViewById(R.id.id_tv_price);
        mTvNumber = itemView.findViewById(R.id.id_tv_number);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
    }

    @Override
    public void setEntityView(SupplyDemandBean supplyDemandBean) {
        if ("2".equals(supplyDemandBean.getSupplyType())) {
            String pic = supplyDemandBean.getPic();
            String videoUrl = supplyDemandBean.getVideoUrl();
            if (StringUtils.isNotEmpty(videoUrl)){
                // The video goes first so it becomes the cover. For example, video "v.mp4" with
                // pic "p1.jpg,p2.jpg" yields "v.mp4,p1.jpg,p2.jpg", and picUrl[0] is "v.mp4".
                pic = videoUrl + "," +pic;
            }
            if (StringUtils.isNotEmpty(pic)) {
                String[] picUrl = pic.split(",");
                ImageLoaderManager.loadImage(itemView.getContext(), picUrl[0], mIvSupplyImg);
                String fileType = FormatUtils.getFileType(picUrl[0]);
                // Only the first URL decides the play marker; later videos in the list do not show
                // it.
                if ("video".equals(fileType)) {
                    mIvSuspend.setVisibility(View.VISIBLE);
                } else {
                    mIvSuspend.setVisibility(View.GONE);
                }
            } else {
                // With no media at all, the default icon is shown and the marker hidden, so a
                // reused row drops its old cover.
                ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_default, mIvSupplyImg);
                mIvSuspend.setVisibility(View.GONE);
            }
            mRlSupplyImg.setVisibility(View.VISIBLE);
            // A recycled holder may still show the demand flag; a null load clears it.
            ImageLoaderManager.loadImage(itemView.getContext(), null, mIvTitle);

            mTvAddress.setText("发货地址：" + supplyDemandBean.getDistrict());

            // An empty price shows the "电议" label. A money unit, when present, is appended
            // directly, e.g. "800" with "元" becomes "供应价格：800元".
            if (StringUtils.isEmpty(supplyDemandBean.getTotalPrice())) {
                mTvPrice.setText("供应价格：电议");
            } else {
                if (StringUtils.isNotEmpty(supplyDemandBean.getMoneyUnit())) {
                    mTvPrice.setText("供应价格：" + supplyDemandBean.getTotalPrice() + supplyDemandBean.getMoneyUnit());
                } else {
                    mTvPrice.setText("供应价格：" + supplyDemandBean.getTotalPrice());
                }
            }

            // An empty count leaves only the label, with no unit.
            if (StringUtils.isEmpty(supplyDemandBean.getCount())) {
                mTvNumber.setText("供应数量：");
            } else {
                if (StringUtils.isNotEmpty(supplyDemandBean.getUnit())) {
                    mTvNumber.setText("供应数量：" + supplyDemandBean.getCount() + supplyDemandBean.getUnit());
                } else {
                    mTvNumber.setText("供应数量：" + supplyDemandBean.getCount());
                }
            }
        } else {
            // Only the image area is hidden here; its cover and marker keep whatever a previous
            // bind set, out of sight.
            mRlSupplyImg.setVisibility(View.GONE);
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_demand_flag, mIvTitle);

            mTvAddress.setText("收货地址：" + supplyDemandBean.getDistrict());

            if (StringUtils.isEmpty(supplyDemandBean.getTotalPrice())) {
                mTvPrice.setText("采购价格：电议");
            } else {
                if (StringUtils.isNotEmpty(supplyDemandBean.getMoneyUnit())) {
                    mTvPrice.setText("采购价格：" + supplyDemandBean.getTotalPrice() + supplyDemandBean.getMoneyUnit());
                } else {
                    mTvPrice.setText("采购价格：" + supplyDemandBean.getTotalPrice());
                }
            }

            // Same quantity rule as supply, but with purchase labels: count "30" with unit "吨"
            // gives "采购数量：30吨".
            if (StringUtils.isEmpty(supplyDemandBean.getCount())) {
                mTvNumber.setText("采购数量：");
            } else {
                if (StringUtils.isNotEmpty(supplyDemandBean.getUnit())) {
                    mTvNumber.setText("采购数量：" + supplyDemandBean.getCount() + supplyDemandBean.getUnit());
                } else {
                    mTvNumber.setText("采购数量：" + supplyDemandBean.getCount());
                }
            }
        }

        mTvTitle.setText(supplyDemandBean.getTitle());

        // Status 1 shows icon_start_up; every other value, including 0, shows icon_shield. Both
        // cases load an icon, so a recycled row never keeps the previous entry's state.
        if (supplyDemandBean.getStatus() == 1){
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        } else {
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }

    }
}
