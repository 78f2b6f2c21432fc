/*
 * Binds company rows into item_company_home like the other company adapters, copying the company
 * name, contact name, phone and factory picture, but leaves the tvTop marker as the layout
 * inflates it.
 */
package com.tellalin.steel.adapter.businesscard;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.steel.R;
import com.tellalin.steel.entity.businesscard.BusinessCardBean;

public class HomeCompanyAdapter1 extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public HomeCompanyAdapter1() {
        super(R.layout.item_company_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        helper.setText(R.id.tv_title, item.getCompanyName());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());
        ImageLoaderManager.loadRoundImage(getContext(), item.getFactoryPic(), helper.getView(R.id.iv_img), 20);
    }

    /**
     * Returning the position makes every row its own view type, so pooled rows are reused only at
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
