/*
 * Binds each cart line item to a swipeable row: name, price, promotion area and thumbnail on the
 * left, and a delete-style panel on the right whose width comes from the owning list. Clicks on
 * the right panel and changes to the selection checkbox are reported through a listener by
 * position. A tap on the row opens the product details screen. The checkbox writes its state
 * straight back into the bound item.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.CartBean;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.widget.CustomImageView;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class CartAdapter extends QuickAdapter<CartBean> {
    /**
     * Set by the owner before binding; each row's right panel is sized to this width. At the
     * default 0 the panel takes no space.
     */
    public int mRightWidth = 0;
    private IOnCartClickListener onCartClickListener;

    public CartAdapter(Context context) {
        super(context, R.layout.item_cart);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CartBean item, final int position) {
        helper.setText(R.id.tv_name,item.productName);
        helper.setText(R.id.tv_price,"￥"+ Tools.getFloatDotStr(item.price+""));
        helper.setText(R.id.tv_num,"推广地区: "+item.addressName);
        CustomImageView iv_path = helper.getView(R.id.iv_path);
        GlideUtils.getInstance().loadHead(context,item.productUrl, 320, 320,iv_path);
        LinearLayout item_left = (LinearLayout) helper.getView(R.id.item_left);
        RelativeLayout item_right = (RelativeLayout) helper.getView(R.id.item_right);
        // The left part is forced to fill the row so the right panel starts off screen and is
        // revealed only by swiping.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        item_left.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        item_right.setLayoutParams(lp2);

        item_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onCartClickListener){
                    onCartClickListener.onRightClick(v,position);
                }
            }
        });
        CheckBox cb_select = helper.getView(R.id.cb_select);
        // The new listener is attached before setChecked so that, on a recycled row, the checked
        // state is written into this item rather than the item the row showed before. When the
        // state does change, onCheckAll also fires during binding.
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item itself holds the selection, so a select-all total can be computed by
                // reading isCheck across the data.
                item.isCheck = isChecked;
                if(onCartClickListener != null){
                    onCartClickListener.onCheckAll(buttonView);
                }
            }
        });
        cb_select.setChecked(item.isCheck);
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(ProductDetailsActivity.getLuanchIntent(context,item.productId));
            }
        });
    }

    public void setOnCartClickListener(IOnCartClickListener onCartClickListener) {
        this.onCartClickListener = onCartClickListener;
    }

    /**
     * Callbacks from a cart row: a click on the revealed right panel at a row position, and any
     * change of a row checkbox.
     */
    public interface IOnCartClickListener{
        void onRightClick(View view, int position);
        void onCheckAll(View view);
    }
}
