/*
 * Full-screen bottom popup that offers four bid choices from a price list: three steps and a cap
 * at index 3. The constructor inflates the layout, fills the labels and attaches click handlers.
 * Each handler closes the popup and, when a listener is set and the list holds at least four
 * prices, reports the chosen 1-based position and its price. A caller builds the popup with the
 * prices and a count, may set an OnTypeChosenListener, and then calls showAtBottom.
 */
package com.bm.sheying.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.sheying.R;

import java.util.List;

public class BidPopupWindow extends PopupWindow {
    private List<Float> listPrice;
    private OnTypeChosenListener listener;
    /**
     * count is read only during construction, so changing this public field later does not change
     * whether the total row is visible.
     */
    public int count = 0;

    public BidPopupWindow(Context context, List<Float> listPrice, int count) {
        // The list is kept by reference and read again on each click, so the labels show the
        // prices as they were at construction while the reported price is whatever the list holds
        // at click time.
        this.listPrice = listPrice;
        this.count = count;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwin_bid, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background lets the focusable, outside-touchable window handle outside touches and
        // back presses; the null bitmap draws nothing.
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));

        setAnimationStyle(R.style.anim_style);

        TextView tv_bid1 = (TextView) view.findViewById(R.id.tv_bid1);
        TextView tv_bid2 = (TextView) view.findViewById(R.id.tv_bid2);
        TextView tv_bid3 = (TextView) view.findViewById(R.id.tv_bid3);
        TextView tv_bid4 = (TextView) view.findViewById(R.id.tv_bid4);
        LinearLayout ll_total = (LinearLayout) view.findViewById(R.id.ll_total);
        // For example, count 2 sets ll_total to GONE so it takes no space, while count 3 or 5
        // shows it.
        if (count >= 3) {    //次数达到3次才显示
            ll_total.setVisibility(View.VISIBLE);
        } else {
            ll_total.setVisibility(View.GONE);
        }

        // Labels are filled, and options report, only when at least four prices exist. Index 3 is
        // always the cap.
        final boolean priced = listPrice != null && listPrice.size() >= 4;
        // With only three prices, or a null list, the labels keep their layout text and every
        // click just dismisses.
        if (priced) {
            tv_bid1.setText("幅度一：" + listPrice.get(0));
            tv_bid2.setText("幅度二：" + listPrice.get(1));
            tv_bid3.setText("幅度三：" + listPrice.get(2));
            tv_bid4.setText("封顶价：" + listPrice.get(3));
        }

        tv_bid1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses before reporting, so the popup closes even with no
                // listener or too few prices. Positions 1 to 4 map to list indexes 0 to 3.
                dismiss();
                if (listener != null && priced) {
                    listener.onClick(1, listPrice.get(0));
                }
            }
        });
        tv_bid2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null && priced) {
                    listener.onClick(2, listPrice.get(1));
                }
            }
        });
        tv_bid3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null && priced) {
                    listener.onClick(3, listPrice.get(2));
                }
            }
        });
        tv_bid4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null && priced) {
                    listener.onClick(4, listPrice.get(3));
                }
            }
        });
    }

    /**
     * view only supplies the window to attach to; with MATCH_PARENT width and height the content
     * fills the screen, and the layout decides where the options sit.
     */
    public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void setOnTypeChosenListener(OnTypeChosenListener listener) {
        this.listener = listener;
    }

    public interface OnTypeChosenListener {
        /**
         * position is 1-based, from 1 to 4 with 4 being the cap, and price is the list entry at
         * position - 1.
         */
        void onClick(int position, float price);
    }
}
