/*
 * Loads filtered, paged product lists in three variants (auction, plain and mixed), plus the
 * filter options used to build them, and passes results to ProductView. The three list methods
 * share listRequest. A refresh in any of them unsubscribes whichever list request is still
 * pending, even one started by another variant, while a next-page load leaves it running. Each
 * page goes to view.getProducts with the refresh flag, and a page that fails checkListData ends
 * paging through markAsLastPage(). mainApi is created in onViewAttach and is null before it.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.ProductView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

import rx.Subscription;

public class ProductPresenter extends BasePaginationPresenter<ProductView> {
    private MainApi mainApi;
    /** The latest list request. A new refresh drops its answer, so an older answer can't replace a newer list. */
    private Subscription listRequest;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        mainApi = ApiFactory.getFactory().create(MainApi.class);
    }

    /**
     * The auction variant sends auctionTimeType last, after the page number and the fixed page size
     * "10". The argument order has to match getAuctionProductList.
     */
    public void getAuctionProducts(final boolean refresh, final String sort, final String promoteArea, String type, String styleId,String auctionTimeType){
        if (doPagination(refresh)) {
            // The old request is cancelled before the new one is assigned; in the reverse order,
            // the new request would be the one cancelled. Only a refresh cancels, so a next-page
            // load started while an earlier page is still in flight leaves both running.
            if (refresh && listRequest != null) listRequest.unsubscribe();
            // sort, promoteArea, type and styleId are sent in that order, ahead of the page data,
            // and the returned Subscription becomes the new listRequest.
            listRequest = mainApi.getAuctionProductList(sort,promoteArea,type,styleId,getPageNo()+"",CommonConstant.PAGE_SIZE+"",auctionTimeType).compose(new ResponseTransformer<BaseData<ListData<ImgBean>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> listDataBaseData) {
                            if (ApiDataCheck.checkListData(listDataBaseData)) {
                                view.getProducts(listDataBaseData.data.list,refresh);
                            } else {
                                // A failing check still sends an empty list with the refresh flag,
                                // then marks the last page.
                                view.getProducts(new ArrayList<ImgBean>(),refresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<ListData<ImgBean>> response, int code, String msg) {
                            // Loading is hidden first, and the method returns true in both
                            // branches.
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

    /**
     * Same filters and paging as the auction variant, but without auctionTimeType. Nothing is sent
     * when doPagination(refresh) returns false.
     */
    public void getProducts(final boolean refresh, final String sort, final String promoteArea, String type, String styleId){
        if (doPagination(refresh)) {
            // This unsubscribe runs against the shared field, so it can cancel a pending auction
            // or mixed request as well as an earlier plain one.
            if (refresh && listRequest != null) listRequest.unsubscribe();
            // The plain variant omits auctionTimeType, and its Subscription replaces listRequest,
            // so the next refresh can cancel only the most recent list request.
            listRequest = mainApi.getProductList(sort,promoteArea,type,styleId,getPageNo()+"",CommonConstant.PAGE_SIZE+"").compose(new ResponseTransformer<BaseData<ListData<ImgBean>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> listDataBaseData) {
                            if (ApiDataCheck.checkListData(listDataBaseData)) {
                                view.getProducts(listDataBaseData.data.list,refresh);
                            } else {
                                // Empty-page handling is the same as in the auction variant: an
                                // empty list to the view, then markAsLastPage().
                                view.getProducts(new ArrayList<ImgBean>(),refresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<ListData<ImgBean>> response, int code, String msg) {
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

    public void getMixProductList(final boolean refresh, final String sort, final String promoteArea, final String type, String styleId){
        if (doPagination(refresh)) {
            // Same cancel-before-assign order as the other two variants, using the same shared
            // field.
            if (refresh && listRequest != null) listRequest.unsubscribe();
            // The mixed list calls getMixProductList with the same argument order as getProducts.
            listRequest = mainApi.getMixProductList(sort,promoteArea,type,styleId,getPageNo()+"",CommonConstant.PAGE_SIZE+"").compose(new ResponseTransformer<BaseData<ListData<ImgBean>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> listDataBaseData) {
                            if (ApiDataCheck.checkListData(listDataBaseData)) {
                                view.getProducts(listDataBaseData.data.list,refresh);
                            } else {
                                view.getProducts(new ArrayList<ImgBean>(),refresh);
                                // As in the other variants, a failing check ends paging after the
                                // empty list is delivered.
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<ListData<ImgBean>> response, int code, String msg) {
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

    public void getParamList(){
        // Shows no loading, sends no token and is not paged. Its Subscription is not stored in
        // listRequest, so a list refresh never cancels it.
        mainApi.getParamList().compose(new ResponseTransformer<BaseData<CommonData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> commonDataBaseData) {
                        if (ApiDataCheck.checkData(commonDataBaseData)) {
                            // The three lists in CommonData (addressList, productTypeList and
                            // productStyleList) reach the view together, and only when checkData
                            // passes.
                            view.getParams(commonDataBaseData.data.addressList,commonDataBaseData.data.productTypeList,
                                    commonDataBaseData.data.productStyleList);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData<CommonData> dataBaseData, int code, String msg){
                        // Loading is hidden even though this call never showed it.
                        // LOGIN_FAIL_STATUS still goes to Tools.loginFailure, and the method
                        // returns true in both branches.
                        view.hideLoading();
                        if(dataBaseData.status == CommonConstant.LOGIN_FAIL_STATUS){
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }

                });
    }

}
