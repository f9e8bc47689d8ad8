/*
 * Lists PopupDialog.IPopupData entries by their popup name and highlights one row with a check
 * icon and yellow text. index is 1-based: the row at position p is selected when index == p + 1,
 * so index 0 selects nothing. For example, index 2 highlights the second row (position 1).
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.sheying.R;
import com.bm.sheying.dialog.PopupDialog;
import com.corelibs.utils.ViewHolder;

import java.util.List;

/**
 * @Description:popup窗口使用的adapter
 */
public class PopupAdapter extends BaseAdapter {
    List<PopupDialog.IPopupData> list = null;
    Context context;
    LayoutInflater mInflater;
    private int index;

    public PopupAdapter(Context context, List<PopupDialog.IPopupData> list, int index) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.index = index;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are never reached with it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so each branch below
        // sets both the icon visibility and the text color.
        View view = mInflater.inflate(R.layout.item_popup, null);
        TextView tv_title = (TextView) ViewHolder.get(view, R.id.tv_title);
        tv_title.setText(list.get(position).getPopName());
        ImageView iv_check = ViewHolder.get(view, R.id.iv_check);
        if (index == position + 1) {
            iv_check.setVisibility(View.VISIBLE);
            tv_title.setTextColor(context.getResources().getColor(R.color.main_yellow));
        } else {
            iv_check.setVisibility(View.GONE);
            tv_title.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        return view;
    }

}
