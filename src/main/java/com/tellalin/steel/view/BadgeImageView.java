/*
 * An image view that draws an optional red circle with white text in its top-right corner, over
 * the normal image. showBadge stores the text and requests a redraw.
 */
package com.tellalin.steel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 右上角可显示红色角标（如未读数）的图片
 */
public class BadgeImageView extends AppCompatImageView {
    private String badge;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null hides the badge, because onDraw returns early. The text also becomes the
     * content description.
     */
    public void showBadge(String text) {
        badge = text;
        setContentDescription(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badge == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(9 * density);
        // The radius is at least 7 dp and grows with the text width. For example, with density 2
        // and text 30 px wide, max(14, 15 + 6) gives 21 px.
        float r = Math.max(7 * density, mPaint.measureText(badge) / 2 + 3 * density);
        // The circle touches the right edge and the top edge of the view.
        float cx = getWidth() - r, cy = r;
        mPaint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // and centres the glyphs vertically on cy.
        canvas.drawText(badge, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
