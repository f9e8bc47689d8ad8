/*
 * Binds an ImgBean into a product row with the shop name, product name, price, promotion region,
 * an optional apparel price and a 320x320 thumbnail.
 */
package com.bm.sheying.adapter;

import android.content.Context;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.widget.CustomImageView;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class ProductAdapter extends QuickAdapter<ImgBean> {
    private Context context;

    public ProductAdapter(Context context) {
        super(context, R.layout.item_product);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ImgBean item, int position) {
        helper.setText(R.id.tv_shop_name, item.shopName);
        helper.setText(R.id.tv_pro_name, item.name);
        // price + "" turns the numeric field into text for Tools.getFloatDotStr.
        helper.setText(R.id.tv_price, "￥" + Tools.getFloatDotStr(item.price + ""));
        // productAddressName is preferred; when Tools.isNull reports it empty, promoteArea is
        // shown instead.
        if (Tools.isNull(item.productAddressName)){
            helper.setText(R.id.tv_city, "推广地区: " + item.promoteArea);
        }else {
            helper.setText(R.id.tv_city, "推广地区: " + item.productAddressName);
        }

        // isApparel 0 hides the rl_clothes block; any other value shows it with apparelPrice.
        if (item.isApparel == 0) {
            helper.setVisible(R.id.rl_clothes, false);
        } else {
            helper.setVisible(R.id.rl_clothes, true);
            helper.setText(R.id.tv_price2, "￥" + Tools.getFloatDotStr(item.apparelPrice + ""));
        }
        CustomImageView iv_head = (CustomImageView) helper.getView(R.id.iv_head);
        GlideUtils.getInstance().loadHead(context, item.productUrl, 320, 320, iv_head);
    }

}
