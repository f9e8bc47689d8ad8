/*
 * Binds each ImgBean of a product list to one row: the title, an image sized to the full screen
 * width and half that height and loaded through GlideUtils, and a price prefixed with a yen sign.
 * Items whose productType is "1" hide the auction badge and the end date. Every other type shows
 * both, and the end time is shortened to today's clock time when it falls today.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.text.ParseException;

public class SearchProductListAdapter extends QuickAdapter<ImgBean> {

    public SearchProductListAdapter(Context context){
        super(context, R.layout.item_product_list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ImgBean item, int position) {
        helper.setText(R.id.tv_title,item.productName);
        ImageView iv_head = helper.getView(R.id.iv_head);
        int width = Tools.getScreenWidth(context);
        ViewGroup.LayoutParams lp = iv_head.getLayoutParams();
        lp.width = width;
        // The image keeps a 2:1 ratio, so a 1080-pixel-wide screen gives a 1080 by 540 image.
        lp.height = width/2;
        iv_head.setLayoutParams(lp);
        GlideUtils.getInstance().load(context, item.productUrl, iv_head);
        if("1".equals(item.productType)){
            helper.setVisible(R.id.tv_auctioning,false);
            helper.setText(R.id.tv_price,"￥" + Tools.getFloatDotStr(item.price+""));
            helper.setVisible(R.id.tv_date,false);
        }else {
            helper.setVisible(R.id.tv_auctioning,true);
            helper.setText(R.id.tv_price,"￥"+Tools.getFloatDotStr(item.price+""));
            helper.setVisible(R.id.tv_date,true);
            try {
                // Characters 11 to 15 are the HH:mm part of a string laid out as yyyy-MM-dd HH:mm.
                // The length check keeps substring from throwing on shorter strings.
                if(Tools.IsToday(item.endTime) && item.endTime.length()>=16){
                    helper.setText(R.id.tv_date,"今日"+item.endTime.substring(11,16)+"结束");
                }else {
                    helper.setText(R.id.tv_date,item.endTime+"结束");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // If the end time cannot be parsed, the raw string is shown, so the row still gets
                // a date.
                helper.setText(R.id.tv_date,item.endTime+"结束");
            }
        }
    }
}
