// Replacement of the pickerview OptionsPickerView for this project: a bottom dialog, built in code, with a title,
// cancel/confirm and three linked columns (the second follows the first, the third follows the second).
package com.ymw.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends Dialog {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker[] pickers = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];
    private final TextView title;
    private ArrayList<T> o1;
    private ArrayList<ArrayList<T>> o2;
    private ArrayList<ArrayList<ArrayList<T>>> o3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button(context, "取消", pad);
        title = button(context, "", pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = button(context, "确定", pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            columns.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(columns);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pickers[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(0, 0);
            }
        });
        pickers[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null && o1 != null && !o1.isEmpty()) {
                    listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue());
                }
            }
        });
    }

    private static TextView button(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** The columns are always linked: o2.get(i) belongs to o1.get(i), o3.get(i).get(j) to o2.get(i).get(j). */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        o1 = options1;
        o2 = options2;
        o3 = options3;
        // The linkage flag is ignored, so the columns stay linked even when it is false.
        // Pickerview's own setPicker leaves the columns independent when linkage is false.
        setSelectOptions(0, 0, 0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) pickers[i].setWrapSelectorWheel(cyclic[i]);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, o1, option1);
        fillSecond(option2, option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private void fillSecond(int option2, int option3) {
        int p = pickers[0].getValue();
        fill(1, o2 == null || p >= o2.size() ? null : o2.get(p), option2);
        fillThird(option3);
    }

    private void fillThird(int option3) {
        int p = pickers[0].getValue(), c = pickers[1].getValue();
        fill(2, o3 == null || p >= o3.size() || c >= o3.get(p).size() ? null : o3.get(p).get(c), option3);
    }

    private void fill(int column, List<T> items, int selected) {
        int n = items == null ? 0 : items.size();
        // A null or empty list still yields one blank row, so its column stays visible with value
        // 0. Pickerview instead hides the column of a null list.
        String[] names = new String[Math.max(n, 1)];
        names[0] = "";
        for (int i = 0; i < n; i++) names[i] = String.valueOf(items.get(i));
        NumberPicker picker = pickers[column];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, Math.min(selected, names.length - 1)));
        picker.setWrapSelectorWheel(cyclic[column]);
    }
}
