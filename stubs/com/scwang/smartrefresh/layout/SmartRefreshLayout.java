// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout, not served): a container
// of one content view; pulling down past the top refreshes, pulling up past the end loads more
// (until finishLoadMoreWithNoMoreData, which a refresh clears). No header/footer animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    private final float mTrigger;
    private float mDownY;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Starts a refresh now: clears the no-more-data state and calls onRefresh. */
    public void autoRefresh() {
        // Unlike the library, which ignores autoRefresh while a refresh or load is already running
        // and plays its header animation first, this stub calls onRefresh at once on every call.
        mNoMoreData = false;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    /**
     * Load more starts here only from an upward drag of more than 60dp that is released at the end
     * of the content; the library, by default, also starts it on its own when the content is
     * scrolled to its end.
     */
    private void loadMore() {
        if (mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // Nothing is shown while a refresh or load runs, so finishing one has nothing to hide.
    public void finishRefresh() {
    }

    public void finishRefresh(boolean success) {
    }

    public void finishLoadMore() {
    }

    public void finishLoadMore(boolean success) {
    }

    /** Refuses further loads until the next refresh or resetNoMoreData. */
    public void finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            float dy = ev.getY() - mDownY;
            View content = getChildAt(0);
            if (dy > mTouchSlop) {
                return !content.canScrollVertically(-1);
            }
            if (dy < -mTouchSlop) {
                return !content.canScrollVertically(1);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationY(dy / 3);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > mTrigger) {
                        autoRefresh();
                    } else if (dy < -mTrigger) {
                        loadMore();
                    }
                }
                break;
        }
        return true;
    }
}
