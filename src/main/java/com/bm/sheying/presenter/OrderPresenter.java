/*
 * Drives the order screens, with results sent to OrderView. It loads a paged order list filtered
 * by position, the detail of one order, an update or delete of an order, a pay order code, and the
 * payOrderByWX request. meApi exists only after onViewAttach has run. Every call except
 * payOrderByWX sends the user token. All five share one error handling: loading is hidden,
 * LOGIN_FAIL_STATUS goes to Tools.loginFailure, and any other message is toasted.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.OrderView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class OrderPresenter extends BasePaginationPresenter<OrderView> {

    private MeApi meApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        meApi = ApiFactory.getFactory().create(MeApi.class);
    }

    public void getOrder(final int position, final boolean refresh){
        // Nothing is sent when doPagination(refresh) returns false. position is converted to a
        // string and sent ahead of the page number and page size. For example, position 2 goes out
        // as "2", followed by getPageNo() and PAGE_SIZE.
        if (doPagination(refresh)){
            meApi.getOrderList(UserHelper.getToken(),position+"",getPageNo()+"",CommonConstant.PAGE_SIZE+"").compose(new ResponseTransformer<BaseData<ListData<OrderBean>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<OrderBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<OrderBean>> listDataBaseData) {
                            if (ApiDataCheck.checkListData(listDataBaseData)) {
                                view.getOrder(listDataBaseData.data.list,refresh);
                            }else{
                                view.getOrder(new ArrayList<OrderBean>(),refresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<ListData<OrderBean>> response, int code, String msg){
                            view.hideLoading();
                            if(response.status == CommonConstant.LOGIN_FAIL_STATUS){
                                Tools.loginFailure(getContext());
                            } else {
                                view.showToastMessage(msg);
                            }
                            // Returns true in both branches.
                            return true;
                        }

                    });
        }
    }

    public void getOrderDetails(String businessOrderId){
        // The detail answer arrives as a list, and only its first element reaches getOrderDetails.
        // Nothing reaches the view when checkListData fails.
        view.showLoading();
        meApi.getOrderDetails(UserHelper.getToken(),businessOrderId).compose(new ResponseTransformer<BaseData<ListData<OrderBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<OrderBean>>>(view) {
                    @Override
                    public void success(BaseData<ListData<OrderBean>> listDataBaseData) {
                        if (ApiDataCheck.checkListData(listDataBaseData)) {
                            view.getOrderDetails(listDataBaseData.data.list.get(0));
                        }
                    }

                    @Override
                    public boolean operationError(BaseData<ListData<OrderBean>> response, int code, String msg){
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

    public void updateOrder(String type,final String isDelete,String businessOrderId){
        view.showLoading();
        // type, isDelete and businessOrderId are sent in that order after the token.
        meApi.updateOrder(UserHelper.getToken(),type,isDelete,businessOrderId).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)){
                            // isDelete must be non-null, because equals is called on it. Only the
                            // exact string "2" makes updateSucceed receive true, so "02" or " 2"
                            // report false.
                            if (isDelete.equals("2")){
                                view.updateSucceed(true);
                            }else{
                                view.updateSucceed(false);
                            }
                        }
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String msg){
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

    public void getPayOrderCode(String businessOrderId,String productType,String isGiveApparels,String apparelsPrice){
        view.showLoading();
        meApi.getPayOrderCode(UserHelper.getToken(),businessOrderId,productType,isGiveApparels,apparelsPrice).
                compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)){
                            // The view receives baseData.code, which is a field of the response
                            // wrapper itself rather than of a data payload.
                            view.getPayOrderCodeSucceed(baseData.code);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData response, int code, String msg){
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

    /**
     * Unlike the other calls in this class, this one sends no token, only totalMoney and
     * orderSn.
     */
    public void payOrderByWX(String totalMoney,String orderSn){
        view.showLoading();
        meApi.payOrderByWX(totalMoney,orderSn).compose(new ResponseTransformer<BaseData<OrderBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<OrderBean>>(view) {
                    @Override
                    public void success(BaseData<OrderBean> orderBeanBaseData) {
                        // Loading is hidden here before the check. It is therefore hidden even
                        // when checkData fails, and in that case the view receives nothing.
                        view.hideLoading();
                        if (ApiDataCheck.checkData(orderBeanBaseData)){
                            // The OrderBean payload goes to getPreOrderIdSucceed only when
                            // checkData passes.
                            view.getPreOrderIdSucceed(orderBeanBaseData.data);
                        }
                    }

                    @Override
                    public boolean operationError(BaseData<OrderBean> response, int code, String msg){
                        // Error handling is the same as in the token-bearing calls, including the
                        // LOGIN_FAIL_STATUS branch.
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
