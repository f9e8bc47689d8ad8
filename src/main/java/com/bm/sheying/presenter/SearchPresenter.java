/*
 * Runs the paged keyword search. Each getProducts call, when doPagination allows it, requests the
 * current page of CommonConstant.PAGE_SIZE items and hands the list to the SearchView together
 * with the refresh flag. A missing or empty list becomes an empty list plus markAsLastPage.
 * Failures either toast the message or start the login-failure flow.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.SearchView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class SearchPresenter extends BasePaginationPresenter<SearchView> {

    private MainApi mainApi;

    @Override public void onStart() {
    }

    @Override protected void onViewAttach() {
        super.onViewAttach();
        mainApi = ApiFactory.getFactory().create(MainApi.class);
    }

    public void getProducts(boolean refresh, String keyword) {
        if (doPagination(refresh)) {
            // Loading is shown only after doPagination allows the request, and it is hidden at the
            // start of success so that both branches clear it.
            view.showLoading();
            mainApi.searchHome(keyword, "" + getPageNo(), "" + CommonConstant.PAGE_SIZE)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override public void success(BaseData<ListData<ImgBean>> listDataBaseData) {
                            view.hideLoading();
                            if (ApiDataCheck.checkListData(listDataBaseData)) {
                                view.getProducts(listDataBaseData.data.list, refresh);

                            } else {
                                // An empty list still reaches the view with the refresh flag, and
                                // markAsLastPage records that no further page exists.
                                view.getProducts(new ArrayList<ImgBean>(), refresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData baseData, int code, String msg) {
                            // Hides loading, sends the login-failure status to Tools.loginFailure
                            // and toasts anything else; returning true skips the base
                            // operationError.
                            view.hideLoading();
                            if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS) {
                                Tools.loginFailure(getContext());
                            } else {
                                view.showToastMessage(msg);
                            }
                            return true;
                        }
                    });
        }
    }
}
