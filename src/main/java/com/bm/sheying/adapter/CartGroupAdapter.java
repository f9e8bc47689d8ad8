/*
 * Binds one row per shop in the cart, each holding its own swipe list of that shop's items. Every
 * bind builds a fresh CartAdapter sized to the swipe list's right panel width and filled with the
 * shop's items. Its callbacks are forwarded upward with the shop's position added.
 */
package com.bm.sheying.adapter;

import android.content.Context;
import android.view.View;

import com.bm.sheying.R;
import com.bm.sheying.model.bean.CartBean;
import com.bm.sheying.widget.SwipeListView;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class CartGroupAdapter extends QuickAdapter<CartBean>{
    private IOnCartClickListener onCartClickListener;

    public CartGroupAdapter(Context context) {
        super(context, R.layout.item_cart_group);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CartBean item, final int parentPisotion) {
        helper.setText(R.id.tv_name,item.shopName);
        SwipeListView slv_cart = helper.getView(R.id.slv_cart);
        // A new child adapter is made on every bind, so no per-row state survives rebinding apart
        // from what is stored in the items.
        CartAdapter cartAdapter = new CartAdapter(context);
        // Copied before the items are added so every child row gets the swipe list's right panel
        // width.
        cartAdapter.mRightWidth = slv_cart.getRightViewWidth();
        cartAdapter.replaceAll(item.shoppingCartList);
        cartAdapter.setOnCartClickListener(new CartAdapter.IOnCartClickListener() {
            @Override
            public void onRightClick(View view, int position) {
                if(onCartClickListener != null){
                    // Adds the shop row position to the item position; for example, the second
                    // item of the first shop reports (view, 0, 1).
                    onCartClickListener.onRightClick(view,parentPisotion,position);
                }
            }

            @Override
            public void onCheckAll(View view) {
                if(onCartClickListener != null){
                    onCartClickListener.onCheckAll(view);
                }
            }
        });
        slv_cart.setAdapter(cartAdapter);
    }

    public void setOnCartClickListener(IOnCartClickListener onCartClickListener) {
        this.onCartClickListener = onCartClickListener;
    }

    public interface IOnCartClickListener{
        void onRightClick(View view,int parentPositon, int position);
        void onCheckAll(View view);
    }
}
