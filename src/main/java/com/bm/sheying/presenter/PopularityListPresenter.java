/*
 * Feeds PopularityListView with paged ImgBean lists from two sources: a type listing keyed by
 * typeId and a today's-products listing. Both are gated by doPagination and send getPageNo() and
 * PAGE_SIZE as strings. Both hand each page to view.getProducts with the refresh flag, so the view
 * receives the two listings through the same method. mainApi is created in onViewAttach and is
 * null before it, so neither listing may be requested earlier.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.PopularityListView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class PopularityListPresenter extends BasePaginationPresenter<PopularityListView> {

    private MainApi mainApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mainApi = ApiFactory.getFactory().create(MainApi.class);
    }

    public void getMainTypeList(final boolean refresh,String typeId){
        if (doPagination(refresh)) {
            // typeId is sent first, before the page number and size. Unlike getTodayProductList,
            // no token is sent here, and the subscriber is built without the view.
            mainApi.getMainTypeList(typeId,getPageNo()+"",CommonConstant.PAGE_SIZE+"").compose(new ResponseTransformer<BaseData<ListData<ImgBean>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>() {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> listDataBaseData) {
                            if (ApiDataCheck.checkListData(listDataBaseData)) {
                                view.getProducts(listDataBaseData.data.list,refresh);
                            } else {
                                view.getProducts(new ArrayList<ImgBean>(),refresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<ListData<ImgBean>> response, int code, String msg) {
                            // Loading is hidden before the status is checked, so the error path
                            // clears it in both branches. Returns true in both branches.
                            view.hideLoading();
                            if(response.status == CommonConstant.LOGIN_FAIL_STATUS){
                                Tools.loginFailure(getContext());
                            } else {
                                view.showToastMessage(msg);
                            }
                            return true;
                        }

                    });
        }
    }

    public void getTodayProductList(final boolean refresh){
        if (doPagination(refresh)) {
            // The today listing sends the user token first, and it passes view to
            // ResponseSubscriber.
            mainApi.getTodayProductList(UserHelper.getToken(),getPageNo()+"",CommonConstant.PAGE_SIZE+"").compose(new ResponseTransformer<BaseData<ListData<ImgBean>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> listDataBaseData) {
                            if (ApiDataCheck.checkListData(listDataBaseData)) {
                                view.getProducts(listDataBaseData.data.list,refresh);
                            } else {
                                // A failing check behaves as in getMainTypeList: an empty list
                                // with the refresh flag, then markAsLastPage().
                                view.getProducts(new ArrayList<ImgBean>(),refresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<ListData<ImgBean>> response, int code, String msg){
                            // Error handling matches getMainTypeList: loading is hidden,
                            // LOGIN_FAIL_STATUS goes to Tools.loginFailure, and any other message
                            // is toasted.
                            view.hideLoading();
                            if(response.status == CommonConstant.LOGIN_FAIL_STATUS){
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
