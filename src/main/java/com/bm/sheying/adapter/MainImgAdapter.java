/*
 * Binds image items to grid cells, sizing each cell as a square one third of the screen width and
 * loading the picture at fixed dimension sizes. Items whose type is "1" hide the view count and
 * the auction label. Any other or missing type shows them.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

public class MainImgAdapter extends QuickAdapter<ImgBean> {

    public MainImgAdapter(Context context, List<ImgBean> data) {
        super(context, R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ImgBean item, int position) {
        helper.setText(R.id.tv_title,item.name);
        ImageView iv_head = helper.getView(R.id.iv_head);
        RelativeLayout rl_img = helper.getView(R.id.rl_img);
        // Cell size comes from the screen width, for example 1080 pixels gives a 360 by 360 cell,
        // so three cells fill one row.
        int width = Tools.getScreenWidth(context);
        ViewGroup.LayoutParams lp = rl_img.getLayoutParams();
        lp.width = width/3;
        lp.height = width/3;
        rl_img.setLayoutParams(lp);
        // The image is requested at the img_width by img_height dimensions, not at the computed
        // cell size.
        GlideUtils.getInstance().load(context,item.pictureUrl,(int)context.getResources().getDimension(R.dimen.img_width), (int) context.getResources().getDimension(R.dimen.img_height), iv_head);
        // A null or empty type counts as not "1", so such items show the count and the auction
        // label.
        if (Tools.isNull(item.type) || !item.type.equals("1")) {
            helper.setVisible(R.id.ll_scan,true);
            helper.setVisible(R.id.tv_auction,true);
            helper.setText(R.id.tv_num,item.scanNum+"");
        } else {
            helper.setVisible(R.id.ll_scan,false);
            helper.setVisible(R.id.tv_auction,false);
        }
    }
}
