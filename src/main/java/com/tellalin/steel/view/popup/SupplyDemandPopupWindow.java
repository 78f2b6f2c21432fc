/*
 * Reuses the state drop-down with its own three names, so a picked type arrives as its name and
 * its index; "采购" gives "2". The onPick override sends picks only to this class's listener.
 */
package com.tellalin.steel.view.popup;

import android.app.Activity;
import android.widget.ImageView;

import java.util.Arrays;

/**
 * 圈子类型筛选下拉框：全部/供应/采购（即圈子的 type），点选后回调（类型名, 序号），由调用方关闭
 */
public class SupplyDemandPopupWindow extends MySelectionStatePopupWindow {
    private OnSupplySeekPopClickListener onSupplySeekPopClickListener;

    public SupplyDemandPopupWindow(Activity activity, ImageView arrowIv) {
        super(activity, arrowIv, Arrays.asList("全部", "供应", "采购"));
    }

    /**
     * Does not call super, so a listener set through the inherited
     * setSelectionStatePopClickListener is never called on this class.
     */
    @Override
    protected void onPick(String name, String position) {
        if (onSupplySeekPopClickListener != null) {
            onSupplySeekPopClickListener.OnSupplySeekPopClickListener(name, position);
        }
    }

    public void setSupplySeekPopClickListener(OnSupplySeekPopClickListener listener) {
        this.onSupplySeekPopClickListener = listener;
    }

    public interface OnSupplySeekPopClickListener {
        void OnSupplySeekPopClickListener(String type, String pos);
    }
}
