package com.corelibs.base;

/**
 * Replacement of corelibs' BasePaginationPresenter for this project: page counter (first page 1)
 * and the last-page flag of a paged list.
 */
public abstract class BasePaginationPresenter<V extends BasePaginationView> extends BasePresenter<V> {
    private int pageNo = 1;
    private boolean lastPage;

    /** Refresh: back to page 1. Load more: next page, or false once the last page was reached. */
    protected boolean doPagination(boolean refresh) {
        if (refresh) {
            pageNo = 1;
            lastPage = false;
            return true;
        }
        if (lastPage) {
            if (view != null) {
                view.onLoadingCompleted();
                view.onAllPageLoaded();
            }
            return false;
        }
        pageNo++;
        return true;
    }

    protected int getPageNo() {
        return pageNo;
    }

    protected void markAsLastPage() {
        lastPage = true;
        if (view != null) view.onAllPageLoaded();
    }
}
