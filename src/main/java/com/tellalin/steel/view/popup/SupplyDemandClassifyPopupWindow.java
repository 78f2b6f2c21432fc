/*
 * Reuses MyOfferClassifyPopupWindow, passing "2" as its third argument, and overrides the onPick
 * hook so that a picked id and name go to this class's own listener instead.
 */
package com.tellalin.steel.view.popup;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 供求分类筛选下拉框："全部"（id 为空）+ 供求模块（module 2）的分类，点选后回调（分类id, 分类名），由调用方关闭
 */
public class SupplyDemandClassifyPopupWindow extends MyOfferClassifyPopupWindow {
    private OnSupplyDemandClassifyPopClickListener onSupplyDemandClassifyPopClickListener;

    public SupplyDemandClassifyPopupWindow(Activity activity, ImageView arrowIv) {
        super(activity, arrowIv, "2");
    }

    /**
     * Does not call super, so only a listener set through setSupplyDemandClassifyPopClickListener
     * hears about picks.
     */
    @Override
    protected void onPick(String id, String name) {
        if (onSupplyDemandClassifyPopClickListener != null) {
            onSupplyDemandClassifyPopClickListener.OnSupplyDemandClassifyPopClickListener(id, name);
        }
    }

    public void setSupplyDemandClassifyPopClickListener(OnSupplyDemandClassifyPopClickListener listener) {
        this.onSupplyDemandClassifyPopClickListener = listener;
    }

    public interface OnSupplyDemandClassifyPopClickListener {
        void OnSupplyDemandClassifyPopClickListener(String category, String classificationName);
    }
}
