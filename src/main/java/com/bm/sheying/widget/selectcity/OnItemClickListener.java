/*
 * Callback for tapping or long-tapping an item of type T at an adapter position.
 */
package com.bm.sheying.widget.selectcity;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
