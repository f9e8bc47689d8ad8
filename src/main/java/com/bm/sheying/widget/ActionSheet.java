/*
 * Builds a share sheet in code. showSheet makes a title-less Dialog, stacks rows made by row() in
 * a vertical LinearLayout, and docks the window at the bottom at full width with a transparent
 * background. A row's index in items is the number passed to the callback. row() is also used by
 * ChooseAvatarPopupWindow, so both sheets look alike.
 */
package com.bm.sheying.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Share sheet at the bottom of the screen. Buttons report 0 (WeChat friends), 1 (WeChat Moments),
 * 2 (QQ) or 3 (cancel); every tap closes the sheet.
 */
public class ActionSheet {

    public interface OnActionSheetSelected {
        void onClick(int whichButton);
    }

    public static Dialog showSheet(Context context, final OnActionSheetSelected actionSheetSelected) {
        final Dialog dialog = new Dialog(context);
        // Must be requested before setContentView, or the request throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        String[] items = {"微信好友", "微信朋友圈", "QQ", "取消"};
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.length; i++) {
            // A final copy for the listener to capture, since the loop variable cannot be.
            final int which = i;
            TextView item = row(context, items[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes first, so a callback that opens another screen does not
                    // leave it showing.
                    dialog.dismiss();
                    actionSheetSelected.onClick(which);
                }
            });
            // Rows are 50dp high, e.g. 150px at density 3.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
            // The 1px gaps between rows show the transparent background as thin dividers; cancel
            // gets an 8dp gap instead, e.g. 24px at density 3.
            lp.topMargin = i == items.length - 1 ? (int) (8 * density) : 1;
            root.addView(item, lp);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Replacing the default dialog background removes its frame and insets, so rows reach the
        // screen edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside closes the sheet without calling the callback, so callers get no "cancel"
        // (3) in that case.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /** A row of a bottom sheet: dark text centred on white, doing this when tapped. */
    static TextView row(Context context, String text, View.OnClickListener click) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(0xFF333333);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(click);
        return item;
    }
}
