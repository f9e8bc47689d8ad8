package com.corelibs.base;

/**
 * Replacement of corelibs' BasePaginationView for this project: a view that shows a paged list.
 * ResponseSubscriber calls onLoadingCompleted after each response; BasePaginationPresenter calls
 * onAllPageLoaded once the last page is reached.
 */
public interface BasePaginationView extends BaseView {
    void onLoadingCompleted();

    void onAllPageLoaded();
}
