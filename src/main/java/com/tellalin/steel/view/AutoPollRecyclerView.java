/*
 * A RecyclerView that scrolls itself by a few pixels on a repeating posted task. The task starts
 * whenever a non-null adapter is set, and it jumps back to position 0 once it can scroll no
 * further.
 */
package com.tellalin.steel.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的列表（滚动公告）：设置 adapter 后开始缓慢滚动，到底后回到开头
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * This is the delay, in milliseconds, between scroll steps.
     */
    private static final long TIME_AUTO_POLL = 16;
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            // scrollBy moves 2 px on both axes. Only the axis the layout manager can scroll
            // actually moves. At the end of the content, the list jumps back to the first item.
            if (canScrollVertically(1) || canScrollHorizontally(1)) {
                scrollBy(2, 2);
            } else {
                scrollToPosition(0);
            }
            // The task reposts itself, so the loop keeps running until removeCallbacks stops it.
            postDelayed(this, TIME_AUTO_POLL);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Pending runs are removed before reposting, so repeated setAdapter calls never start a
        // second loop. Passing a null adapter stops the loop.
        removeCallbacks(autoPollTask);
        if (adapter != null) {
            postDelayed(autoPollTask, TIME_AUTO_POLL);
        }
    }
}
