/*
 * Loads the record list for one auction product and address, page by page, and hands each page to
 * the RecordView. doPagination from the pagination base class decides whether a request goes out,
 * and getPageNo supplies the page number. A response without a usable list sends the view an empty
 * list and marks the last page. Login failures go to Tools.loginFailure; other errors are toasted.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.model.bean.RecordBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.RecordView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class RecordPresenter extends BasePaginationPresenter<RecordView> {

    private MainApi mainApi;

    @Override public void onStart() {
    }

    @Override protected void onViewAttach() {
        super.onViewAttach();
        mainApi = ApiFactory.getFactory().create(MainApi.class);
    }

    public void getRecord(String auctionProductId, String auctionProductAddressId, boolean refresh) {
        if (doPagination(refresh)) {
            // Page number and size are sent as strings; the size here is the literal 20, not
            // CommonConstant.PAGE_SIZE as in SearchPresenter.
            mainApi.getRecordList(auctionProductId,auctionProductAddressId, "" + getPageNo(), "20")
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<RecordBean>>>(view) {
                        @Override public void success(BaseData<ListData<RecordBean>> listDataBaseData) {
                            if (ApiDataCheck.checkListData(listDataBaseData)) {
                                view.getRecord(listDataBaseData.data.list, refresh);

                            } else {
                                // The view is still called, with an empty list and the same
                                // refresh flag, and markAsLastPage then records that no further
                                // page exists.
                                view.getRecord(new ArrayList<RecordBean>(), refresh);

                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData baseData, int code, String msg) {
                            // getRecord shows no loading state, yet errors still hide it;
                            // returning true keeps the base handler from running as well.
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
