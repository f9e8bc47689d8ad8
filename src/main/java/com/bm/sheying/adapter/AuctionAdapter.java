/*
 * Binds auction items to list rows, with the row's content and actions chosen by the state given
 * at construction. Bidding rows open the bid hall for the item's auction and address. Unpaid rows
 * show the deposit and final price and can open a shared payment popup. Any other state shows the
 * deposit as refunded. The popup is created on first use and kept for the adapter's life.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.sheying.R;
import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.dialog.PayPopupWindow;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.view.main.BidHallActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class AuctionAdapter extends QuickAdapter<ImgBean> {
    /**
     * Fixed for the adapter's life, so one adapter instance serves one tab or list; any value
     * other than 0 or 1 takes the refunded branch in convert.
     */
    private int state = 0;//状态0:竞拍中,1:待支付
    /**
     * Created lazily by showPayPopWindow and reused for every row, so only one payment popup
     * exists per adapter.
     */
    private PayPopupWindow payPopupWindow;

    public AuctionAdapter(Context context, int res, int state) {
        super(context, res);
        this.state = state;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ImgBean item, int position) {
        helper.setText(R.id.tv_name,item.productName);
        ImageView iv_head = helper.getView(R.id.iv_head);
        // Requests a 320 by 320 image for the thumbnail view.
        GlideUtils.getInstance().load(context, item.productUrl, 320, 320,iv_head);
        if(state == 0){
            helper.setOnClickListener(R.id.tv_bid, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes both the auction id and the auction product address id, so the bid
                    // hall opens for that specific item and area.
                    context.startActivity(BidHallActivity.getLuanchIntent(context, item.auctionId,item.auctionProductAddressId));
                }
            });
            helper.setText(R.id.tv_endtime,item.endTime+"结束");
            helper.setText(R.id.tv_end_price,"当前价￥"+item.endPrice);
        }else if(state == 1){
            helper.setText(R.id.tv_deposit,"保证金已缴纳￥"+item.price);
            helper.setText(R.id.tv_end_price,"成交价￥"+item.endPrice);
            helper.setVisible(R.id.tv_pay,false);
            // The click passes the item's deposit amount, not its final price, as the amount shown
            // in the popup.
            helper.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPayPopWindow(context,view,item.price+"");
                }
            });
        }else{
            helper.setText(R.id.tv_deposit,"保证金已退回￥"+item.price);
            helper.setText(R.id.tv_end_price,"成交价￥"+item.endPrice);
            helper.setVisible(R.id.tv_pay,false);
        }
    }

    /**
     * Reuses the single popup, updating its price and replacing its listener on every call, so the
     * listener always refers to the most recently clicked row. The popup is then shown anchored to
     * the bottom of the clicked view.
     */
    private void showPayPopWindow(Context context, View parent, String price) {
        if (payPopupWindow == null) {
            payPopupWindow = new PayPopupWindow(context);
        }
        payPopupWindow.setPrice(price + "");
        payPopupWindow.setOnTypeChosenListener(new PayPopupWindow.OnTypeChosenListener() {
            @Override
            public void onClick(int type) {
                payPopupWindow.dismiss();
                // For either payment type the handler only dismisses the popup and shows a success
                // toast; it makes no other call.
                if (type == CommonConstant.PAYWAY_ALIPAY) {
                    ToastMgr.show("支付宝支付成功");
                } else if (type == CommonConstant.PAYWAY_WECHAT) {
                    ToastMgr.show("微信支付成功");
                } else {
                    payPopupWindow.dismiss();
                }
            }
        });
        payPopupWindow.showAtBottom(parent);
    }
}
