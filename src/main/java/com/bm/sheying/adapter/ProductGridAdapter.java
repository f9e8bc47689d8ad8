/*
 * Builds a two-column grid cell for an ImgBean with the title, collect and scan counts, an image
 * sized from the screen width, and the price. When productType is anything but "1", it also shows
 * an auction status derived from startTime and endTime against the current clock. The status is
 * computed only when the row is bound and is not refreshed while it stays on screen.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class ProductGridAdapter extends QuickAdapter<ImgBean> {
    public ProductGridAdapter(Context context) {
        super(context, R.layout.item_product_grid);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ImgBean item, int position) {
        ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_col_num, item.collectNum + "");
        helper.setText(R.id.tv_scan_num, item.scanNum + "");

        int width = Tools.getScreenWidth(context);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_head.getLayoutParams();
        // Two columns share the screen width minus 20 px, and the height keeps a 350:450
        // width-to-height ratio. Example: a width of 1080 gives lp.width 530 and lp.height
        // 530*450/350 = 681, with integer division applied left to right.
        lp.width = (width - 20) / 2;
        lp.height = (width - 20) / 2 * 450 / 350;
        iv_head.setLayoutParams(lp);
        GlideUtils.getInstance().load(context, item.productUrl, iv_head);
        // "1".equals also copes with a null productType. Anything other than "1", null included,
        // is treated as an auction.
        if ("1".equals(item.productType)) {
            helper.setText(R.id.tv_price, "￥" + Tools.getFloatDotStr(item.price + ""));
            helper.setVisible(R.id.tv_auctioning,false);
        } else {
            helper.setText(R.id.tv_price, "￥" + Tools.getFloatDotStr(item.price + ""));
            helper.setVisible(R.id.tv_auctioning,true);
            long start_time = Tools.getTimeStamp(item.startTime);
            long end_time = Tools.getTimeStamp(item.endTime);
            long now_time = System.currentTimeMillis();
            // Both bounds are inclusive for 正在进行中. Before startTime the label is 未开始, and after
            // endTime it is 已结束. All values are millisecond timestamps.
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
