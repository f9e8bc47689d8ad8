/*
 * Binds an ImgBean into a square grid thumbnail with the title, the scan count, and an auction
 * badge when productType is "2".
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

import java.util.List;

public class ScanAdapter extends QuickAdapter<ImgBean> {
    public boolean isAuction;

    public ScanAdapter(Context context, List<ImgBean> list) {
        super(context, R.layout.item_img, list);
        isAuction = false;

    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ImgBean item, int position) {
        helper.setText(R.id.tv_title, item.name);
        ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
        // Each tile is half of the screen width minus 10 px, in both dimensions. Example: a width
        // of 1080 gives 1070/2 = 535 square.
        int width = Tools.getScreenWidth(context) - 10;
        ViewGroup.LayoutParams lp = iv_head.getLayoutParams();
        lp.width = width / 2;
        lp.height = width / 2;
        iv_head.setLayoutParams(lp);

        // Only the exact string "2" shows the badge; null or any other value hides it.
        if ("2".equals(item.productType)) {
            helper.setVisible(R.id.tv_auction,true);
        }else {  helper.setVisible(R.id.tv_auction,false);}
        helper.setText(R.id.tv_num, item.scanNum + "");
        // The image request size comes from the img_width and img_height dimens, independent of
        // the tile size set on the layout above.
        GlideUtils.getInstance().load(context, item.productUrl, (int) context.getResources().getDimension(R.dimen.img_width), (int) context.getResources().getDimension(R.dimen.img_height), iv_head);
    }
}
