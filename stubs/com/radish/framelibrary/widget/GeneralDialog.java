// Stand-in for the radish framelibrary's GeneralDialog (library not served): a prompt built in
// code with an optional close button and title, a message, and cancel ("cure"), centre and yes
// buttons; each button hands the dialog to its listener.
package com.radish.framelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GeneralDialog extends Dialog {

    private final ImageView mClose;
    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mCure;
    private final TextView mCenter;
    private final TextView mYes;
    private OnButtonClickListener mOnClose;
    private OnButtonClickListener mOnCure;
    private OnButtonClickListener mOnCenter;
    private OnButtonClickListener mOnSure;

    public GeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (16 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        card.setBackground(bg);

        mClose = new ImageView(context);
        mClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mClose.setVisibility(View.GONE);
        mClose.setOnClickListener(v -> click(mOnClose));
        LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp));
        closeLp.gravity = Gravity.END;
        card.addView(mClose, closeLp);

        mTitle = text(context, 18, Color.BLACK);
        mTitle.setVisibility(View.GONE);
        card.addView(mTitle);
        mContent = text(context, 15, Color.DKGRAY);
        mContent.setPadding(0, (int) (12 * dp), 0, (int) (16 * dp));
        card.addView(mContent);

        LinearLayout buttons = new LinearLayout(context);
        mCure = button(context, buttons, "取消", dp);
        mCenter = button(context, buttons, "", dp);
        mCenter.setVisibility(View.GONE);
        mYes = button(context, buttons, "确定", dp);
        mCure.setOnClickListener(v -> click(mOnCure));
        mCenter.setOnClickListener(v -> click(mOnCenter));
        mYes.setOnClickListener(v -> click(mOnSure));
        card.addView(buttons);

        FrameLayout root = new FrameLayout(context);
        root.setPadding((int) (32 * dp), 0, (int) (32 * dp), 0);
        root.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    private static TextView button(Context context, LinearLayout row, String label, float dp) {
        TextView view = text(context, 15, Color.BLACK);
        view.setText(label);
        view.setPadding(0, (int) (10 * dp), 0, (int) (10 * dp));
        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.setMargins((int) (4 * dp), 0, (int) (4 * dp), 0);
        row.addView(view, lp);
        return view;
    }

    /** A button without a listener just closes the dialog. */
    private void click(OnButtonClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public void setTitleTxt(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    public void setContentTxt(String content) {
        mContent.setText(content);
    }

    public void setYesTxt(String text) {
        mYes.setText(text);
    }

    public void setYesBackground(int resId) {
        mYes.setBackgroundResource(resId);
    }

    public void setYesColor(int color) {
        mYes.setTextColor(color);
    }

    /** The cancel button's text. */
    public void setCureTxt(String text) {
        mCure.setText(text);
    }

    /** The cancel button's visibility. */
    public void setCure(int visibility) {
        mCure.setVisibility(visibility);
    }

    public void setCenterTxt(String text) {
        mCenter.setText(text);
    }

    public void setCenter(int visibility) {
        mCenter.setVisibility(visibility);
    }

    public void setCenterBackground(int resId) {
        mCenter.setBackgroundResource(resId);
    }

    public void setCenterColor(int color) {
        mCenter.setTextColor(color);
    }

    public void setCloseVisible(int visibility) {
        mClose.setVisibility(visibility);
    }

    public void setCloseBackground(int resId) {
        mClose.setImageResource(resId);
    }

    public void setOnSureButtonClickListener(OnButtonClickListener listener) {
        mOnSure = listener;
    }

    public void setOnCureButtonClickListener(OnButtonClickListener listener) {
        mOnCure = listener;
    }

    public void setOnCenterButtonClickListener(OnButtonClickListener listener) {
        mOnCenter = listener;
    }

    public void setOnCloseButtonClickListener(OnButtonClickListener listener) {
        mOnClose = listener;
    }

    public interface OnButtonClickListener {
        void onClick(Dialog dialog);
    }
}
