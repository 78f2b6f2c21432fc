/*
 * Wraps the title-bar views of an included layout and caches them once at construction. Each
 * setter changes one cached view and returns this, so calls can be chained. Two getters expose
 * views that need changes beyond these setters.
 */
package com.tellalin.steel.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalin.steel.R;

/**
 * 标题栏：操作页面布局里 include 的 layout_title_bar，所有 set 方法可链式调用
 */
public class TitleBuilderView {
    private View titleBar;
    private ImageView left_imageview, right_imageview1, right_imageview2;
    private TextView left_textview, middle_textview, right_textview;

    /**
     * The views are looked up through the decor view, so setContentView must already have run.
     * Otherwise the lookups find nothing and later setters fail.
     */
    public TitleBuilderView(Activity context) {
        this(context.getWindow().getDecorView());
    }

    /**
     * The root can be any view that contains title_bar, such as a fragment's root. If an id is
     * missing, the matching field is null and that field's setter throws NullPointerException.
     */
    public TitleBuilderView(View root) {
        titleBar = root.findViewById(R.id.title_bar);
        left_imageview = root.findViewById(R.id.title_left_imageview);
        left_textview = root.findViewById(R.id.title_left_textview);
        middle_textview = root.findViewById(R.id.title_middle_textview);
        right_textview = root.findViewById(R.id.title_right_textview);
        right_imageview1 = root.findViewById(R.id.title_right_imageview1);
        right_imageview2 = root.findViewById(R.id.title_right_imageview2);
    }

    public TitleBuilderView setBackgroundRes(int resid) {
        titleBar.setBackgroundResource(resid);
        return this;
    }

    public TitleBuilderView setLeftImageRes(int resId) {
        left_imageview.setImageResource(resId);
        return this;
    }

    /**
     * One listener is shared by the left icon and the left text, so either view triggers the same
     * action.
     */
    public TitleBuilderView setLeftTextOrImageListener(View.OnClickListener listener) {
        left_imageview.setOnClickListener(listener);
        left_textview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setMiddleTitleText(String text) {
        middle_textview.setText(text);
        return this;
    }

    public TitleBuilderView setMiddleTitleTextColor(int color) {
        middle_textview.setTextColor(color);
        return this;
    }

    public TitleBuilderView setRightText(String text) {
        right_textview.setText(text);
        return this;
    }

    public TitleBuilderView setRightTextListener(View.OnClickListener listener) {
        right_textview.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes1(int resId) {
        right_imageview1.setImageResource(resId);
        return this;
    }

    public TitleBuilderView setRightImage1Listener(View.OnClickListener listener) {
        right_imageview1.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderView setRightImageRes2(int resId) {
        right_imageview2.setImageResource(resId);
        return this;
    }

    public TitleBuilderView setRightImage2Listener(View.OnClickListener listener) {
        right_imageview2.setOnClickListener(listener);
        return this;
    }

    /**
     * This returns the cached view itself, so callers can change things such as visibility
     * directly.
     */
    public TextView getRight_textview() {
        return right_textview;
    }

    public ImageView getRight_imageview2() {
        return right_imageview2;
    }
}
