/*
 * Shows each PropertyBean's name as a single text row in item_property, using the list passed at
 * construction.
 */
package com.bm.sheying.adapter;

import android.content.Context;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.PropertyBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

public class PropertyAdapter extends QuickAdapter<PropertyBean> {
    public PropertyAdapter(Context context, List<PropertyBean> list) {
        super(context, R.layout.item_property, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PropertyBean item, int position) {
        helper.setText(R.id.tv_title, item.name);
    }
}
