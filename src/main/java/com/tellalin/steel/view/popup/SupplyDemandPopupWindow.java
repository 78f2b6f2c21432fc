package com.tellalin.steel.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tellalin.steel.adapter.mine.SelectionStateListAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 圈子类型筛选下拉框：全部/供应/采购（即圈子的 type），点选后回调（类型名, 序号），由调用方关闭
 */
public class SupplyDemandPopupWindow extends PopupWindow {
    private final ImageView mArrowIv;
    private OnSupplySeekPopClickListener onSupplySeekPopClickListener;

    public SupplyDemandPopupWindow(Activity activity, ImageView arrowIv) {
        super(activity);
        mArrowIv = arrowIv;
        List<String> types = Arrays.asList("全部", "供应", "采购");
        SelectionStateListAdapter adapter = new SelectionStateListAdapter(activity, types);
        adapter.setOnMyItemClickListener((name, zh) -> {
            if (onSupplySeekPopClickListener != null) {
                onSupplySeekPopClickListener.OnSupplySeekPopClickListener(name, types.indexOf(name) + "");
            }
        });
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> {
            if (mArrowIv != null) mArrowIv.setRotation(0);
        });
    }

    public void show(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff);
        if (mArrowIv != null) mArrowIv.setRotation(180);
    }

    public void setSupplySeekPopClickListener(OnSupplySeekPopClickListener listener) {
        this.onSupplySeekPopClickListener = listener;
    }

    public interface OnSupplySeekPopClickListener {
        void OnSupplySeekPopClickListener(String type, String pos);
    }
}
