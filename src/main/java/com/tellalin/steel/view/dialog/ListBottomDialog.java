/*
 * A bottom-anchored, full-width dialog built in code. It stacks a ListView of strings above a "取消"
 * row. Tapping an item dismisses the dialog, then reports the item's index to the Callback. "取消"
 * only dismisses. setList and setCallback can be called in either order before the user taps.
 */
package com.tellalin.steel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 底部选项列表弹窗：点选一项后自动关闭并回调其序号，"取消"只关闭
 */
public class ListBottomDialog extends Dialog {
    private final ListView mListView;
    private Callback callback;

    public ListBottomDialog(Context context) {
        // Theme 0 makes Dialog use its default theme.
        this(context, 0);
    }

    /**
     * This constructor is protected so that subclasses such as SelectDialog can pick a theme.
     */
    protected ListBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mListView = new ListView(context);
        // The dialog is dismissed before the callback runs. position is the index in the list most
        // recently passed to setList.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (callback != null) callback.onItemClick(position);
        });
        root.addView(mListView);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setGravity(Gravity.CENTER);
        // The vertical padding is 36 raw pixels, not dp.
        cancel.setPadding(0, 36, 0, 36);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
        // The window is set to full width and wrap-content height, and docked to the bottom. This
        // is done after the content is attached.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setList(List<String> list) {
        // Each call replaces the adapter. The strings are shown in the order given, one per row.
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, list));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onItemClick(int position);
    }
}
