/*
 * Shows a pull-to-refresh list of news items that loads more pages automatically, fetched through
 * CartPresenter and opened in a detail screen on tap. init sets up the adapter and refresh
 * callbacks, then requests the first page. The presenter answers through the CartView callbacks:
 * getNews replaces or appends items, onLoadingCompleted ends the refresh or load indicator, and
 * onAllPageLoaded stops further loading. The cart callbacks are left empty here.
 */
package com.bm.sheying.view.information;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.ProductsAdapter;
import com.bm.sheying.model.bean.CartBean;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.presenter.CartPresenter;
import com.bm.sheying.view.interfaces.CartView;
import com.bm.sheying.view.me.MyMessageDetailsActivity;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class InformationFragment extends BaseFragment<CartView, CartPresenter> implements CartView,
        AdapterView.OnItemClickListener {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr_end)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr_end;
    private ProductsAdapter productsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_information;
    }

    @Override
    protected CartPresenter createPresenter() {
        return new CartPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.setTitle("最新灵感");
        nav.hideBack();
        productsAdapter = new ProductsAdapter(getActivity(),1,R.layout.item_news);
        productsAdapter.bTransparent = true;
        ptr_end.getPtrView().setAdapter(productsAdapter);
        ptr_end.disableWhenHorizontalMove(true);
        ptr_end.getPtrView().setOnItemClickListener(this);
        ptr_end.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getNews(false);
            }
            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Refreshing re-enables loading, undoing onAllPageLoaded, so load-more works again
                // after the last page was reached; an automatic refresh sends no request here.
                ptr_end.enableLoading();
                if (!frame.isAutoRefresh()) {
                    presenter.getNews(true);
                }
            }
        });
        // The first request uses refresh true, so its page replaces the adapter's contents.
        presenter.getNews(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getCart(List<CartBean> list) {

    }

    @Override
    public void delCartSucceed() {

    }

    @Override
    public void addCartToCol() {

    }

    @Override
    public void onLoadingCompleted() {
        ptr_end.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptr_end.disableLoading();
        ptr_end.setAllPageLoaded();
    }

    @Override
    public void getNews(List<ImgBean> imgBeen, boolean bRefresh) {
        // bRefresh true replaces every item; false appends the next page after the current ones.
        if (bRefresh) productsAdapter.replaceAll(imgBeen);
        else productsAdapter.addAll(imgBeen);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter directly, and the item's id opens its detail screen with
        // the flag "false".
        String infoId = productsAdapter.getItem(position).id;
        startActivity(MyMessageDetailsActivity.getLuanchIntent(getViewContext(), infoId, "false"));
    }
}
