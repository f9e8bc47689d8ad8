/*
 * Loads the user's collected products and collected new retail items page by page, and cancels a
 * collection, sending each result to a CollectionView. Both list loaders share the base class's
 * pagination state. Each asks doPagination(refresh) first, then sends the current page number with
 * the fixed page size. On a response that fails the list check, it hands the view an empty list
 * and marks the last page. In the list loaders, an error with the login-failure status goes to
 * Tools.loginFailure and any other error becomes a toast. onViewAttach must run before any
 * request, since it creates both API clients.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.CollectionView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

/**
 * 收藏 的Presenter类
 */
public class CollectionPresenter extends BasePaginationPresenter<CollectionView> {

    /**
     * Used only by closeCollect; null until onViewAttach runs.
     */
    private MainApi mainApi;
    /**
     * Used by the two list loaders; null until onViewAttach runs.
     */
    private MeApi meApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // Both clients come from the shared ApiFactory, so calling a request method before attach
        // dereferences a null field.
        meApi = ApiFactory.getFactory().create(MeApi.class);
        mainApi = ApiFactory.getFactory().create(MainApi.class);
    }

    /**
     * 获取收藏的商品列表
     */
    public void getProducts(final boolean refresh) {

        // The request is sent only when the base pagination check returns true, so a call can do
        // nothing at all.
        if (doPagination(refresh)) {
            // Page number and page size go out as decimal strings, e.g. page 2 becomes "2".
            meApi.getProductList(UserHelper.getToken(), getPageNo() +"", CommonConstant.PAGE_SIZE + "")
                    .compose(new ResponseTransformer<BaseData<ListData<ImgBean>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> baseData) {
                            // A failed check still delivers a list, an empty one, with the same
                            // refresh flag, so the view always gets a callback on success.
                            if (ApiDataCheck.checkListData(baseData)) {
                                view.getProducts(baseData.data.list, refresh);
                            } else {
                                view.getProducts(new ArrayList<ImgBean>(), refresh);
                                // Reached only on the empty branch, so a page that passes the list
                                // check never ends paging here.
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData baseData, int status, String message) {
                            view.hideLoading();
                            // A login-failure status leads to the login-failure flow instead of a
                            // toast.
                            if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                                Tools.loginFailure(getContext());
                            }else{
                                view.showToastMessage(message);
                            }
                            // Returns true without calling the superclass handler, unlike
                            // closeCollect below.
                            return true;
                        }
                    });
        }

    }

    /**
     * 关闭商家收藏
     * @param collectId
     */
    public void closeCollect(String collectId) {
        // This subscriber is built with the view, so a network error also hides the loading.
        // closeCollectSucceed runs only when checkStatus passes.
        view.showLoading();
        mainApi.closeCollect(UserHelper.getToken(), collectId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.hideLoading();
                        // hideLoading has already run, so a failed status check leaves the view
                        // with no loading indicator and no callback.
                        if (ApiDataCheck.checkStatus(baseData)) {
                            view.closeCollectSucceed();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int status, String message) {
                        view.hideLoading();
                        view.showToastMessage(message);
                        // Unlike the list loaders, this hands the error on to the superclass
                        // handler after the toast.
                        return super.operationError(baseData, status, message);
                    }
                });
    }

    /**
     * 获取收藏的新品零售列表
     */
    public void getNews(final boolean refresh) {

        // Same pagination gate and page parameters as getProducts, against the news list endpoint.
        if (doPagination(refresh)) {
            meApi.getNewsList(UserHelper.getToken(), getPageNo() + "", CommonConstant.PAGE_SIZE + "")
                    .compose(new ResponseTransformer<BaseData<ListData<ImgBean>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> baseData) {
                            if (ApiDataCheck.checkListData(baseData)) {
                                view.getNews(baseData.data.list, refresh);
                            } else {
                                view.getNews(new ArrayList<ImgBean>(), refresh);
                                // As in getProducts, paging ends only when the list check fails.
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData baseData, int status, String message) {
                            view.hideLoading();
                            if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                                Tools.loginFailure(getContext());
                            }else{
                                view.showToastMessage(message);
                            }
                            return true;
                        }
                    });
        }

    }


}
