// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.views.ptr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.corelibs.views.cube.ptr.PtrFrameLayout;

/**
 * Replacement of corelibs' PtrAutoLoadMoreLayout for this project: pull-to-refresh around one list
 * child (from the layout XML) that asks for the next page when scrolled to its end; a footer
 * (built in code) shows loading and "all loaded".
 */
public class PtrAutoLoadMoreLayout<T extends AbsListView> extends PtrFrameLayout {
    public interface RefreshLoadCallback {
        void onRefreshing(PtrFrameLayout frame);

        void onLoading(PtrFrameLayout frame);
    }

    private final TextView footer;
    private RefreshLoadCallback callback;
    private boolean loadingEnabled = true, loading, allLoaded;

    public PtrAutoLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getContent().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        getPtrView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView list, int state) {
                if (state == SCROLL_STATE_IDLE && list.getCount() > 0
                        && list.getLastVisiblePosition() >= list.getCount() - 1) loadMore();
            }

            @Override
            public void onScroll(AbsListView list, int first, int visible, int total) {
            }
        });
    }

    private void loadMore() {
        if (!loadingEnabled || loading || isRefreshing() || callback == null) return;
        loading = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        callback.onLoading(this);
    }

    @SuppressWarnings("unchecked")
    public T getPtrView() {
        return (T) getContent();
    }

    public void setRefreshCallback(RefreshLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onRefreshBegin() {
        if (callback != null) callback.onRefreshing(this);
    }

    /** Starts a refresh from code: isAutoRefresh() is true during it. */
    public void setRefreshing() {
        autoRefresh();
    }

    /** Ends the refresh and the page load. */
    public void complete() {
        refreshComplete();
        loading = false;
        if (!allLoaded) footer.setVisibility(GONE);
    }

    public void enableLoading() {
        loadingEnabled = true;
        allLoaded = false;
        footer.setVisibility(GONE);
    }

    public void disableLoading() {
        loadingEnabled = false;
        loading = false;
    }

    public void setAllPageLoaded() {
        allLoaded = true;
        footer.setText("已全部加载");
        footer.setVisibility(VISIBLE);
    }
}
