/*
 * Routes each gesture either to the list or to a horizontal slide of one row, deciding at dispatch
 * time. On down it records the touched row and closes any other open row. On the first move that
 * is past the touch slop and more horizontal than vertical, it sends the list a cancel. From then
 * on it scrolls the row's content left by the finger's distance and snaps the row open or closed
 * on release. openRow tracks the single open row. The list is measured as tall as all its rows.
 */
package com.bm.sheying.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Full-height list whose rows slide left to reveal an action area getRightViewWidth() wide, laid
 * out past the row's right edge by the adapter. A row stays open until it is slid back or another
 * row is touched.
 */
public class SwipeListView extends ListView {

    private final int rightViewWidth;
    private final int touchSlop;
    private float downX;
    private float downY;
    private View touchedRow;
    private View openRow;
    private boolean swiping;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 dp in pixels: at density 2 the action area is 160 px wide.
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Rows of a new adapter are different views, so the old open-row reference is dropped.
        openRow = null;
        super.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            // pointToPosition gives an adapter position; subtracting the first visible position
            // turns it into a child index.
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            if (openRow != null && openRow != touchedRow) {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        } else if (!swiping && action == MotionEvent.ACTION_MOVE && touchedRow != null) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                // From here the gesture slides the row: the list and the row's views get a cancel.
                swiping = true;
                // Keeps an enclosing scroll view from taking over the horizontal gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!swiping) {
            return super.dispatchTouchEvent(ev);
        }
        // A row that is already open starts from fully slid, so dragging right closes it.
        int start = touchedRow == openRow ? rightViewWidth : 0;
        // Clamped to 0..rightViewWidth. With a width of 160, an open row dragged 50 px right gives
        // 160 - 50 = 110.
        int x = Math.max(0, Math.min(rightViewWidth, start + (int) (downX - ev.getX())));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            // On release the row snaps to whichever side it is past half of: 110 > 80 opens it
            // fully at 160, while 60 closes it to 0.
            openRow = x > rightViewWidth / 2 ? touchedRow : null;
            x = openRow != null ? rightViewWidth : 0;
        }
        touchedRow.scrollTo(x, 0);
        return true;
    }
}
