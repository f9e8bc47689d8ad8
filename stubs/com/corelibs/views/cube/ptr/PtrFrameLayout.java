// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.views.cube.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement of corelibs' (Ultra-Pull-To-Refresh style) PtrFrameLayout for this project: a header
 * (built in code) above one content child; pulling the content down past the header height and
 * letting go starts a refresh (onRefreshBegin) until refreshComplete.
 */
public class PtrFrameLayout extends LinearLayout {
    private final TextView header;
    private final int refreshHeight;
    private final int touchSlop;
    private boolean refreshing, autoRefresh, horizontalMoveDisabled, dragging;
    private float downX, downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** The content child (the first child after the header). */
    protected View getContent() {
        return getChildAt(1);
    }

    /** True while a refresh started by code (not by a pull) is running. */
    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** With true, a mostly sideways move never starts a pull. */
    public void disableWhenHorizontalMove(boolean disable) {
        horizontalMoveDisabled = disable;
    }

    protected void autoRefresh() {
        startRefresh(true);
    }

    public void refreshComplete() {
        refreshing = false;
        autoRefresh = false;
        setHeaderHeight(0);
    }

    /** Called when a refresh starts. */
    protected void onRefreshBegin() {
    }

    private void startRefresh(boolean auto) {
        refreshing = true;
        autoRefresh = auto;
        setHeaderHeight(refreshHeight);
        header.setText("正在刷新...");
        onRefreshBegin();
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.setVisibility(height > 0 ? VISIBLE : GONE);
        header.requestLayout();
    }

    private boolean startsPull(MotionEvent ev) {
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (refreshing || dy <= touchSlop) return false;
        if (horizontalMoveDisabled && Math.abs(dx) > dy) return false;
        View content = getContent();
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsPull(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = startsPull(ev);
                if (dragging) {
                    int height = (int) Math.max(0, (ev.getY() - downY) / 2);
                    setHeaderHeight(height);
                    header.setText(height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (header.getLayoutParams().height >= refreshHeight) startRefresh(false);
                    else setHeaderHeight(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
