/*
 * Serves two row kinds, chosen by the constructor's type, and the caller-supplied layout must
 * contain the views that kind uses. Type 0 binds a product with its name, price, thumbnail and a
 * collection button whose tap reports the row position to IOnClicklistener. Any other type binds a
 * news entry with its title, counts, a publication date cut from createTime, and a full-width
 * image loaded from newsUrl.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.widget.CustomImageView;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class ProductsAdapter extends QuickAdapter<ImgBean> {

    private int type;
    private IOnClicklistener onClicklistener;
    public boolean bTransparent ;

    /**
     * res_id must be a layout holding the view ids that the chosen type binds, or the lookups in
     * convert have nothing to fill.
     */
    public ProductsAdapter(Context context, int type, int res_id) {
        super(context, res_id);
        this.bTransparent = false;
        this.type = type;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ImgBean item, final int position) {
        if (type == 0) {
            helper.setText(R.id.tv_title, item.name);
            helper.setText(R.id.tv_price, "￥" + Tools.getFloatDotStr(item.price + ""));
            CustomImageView iv_head = (CustomImageView) helper.getView(R.id.iv_head);
            // The product thumbnail is requested at 320x320.
            GlideUtils.getInstance().load(context, item.productUrl, 320, 320, iv_head);
            helper.setOnClickListener(R.id.tv_collection, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClicklistener != null) {
                        // position is captured when the row is bound, so the listener receives the
                        // row index for this adapter's data.
                        onClicklistener.onClick(position);
                    }
                }
            });
        } else {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_col_num, item.collectNum + "");
            helper.setText(R.id.tv_scan_num, item.scanNum + "");

            String date = item.createTime;
            // Only text before the first space is shown, followed by "发布". Without a space the
            // date label is cleared.
            if (!Tools.isNull(date) && date.contains(" ")) {
                helper.setText(R.id.tv_date, date.split(" ")[0] + " 发布");
            } else {
                helper.setText(R.id.tv_date, "");
            }
            ImageView iv_head = (ImageView) helper.getView(R.id.iv_head);
            int width = Tools.getScreenWidth(context);
            ViewGroup.LayoutParams lp = iv_head.getLayoutParams();
            lp.width = width;
            // The news image uses the same 600:340 ratio as the product list. Example: a width of
            // 1080 gives a height of 612.
            lp.height = width * 340 / 600;
            iv_head.setLayoutParams(lp);
            GlideUtils.getInstance().load(context, item.newsUrl, iv_head);

        }
    }

    public interface IOnClicklistener {
        /**
         * Receives the index of the row whose collection button was tapped; only type 0 rows send
         * it.
         */
        void onClick(int position);
    }

    /**
     * Only one listener is kept; null stops the collection callbacks.
     */
    public void setOnClicklistener(IOnClicklistener onClicklistener) {
        this.onClicklistener = onClicklistener;
    }

}
