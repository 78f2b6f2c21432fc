/*
 * A dialog listing the supply-and-demand categories, fetched once in the constructor. Tapping a
 * row dismisses the dialog, then reports that row's id and name. Unlike the filter popups, this
 * list has no "全部" row, so positions map straight onto server rows.
 */
package com.tellalin.steel.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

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
 * 供求分类选择弹窗：列出供求模块（module 2）的分类，点选后关闭并回调（分类id, 分类名）
 */
public class SupplyDemandClassDialog extends Dialog {
    /**
     * The list starts empty and is filled only by a successful response. The adapter reads this
     * same list.
     */
    private final List<AllClassificationContentBean> mClassifyList = new ArrayList<>();
    private final PriceClassifyAdapter mAdapter;
    private OnOfferClassDialogClickListener listener;

    public SupplyDemandClassDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAdapter = new PriceClassifyAdapter(activity, mClassifyList);
        // The selected position starts at -1, which matches no row index.
        mAdapter.setSelectedPosition(-1);
        ListView listView = new ListView(activity);
        listView.setAdapter(mAdapter);
        // position indexes mClassifyList directly. The dialog is dismissed before the listener is
        // called.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            AllClassificationContentBean bean = mClassifyList.get(position);
            if (listener != null) listener.OnOfferClassDialogClickListener(bean.getId(), bean.getCategoryName());
        });
        setContentView(listView);
        // The dialog is full width, with a height that wraps the list.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Map<String, String> params = new HashMap<>();
        // Module "2" selects the supply-and-demand categories.
        params.put("module", "2");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all")).params(params)
                .build().execute(new StringCallback() {
            // Failures are ignored, which leaves the list empty, so there is nothing to pick.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                AllClassificationBean bean = JSON.parseObject(response, AllClassificationBean.class);
                // Rows are appended only when the code is "000". They may appear after the dialog
                // is already visible.
                if ("000".equals(bean.getCode())) {
                    mClassifyList.addAll(bean.getData().getContent());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setOfferClassDialogClickListener(OnOfferClassDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnOfferClassDialogClickListener {
        void OnOfferClassDialogClickListener(String classifyId, String classifyStr);
    }
}
