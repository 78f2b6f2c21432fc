/*
 * A ListBottomDialog with a caller-chosen theme. It fills the list from names and forwards each
 * picked index to the listener.
 */
package com.tellalin.steel.view.dialog;

import android.app.Activity;

import java.util.List;

/**
 * 指定主题的选项列表弹窗，点选后回调序号
 */
public class SelectDialog extends ListBottomDialog {

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        setList(names);
        // The method reference adapts SelectDialogListener to ListBottomDialog.Callback.
        setCallback(listener::onItemClick);
    }

    public interface SelectDialogListener {
        void onItemClick(int position);
    }
}
