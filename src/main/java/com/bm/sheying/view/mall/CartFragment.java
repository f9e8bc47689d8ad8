/*
 * Shows the shopping cart as groups, each holding a shoppingCartList of items, and lets the user
 * select items to check out, delete or move to favourites. The isCheck flag on each item is the
 * shared selection state. Select-all, the total price, the count on the pay button and the ID list
 * sent to the presenter are all recomputed from it by walking every group. The labels of the nav
 * bar's right button and of tv_pay double as the mode flag, switching the pay button between
 * checkout and delete. CartPresenter loads and changes the cart and calls back getCart,
 * delCartSucceed or addCartToCol, and the last two reload the cart.
 */
package com.bm.sheying.view.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.adapter.CartGroupAdapter;
import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.model.bean.CartBean;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.presenter.CartPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.CartView;
import com.bm.sheying.view.main.ConfirmOrderActivity;
import com.bm.sheying.widget.MyListView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseFragment;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class CartFragment extends BaseFragment<CartView, CartPresenter> implements CartView, CartGroupAdapter.IOnCartClickListener {


    @Bind(R.id.nav)
    NavBar nav;

    @Bind(R.id.my_lv)
    MyListView my_lv;
    @Bind(R.id.cb_select_all)
    CheckBox cb_select_all;
    @Bind(R.id.tv_pay)
    TextView tv_pay;

    @Bind(R.id.tv_sum)
    TextView tv_sum;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.rl_col)
    RelativeLayout rl_col;
    @Bind(R.id.tv_add_col)
    TextView tv_add_col;

    private CartGroupAdapter cartGroupAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_cart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    @Override
    protected CartPresenter createPresenter() {
        return new CartPresenter();
    }

    private void initNav() {
        nav.hideBack();
        nav.setTitle("购物车");
        nav.showRightText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read back from the button's own label: "编辑" means normal mode, so
                // the tap enters edit mode, shows rl_col and shows "完成"; any other label returns
                // to normal. getCount then relabels tv_pay for the new mode.
                if (nav.getRightText().getText().toString().equals("编辑")) {
                    nav.getRightText().setText("完成");
                    rl_col.setVisibility(View.VISIBLE);

                } else {
                    nav.getRightText().setText("编辑");
                    rl_col.setVisibility(View.GONE);
                }
                getCount();
            }
        });
        cartGroupAdapter = new CartGroupAdapter(getViewContext());
        cartGroupAdapter.setOnCartClickListener(this);
        my_lv.setAdapter(cartGroupAdapter);
        // Signed-out users get no initial load. The AddCartCompletedEvent subscription below is
        // registered either way and reloads the cart on that event.
        if (AuthorityContext.getContext().isLoggedIn()) {
            presenter.getCart();
        }
        addCartCompleteEvent();
    }

    @Override
    public void onLoadingCompleted() {

    }

    @Override
    public void onAllPageLoaded() {

    }

    /**
     * Called by the adapter when an item's check changes. Select-all is ticked only when every
     * item is checked: e.g. 3 items with 2 checked leaves it clear, and an empty cart (0 of 0)
     * ticks it.
     */
    @Override
    public void onCheckAll(View view) {
        int count = 0;
        int sum = 0;
        for (CartBean list : cartGroupAdapter.getData()) {
            List<CartBean> lists = list.shoppingCartList;
            sum = sum + lists.size();
            for (CartBean cartBean : lists) {
                if (cartBean.isCheck) {
                    count = count + 1;
                }
            }
        }
        if (count == sum) {
            cb_select_all.setChecked(true);
        } else {
            cb_select_all.setChecked(false);
        }
        tv_sum.setText("￥" + Tools.getFloatDotStr(getSumPrice() + ""));
        getCount();
    }

    @Override
    public void onRightClick(View view, int groupPos, int childPos) {
        // groupPos picks the group and childPos picks the item inside its shoppingCartList; only
        // that one item's id is sent.
        presenter.delCart(UserHelper.getToken(), cartGroupAdapter.getItem(groupPos).shoppingCartList.get(childPos).id);
    }

    @OnClick({R.id.cb_select_all, R.id.tv_pay, R.id.tv_add_col})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                // The checkbox has already toggled itself when this runs, so getSelectState copies
                // its new state onto every item before price and count are refreshed.
                getSelectState();
                tv_sum.setText("￥" + Tools.getFloatDotStr(getSumPrice() + ""));
                getCount();
                break;
            case R.id.tv_add_col:
                String col = getSelectedIds();
                if (Tools.isNull(col)) {
                    showToastMessage("请选择商品");
                    return;
                }
                presenter.addCartToCol(UserHelper.getToken(), col);
                break;
            case R.id.tv_pay:
            String s = getSelectedIds();
                if (Tools.isNull(s)) {
                    showToastMessage("请选择商品");
                    return;
                }
                // tv_pay's label decides the action: getCount writes a "去结算" label in normal mode
                // and a "删除" label in edit mode. contains() is used because a count such as "(2)"
                // may follow.
                if (tv_pay.getText().toString().contains("去结算")) {
                    // getIsBuy returns a message for the first selected item that is already
                    // bought, or an empty string; any message blocks checkout.
                    if (!Tools.isNull(getIsBuy())) {
                        showToastMessage(getIsBuy());
                        return;
                    }
                    startActivity(ConfirmOrderActivity.getLuanchIntent(getViewContext(), s, "", 0));
                }
                else {
                    presenter.delCarts(UserHelper.getToken(), s);
                }
                break;
        }

    }

    @Override
    public void getCart(List<CartBean> list) {
        // Data is replaced, not merged, and select-all is cleared. With no groups, the empty view
        // shows and both the bottom bar and the edit button are hidden.
        cartGroupAdapter.clear();
        cartGroupAdapter.addAll(list);
        cb_select_all.setChecked(false);
        tv_sum.setText("￥" + Tools.getFloatDotStr(getSumPrice() + ""));
        getCount();
        if (cartGroupAdapter.getCount() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            nav.getRightText().setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            nav.getRightText().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void delCartSucceed() {
        showToastMessage("删除成功");
        // Resetting to normal mode here matters, because the reload's getCount reads the right
        // button's label to choose between checkout and delete labels.
        nav.getRightText().setText("编辑");
        rl_col.setVisibility(View.GONE);
        tv_pay.setText("去结算");
        presenter.getCart();
    }

    @Override
    public void addCartToCol() {
        showToastMessage("成功移入收藏夹");
        nav.getRightText().setText("编辑");
        tv_pay.setText("去结算");
        rl_col.setVisibility(View.GONE);
        presenter.getCart();
    }

    @Override
    public void getNews(List<ImgBean> list, boolean isLoadMore) {

    }

    /**
     * 根据全选按钮改变单个item的选中状态
     */
    private void getSelectState() {
        for (CartBean list : cartGroupAdapter.getData()) {
            List<CartBean> lists = list.shoppingCartList;
            if (cb_select_all.isChecked()) {
                //全选
                for (CartBean cartBean : lists) {
                    cartBean.isCheck = true;
                }
            } else {
                //全不选
                for (CartBean cartBean : lists) {
                    cartBean.isCheck = false;
                }
            }
        }
        cartGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a comma-separated list of checked item ids: e.g. ids 5 and 9 give "5,9," and the
     * trailing comma is cut to give "5,9". With nothing checked there is no comma, and the result
     * is the empty string.
     */
    private String getSelectedIds() {
        String s = "";
        for (CartBean list : cartGroupAdapter.getData()) {
            List<CartBean> lists = list.shoppingCartList;
            for (CartBean cartBean : lists) {
                if (cartBean.isCheck) {
                    s = s + cartBean.id + ",";
                }
            }
        }
        if (s.contains(",")) {
            s = s.substring(0, s.length() - 1);
        } else {
            s = "";
        }
        return s;
    }

    private String getIsBuy() {
        String s = "";
        // The labelled break ends both loops at the first checked item whose isBuy is "1", so only
        // that item is named.
        out:
        for (CartBean list : cartGroupAdapter.getData()) {
            List<CartBean> lists = list.shoppingCartList;
            for (CartBean cartBean : lists) {
                if (cartBean.isCheck) {
                    if (cartBean.isBuy.equals("1")) {
                        s = cartBean.productName + "在地区" + cartBean.addressName + "已被购买";
                        break out;
                    }
                }
            }
        }
        return s;
    }

    /**
     * Sums price over checked items as a float; an empty or unselected cart gives 0.
     */
    private float getSumPrice() {
        float s = 0;
        for (CartBean list : cartGroupAdapter.getData()) {
            List<CartBean> lists = list.shoppingCartList;
            for (CartBean cartBean : lists) {
                if (cartBean.isCheck) {
                    s = s + cartBean.price;
                }
            }
        }
        return s;
    }

    private void getCount() {
        int index = 0;
        for (CartBean list : cartGroupAdapter.getData()) {
            List<CartBean> lists = list.shoppingCartList;

            for (CartBean cartBean : lists) {
                if (cartBean.isCheck) {
                    index = index + 1;
                }
            }
        }
        // The count of checked items goes into the label, e.g. 2 selected in normal mode gives
        // "去结算(2)", and 0 drops the brackets.
        if (nav.getRightText().getText().toString().equals("编辑")) {
            if (index == 0) {
                tv_pay.setText("去结算");
            } else {
                tv_pay.setText("去结算(" + index + ")");
            }
        } else {
            if (index == 0) {
                tv_pay.setText("删除");
            } else {
                tv_pay.setText("删除(" + index + ")");
            }
        }
    }

    private void addCartCompleteEvent() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle; each
        // AddCartCompletedEvent triggers a full cart reload.
        RxBus.getDefault().toObservable(EventClass.AddCartCompletedEvent.class)
                .compose(this.<EventClass.AddCartCompletedEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<EventClass.AddCartCompletedEvent>() {
                    @Override
                    public void receive(EventClass.AddCartCompletedEvent event) {
                        presenter.getCart();
                    }
                });
    }
}
