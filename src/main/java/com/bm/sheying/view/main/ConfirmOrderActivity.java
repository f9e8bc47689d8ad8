/*
 * Confirms an order, collects a delivery address, creates the order, and runs payment. The "bid"
 * extra picks the mode: when it is empty the screen works as a cart checkout (getCartOrderDetail,
 * then addCartOrder); otherwise it handles one product (getProductOrderDetail, then getOrder).
 * Presenter callbacks fill the item list, price and first saved address, and results from the
 * address picker replace that address. Once addOrderSucceed stores the order code, a pay popup
 * offers Alipay, handled by PayDispatcher with this activity as callback, or WeChat, through
 * presenter.payOrderByWX and getPreOrderIdSucceed. Success opens the order list with 2, while
 * cancel or failure opens it with 1; each of these closes this screen.
 */
package com.bm.sheying.view.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.adapter.ProductAdapter;
import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.dialog.PayPopupWindow;
import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.pay.PayDispatcher;
import com.bm.sheying.presenter.ConfirmOrderPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.ConfirmOrderView;
import com.bm.sheying.view.me.ChooseAddressActivity;
import com.bm.sheying.view.me.OrderListActivity;
import com.bm.sheying.widget.MyListView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderView, ConfirmOrderPresenter> implements ConfirmOrderView, PayDispatcher.Callback {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.my_lv)
    MyListView my_lv;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.rl_area)
    RelativeLayout rl_area;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_add_address)
    TextView tv_add_address;
    @Bind(R.id.rl_choose)
    RelativeLayout rl_choose;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_sum)
    TextView tv_sum;

    private ProductAdapter productAdapter;

    /**
     * Set only in cart mode, to the id extra.
     */
    private String shoppingCartIds;
    /**
     * Product id in product mode, cart ids in cart mode.
     */
    private String id = "";
    /**
     * Cart mode adds up item prices; product mode takes the product's price.
     */
    private float price = 0;
    private String orderAddress;
    private String orderUserName;
    private String orderPhone;
    /**
     * Empty means cart mode; checked in both initNav and onClick.
     */
    private String businessProductAddressId = "";
    /**
     * 0 means pay the price alone; any other value adds apparelPrice.
     */
    private int isBuyClothes = 0;
    private float apparelPrice = 0f;
    /**
     * Worked out on each pay click: price 100, apparelPrice 20, isBuyClothes 1 gives 120.
     */
    private float payPrice = 0;
    /**
     * Order code from addOrderSucceed; both payment paths need it.
     */
    private String orderSn;
    private int payWay = CommonConstant.PAYWAY_WECHAT;//0-支付宝;1-微信

    private PayPopupWindow payPopupWindow;
    /**
     * Set in the type listener before dismiss, so the dismiss listener can tell a chosen payment
     * from a cancel.
     */
    private boolean isPay = false;


    /**
     * The extra keys must match the ones initNav reads: "id", "bid" and "isBuyClothes".
     */
    public static Intent getLuanchIntent(Context context, String id, String businessProductAddressId, int isBuyClothes) {
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra("id", id)
                .putExtra("bid", businessProductAddressId)
                .putExtra("isBuyClothes", isBuyClothes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.showBack();
        nav.setTitle("确认订单");
        productAdapter = new ProductAdapter(getViewContext());
        my_lv.setAdapter(productAdapter);

        // Extras are read before the presenter request, since the mode and id choose which request
        // is made.
        businessProductAddressId = getIntent().getStringExtra("bid");
        id = getIntent().getStringExtra("id");
        isBuyClothes = getIntent().getIntExtra("isBuyClothes", 0);
        if (Tools.isNull(businessProductAddressId)) {//购物车
            presenter.getCartOrderDetail(id);
            // Cart mode hides the area row.
            rl_area.setVisibility(View.GONE);
            shoppingCartIds = id;
        } else {
            presenter.getProductOrderDetail(id);
        }

    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    @OnClick({R.id.tv_pay, R.id.rl_choose, R.id.rl_area, R.id.tv_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose:
                startActivityForResult(ChooseAddressActivity.getLuanchIntent(getViewContext()), 0);
                break;
            case R.id.tv_add_address:
                startActivityForResult(ChooseAddressActivity.getLuanchIntent(getViewContext()), 1);
                break;
            case R.id.tv_pay:
                // Both modes block payment until orderUserName is set, whether it came from a
                // saved or a picked address.
                if (Tools.isNull(businessProductAddressId)) {//购物车
                    if (Tools.isNull(orderUserName)) {
                        showToast("请添加收货地址");
                        return;
                    }
                    if (isBuyClothes == 0) {
                        payPrice = price;
                    } else {
                        payPrice = price + apparelPrice;
                    }
                    // Cart mode sends no price; payPrice here is only shown in the pay popup.
                    presenter.addCartOrder(orderAddress, orderPhone, orderUserName, shoppingCartIds);
                } else {
                    if (Tools.isNull(orderUserName)) {
                        showToast("请添加收货地址");
                        return;
                    }
                    if (isBuyClothes == 0) {
                        payPrice = price;
                    } else {
                        payPrice = price + apparelPrice;
                    }
                    // payPrice + "" gives float text, for example "120.0".
                    presenter.getOrder(payPrice + "", orderAddress, orderPhone, orderUserName, businessProductAddressId, id, isBuyClothes, apparelPrice);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String address = data.getStringExtra("address");
            tv_name.setText(name);
            tv_phone.setText(phone);
            tv_address.setText(address);

            // Stored so the next pay click sends the picked address instead of the default one.
            orderAddress = address;
            orderUserName = name;
            orderPhone = phone;
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            orderAddress = data.getStringExtra("address");
            orderPhone = data.getStringExtra("phone");
            orderUserName = data.getStringExtra("name");

            tv_name.setText(orderUserName);
            tv_phone.setText(orderPhone);
            tv_address.setText(orderAddress);

            // Request 1 came from the add-address prompt, so it also swaps the prompt for the
            // chooser row.
            tv_add_address.setVisibility(View.INVISIBLE);
            rl_choose.setVisibility(View.VISIBLE);
        }
    }

    private void showPayPopWindow() {
        // Created once and reused; the price and both listeners are set again on each show.
        if (payPopupWindow == null) {
            payPopupWindow = new PayPopupWindow(this);
        }
        payPopupWindow.setPrice(payPrice + "");

        payPopupWindow.setOnTypeChosenListener(new PayPopupWindow.OnTypeChosenListener() {
            @Override
            public void onClick(int type) {
                if (type == CommonConstant.PAYWAY_ALIPAY) {//支付宝
                    isPay = true;
                    payWay = CommonConstant.PAYWAY_ALIPAY;
                    // This activity is passed as the Callback, so the result comes back through
                    // onSuccess, onWait, onCancel or onFail.
                    PayDispatcher.pay(ConfirmOrderActivity.this, payWay, payPrice + "", orderSn, "http://api.example:8080/sheying-app/pay/returnZFBNativeServer", ConfirmOrderActivity.this);
                } else if (type == CommonConstant.PAYWAY_WECHAT) {//微信
                    isPay = true;
                    payWay = CommonConstant.PAYWAY_WECHAT;
                    // WeChat goes through the presenter first; payment starts in
                    // getPreOrderIdSucceed.
                    presenter.payOrderByWX(payPrice + "", orderSn);
                } else {

                    // Any other type counts as unpaid, so the dismiss below is treated as a
                    // cancel.
                    isPay = false;
                }
                // Dismissing fires the dismiss listener, which is why isPay is set before this
                // line.
                payPopupWindow.dismiss();
            }
        });

        payPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup without a choice has the same outcome as onCancel.
                if (!isPay) {//未支付，已取消
                    startActivity(OrderListActivity.getLuanchIntent(getViewContext(), 1));
                    ToastMgr.show("支付已取消");
                    finish();
                }
            }
        });

        payPopupWindow.showAtBottom(nav);

    }

    @Override
    public void getCartOrderDetails(List<ImgBean> list, List<AddressBean> addressList) {
        // An empty or null list leaves the adapter and the total unchanged. For example, items
        // priced 30 and 45.5 add 75.5 to price.
        if (list != null && list.size() > 0) {
            productAdapter.clear();
            productAdapter.addAll(list);
            tv_num.setText("共" + list.size() + "件商品");

            for (ImgBean bean : list) {
                price += bean.price;
            }
            tv_sum.setText("￥" + Tools.getFloatDotStr(price + ""));
        }

        if (addressList != null && addressList.size() > 0) {
            // The first saved address becomes the default.
            AddressBean bean = addressList.get(0);
            tv_name.setText(bean.nickName);
            tv_phone.setText(Tools.getPhoneString(bean.phone));
            tv_address.setText(bean.province + bean.city + bean.area + bean.address);

            // The parts are joined with no separator, the same text shown in tv_address.
            orderAddress = bean.province + bean.city + bean.area + bean.address;
            orderUserName = bean.nickName;
            orderPhone = bean.phone;

            tv_add_address.setVisibility(View.INVISIBLE);
            rl_choose.setVisibility(View.VISIBLE);
        } else {
            // With no address, orderUserName stays unset and a pay click only shows the toast.
            tv_add_address.setVisibility(View.VISIBLE);
            rl_choose.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getProductOrderDetails(ImgBean imgBean, List<AddressBean> addressList, AddressBean areaBean) {
        if (imgBean != null) {
            // The total shown is the product price alone; apparelPrice is added only when paying.
            price = imgBean.price;
            apparelPrice = imgBean.apparelPrice;
            // The flag from the intent is set on the item before it reaches the adapter.
            imgBean.isApparel = isBuyClothes;
            productAdapter.clear();
            productAdapter.add(imgBean);
            tv_num.setText("共1件商品");
            tv_sum.setText("￥" + Tools.getFloatDotStr(imgBean.price + ""));
        }

        if (addressList != null && addressList.size() > 0) {
            AddressBean bean = addressList.get(0);
            tv_name.setText(bean.nickName);
            tv_phone.setText(Tools.getPhoneString(bean.phone));
            tv_address.setText(bean.province + bean.city + bean.area + bean.address);

            orderAddress = bean.province + bean.city + bean.area + bean.address;
            orderUserName = bean.nickName;
            orderPhone = bean.phone;

            tv_add_address.setVisibility(View.INVISIBLE);
            rl_choose.setVisibility(View.VISIBLE);
        } else {
            tv_add_address.setVisibility(View.VISIBLE);
            rl_choose.setVisibility(View.INVISIBLE);
        }

        if (areaBean != null)
            tv_area.setText(areaBean.name);
    }

    @Override
    public void addOrderSucceed(String orderId, String orderCode) {
        // The event is sent in both modes before the pay popup opens.
        RxBus.getDefault().send(new EventClass.AddCartCompletedEvent());
        this.orderSn = orderCode;
        showPayPopWindow();
    }

    @Override
    public void getPreOrderIdSucceed(OrderBean orderBean) {
        // The saved user's payType is set to 1 before the WeChat payment starts.
        User user = UserHelper.getSavedUser();
        user.payType = 1;//1-微信支付
        UserHelper.saveUser(user);
        PayDispatcher.goWeiChatPay(getViewContext(), orderBean);
    }

    @Override
    public void onSuccess(int payType) {
        // The order list opens with 2 here, and with 1 after a cancel or failure.
        startActivity(OrderListActivity.getLuanchIntent(getViewContext(), 2));
        showToast("支付成功");
        finish();
    }

    @Override
    public void onWait(int payType) {
        // Only a toast is shown; the screen stays open until a final result arrives.
        ToastMgr.show("正在支付,请等待...");
    }

    @Override
    public void onCancel(int payType) {
        startActivity(OrderListActivity.getLuanchIntent(getViewContext(), 1));
        ToastMgr.show("支付已取消");
        finish();
    }

    @Override
    public void onFail(int payType) {
        startActivity(OrderListActivity.getLuanchIntent(getViewContext(), 1));
        ToastMgr.show("支付失败");
        finish();
    }
}
