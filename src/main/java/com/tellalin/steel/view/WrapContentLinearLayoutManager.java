/*
 * Adds nothing to LinearLayoutManager. Its single constructor gives the default vertical,
 * non-reversed layout.
 */
package com.tellalin.steel.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表用的线性布局管理器（默认纵向，调用方可改方向）
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
