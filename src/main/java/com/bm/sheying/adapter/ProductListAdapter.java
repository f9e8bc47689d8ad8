/*
 * Binds an ImgBean into a full-width list row with a title, a banner image, the price and, when
 * type is not "1", the end time and the auction status. The title uses name when Tools.isNull says
 * it is non-empty and falls back to productName otherwise.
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

public class ProductListAdapter extends QuickAdapter<ImgBean> {
    public ProductListAdapter(Context context) {
        super(context, R.layout.item_product_list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ImgBean item, int position) {
        if (!Tools.isNull(item.name)){
            helper.setText(R.id.tv_title, item.name);
        }else {
            helper.setText(R.id.tv_title, item.productName);
        }
        ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
        int width = Tools.getScreenWidth(context);
        ViewGroup.LayoutParams lp = iv_head.getLayoutParams();
        // The image fills the screen width at a 600:340 ratio. Example: a width of 1080 gives a
        // height of 1080*340/600 = 612.
        lp.width = width;
        lp.height = width * 340 / 600;
        iv_head.setLayoutParams(lp);
        GlideUtils.getInstance().load(context, item.productUrl, iv_head);
        // This adapter tests item.type, whereas the grid and scan adapters test productType. "1"
        // hides both the auction label and the date label.
        if ("1".equals(item.type)) {
            helper.setVisible(R.id.tv_auctioning, false);
            helper.setText(R.id.tv_price, "￥" + Tools.getFloatDotStr(item.price + ""));
            helper.setVisible(R.id.tv_date, false);
        } else {
            // Both labels are made visible again here because a reused row may have had them
            // hidden by the "1" branch.
            helper.setVisible(R.id.tv_auctioning, true);
            helper.setText(R.id.tv_price, "￥" + Tools.getFloatDotStr(item.price + ""));
            helper.setVisible(R.id.tv_date,true);
            try {
                // The length check guards substring(11, 16). For text laid out as yyyy-MM-dd
                // HH:mm..., that takes the HH:mm part. An unreadable time shows as it is.
                if (Tools.IsToday(item.endTime)&&item.endTime.length()>=16) {
                    helper.setText(R.id.tv_date, "今日" + item.endTime.substring(11, 16) + "结束");
                }else {
                    helper.setText(R.id.tv_date, item.endTime + "结束");

                }
            } catch (ParseException e) {
                e.printStackTrace();
                helper.setText(R.id.tv_date, item.endTime + "结束");
            }
            // The same rule as the grid cell applies: the label is 未开始 before the start, 正在进行中
            // between start and end inclusive, and 已结束 after the end. It is evaluated once when
            // the row is bound.
            long start_time = Tools.getTimeStamp(item.startTime);
            long end_time = Tools.getTimeStamp(item.endTime);
            long now_time = System.currentTimeMillis();
            if (now_time < start_time) {
                helper.setText(R.id.tv_auctioning, "未开始");
            } else if (now_time >= start_time && now_time <= end_time) {
                helper.setText(R.id.tv_auctioning, "正在进行中");
            }else {
                helper.setText(R.id.tv_auctioning, "已结束");
            }
        }
    }
}
