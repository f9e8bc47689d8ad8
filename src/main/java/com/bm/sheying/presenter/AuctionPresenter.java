/*
 * Loads pages of auction items from three MeApi endpoints for the attached view, using the paging
 * state inherited from BasePaginationPresenter. Each loader asks doPagination whether to fetch. It
 * then sends the page number and CommonConstant.PAGE_SIZE as strings with the user token, and
 * passes the list to view.getAuctionList with the refresh flag. A response that fails checkData
 * counts as the end of the data: the view receives an empty list and the page is marked last.
 * meApi is created in onViewAttach, so loading must wait until the view is attached.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.AuctionView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class AuctionPresenter extends BasePaginationPresenter<AuctionView> {

    private MeApi meApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        meApi = ApiFactory
                .getFactory()
                .create(MeApi.class);
    }

    public void getAuctionEndList(boolean isRefresh){
        // When doPagination returns false, no request is made and the view is not called back at
        // all.
        if (doPagination(isRefresh)){
            // getPageNo is read after doPagination, so the page sent is the one that call leaves
            // in the paging state.
            meApi.getAuctionEndList(UserHelper.getToken(), "" + getPageNo(), "" + CommonConstant.PAGE_SIZE)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> baseData) {
                            if (ApiDataCheck.checkData(baseData)){
                                view.getAuctionList(baseData.data.list, isRefresh);
                            }else {
                                // An empty list is still delivered with isRefresh, so the view
                                // hears back even when there is no data. markAsLastPage then
                                // records that no further page follows.
                                view.getAuctionList(new ArrayList<ImgBean>(), isRefresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData baseData, int status, String message) {
                            // Loading is hidden only on the error path; success never calls
                            // hideLoading in this presenter.
                            view.hideLoading();
                            // A login-failure status routes to Tools.loginFailure; any other error
                            // shows the server message.
                            if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS)
                                Tools.loginFailure(getContext());
                            else
                                view.showToastMessage(message);
                            return true;
                        }
                    });
        }
    }

    /**
     * Same flow as getAuctionEndList against the join-list endpoint. All three loaders read
     * getPageNo and call markAsLastPage on this one presenter, so switching between them shares
     * that paging state.
     */
    public void getAuctionJoinList(boolean isRefresh){
        if (doPagination(isRefresh)){
            meApi.getAuctionJoinList(UserHelper.getToken(), "" + getPageNo(), "" + CommonConstant.PAGE_SIZE)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> baseData) {
                            if (ApiDataCheck.checkData(baseData)){
                                view.getAuctionList(baseData.data.list, isRefresh);
                            }else {
                                view.getAuctionList(new ArrayList<ImgBean>(), isRefresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData baseData, int status, String message) {
                            view.hideLoading();
                            if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS)
                                Tools.loginFailure(getContext());
                            else
                                view.showToastMessage(message);
                            return true;
                        }
                    });
        }

    }

    /**
     * Same flow again, against MeApi.getAuctionList.
     */
    public void getAuctionList(boolean isRefresh){
        if (doPagination(isRefresh)){
            meApi.getAuctionList(UserHelper.getToken(), "" + getPageNo(), "" + CommonConstant.PAGE_SIZE)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> baseData) {
                            if (ApiDataCheck.checkData(baseData)){
                                // checkData passing is what allows baseData.data.list to be read
                                // here; the list goes to the view unchanged.
                                view.getAuctionList(baseData.data.list, isRefresh);
                            }else {
                                view.getAuctionList(new ArrayList<ImgBean>(), isRefresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData baseData, int status, String message) {
                            view.hideLoading();
                            if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS)
                                Tools.loginFailure(getContext());
                            else
                                view.showToastMessage(message);
                            return true;
                        }
                    });
        }
    }
}
