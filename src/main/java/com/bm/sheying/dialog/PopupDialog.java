/*
 * Shows a drop-down list of IPopupData items below a given view and reports the tapped item
 * through IOnItemClickListener. showPopupWindow inflates popup_list, builds a PopupAdapter from
 * the list and index, shows the window, then wires the list. A tap dismisses the popup first and
 * then calls the listener with the item at that position. The dismiss listener sets the static
 * popupWindow field back to null. The context must be an Activity, because its layout inflater is
 * obtained through a cast.
 */
package com.bm.sheying.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bm.sheying.R;
import com.bm.sheying.adapter.PopupAdapter;

import java.util.List;

public class PopupDialog {

    /**
     * Holds only the most recently shown popup until it is dismissed. A new call replaces the
     * reference to the previous one.
     */
    private static PopupWindow popupWindow;


    /**
     * Passing a Context that is not an Activity throws ClassCastException on the first line.
     */
    public static void showPopupWindow(View v, Context context, final List<IPopupData> list, final IOnItemClickListener listener, int index) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.popup_list, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupAdapter popupAdapter = new PopupAdapter(context, list, index);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Setting a background drawable lets outside taps dismiss the popup.
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.showAsDropDown(v, 0, 0);

        ListView lv_popup = (ListView) view.findViewById(R.id.lv_popup);
        lv_popup.setAdapter(popupAdapter);
        lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissPopupWindow();
                if (listener != null) {
                    listener.onItemClick(view, list.get(position));
                }
            }
        });
    }

    private static void dismissPopupWindow() {
        // Does nothing if no popup is held or it is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, IPopupData popupData);
    }

    public interface IPopupData {
        String getPopId();

        String getPopName();

        String getPopRemark();

        boolean isPopChecked();

        double getScore();

        String getId();
    }

}
