// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.views.ptr.loadmore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Replacement of corelibs' AutoLoadMoreSwipeListView for this project: a load-more ListView whose
 * rows slide left by getRightViewWidth() to show their right action area (rows lay that area out
 * past their right edge). One row is open at a time.
 */
public class AutoLoadMoreSwipeListView extends AutoLoadMoreListView {
    private final int rightViewWidth;
    private final int touchSlop;
    private float downX, downY;
    private int startScroll;
    private View row, openRow;
    private boolean swiping;

    public AutoLoadMoreSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) down(ev);
        if (!swiping && action == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            // the list itself stops tracking this touch (no tap or long press on the row)
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) return super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_MOVE) {
            int x = startScroll - (int) (ev.getX() - downX);
            row.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean open = row.getScrollX() > rightViewWidth / 2;
            row.scrollTo(open ? rightViewWidth : 0, 0);
            openRow = open ? row : null;
            swiping = false;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        if (openRow != null && openRow != row) close();
        startScroll = row == null ? 0 : row.getScrollX();
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
        if (openRow != null && dy > touchSlop && dy > dx) close();
        swiping = row != null && dx > touchSlop && dx > dy;
        return swiping;
    }

    private void close() {
        openRow.scrollTo(0, 0);
        openRow = null;
    }
}
