/*
 * A full-width drop-down of categories for one module. A local "全部" row with an empty id sits at
 * index 0, followed by the server's root categories. Picking a row highlights it, refreshes the
 * list and passes the row's id and name through onPick, but the popup stays open. Subclasses
 * choose the module through the protected constructor and may override onPick. show() and
 * dismissal turn the arrow image between 180 and 0 degrees.
 */
package com.tellalin.steel.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.tellalin.steel.adapter.offer.PriceClassifyAdapter;
import com.tellalin.steel.config.InterfaceUrl;
import com.tellalin.steel.entity.classification.AllClassificationBean;
import com.tellalin.steel.entity.classification.AllClassificationContentBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 报价分类筛选下拉框："全部"（id 为空）+ 报价模块（module 1）的分类，点选后回调（分类id, 分类名），由调用方关闭；
 * SupplyDemandClassifyPopupWindow 以供求模块（module 2）沿用
 */
public class MyOfferClassifyPopupWindow extends PopupWindow {
    private final ImageView mArrowIv;
    /**
     * Index 0 is always the local "全部" row, and server rows follow in response order. The adapter
     * wraps this same list.
     */
    private final List<AllClassificationContentBean> mClassifyList = new ArrayList<>();
    private final PriceClassifyAdapter mAdapter;
    private OnOfferClassifyPopClickListener onOfferClassifyPopClickListener;

    public MyOfferClassifyPopupWindow(Activity activity, ImageView arrowIv) {
        // The public constructor always requests module "1".
        this(activity, arrowIv, "1");
    }

    /**
     * Subclasses pass their own module value, which is sent unchanged as the request parameter.
     */
    protected MyOfferClassifyPopupWindow(Activity activity, ImageView arrowIv, String module) {
        super(activity);
        mArrowIv = arrowIv;
        // The empty id is what a pick of "全部" hands to onPick.
        AllClassificationContentBean all = new AllClassificationContentBean();
        all.setId("");
        all.setCategoryName("全部");
        mClassifyList.add(all);
        mAdapter = new PriceClassifyAdapter(activity, mClassifyList);
        ListView listView = new ListView(activity);
        listView.setAdapter(mAdapter);
        // The highlight is updated before onPick, so the list already shows the new selection when
        // the listener runs.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
            AllClassificationContentBean bean = mClassifyList.get(position);
            onPick(bean.getId(), bean.getCategoryName());
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Being outside-touchable and focusable lets a tap outside close the popup. The dismiss
        // listener below then resets the arrow.
        setFocusable(true);
        setOnDismissListener(() -> {
            if (mArrowIv != null) mArrowIv.setRotation(0);
        });
        loadClassify(module);
    }

    /**
     * By default this forwards to the listener only if one is set. A subclass override replaces
     * that forwarding.
     */
    protected void onPick(String id, String name) {
        if (onOfferClassifyPopClickListener != null) {
            onOfferClassifyPopClickListener.OnOfferClassifyPopClickListener(id, name);
        }
    }

    /**
     * One request is made per instance. A successful response appends after "全部", and the list
     * refreshes even while the popup is showing.
     */
    private void loadClassify(String module) {
        Map<String, String> params = new HashMap<>();
        params.put("module", module);
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(params)
                .build().execute(new StringCallback() {
            // Failures are ignored, so only "全部" remains selectable.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                // Categories are appended only when the code is "000".
                if ("000".equals(bean.getCode())) {
                    mClassifyList.addAll(bean.getData().getContent());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The popup is anchored below anchor with the given offsets, and the arrow is turned to 180
     * degrees.
     */
    public void show(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff);
        if (mArrowIv != null) mArrowIv.setRotation(180);
    }

    public void setOfferClassifyPopClickListener(OnOfferClassifyPopClickListener listener) {
        this.onOfferClassifyPopClickListener = listener;
    }

    public interface OnOfferClassifyPopClickListener {
        void OnOfferClassifyPopClickListener(String offerClassify, String type);
    }
}
