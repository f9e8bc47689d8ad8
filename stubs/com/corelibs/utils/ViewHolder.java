// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Replacement of corelibs' ViewHolder for this project: findViewById cached in the row's tag.
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View v = views.get(id);
        if (v == null) {
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }
}
