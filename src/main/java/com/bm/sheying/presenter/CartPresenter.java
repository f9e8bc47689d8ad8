/*
 * Backs the cart screen and a paged news list. getCart loads the cart items; delCart, delCarts and
 * addCartToCol post changes by cart id. getNews pages through ImgBean items using the pagination
 * state inherited from BasePaginationPresenter. Each request goes through MeApi with a
 * ResponseTransformer from bindToLifeCycle() and reports to CartView. Operation errors hide
 * loading and either send a login-failure status to Tools.loginFailure or show the server message.
 * getCart and getNews take the token from UserHelper, while the three change methods receive it
 * from the caller.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CartBean;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.CartView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class CartPresenter extends BasePaginationPresenter<CartView> {
    /**
     * Created in onViewAttach. Until then every request method would fail on a null reference.
     */
    private MeApi meApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        meApi = ApiFactory.getFactory().create(MeApi.class);
    }

    public void getCart() {
        view.showLoading();
        meApi.getCart(UserHelper.getToken())
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<CartBean>>>(view) {
                    @Override
                    public void success(BaseData<ListData<CartBean>> alListDataBaseData) {
                        // Every successful callback updates the view: a rejected or empty response
                        // arrives as an empty list, so the cart display is replaced rather than
                        // left stale.
                        if (ApiDataCheck.checkListData(alListDataBaseData)) {
                            view.getCart(alListDataBaseData.data.list);
                        } else {
                            view.getCart(new ArrayList<>());
                        }
                    }

                    @Override
                    public boolean error(Throwable e) {
                        view.hideLoading();
                        return super.error(e);
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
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

    /**
     * The token is an argument here rather than coming from UserHelper. cartId is sent unchanged.
     */
    public void delCart(String token,String cartId) {
        view.showLoading();
        meApi.delCart(token,cartId).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData userBaseData) {
                        if (ApiDataCheck.checkStatus(userBaseData)) {
                            view.delCartSucceed();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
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

    /**
     * ids carries several cart ids in one string, in whatever format the caller builds. Success
     * reuses delCartSucceed, so the view gets the same callback for a single delete and a batch.
     */
    public void delCarts(String token,String ids) {
        view.showLoading();
        meApi.delCarts(token,ids).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData userBaseData) {
                        if (ApiDataCheck.checkStatus(userBaseData)) {
                            view.delCartSucceed();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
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

    /**
     * Posts the ids string with the caller's token. The view's addCartToCol is called only on an
     * accepted status.
     */
    public void addCartToCol(String token,String ids) {
        view.showLoading();
        meApi.addCartToCol(token,ids).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData userBaseData) {
                        if (ApiDataCheck.checkStatus(userBaseData)) {
                            view.addCartToCol();
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int resultCode, String msg) {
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

    public void getNews(boolean refresh) {
        // A request is sent only when doPagination(refresh) returns true. getPageNo() then
        // supplies the page number, sent as a string together with CommonConstant.PAGE_SIZE.
        if (doPagination(refresh)) {
            meApi.getNews(UserHelper.getToken(), getPageNo() + "", CommonConstant.PAGE_SIZE + "")
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<ListData<ImgBean>>>(view) {
                        @Override
                        public void success(BaseData<ListData<ImgBean>> baseData) {
                            if (ApiDataCheck.checkListData(baseData)) {
                                // The refresh flag is passed through so the view can tell a reload
                                // of the first page from an appended page.
                                view.getNews(baseData.data.list, refresh);
                            } else {
                                // An empty or rejected page still reaches the view as an empty
                                // list, and markAsLastPage is called. A non-empty page is never
                                // marked as the last one here, even if it is shorter than
                                // PAGE_SIZE.
                                view.getNews(new ArrayList<>(), refresh);
                                markAsLastPage();
                            }
                        }

                        @Override
                        public boolean error(Throwable e) {
                            // Clears the loading state on transport failures before deferring to
                            // the base handling.
                            view.hideLoading();
                            return super.error(e);
                        }

                        @Override
                        public boolean operationError(BaseData baseData, int resultCode, String msg) {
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
