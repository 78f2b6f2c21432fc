/*
 * Shows the user's coupons in the generic paged list. When the screen is opened with where set to
 * "OPEN_VIP", a tap posts the chosen coupon as a DiscountSelEvent and closes the screen. For any
 * other value, including none, no item listener is set and taps do nothing.
 */
package com.tellalin.steel.ui.activity.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.steel.R;
import com.tellalin.steel.base.PageListActivity;
import com.tellalin.steel.bus.DiscountSelEvent;
import com.tellalin.steel.entity.mine.DiscountBean;
import com.tellalin.steel.utlis.DateUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的优惠券：where 为 "MINE" 时只浏览；为 "OPEN_VIP" 时点选一张，以 DiscountSelEvent 交回开通会员页
 */
public class MyDiscountListActivity extends PageListActivity<DiscountBean> {

    @Override
    protected String title() {
        return "我的优惠券";
    }

    @Override
    protected String path() {
        return "/mine/getCouponList";
    }

    @Override
    protected Class<DiscountBean> itemClass() {
        return DiscountBean.class;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        BaseQuickAdapter<DiscountBean, BaseViewHolder> discountAdapter = new BaseQuickAdapter<DiscountBean, BaseViewHolder>(R.layout.item_my_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, DiscountBean item) {
                // The validity arrives as a string and is parsed with Long.parseLong, so a missing
                // or non-numeric value throws while the row is being bound.
                helper.setText(R.id.tv_title, "￥" + item.getAmountOfMoney())
                        .setText(R.id.tv_time, "有效期：" + DateUtils.convertToString(Long.parseLong(item.getTermOfValidity()), "yyyy-MM-dd"))
                        .setText(R.id.tv_content, String.format("(仅限购买%s天以上的会员使用)", item.getUseThreshold()));
            }
        };
        // The mode is read only once, when the adapter is built.
        if ("OPEN_VIP".equals(getIntent().getStringExtra("where"))) {
            discountAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Posts the tapped coupon object and then finishes, returning to the screen that
                // opened this one.
                EventBus.getDefault().post(new DiscountSelEvent(list.get(position)));
                finish();
            });
        }
        return discountAdapter;
    }
}
