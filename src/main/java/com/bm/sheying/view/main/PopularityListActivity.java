/*
 * Shows a paged, pull-to-refresh product list for one list category, whose code arrives as the
 * "type" intent extra. init reads that code to set the title, then wires the adapter and the
 * refresh callbacks, and then asks the presenter for the first page. Code "5" goes to
 * getTodayProductList and every other code goes to getMainTypeList, with true meaning a first page
 * and false meaning the next page. The presenter answers through getProducts, onLoadingCompleted
 * and onAllPageLoaded, which stop the indicator, fill the adapter or switch load-more off.
 */
package com.bm.sheying.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.ProductListAdapter;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.presenter.PopularityListPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.PopularityListView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class PopularityListActivity extends BaseActivity<PopularityListView, PopularityListPresenter> implements PopularityListView, AdapterView.OnItemClickListener {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr_end)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr_end;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private String type;
    private ProductListAdapter productListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popularity_list;
    }

    /**
     * The code is stored as the "type" extra for initNav to read. A code outside "1" to "5" sets
     * no title but is still passed to getMainTypeList.
     */
    public static Intent getLuanchIntent(Context context, String type) {
        return new Intent(context, PopularityListActivity.class).putExtra("type", type);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
        initData();
    }

    private void initNav() {
        // Kept in a field because initData and the refresh callbacks reuse it after this point.
        type = getIntent().getStringExtra("type");
        nav.showBack();
        // When Tools.isNull reports the code as absent, the title is left as it is. Otherwise each
        // of "1" to "5" picks a fixed title, and any other code sets none.
        if (!Tools.isNull(type)) {
            if (type.equals("1")) {
                nav.setTitle("人气榜单");
            } else if (type.equals("2")) {
                nav.setTitle("独家推荐");
            } else if (type.equals("3")) {
                nav.setTitle("最新上架");
            } else if (type.equals("4")) {
                nav.setTitle("每日推荐");
            } else if (type.equals("5")) {
                nav.setTitle("猜你喜欢");
            }
        }
    }

    private void initData() {

        productListAdapter = new ProductListAdapter(getViewContext());
        ptr_end.getPtrView().setAdapter(productListAdapter);
        ptr_end.getPtrView().setOnItemClickListener(this);
        ptr_end.disableWhenHorizontalMove(true);
        ptr_end.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Called when the list reaches its end: asks for the next page (false), with the
                // same code split as the first load.
                if (type.equals("5")) {
                    presenter.getTodayProductList(false);
                } else {
                    presenter.getMainTypeList(false, type);
                }
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // A pull refresh starts over from page one, so load-more is switched back on
                // first, since onAllPageLoaded may have turned it off.
                ptr_end.enableLoading();
                // A refresh flagged as auto sends no request from here; the first page for this
                // screen is requested directly at the end of initData.
                if (!frame.isAutoRefresh()) {
                    if (type.equals("5")) {
                        presenter.getTodayProductList(true);
                    } else {
                        presenter.getMainTypeList(true, type);
                    }
                }
            }
        });

        // Shows the refresh indicator while the first page loads; getProducts or
        // onLoadingCompleted ends it through complete.
        ptr_end.setRefreshing();
        if (type.equals("5")) {
            presenter.getTodayProductList(true);
        } else {
            presenter.getMainTypeList(true, type);
        }
    }

    @Override
    protected PopularityListPresenter createPresenter() {
        return new PopularityListPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items whose type is "1" open product details by productId. Any other value, null
        // included, opens auction details.
        ImgBean imgBean = productListAdapter.getItem(position);
        if ("1".equals(imgBean.type)) {
            startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), imgBean.productId));
        } else {
            startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), imgBean.productId));
        }
    }

    @Override
    public void getProducts(List<ImgBean> list, boolean isRefresh) {
        // Runs for both kinds of page, so the indicator stops even when list is empty.
        ptr_end.complete();

        // A first page replaces the content and decides the empty view, while later pages only
        // append and leave it as it was. Example: a refresh with 0 items shows ll_no_data, and one
        // with 3 items hides it.
        if (isRefresh) {
            productListAdapter.replaceAll(list);
            if (productListAdapter.getCount() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
        } else {
            productListAdapter.addAll(list);
        }
    }

    @Override
    public void onLoadingCompleted() {
        ptr_end.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Further onLoading calls stop until a pull refresh calls enableLoading again.
        ptr_end.disableLoading();
        ptr_end.setAllPageLoaded();
    }
}
