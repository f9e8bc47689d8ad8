/*
 * Fills one order row per OrderBean with the order code, price, product name, region and
 * thumbnail, then picks a status label and up to two button captions from orderType. Each button's
 * click handler reads back the caption that the same convert call gave it and turns it into an
 * action code for the registered IOnClicklistener. The 查看订单 caption is handled differently: it
 * opens OrderDetailsActivity directly, but only while a listener is set. Tapping the product area
 * always opens OrderDetailsActivity.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.OrderBean;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.me.OrderDetailsActivity;
import com.bm.sheying.widget.CustomImageView;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class OrderAdapter extends QuickAdapter<OrderBean> {
    public int state;
    private IOnClicklistener onClicklistener;

    public OrderAdapter(Context context, int state) {
        super(context, R.layout.item_order);
        this.state = state;

    }

    @Override
    protected void convert(BaseAdapterHelper helper, final OrderBean item, int position) {
        // tv_price and tv_sum both show the same item.price, formatted through
        // Tools.getFloatDotStr.
        helper.setText(R.id.tv_shop_name, "订单号：" + item.orderCode);
        helper.setText(R.id.tv_price, "￥" + Tools.getFloatDotStr(item.price));
        helper.setText(R.id.tv_sum, "需付：￥" + Tools.getFloatDotStr(item.price));

        // type 1:待付款、 2：待发货、3:待收货、4:已完成
        if (item.orderType == 1) {
            helper.setText(R.id.tv_state, "等待付款");
            helper.setText(R.id.tv_del, "取消订单");
            // Every branch sets the visibility of both buttons. A reused row view would otherwise
            // keep the previous order's buttons.
            helper.setVisible(R.id.tv_del, true);
            helper.setText(R.id.tv_pay, "立即付款");
            helper.setVisible(R.id.tv_pay, true);
        } else if (item.orderType == 2) {
            helper.setText(R.id.tv_state, "等待发货");
            helper.setVisible(R.id.tv_del, true);
            helper.setText(R.id.tv_del, "查看订单");
            // Hiding tv_pay leaves its old caption in place, but a hidden view gets no taps, so
            // that caption cannot trigger an action.
            helper.setVisible(R.id.tv_pay, false);
        } else if (item.orderType == 3) {
            helper.setText(R.id.tv_state, "等待收货");
            helper.setVisible(R.id.tv_del, true);
            helper.setText(R.id.tv_del, "查看物流");
            helper.setVisible(R.id.tv_pay, true);
            helper.setText(R.id.tv_pay, "确认收货");
        } else if (item.orderType == 4) {
            helper.setText(R.id.tv_state, "交易完成");
            helper.setVisible(R.id.tv_del, true);
            helper.setText(R.id.tv_del, "删除订单");
            helper.setVisible(R.id.tv_pay, false);
        }else {
            // Any orderType other than 1 to 4 lands here and is shown as cancelled, with a delete
            // button.
            helper.setText(R.id.tv_state, "交易取消");
            helper.setVisible(R.id.tv_del, true);
            helper.setText(R.id.tv_del, "删除订单");
            helper.setVisible(R.id.tv_pay, false);

        }
        // The handlers compare against these captions at click time, so the strings set above and
        // the strings compared below must match exactly.
        final TextView tv_del = helper.getView(R.id.tv_del);
        final TextView tv_pay = helper.getView(R.id.tv_pay);
        helper.setOnClickListener(R.id.tv_del, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onClicklistener != null) {
                    // 删除订单 sends 0 and 查看物流 sends 4. 查看订单 opens the details screen. Any other
                    // caption sends 1; in the branches above, only 取消订单 from orderType 1 reaches
                    // this case.
                    if (tv_del.getText().toString().equals("删除订单")) {
                        onClicklistener.onClick(item, 0);
                    } else if (tv_del.getText().toString().equals("查看物流")) {
                        onClicklistener.onClick(item, 4);
                    } else if (tv_del.getText().toString().equals("查看订单")) {
                        context.startActivity(OrderDetailsActivity.getLuanchIntent(context, item.orderId, item.orderType));
                    } else {
                        onClicklistener.onClick(item, 1);
                    }
                }
            }
        });

        helper.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onClicklistener != null) {
                    // 立即付款 sends 2 and 确认收货 sends 3. Any other caption sends nothing.
                    if (tv_pay.getText().toString().equals("立即付款")) {
                        onClicklistener.onClick(item, 2);
                    } else if (tv_pay.getText().toString().equals("确认收货")) {
                        onClicklistener.onClick(item, 3);
                    }
                }
            }
        });

        helper.setText(R.id.tv_pro_name, item.productName);
        // The region label is filled from item.name, not from a separate region field.
        helper.setText(R.id.tv_num, "推广地区: " + item.name);
        CustomImageView iv_head = (CustomImageView) helper.getView(R.id.iv_head);
        // The thumbnail is requested at 320x320 into the CustomImageView.
        GlideUtils.getInstance().loadHead(context, item.productUrl, 320, 320, iv_head);
        helper.setOnClickListener(R.id.ll_pro, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(OrderDetailsActivity.getLuanchIntent(context, item.orderId, item.orderType));
            }
        });
    }

    /**
     * whichButton is the action code the buttons above send, not the row position.
     */
    public interface IOnClicklistener {
        /**
         * Codes used by the handlers above: 0 delete, 1 cancel, 2 pay, 3 confirm receipt, 4
         * logistics.
         */
        void onClick(OrderBean item, int whichButton);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops all callbacks.
     */
    public void setOnClicklistener(IOnClicklistener onClicklistener) {
        this.onClicklistener = onClicklistener;
    }


}
