/*
 * Shows each String of the list passed at construction as one row, reusing the item_property
 * layout and its tv_title view, which PropertyAdapter also binds.
 */
package com.bm.sheying.adapter;

import android.content.Context;

import com.bm.sheying.R;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

public class SearchAdapter extends QuickAdapter<String> {
    public SearchAdapter(Context context, List<String> Strings) {
        super(context, R.layout.item_property, Strings);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, int position) {
        helper.setText(R.id.tv_title, item);
    }
}
