/*
 * Shows the deposit terms of one auction with a delivery address, creates the deposit order and
 * takes payment. init reads the "id" and "aid" extras and asks the presenter for details.
 * getAuctionDetails then fills the labels and stores the deposit amount, end time and first
 * address. Tapping tv_buy calls addAuctionOrder, and addAuctionSucceed keeps the order code before
 * opening the pay popup. The PAYWAY_ALIPAY choice pays through PayDispatcher with this activity as
 * the Callback. The PAYWAY_WECHAT choice first requests a pre-order, which arrives in
 * getPreOrderIdSucceed. orderSn is set only by addAuctionSucceed, so the popup can open only after
 * an order exists.
 */
package com.bm.sheying.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.dialog.PayPopupWindow;
import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.pay.PayDispatcher;
import com.bm.sheying.presenter.SubmitDepositPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.SubmitDespositView;
import com.bm.sheying.view.me.ChooseAddressActivity;
import com.bm.sheying.widget.TransparentNavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class SubmitDepositActivity extends BaseActivity<SubmitDespositView, SubmitDepositPresenter> implements SubmitDespositView, PayDispatcher.Callback {

    @Bind(R.id.nav)
    TransparentNavBar nav;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_startprice)
    TextView tv_startprice;
    @Bind(R.id.tv_bail_money)
    TextView tv_bail_money;
    @Bind(R.id.tv_add_price)
    TextView tv_add_price;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_add_address)
    TextView tv_add_address;
    @Bind(R.id.rl_address)
    RelativeLayout rl_address;
    /**
     * Both ids come from the launch intent and are passed unchanged to order creation, the saved
     * user and BidHallActivity.
     */
    private String auctionId;
    private String auctionProductAddressId;
    private PayPopupWindow payPopupWindow;
    /**
     * price holds the formatted bailMoney, not the start price. It stays "" until details arrive.
     */
    private String price = "";
    private String endTime = "";
    /**
     * orderUserName doubles as the "address chosen" flag that onClick checks before ordering.
     */
    private String orderAddress = "";
    private String orderUserName = "";
    private String orderPhone = "";
    private String orderSn;
    /**
     * payWay starts at PAYWAY_WECHAT and is reassigned only in the PAYWAY_ALIPAY branch.
     */
    private int payWay = CommonConstant.PAYWAY_WECHAT;


    /**
     * The extra keys "id" and "aid" must match the ones init reads.
     */
    public static Intent getLuanchIntent(Context context, String id, String auctionProductAddressId) {
        return new Intent(context, SubmitDepositActivity.class).putExtra("id", id).putExtra("aid", auctionProductAddressId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_deposit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle("提交保证金");
        // The back arrow and onBackPressed both set RESULT_OK, so the caller sees the same result
        // however the user leaves.
        nav.setOnBackClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitDepositActivity.this.setResult(RESULT_OK);
                SubmitDepositActivity.this.finish();
            }
        });
        auctionId = getIntent().getStringExtra("id");
        auctionProductAddressId = getIntent().getStringExtra("aid");
        // The labels stay empty until the presenter calls back into getAuctionDetails.
        presenter.getAuctionDetails(auctionId);
    }

    private void showPayPopWindow() {
        // The popup is created once and reused. Its listener is replaced on every call, so the
        // latest price and orderSn are what the listener uses.
        if (payPopupWindow == null) {
            payPopupWindow = new PayPopupWindow(this);
        }
        payPopupWindow.setPrice(price + "");
        payPopupWindow.setOnTypeChosenListener(new PayPopupWindow.OnTypeChosenListener() {
            @Override
            public void onClick(int type) {
                payPopupWindow.dismiss();
                // Both branches pay the same price string and orderSn.
                if (type == CommonConstant.PAYWAY_ALIPAY) {
                    payWay = CommonConstant.PAYWAY_ALIPAY;
                    PayDispatcher.pay(SubmitDepositActivity.this,payWay,price+"",orderSn,"http://api.example:8080/app/pay/returnZFBAuctionJoinServer",SubmitDepositActivity.this);
                } else if (type == CommonConstant.PAYWAY_WECHAT) {
                    //微信

                    presenter.payOrderByWX(price + "", orderSn );

                } else {
                    payPopupWindow.dismiss();
                }
            }
        });
        // The popup is anchored at the bottom, using nav as the anchor view.
        payPopupWindow.showAtBottom(nav);
    }


    @Override
    protected SubmitDepositPresenter createPresenter() {
        return new SubmitDepositPresenter();
    }


    @Override
    public void getAuctionDetails(ImgBean bean, List<AddressBean> list) {
        // A null bean leaves price and endTime as "", and a tap on tv_buy would then send those
        // empty values.
        if (bean != null) {
            tv_price.setText("￥" + Tools.getFloatDotStr(bean.bailMoney));
            tv_startprice.setText("起拍价:￥" + Tools.getFloatDotStr(bean.startPrice));
            tv_bail_money.setText("保证金:￥" + Tools.getFloatDotStr(bean.bailMoney));
            // The amount to pay comes from bailMoney, the same value shown in tv_price.
            price = Tools.getFloatDotStr(bean.bailMoney);
            tv_add_price.setText("加价幅度:￥" + Tools.getFloatDotStr(bean.addPrice));
            tv_city.setText("推广城市:" + bean.promoteArea);
            tv_start_time.setText("开拍时间:" + bean.startTime);
            tv_end_time.setText("结束时间:" + bean.endTime);
            endTime = bean.endTime;
        }
        // Only the first address is used. With none, the add button shows and the address panel
        // hides. INVISIBLE keeps the panel's layout space.
        if (list != null && list.size() > 0) {
            tv_name.setText(list.get(0).nickName);
            tv_phone.setText(Tools.getPhoneString(list.get(0).phone));
            tv_address.setText(list.get(0).address);
            orderAddress =list.get(0).address;
            orderPhone = list.get(0).phone;
            orderUserName = list.get(0).nickName;
            tv_add_address.setVisibility(View.INVISIBLE);
            rl_address.setVisibility(View.VISIBLE);
        } else {
            tv_add_address.setVisibility(View.VISIBLE);
            rl_address.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.rl_address, R.id.tv_add_address, R.id.tv_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
            case R.id.tv_add_address:
                // Request code 0 is the one onActivityResult matches.
                startActivityForResult(ChooseAddressActivity.getLuanchIntent(getViewContext(),""),0);
                break;
            case R.id.tv_buy:
                // orderUserName is filled either from the first loaded address or from the chooser
                // result, so ordering is blocked until one of those has happened.
                if (Tools.isNull(orderUserName)) {
                    showToast("请添加收货地址");
                    return;
                }
                presenter.addAuctionOrder(price, endTime, auctionId, auctionProductAddressId,orderUserName,orderPhone,orderAddress);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 0 is read. The extras "address", "phone" and "name"
        // replace the loaded address. The phone is shown as returned, without
        // Tools.getPhoneString.
        if (requestCode==0&&resultCode==RESULT_OK){
            orderAddress = data.getStringExtra("address");
            orderPhone = data.getStringExtra("phone");
            orderUserName = data.getStringExtra("name");
            tv_name.setText(orderUserName);
            tv_phone.setText(orderPhone);
            tv_address.setText(orderAddress);
            tv_add_address.setVisibility(View.INVISIBLE);
            rl_address.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addAuctionSucceed(OrderBean orderBean) {
        // Every successful order creation stores its code and reopens the popup.
        orderSn = orderBean.auctionOrderCode;
        showPayPopWindow();
    }

    @Override
    public void gotoBidHall() {
        // Unlike onSuccess, this opens the bid hall without finishing this activity.
        startActivity(BidHallActivity.getLuanchIntent(getViewContext(), auctionId, auctionProductAddressId));
    }

    @Override
    public void getPreOrderIdSucceed(OrderBean orderBean) {
        // This path does not register this activity as a PayDispatcher callback. Instead it stores
        // payType 0 and both auction ids on the saved user before handing the order to
        // goWeiChatPay.
        User user = UserHelper.getSavedUser();
        user.payType = 0;
        user.auctionId = auctionId;
        user.auctionProductAddressId = auctionProductAddressId;
        UserHelper.saveUser(user);
        PayDispatcher.goWeiChatPay(getViewContext(),orderBean);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onSuccess(int payType) {
        showToast("支付成功");
        // The order of steps is: post the event, open the bid hall for the same auction, then
        // close this screen.
        RxBus.getDefault().send(new EventClass.CollectToLoginCompletedEvent());
        startActivity(BidHallActivity.getLuanchIntent(getViewContext(),auctionId,auctionProductAddressId));
        finish();
    }

    @Override
    public void onWait(int payType) {
        // onWait, onCancel and onFail only show a toast. The screen stays usable, and tapping
        // tv_buy again creates a new order through addAuctionOrder.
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
