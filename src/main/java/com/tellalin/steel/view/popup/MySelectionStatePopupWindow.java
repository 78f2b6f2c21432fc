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
 * 报价状态筛选下拉框：全部/启用/屏蔽，点选后回调（状态名, 序号），由调用方关闭
 */
public class MySelectionStatePopupWindow extends PopupWindow {
    private final ImageView mArrowIv;
    private OnSelectionStatePopClickListener onSelectionStatePopClickListener;

    public MySelectionStatePopupWindow(Activity activity, ImageView arrowIv) {
        super(activity);
        mArrowIv = arrowIv;
        List<String> states = Arrays.asList("全部", "启用", "屏蔽");
        SelectionStateListAdapter adapter = new SelectionStateListAdapter(activity, states);
        adapter.setOnMyItemClickListener((name, zh) -> {
            if (onSelectionStatePopClickListener != null) {
                onSelectionStatePopClickListener.OnSelectionStatePopClickListener(name, states.indexOf(name) + "");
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

    public void setSelectionStatePopClickListener(OnSelectionStatePopClickListener listener) {
        this.onSelectionStatePopClickListener = listener;
    }

    public interface OnSelectionStatePopClickListener {
        void OnSelectionStatePopClickListener(String selectionState, String type);
    }
}
