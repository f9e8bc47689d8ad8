/*
 * Binds each PropertyBean as a checkbox row showing its name and isCheck, and reports taps by row
 * position to IOnClickListener. The adapter never writes isCheck itself. A later rebind restores
 * whatever the bean holds, so the listener's owner must update the beans and refresh the list.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.PropertyBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

public class PropertyAdapter2 extends QuickAdapter<PropertyBean> {
    private IOnClickListener onClickListener;

    public PropertyAdapter2(Context context, List<PropertyBean> list) {
        super(context, R.layout.item_type, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PropertyBean item, final int position) {
        helper.setText(R.id.cb_check, item.name);
        // setChecked runs on every bind, so a reused checkbox shows this item's isCheck instead of
        // the previous row's state.
        helper.setChecked(R.id.cb_check, item.isCheck);
        helper.setOnClickListener(R.id.cb_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
    }

    public interface IOnClickListener {
        void onClick(int position);
    }

    /**
     * Only one listener is kept; with none set, taps only toggle the checkbox visually.
     */
    public void setOnClickListener(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
