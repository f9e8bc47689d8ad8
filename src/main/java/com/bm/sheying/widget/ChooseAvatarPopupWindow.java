/*
 * A full-screen PopupWindow whose half-transparent background dims the screen. Three rows built
 * with ActionSheet.row sit at the bottom of a column. A tap on the dimmed area reaches the root's
 * click listener and dismisses. A row tap dismisses first and then calls the listener's onCamera
 * or onGallery; cancel only dismisses. The rows read the listener field when tapped, so it may be
 * set any time before a tap.
 */
package com.bm.sheying.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.sheying.R;

/**
 * Bottom sheet over a dimmed screen: take a photo, pick from the gallery, or cancel. Any choice, and
 * a tap outside the sheet, closes it.
 */
public class ChooseAvatarPopupWindow extends PopupWindow {

    public interface OnTypeChosenListener {
        void onCamera();

        void onGallery();
    }

    private OnTypeChosenListener listener;

    public ChooseAvatarPopupWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // With the popup at full height, bottom gravity pushes the rows down to the screen's
        // bottom edge.
        root.setGravity(Gravity.BOTTOM);
        // Rows consume their own clicks, so only taps on the dimmed area reach this listener.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addItem(root, "拍照", new Runnable() {
            @Override
            public void run() {
                // With no listener set, the tap just closes the popup.
                if (listener != null) listener.onCamera();
            }
        });
        addItem(root, "从相册选择", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGallery();
            }
        });
        ((LinearLayout.LayoutParams) addItem(root, "取消", null).getLayoutParams()).topMargin =
                (int) (8 * context.getResources().getDisplayMetrics().density);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full height makes the dim background cover the whole screen.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives Back and outside touches.
        setFocusable(true);
        setOutsideTouchable(true);
        // Half-transparent black drawn behind the rows, which is the dim effect.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setAnimationStyle(R.style.anim_style);
    }

    /**
     * Returns the row so the caller can adjust its layout params, as the cancel row's top margin
     * does.
     */
    private TextView addItem(LinearLayout root, String text, final Runnable action) {
        TextView item = ActionSheet.row(root.getContext(), text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (action != null) action.run();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * root.getContext().getResources().getDisplayMetrics().density));
        // A 1px gap under each row lets the dim background show as a divider.
        lp.bottomMargin = 1;
        root.addView(item, lp);
        return item;
    }

    public void setOnTypeChosenListener(OnTypeChosenListener listener) {
        this.listener = listener;
    }

    public void showAtBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
