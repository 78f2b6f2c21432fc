/*
 * Binds company rows for BaseQuickAdapter, whose constructor is given item_company_home as the
 * single item layout; convert writes the company name, contact name, phone and factory picture
 * straight from the BusinessCardBean into the row, with no fallbacks for empty values.
 */
package com.tellalin.steel.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.businesscard.BusinessCardBean;

public class CompanyHomeAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public CompanyHomeAdapter() {
        super(R.layout.item_company_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        helper.setText(R.id.tv_title, item.getCompanyName());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());
        ImageLoaderManager.loadRoundImage(getContext(), item.getFactoryPic(), helper.getView(R.id.iv_img), 20);

        ImageView ivTop = helper.getView(R.id.tvTop);
        // Both branches set the marker's visibility, so a reused row cannot keep the marker from
        // an earlier item.
        if (item.getManufactorTop()) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.GONE);
        }
    }
}
