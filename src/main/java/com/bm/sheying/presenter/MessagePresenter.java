/*
 * Loads the signed-in user's messages page by page and deletes a single message, handing each
 * result to MessageView. meApi is created in onViewAttach and is null before it, so neither
 * request may run until the view is attached. Both requests send UserHelper.getToken() and are
 * bound to the presenter's lifecycle through ResponseTransformer. They share one error path:
 * loading is hidden, a response with LOGIN_FAIL_STATUS goes to Tools.loginFailure, and any other
 * failure is shown as a toast.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.model.bean.MessageBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.MessageView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class MessagePresenter extends BasePaginationPresenter<MessageView> {
    private MeApi meApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();

        meApi = ApiFactory.getFactory().create(MeApi.class);
    }

    public void getMessageList(final boolean refresh){
        // The request is sent only when doPagination(refresh) returns true. getPageNo() then
        // supplies the page, and the page number and PAGE_SIZE both go out as strings built by
        // concatenation with "".
        if (doPagination(refresh)){
            meApi.getMessageList(UserHelper.getToken(),getPageNo()+"",CommonConstant.PAGE_SIZE+"")
                    .compose(new ResponseTransformer<BaseData<ListData<MessageBean>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<MessageBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<MessageBean>> listDataBaseData) {
                            if (ApiDataCheck.checkListData(listDataBaseData)) {
                                view.getMessageList(listDataBaseData.data.list,refresh);
                            }else{
                                view.getMessageList(new ArrayList<MessageBean>(),refresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<ListData<MessageBean>> response, int code, String msg){
                            view.hideLoading();
                            if(response.status == CommonConstant.LOGIN_FAIL_STATUS){
                                Tools.loginFailure(getContext());
                            } else {
                                view.showToastMessage(msg);
                            }
                            // Returns true in both branches, after loading and the message have
                            // been handled here.
                            return true;
                        }
                    });
        }
    }

    public void delMessage(String messageId){
        // Unlike the list call, deletion shows loading itself. view.delMessage() is called only
        // when checkStatus passes and receives no message id, so the view must track which item
        // was removed.
        view.showLoading();
        meApi.delMessage(UserHelper.getToken(),messageId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        if (ApiDataCheck.checkStatus(baseData)){
                            view.delMessage();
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

}
