/*
 * Full-screen popup, shown from the bottom, that displays a price from layout action_pay, lets the
 * user pick Alipay or WeChat, and reports the pick through OnTypeChosenListener. The two radio
 * buttons are kept mutually exclusive by their check listeners. The pay button sends PAYWAY_ALIPAY
 * when Alipay is checked and PAYWAY_WECHAT otherwise. The close area sends 99 instead of
 * dismissing, so the listener must dismiss the window itself. The views exist from the constructor
 * on, so setPrice may be called before or after showAtBottom.
 */
package com.bm.sheying.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.sheying.R;
import com.bm.sheying.constants.CommonConstant;

public class PayPopupWindow extends PopupWindow {


    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    private OnTypeChosenListener listener;
    private TextView tv_price;

    public PayPopupWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.action_pay, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // A non-null background is needed on some Android releases for outside touches and the
        // back key to dismiss a PopupWindow.
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.anim_style);
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        LinearLayout ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        final RadioButton cb_alipay = (RadioButton) view.findViewById(R.id.cb_alipay);
        final RadioButton cb_wechat = (RadioButton) view.findViewById(R.id.cb_wechat);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If neither button is checked, the pay type falls through to PAYWAY_WECHAT.
                int type = cb_alipay.isChecked() == true ? CommonConstant.PAYWAY_ALIPAY : CommonConstant.PAYWAY_WECHAT;
                if (listener != null) listener.onClick(type);
            }
        });
        cb_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check (b true) clears the other button; that clearing arrives at the
                // other listener with b false and stops there, so the two listeners never loop.
                if (b) cb_wechat.setChecked(false);
            }
        });
        cb_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) cb_alipay.setChecked(false);
            }
        });
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onClick(99);
            }
        });
    }

    public void setPrice(String price) {
        // Prefixes the yuan sign, so "12.50" shows as ￥12.50.
        if (tv_price != null) tv_price.setText("￥"+price);
    }

    public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void setOnTypeChosenListener(OnTypeChosenListener l) {
        this.listener = l;
    }

    public interface OnTypeChosenListener {
        void onClick(int type);
    }


}
