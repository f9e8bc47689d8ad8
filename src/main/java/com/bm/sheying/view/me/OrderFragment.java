/*
 * Shows the orders for one state in a pull-to-refresh, auto-load-more list and lets each row
 * delete, cancel, confirm receipt, pay or open logistics. init reads the state from the arguments,
 * builds the adapter and requests the first page; the presenter answers through getOrder, which
 * replaces or appends rows. Paying runs in a fixed order: a row click sets payPrice and requests
 * an order code, getPayOrderCodeSucceed stores orderSn and opens the pay popup, and the chosen
 * method uses both values. A successful update, a successful payment and an
 * UpdateOrderCompleteEvent each reload the first page.
 */
package com.bm.sheying.view.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.adapter.OrderAdapter;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.dialog.ConfirmDialog;
import com.bm.sheying.dialog.PayPopupWindow;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.pay.PayDispatcher;
import com.bm.sheying.presenter.OrderPresenter;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.OrderView;
import com.corelibs.base.BaseFragment;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class OrderFragment extends BaseFragment<OrderView, OrderPresenter>
        implements OrderView, AdapterView.OnItemClickListener, OrderAdapter.IOnClicklistener, PayDispatcher.Callback {

    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * The inner list is reached through getPtrView; bind fills this field and unbind sets it to
     * null.
     */
    @Bind(R.id.ptr_end)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr_end;

    private OrderAdapter orderAdapter;
    /**
     * Order state taken from the arguments; passed to the adapter and to every getOrder call.
     */
    private int state;

    private PayPopupWindow payPopupWindow;
    /**
     * Set on each pay click before the order code request, so the popup and the payment use the
     * price of the last order clicked.
     */
    private float payPrice = 0;
    private int payWay = CommonConstant.PAYWAY_WECHAT;
    /**
     * Filled by getPayOrderCodeSucceed and read when a pay method is chosen in the popup.
     */
    private String orderSn;

    /**
     * The state goes into the arguments so init can read it back, and Android keeps arguments when
     * it re-creates the fragment.
     */
    public static OrderFragment newInstance(int state) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_collection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Needs a fragment built through newInstance; without arguments getArguments returns null
        // and this line throws.
        state = getArguments().getInt("state");
        initListView();
    }

    private void initListView() {
        orderAdapter = new OrderAdapter(getActivity(), state);
        orderAdapter.setOnClicklistener(this);
        ptr_end.getPtrView().setAdapter(orderAdapter);
        ptr_end.getPtrView().setOnItemClickListener(this);
        ptr_end.disableWhenHorizontalMove(true);
        ptr_end.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Passes false so getOrder appends the next page instead of replacing the list.
                presenter.getOrder(state, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Re-enables load-more, which onAllPageLoaded turned off, so a fresh list can page
                // again.
                ptr_end.enableLoading();
                // An automatic refresh fetches nothing here; the code that starts it must request
                // the data itself, as initListView does right after setRefreshing.
                if (!frame.isAutoRefresh()) {
                    presenter.getOrder(state, true);
                }
            }
        });
        ptr_end.setRefreshing();
        presenter.getOrder(state, true);

        // Subscribes once per view, so an order change made elsewhere reloads this list.
        updateOrderListCompleteEvent();
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        ptr_end.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Load-more stays off until the next refresh calls enableLoading.
        ptr_end.disableLoading();
        ptr_end.setAllPageLoaded();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        OrderBean bean = orderAdapter.getData().get(position);
        startActivity(OrderDetailsActivity.getLuanchIntent(getViewContext(), bean.orderId, bean.orderType));
    }

    // whichButton: 0 delete, 1 cancel, 2 pay, 3 confirm receipt, 4 logistics
    @Override
    public void onClick(final OrderBean orderBean, final int whichButton) {
        // Delete, cancel and confirm receipt share one confirmation dialog; only the hint text and
        // the updateOrder arguments differ.
        if (whichButton == 0 || whichButton == 1 || whichButton == 3) {
            // Orders of productType "2" cannot be cancelled, and this is checked before any dialog
            // appears.
            if (orderBean.productType.equals("2") && whichButton == 1) {
                showToastMessage("该订单不能取消");
                return;
            }
            final ConfirmDialog dialog = new ConfirmDialog(getViewContext(), "确认");
            if (whichButton == 0) {
                dialog.hintText = "是否确认删除？";
            } else if (whichButton == 1) {
                dialog.hintText = "是否确认取消？";
            } else {
                dialog.hintText = "是否确认收货？";
            }
            if (!dialog.isShowing())
                dialog.show();
            dialog.confirm(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request starts only after confirmation; its success arrives in
                    // updateSucceed, which reloads the list.
                    dialog.dismiss();
                    if (whichButton == 0) {
                        presenter.updateOrder("", "2", orderBean.orderId);
                    } else if (whichButton == 1) {
                        presenter.updateOrder("5", "", orderBean.orderId);
                    } else {
                        presenter.updateOrder("4", "", orderBean.orderId);
                    }
                }
            });
        } else if (whichButton == 2) {
            // productType "1" pays the order price with no prompt; any other type first asks about
            // the apparel price, e.g. price "100" with apparelPrice 20 gives payPrice 120 on "是"
            // and 100 on "否".
            if (orderBean.productType.equals("1")) {
                payPrice = Float.parseFloat(orderBean.price);
                presenter.getPayOrderCode(orderBean.orderId, "0", "0", "0");
            } else {
                final ConfirmDialog dialog = new ConfirmDialog(getViewContext(), "是", "否");
                dialog.hintText = "当前服装道具为￥" + orderBean.apparelPrice + "，是否购买？";
                if (!dialog.isShowing())
                    dialog.show();
                dialog.confirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        payPrice = Float.parseFloat(orderBean.price) + orderBean.apparelPrice;
                        presenter.getPayOrderCode(orderBean.orderId, orderBean.productType, "1", "" + orderBean.apparelPrice);
                    }
                });
                dialog.cancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        payPrice = Float.parseFloat(orderBean.price);
                        presenter.getPayOrderCode(orderBean.orderId, orderBean.productType, "0", "0");
                    }
                });
            }
        } else if (whichButton == 4) {
            // Button 4 only opens the logistics screen; no request is made here.
            startActivity(LogisticsDetailsActivity.getLuanchIntent(getViewContext(), orderBean.orderId, orderBean.companyName,
                    orderBean.productName, orderBean.productUrl));
        }
    }

    @Override
    public void getOrder(List<OrderBean> orderBeen, boolean isRefresh) {
        // Called on both branches so the refresh or load-more indicator always stops.
        ptr_end.complete();
        if (isRefresh) {
            orderAdapter.replaceAll(orderBeen);
            // The empty view is shown or hidden only on refresh; appended pages never change it.
            if (orderAdapter.getCount() > 0) {
                ll_no_data.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            orderAdapter.addAll(orderBeen);
        }
    }

    @Override
    public void getOrderDetails(OrderBean orderBean) {

    }

    @Override
    public void updateSucceed(boolean isDelete) {
        // Reloads the first page whether the order was deleted or only changed state.
        presenter.getOrder(state, true);
    }

    @Override
    public void getPayOrderCodeSucceed(String orderSn) {
        // Stored before the popup opens because both pay branches read it.
        this.orderSn = orderSn;
        showPayPopWindow();
    }

    @Override
    public void getPreOrderIdSucceed(OrderBean orderBean) {
        User user = UserHelper.getSavedUser();
        // Writes payType 2 to the saved user before handing the order to
        // PayDispatcher.goWeiChatPay.
        user.payType = 2;
        UserHelper.saveUser(user);
        PayDispatcher.goWeiChatPay(getViewContext(), orderBean);
    }

    private void showPayPopWindow() {
        // Created once and reused; the price and listener are set again on every call, so the
        // popup never shows a stale amount.
        if (payPopupWindow == null)
            payPopupWindow = new PayPopupWindow(getViewContext());
        payPopupWindow.setPrice("" + payPrice);
        payPopupWindow.setOnTypeChosenListener(new PayPopupWindow.OnTypeChosenListener() {
            @Override
            public void onClick(int type) {
                payPopupWindow.dismiss();
                // PAYWAY_ALIPAY pays directly with this fragment as the callback; PAYWAY_WECHAT
                // goes through the presenter with the same price and orderSn.
                if (type == CommonConstant.PAYWAY_ALIPAY) {
                    payWay = CommonConstant.PAYWAY_ALIPAY;
                    PayDispatcher.pay(getActivity(), payWay, "" + payPrice, orderSn,
                            "http://pay-callback.example:8080/photo-app/pay/returnZFBNativeServer", OrderFragment.this);
                } else if (type == CommonConstant.PAYWAY_WECHAT) {
                    payWay = CommonConstant.PAYWAY_WECHAT;
                    presenter.payOrderByWX("" + payPrice, orderSn);
                }
            }
        });
        payPopupWindow.showAtBottom(ptr_end);
    }

    public void updateOrderListCompleteEvent() {
        // bindToLifecycle ends the subscription with the fragment, so no event reaches the
        // presenter after the fragment is gone.
        RxBus.getDefault().toObservable(EventClass.UpdateOrderCompleteEvent.class)
                .compose(this.<EventClass.UpdateOrderCompleteEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Object>() {
                    @Override
                    public void receive(Object data) {
                        presenter.getOrder(state, true);
                    }
                });
    }

    @Override
    public void onSuccess(int type) {
        // Only success reloads the list; wait, cancel and fail below just show a message and leave
        // the rows as they are.
        showToastMessage("支付成功");
        presenter.getOrder(state, true);
    }

    @Override
    public void onWait(int type) {
        ToastMgr.show("正在支付,请等待...");
    }

    @Override
    public void onCancel(int type) {
        ToastMgr.show("支付已取消");
    }

    @Override
    public void onFail(int type) {
        ToastMgr.show("支付失败");
    }
}
