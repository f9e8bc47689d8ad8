/*
 * Shows the signed-in user's collected items as one paged, pull-to-refresh list, either products
 * or news, chosen by the "type" argument. Refresh and load-more both go to CollectionPresenter.
 * The presenter answers through getProducts or getNews, where cleanAndAdd tells whether a page
 * replaces the list or is appended. onAllPageLoaded then turns load-more off until the next
 * refresh. Product rows also offer an uncollect action: it asks for confirmation, calls the
 * presenter, and on success reloads the first page.
 */
package com.bm.sheying.view.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.ProductsAdapter;
import com.bm.sheying.dialog.ConfirmDialog;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.presenter.CollectionPresenter;
import com.bm.sheying.view.interfaces.CollectionView;
import com.bm.sheying.view.main.AuctionDetailsActivity;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * The fragment is its own list click listener and its own adapter row-button listener, so clicks
 * come back to onItemClick and onClick(int).
 */
public class CollectionFragment extends BaseFragment<CollectionView, CollectionPresenter> implements
        CollectionView, AdapterView.OnItemClickListener, ProductsAdapter.IOnClicklistener {

    @Bind(R.id.ptr_end)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr_end;
    private ProductsAdapter productsAdapter;
    private int type;// 0产品，1新闻
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * The index is stored under "type" and read back in init, so the fragment must be created
     * through this method; otherwise getArguments() in init has nothing to read.
     */
    public static CollectionFragment newInstance(int index) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_collection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        initListView();
    }

    /**
     * Builds the adapter for the current type, wires refresh and load-more, then requests the
     * first page. Any type other than 0 takes the news branch.
     */
    private void initListView() {
        if (type == 0) {// 产品
            productsAdapter = new ProductsAdapter(getActivity(), type, R.layout.item_products);
            productsAdapter.setOnClicklistener(this);
        } else {// 新闻
            productsAdapter = new ProductsAdapter(getActivity(), type, R.layout.item_news);
        }
        ptr_end.getPtrView().setAdapter(productsAdapter);
        ptr_end.getPtrView().setOnItemClickListener(this);
        // Keeps a sideways swipe from starting a pull-to-refresh.
        ptr_end.disableWhenHorizontalMove(true);
        ptr_end.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                if (type == 0) {
                    presenter.getProducts(false);
                } else {
                    presenter.getNews(false);
                }
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Load-more is switched back on here because onAllPageLoaded turns it off when the
                // last page arrives.
                ptr_end.enableLoading();
                // An automatic refresh does not query again, since the first page is already
                // requested at the end of this method.
                if (!frame.isAutoRefresh()) {
                    if (type == 0) {
                        presenter.getProducts(true);
                    } else {
                        presenter.getNews(true);
                    }
                }
            }
        });
        if (type == 0) {
            presenter.getProducts(true);
        } else {
            presenter.getNews(true);
        }
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        // Ends the running refresh or load-more animation once a page has been handled.
        ptr_end.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further load-more calls and marks the list as complete.
        ptr_end.disableLoading();
        ptr_end.setAllPageLoaded();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (type == 0) {// 产品
            ImgBean imgBean = productsAdapter.getItem(position);
            // Products of type "2" open the auction details screen; every other product opens the
            // product details screen.
            if ("2".equals(imgBean.productType)) {
                // 竞拍
                startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), imgBean.mProductId));
            } else {
                startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), imgBean.mProductId));
            }
        } else {// 新闻
            String newsId = productsAdapter.getItem(position).newsId;
            // The view count is raised on the row itself and the list redrawn, so the new count
            // shows without reloading from the server.
            startActivity(MyMessageDetailsActivity.getLuanchIntent(getViewContext(), newsId, "false"));
            productsAdapter.getItem(position).scanNum += 1;
            productsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProducts(List<ImgBean> datas, boolean cleanAndAdd) {
        if (cleanAndAdd) {
            productsAdapter.replaceAll(datas);
            if (productsAdapter.getCount() == 0) {// 没有数据
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
        } else {
            productsAdapter.addAll(datas);
        }
    }

    @Override
    public void getNews(List<ImgBean> datas, boolean cleanAndAdd) {
        if (cleanAndAdd) {
            productsAdapter.replaceAll(datas);
            if (productsAdapter.getCount() == 0) {// 没有数据
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
        } else {
            productsAdapter.addAll(datas);
        }
    }

    @Override
    public void closeCollectSucceed() {// 关闭收藏成功
        presenter.getProducts(true);
    }

    @Override
    public void onClick(int poi) {
        // The id is read before the dialog opens, so the confirm handler uses the row that was
        // tapped even if the list changes meanwhile.
        final String collectId = productsAdapter.getItem(poi).collectId;
        // 弹框
        final ConfirmDialog dialog = new ConfirmDialog(getViewContext(), "确认");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.hintText = "确认取消收藏吗？";
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The confirm handler closes the dialog first, then asks the presenter to uncollect; the
        // presenter's success leads back to closeCollectSucceed.
        dialog.confirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.closeCollect(collectId);
            }
        });
    }
}
