/*
 * Binds each area entry to a popup list row, highlighting the row at the preselected index with a
 * check mark and yellow title. Entries already bought are greyed out and never show the check,
 * even when they sit at the selected index.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.AddressBean;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * The selected row is fixed at construction; for example index 2 marks only the third row, and
 * index -1 marks none.
 */
public class AreaAdapter extends QuickAdapter<AddressBean>{
    private int index;

    public AreaAdapter(Context context, int index) {
        super(context, R.layout.item_popup);
        this.index = index;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, AddressBean item, final int position) {
        helper.setText(R.id.tv_title,item.name);
        ImageView iv_check = helper.getView(R.id.iv_check);
        if(index == position){
            iv_check.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_title,context.getResources().getColor(R.color.main_yellow));
        }else{
            iv_check.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_title,context.getResources().getColor(R.color.text_gray));
        }
        // Runs after the selection branch so it overrides it: a bought entry at the selected index
        // ends with the check hidden and the light text colour.
        if(item.isBuy == 1){
            iv_check.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_title,context.getResources().getColor(R.color.text_light));
        }
    }
}
