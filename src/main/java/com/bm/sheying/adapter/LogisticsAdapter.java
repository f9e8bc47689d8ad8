/*
 * Binds logistics tracking entries to timeline rows showing station text, time and an optional
 * remark. The row at position 0 is drawn as the active step, with the on-dot, darker text and no
 * line above it. Every other row uses the off-dot, lighter text and a visible connecting line.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.LogisticsBean;
import com.bm.sheying.util.Tools;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class LogisticsAdapter extends QuickAdapter<LogisticsBean> {
    public int state;

    public LogisticsAdapter(Context context) {
        super(context, R.layout.item_logistics);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LogisticsBean item, int position) {
        // Visibility is set in both branches because rows are recycled; a row that had a remark
        // would otherwise keep showing it for an entry without one.
        if(Tools.isNull(item.Remark)){
            helper.setVisible(R.id.tv_remark,false);
        }else{
            helper.setVisible(R.id.tv_remark,true);
            helper.setText(R.id.tv_remark,item.Remark);
        }
        helper.setText(R.id.tv_title,item.AcceptStation);
        helper.setText(R.id.tv_date,item.AcceptTime);
        // Only the first row is highlighted; the rest share the same style whatever their content.
        if(position == 0){
            helper.setBackgroundRes(R.id.iv_dot,R.mipmap.show_on);
            helper.setTextColor(R.id.tv_remark,context.getResources().getColor(R.color.text_title3));
            helper.setTextColor(R.id.tv_title,context.getResources().getColor(R.color.text_title3));
        }else{
            helper.setBackgroundRes(R.id.iv_dot,R.mipmap.show_off);
            helper.setTextColor(R.id.tv_title,context.getResources().getColor(R.color.text_title2));
            helper.setTextColor(R.id.tv_remark,context.getResources().getColor(R.color.text_title2));
        }

        if(position == 0){
            // INVISIBLE rather than GONE keeps the space of the top line, so the first dot stays
            // aligned with the dots of later rows.
            helper.getView(R.id.tv_topline).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.tv_topline).setVisibility(View.VISIBLE);
        }
    }
}
