/*
 * Shows bid records with the nickname, price and time. The row at position 0 is marked 领先 in red,
 * and every later row is marked 出局 in light gray. The list order therefore decides which record
 * appears as leading, so the data must place the leading record first.
 */
package com.bm.sheying.adapter;

import android.content.Context;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.RecordBean;
import com.bm.sheying.util.Tools;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class RecordAdapter extends QuickAdapter<RecordBean> {
    public RecordAdapter(Context context) {
        super(context, R.layout.item_record);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, RecordBean item, int position) {
        helper.setText(R.id.tv_name, item.nickName);
        helper.setText(R.id.tv_price, "￥" + Tools.getFloatDotStr(item.price + ""));
        // Both branches set all three text colors. A reused row would otherwise keep the red or
        // gray of the record it showed before.
        if (position == 0) {
            helper.setText(R.id.tv_time, "领先 " + item.createTime);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.text_red));
            helper.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.text_red));
            helper.setTextColor(R.id.tv_price, context.getResources().getColor(R.color.text_red));
        } else {
            helper.setText(R.id.tv_time, "出局 " + item.createTime);
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.gray_light));
            helper.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.gray_light));
            helper.setTextColor(R.id.tv_price, context.getResources().getColor(R.color.gray_light));
        }

    }
}
