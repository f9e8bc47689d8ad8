/*
 * Shows one order loaded by id, picks its action buttons from the order state, and drives
 * cancelling, deleting, confirming receipt and paying. The presenter answers through
 * getOrderDetails, which fills the views and caches prices and product data in fields. onClick
 * then reads the button texts set there to choose an action. Updates end in updateSucceed, which
 * reloads or closes the screen. Payment first requests a pay order code and then shows the pay
 * popup, with results arriving in the PayDispatcher callbacks.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.dialog.ConfirmDialog;
import com.bm.sheying.dialog.PayPopupWindow;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.pay.PayDispatcher;
import com.bm.sheying.presenter.OrderPresenter;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.OrderView;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.widget.CustomImageView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class OrderDetailsActivity extends BaseActivity<OrderView, OrderPresenter> implements OrderView, PayDispatcher.Callback {

    @Bind(R.id.nav)
    NavBar nav;

    @Bind(R.id.tv_order_state)TextView tv_order_state;
    @Bind(R.id.tv_name)TextView tv_name;
    @Bind(R.id.tv_shop_name)TextView tv_shop_name;
    @Bind(R.id.tv_phone)TextView tv_phone;
    @Bind(R.id.tv_address)TextView tv_address;
    @Bind(R.id.tv_pro_name)TextView tv_pro_name;
    @Bind(R.id.tv_price)TextView tv_price;
    @Bind(R.id.iv_head)CustomImageView iv_head;
    @Bind(R.id.tv_num)TextView tv_num;
    @Bind(R.id.tv_complany)TextView tv_complany;
    @Bind(R.id.tv_logistics_num)TextView tv_logistics_num;
    @Bind(R.id.tv_order_num)TextView tv_order_num;
    @Bind(R.id.tv_createtime)TextView tv_createtime;
    @Bind(R.id.tv_sendtime)TextView tv_sendtime;
    @Bind(R.id.ll_delivery) LinearLayout ll_delivery;
    @Bind(R.id.ll_pro_details) LinearLayout ll_pro_details;
    @Bind(R.id.tv1) TextView tv1;
    @Bind(R.id.tv2) TextView tv2;

    /**
     * orderSn holds the pay order code from the presenter, not the order id; it stays null until
     * getPayOrderCodeSucceed runs.
     */
    private String orderId,orderSn;
    private int orderType;
    private String productType;
    private int isApparel;
    /**
     * productPrice and price are parsed from the order; payPrice is the amount charged, set in
     * onClick just before the pay order code is requested.
     */
    private float apparelPrice,payPrice,productPrice,price;
    private PayPopupWindow payPopupWindow;
    private String logisticsCompany,productName,productImg,proId;
    private int payWay;

    public static Intent getLuanchIntent(Context context, String id,int type) {
        return new Intent(context, OrderDetailsActivity.class).putExtra("orderId", id).putExtra("orderType",type);
    }

    public OrderDetailsActivity() {
        orderId = "";
        orderType = 0;
        productType = "";
        isApparel = 0;
        apparelPrice = payPrice = productPrice = 0;
        logisticsCompany = productName = productImg = proId = "";
        payWay = CommonConstant.PAYWAY_WECHAT;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
        initProducts();
    }

    private void initNav() {
        nav.setTitle("订单详情");
        nav.showBack();
    }

    private void initProducts() {
        // A launch without the orderId extra leaves orderId null here, replacing the constructor's
        // empty default.
        orderId = getIntent().getStringExtra("orderId");
        presenter.getOrderDetails(orderId);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onLoadingCompleted() {

    }

    @Override
    public void onAllPageLoaded() {

    }

    @Override
    public void getOrder(List<OrderBean> list, boolean isPullUp) {

    }

    @Override
    public void getOrderDetails(OrderBean orderBean) {
        proId = orderBean.productId;
        tv_name.setText(orderBean.orderUserName);
        tv_shop_name.setText(orderBean.shopName);
        tv_phone.setText(Tools.getPhoneString(orderBean.orderPhone));
        tv_address.setText(orderBean.orderAddress);
        tv_pro_name.setText(orderBean.productName);
        tv_price.setText("￥" + Tools.getFloatDotStr(orderBean.productPrice));
        // Both price strings must parse as floats; a null or non-numeric value makes parseFloat
        // throw, and the rest of this method does not run.
        productPrice = Float.parseFloat(orderBean.productPrice);
        price = Float.parseFloat(orderBean.price);
        tv_num.setText("推广地区: " + orderBean.orderAddressName);
        tv_complany.setText(orderBean.companyName);
        tv_logistics_num.setText(orderBean.logisticsSn);
        tv_order_num.setText(orderBean.orderCode);
        tv_createtime.setText(orderBean.createTime);
        if(!Tools.isNull(orderBean.deliveryTime)){
            tv_sendtime.setText(orderBean.deliveryTime);
            ll_delivery.setVisibility(View.VISIBLE);
        }
        GlideUtils.getInstance().load(getViewContext(),orderBean.productUrl,iv_head);
        productName = orderBean.productName;
        productImg = orderBean.productUrl;
        logisticsCompany = orderBean.companyName;
        orderType = orderBean.orderType;  //1 待付款   2 待发货  3 待收货  4  交易完成  5  已取消
        productType = orderBean.productType;
        isApparel = orderBean.isApparel;
        apparelPrice = orderBean.apparelPrice;

        // The texts set here are what onClick compares against, so each one decides the action its
        // button performs. For example, state 3 makes tv1 open the logistics screen and tv2
        // confirm receipt. State 2 hides both buttons, and any value outside 1 to 5 leaves the
        // buttons and the state label unchanged.
        if(orderType == 1){
            tv_order_state.setText("待付款");
            tv1.setText("取消订单");
            tv1.setVisibility(View.VISIBLE);
            tv2.setText("立即付款");
            tv2.setVisibility(View.VISIBLE);
        }else if(orderType == 2){
            tv_order_state.setText("待发货");
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }else if(orderType == 3){
            tv_order_state.setText("待收货");
            tv1.setText("查看物流");
            tv1.setVisibility(View.VISIBLE);
            tv2.setText("确认收货");
            tv2.setVisibility(View.VISIBLE);
        }else if(orderType == 4){
            tv_order_state.setText("交易完成");
            tv1.setText("删除订单");
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        }else if(orderType == 5){
            tv_order_state.setText("交易取消");
            tv1.setText("删除订单");
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        }

    }
    @Override
    public void updateSucceed(boolean isDel) {
        RxBus.getDefault().send(new EventClass.UpdateOrderCompleteEvent());
        if(isDel){
            finish();
        }else{
            presenter.getOrderDetails(orderId);
        }
    }

    /**推广商品，服装道具金额总和生成支付单号***/
    @Override
    public void getPayOrderCodeSucceed(String payOrderCode) {
        // The code is kept for the payment routes, and the popup is shown at once with the
        // payPrice chosen in onClick.
        orderSn = payOrderCode;
        showPayPopWindow();
    }

    /**微信支付***/
    @Override
    public void getPreOrderIdSucceed(OrderBean data) {
        // payType 3 is written to the saved user before the WeChat payment starts, so code that
        // reads the saved user afterwards sees that value.
        User user = UserHelper.getSavedUser();
        user.payType=3;
        UserHelper.saveUser(user);
        PayDispatcher.goWeiChatPay(getViewContext(),data);
    }

    @OnClick({R.id.tv1,R.id.tv2,R.id.ll_pro_details})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_pro_details:
                startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(),proId));
                break;
            case R.id.tv1:
                if(tv1.getText().toString().equals("取消订单")){
                    updateDialog(5);
                }else if(tv1.getText().toString().equals("删除订单")) {
                    updateDialog(2);
                }else if(tv1.getText().toString().equals("查看物流")){
                    startActivity(LogisticsDetailsActivity.getLuanchIntent(getViewContext(), orderId, logisticsCompany,
                            productName, productImg));
                }
                break;
            case R.id.tv2:
                if(tv2.getText().toString().equals("确认收货")){
                    updateDialog(4);
                }else if(tv2.getText().toString().equals("立即付款")){
                    // Product type "1" pays the order's price without an apparel prompt and sends
                    // zero for the type, the apparel flag and the amount; other types ask first
                    // whether to add the apparel.
                    if(productType.equals("1")){
                        payPrice = price;
                        presenter.getPayOrderCode(orderId,"0","0","0");
                    }else{
                        final ConfirmDialog dialog = new ConfirmDialog(getViewContext(), "是", "否");
                        dialog.hintText = "当前服装道具为￥"+apparelPrice+"，是否购买？";
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        dialog.confirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // With productPrice 100 and apparelPrice 20, yes gives payPrice
                                // 120 and sends "20.0", because a float joined to a string keeps
                                // its decimal; no gives 100 and sends "0". The popup later shows
                                // the price the same way, as "120.0".
                                payPrice = productPrice+apparelPrice;
                                presenter.getPayOrderCode(orderId,productType,"1",apparelPrice+"");
                            }
                        });
                        dialog.cancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                payPrice =productPrice;
                                presenter.getPayOrderCode(orderId,productType,"0","0");
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * whichButton picks both the prompt and the update: 2 deletes, 5 cancels, and every other
     * value, 4 included, confirms receipt. Back or an outside touch dismisses the dialog without
     * sending anything.
     */
    private void updateDialog(final int whichButton){
        final ConfirmDialog dialog = new ConfirmDialog(getViewContext(), "确认");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if(whichButton == 2){
            dialog.hintText = "是否确认删除？";
        }else if(whichButton == 5){
            dialog.hintText = "是否确认取消？";
        }else{
            dialog.hintText = "是否确认收货？";
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.confirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Delete passes "2" as the second argument with the first empty; cancel and
                // receipt pass their state as the first argument with the second empty.
                if(whichButton == 2){
                    presenter.updateOrder("","2",orderId);
                }else if(whichButton == 5){
                    presenter.updateOrder("5","",orderId);
                }else{
                    presenter.updateOrder("4","",orderId);
                }
            }
        });
    }

    private void showPayPopWindow() {
        // The popup is built once and reused, and its price and listener are replaced on each
        // call.
        if (null == payPopupWindow) {
            payPopupWindow = new PayPopupWindow(getViewContext());
        }
        payPopupWindow.setPrice("" + payPrice);
        payPopupWindow.setOnTypeChosenListener(new PayPopupWindow.OnTypeChosenListener() {
            @Override
            public void onClick(int type) {
                payPopupWindow.dismiss();
                // Alipay starts directly with this activity as its callback, while WeChat goes
                // through the presenter, which answers in getPreOrderIdSucceed; payWay keeps the
                // last choice.
                if (type == CommonConstant.PAYWAY_ALIPAY) {
                    payWay = CommonConstant.PAYWAY_ALIPAY;
                    PayDispatcher.pay(OrderDetailsActivity.this, payWay, "" + payPrice, orderSn, "http://pay.example:8080/app/pay/returnZFBNativeServer", OrderDetailsActivity.this);
                } else if (type == CommonConstant.PAYWAY_WECHAT) {
                    payWay = CommonConstant.PAYWAY_WECHAT;
                    presenter.payOrderByWX("" + payPrice, orderSn);
                }
            }
        });
        payPopupWindow.showAtBottom(nav);
    }

    @Override
    public void onSuccess(int payType) {
        showToast("支付成功");
        RxBus.getDefault().send(new EventClass.UpdateOrderCompleteEvent());
        AppManager.getAppManager().finishActivity(ProductDetailsActivity.class);
        finish();
    }

    /**
     * onWait, onCancel and onFail only show a message and leave the screen open, so the pay button
     * can be pressed again.
     */
    @Override
    public void onWait(int payType) {
        ToastMgr.show("正在支付,请等待...");
    }

    @Override
    public void onCancel(int payType) {
        ToastMgr.show("支付已取消");
    }

    @Override
    public void onFail(int payType) {
        ToastMgr.show("支付失败");
    }
}
