/*
 * A drop-down filter that lists a fixed set of state names in a ListView through
 * SelectionStateListAdapter. A tapped row reaches onPick with the name and its index in the list
 * as a string, and the base onPick passes both on to the registered listener, if there is one.
 * show() opens the window below an anchor view and turns the arrow image 180 degrees; any
 * dismissal turns it back to 0. Subclasses pass their own names to the protected constructor and
 * override onPick.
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

import com.tellalin.steel.adapter.mine.SelectionStateListAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 报价状态筛选下拉框：全部/启用/屏蔽，点选后回调（状态名, 序号），由调用方关闭；
 * SupplyDemandPopupWindow 以圈子类型 全部/供应/采购 沿用
 */
public class MySelectionStatePopupWindow extends PopupWindow {
    private final ImageView mArrowIv;
    private OnSelectionStatePopClickListener onSelectionStatePopClickListener;

    public MySelectionStatePopupWindow(Activity activity, ImageView arrowIv) {
        this(activity, arrowIv, Arrays.asList("全部", "启用", "屏蔽"));
    }

    protected MySelectionStatePopupWindow(Activity activity, ImageView arrowIv, List<String> states) {
        super(activity);
        mArrowIv = arrowIv;
        SelectionStateListAdapter adapter = new SelectionStateListAdapter(activity, states);
        // indexOf returns the first match, so duplicate names share the lower index, and a name
        // missing from the list gives "-1"; in the default list, "启用" gives "1". The adapter's
        // second value is ignored.
        adapter.setOnMyItemClickListener((name, zh) -> onPick(name, states.indexOf(name) + ""));
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Outside touches, focus and the non-null background set above together let a tap outside
        // close the window, which runs the dismiss listener below.
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> {
            if (mArrowIv != null) mArrowIv.setRotation(0);
        });
    }

    /**
     * The hook that subclasses override; an override that does not call super means this class's
     * own listener is never called.
     */
    protected void onPick(String name, String position) {
        if (onSelectionStatePopClickListener != null) {
            onSelectionStatePopClickListener.OnSelectionStatePopClickListener(name, position);
        }
    }

    /**
     * The arrow turns only here, after showing, and turns back in the dismiss listener, however
     * the window is closed.
     */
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
