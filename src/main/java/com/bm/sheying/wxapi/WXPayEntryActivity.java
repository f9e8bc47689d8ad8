/*
 * Receives WeChat payment results and routes the app by outcome and by the pay type stored in
 * UserHelper. Both onCreate and onNewIntent pass the incoming intent to the IWXAPI, which calls
 * back onResp. onResp shows a toast, posts RxBus events or opens and closes screens, then finishes
 * this activity.
 */
package com.bm.sheying.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bm.sheying.R;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.main.BidHallActivity;
import com.bm.sheying.view.main.ConfirmOrderActivity;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.view.me.OrderListActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having
     * already run.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets later getIntent calls return this newest intent instead of the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response type
        if (resp.getType() == 5) {
            Log.d("ymw-----", "" + UserHelper.getPayType());
            // On success the stored pay type picks the follow-up: 0 opens the bid hall with the
            // stored auction ids, 1 closes the confirm-order screen, 2 posts an order update, and
            // 3 posts an order update and closes product details; any other value only shows the
            // toast.
            if (resp.errCode == 0) {
                ToastMgr.show("支付成功");
                if (UserHelper.getPayType() == 0) {
                    RxBus.getDefault().send(new EventClass.CollectToLoginCompletedEvent());
                    startActivity(BidHallActivity.getLuanchIntent(this, UserHelper.getAuctionId(), UserHelper.getAuctionProductAddressId()));
                } else if (UserHelper.getPayType() == 1) {
                    AppManager.getAppManager().finishActivity(ConfirmOrderActivity.class);
                } else if (UserHelper.getPayType() == 2) {
                    RxBus.getDefault().send(new EventClass.UpdateOrderCompleteEvent());
                } else if (UserHelper.getPayType() == 3) {
                    RxBus.getDefault().send(new EventClass.UpdateOrderCompleteEvent());
                    AppManager.getAppManager().finishActivity(ProductDetailsActivity.class);
                }

            } else if (resp.errCode == -1) {
                // Failure (-1) and cancel (-2) do the same thing: open the order list with
                // argument 1 and close the confirm-order screen. Other error codes go straight to
                // finish.
                startActivity(OrderListActivity.getLuanchIntent(this, 1));
                AppManager.getAppManager().finishActivity(ConfirmOrderActivity.class);
                ToastMgr.show("支付失败，请重试");
            } else if (resp.errCode == -2) {
                startActivity(OrderListActivity.getLuanchIntent(this, 1));
                AppManager.getAppManager().finishActivity(ConfirmOrderActivity.class);
                ToastMgr.show("支付取消");
            }
            // The activity finishes only inside the type-5 branch, so responses of other types
            // leave it open.
            finish();
        }
    }

}
