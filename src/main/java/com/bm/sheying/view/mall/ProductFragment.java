/*
 * Shows a paged grid of products and, depending on the type argument, a horizontal bar of filter
 * properties or a radio group for auction timing. init reads the arguments set by newInstance,
 * asks the presenter for the parameter list and starts the first product load; the presenter
 * answers through getParams, getProducts, onLoadingCompleted and onAllPageLoaded. Filter state
 * lives in the App singleton: sort, promote area, product type and style are read there on each
 * request, and tapping a bar item writes type or style back before reloading. A
 * FilterCompleteEvent from RxBus reloads the list for some types and clears the bar's checks.
 */
package com.bm.sheying.view.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.bm.sheying.App;
import com.bm.sheying.R;
import com.bm.sheying.adapter.ProductGridAdapter;
import com.bm.sheying.adapter.PropertyAdapter2;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.PropertyBean;
import com.bm.sheying.presenter.ProductPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.ProductView;
import com.bm.sheying.view.main.AuctionDetailsActivity;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.widget.HorizontalListView;
import com.corelibs.base.BaseFragment;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment<ProductView, ProductPresenter> implements ProductView,
        AdapterView.OnItemClickListener, PropertyAdapter2.IOnClickListener {

    @Bind(R.id.ptr_end)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptr_end;
    @Bind(R.id.hlv)
    HorizontalListView hlv;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @Bind(R.id.rg_auction)
    RadioGroup rg_auction;
    @Bind(R.id.cb_unauction)
    RadioButton cb_unauction;
    @Bind(R.id.cb_auctioning)
    RadioButton cb_auctioning;

    private PropertyAdapter2 propertyAdapter;
    private ProductGridAdapter productListAdapter;
    /**
     * Backing list for the property bar, rebuilt on every getParams call; only types 1 and 2 put
     * items in it.
     */
    private List<PropertyBean> list1;
    /**
     * Selects the bar contents in getParams and onClick: 1 is product types and 2 is product
     * styles, while 0, 3 and 4 leave the bar's list empty.
     */
    private int type = 0;
    /**
     * Chooses the presenter call in refreshListView; a value other than the three listed below
     * sends no request.
     */
    private String flag = "";
    /**
     * Set to "1" or "2" by the two radio buttons. The auction branch of refreshListView does not
     * read it and sends an empty string.
     */
    private String auctionTimeType = "";

    /**
     * flag: "mall", "auction" or "mix"
     */
    public static ProductFragment newInstance(int type, String flag) {
        // The arguments go through a Bundle so they are restored with the fragment; initData reads
        // them back under the same keys.
        ProductFragment f = new ProductFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("type", type);
        bdl.putString("flag", flag);
        f.setArguments(bdl);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initData has to run first because it sets type and flag, which both refreshListView and
        // the event handler read.
        initData();
        filterCompleteEvent();
    }

    private void initData() {
        // This needs the fragment to be created through newInstance; without setArguments,
        // getArguments returns null here.
        type = getArguments().getInt("type");
        flag = getArguments().getString("flag");
        // The reply arrives later through getParams, which builds the bar adapter; until then
        // propertyAdapter is null.
        presenter.getParamList();
        productListAdapter = new ProductGridAdapter(getViewContext());
        ptr_end.getPtrView().setAdapter(productListAdapter);
        ptr_end.getPtrView().setOnItemClickListener(this);

        ptr_end.disableWhenHorizontalMove(true);
        ptr_end.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Reaching the end of the grid loads the next page; refresh false makes
                // getProducts append rather than replace.
                refreshListView(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Turns paging back on after onAllPageLoaded switched it off. The isAutoRefresh
                // check stops a programmatic refresh, such as setRefreshing in refreshListView,
                // which sends its own request, from requesting twice; a user pull reloads here.
                ptr_end.enableLoading();
                if (!frame.isAutoRefresh()) refreshListView(true);
            }
        });

        // First load. It runs before getParams answers, so it uses whatever filters App already
        // holds.
        refreshListView(true);
        cb_unauction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the list from page one with this timing code; the other filters still
                // come from App.
                auctionTimeType = "1";
                presenter.getAuctionProducts(true, App.getInstance().getSort(), App.getInstance().getPromoteArea(), App
                        .getInstance().getProductType(), App.getInstance().getProductStyle(), auctionTimeType);
            }
        });

        cb_auctioning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same request as the other button, differing only in the timing code.
                auctionTimeType = "2";
                presenter.getAuctionProducts(true, App.getInstance().getSort(), App.getInstance().getPromoteArea(), App
                        .getInstance().getProductType(), App.getInstance().getProductStyle(), auctionTimeType);
            }
        });
    }

    /**
     * Picks the request by flag. Passing true shows the spinner and asks for the first page;
     * passing false asks for the next page. For example, flag "mix" with refresh false hides the
     * auction group and asks getMixProductList for more items. The auction branch leaves the
     * group's visibility as getParams set it.
     */
    private void refreshListView(boolean refresh) {
        if (refresh) ptr_end.setRefreshing();
        if (flag.equals("mall")) {
            rg_auction.setVisibility(View.GONE);
            presenter.getProducts(refresh, App.getInstance().getSort(), App.getInstance().getPromoteArea(), App
                    .getInstance().getProductType(), App.getInstance().getProductStyle());
        } else if (flag.equals("auction")) {
            presenter.getAuctionProducts(refresh, App.getInstance().getSort(), App.getInstance().getPromoteArea(), App
                    .getInstance().getProductType(), App.getInstance().getProductStyle(), "");
        } else if (flag.equals("mix")) {
            rg_auction.setVisibility(View.GONE);
            presenter.getMixProductList(refresh, App.getInstance().getSort(), App.getInstance().getPromoteArea(), App
                    .getInstance().getProductType(), App.getInstance().getProductStyle());
        }
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        // Stops the refresh or load-more indicator after each request.
        ptr_end.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Called when no pages remain; onRefreshing turns loading back on at the next refresh.
        ptr_end.disableLoading();
        ptr_end.setAllPageLoaded();
    }

    @Override
    public void getProducts(List<ImgBean> list, boolean refresh) {
        // A refresh replaces the grid and sets the empty view from the resulting count, so an
        // empty first page shows ll_no_data. Later pages only append and leave the empty view as
        // it was.
        if (refresh) {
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
    public void getParams(List<PropertyBean> addressList, List<PropertyBean> productTypeList,
                          List<PropertyBean> productStyleList) {
        // A new list and adapter are built on each call, so earlier checks are dropped; the
        // branches below restore the check from App.
        list1 = new ArrayList<>();
        if (type == 0) {
            hlv.setVisibility(View.GONE);
           // With type 0 the radio group appears only for the auction flag.
           if(flag.equals("auction")) rg_auction.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            hlv.setVisibility(View.VISIBLE);
            rg_auction.setVisibility(View.GONE);
            if (productTypeList != null) {
                list1.addAll(productTypeList);
                // At most one item is marked: the first whose id equals the stored product type.
                // If none matches, nothing is checked.
                if (!Tools.isNull(App.getInstance().getProductType())) {
                    for (PropertyBean bean : list1) {
                        if (App.getInstance().getProductType().equals(bean.id)) {
                            bean.isCheck = true;
                            break;
                        }
                    }
                }
            }
        } else if (type == 2) {
            hlv.setVisibility(View.VISIBLE);
            rg_auction.setVisibility(View.GONE);
            if (productStyleList != null) {
                list1.addAll(productStyleList);
                // Same single-match rule as above, applied to the stored product style.
                if (!Tools.isNull(App.getInstance().getProductStyle())) {
                    for (PropertyBean bean : list1) {
                        if (App.getInstance().getProductStyle().equals(bean.id)) {
                            bean.isCheck = true;
                            break;
                        }
                    }
                }
            }
        } else if (type == 3) {
            // Type 3 only hides the radio group; the bar keeps its current visibility and gets an
            // empty list.
            rg_auction.setVisibility(View.GONE);
        } else if(type==4){
            hlv.setVisibility(View.GONE);
            rg_auction.setVisibility(View.GONE);
        }
        // The adapter is built even for an empty list, so once this has run, onClick and the
        // filter event have a propertyAdapter.
        propertyAdapter = new PropertyAdapter2(getViewContext(), list1);
        propertyAdapter.setOnClickListener(this);
        hlv.setAdapter(propertyAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Product type "2" opens the auction detail screen. Any other value, including null, opens
        // the product detail screen. Both are keyed by the item id.
        ImgBean bean = productListAdapter.getItem(i);
        if ("2".equals(bean.productType)) {
            startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), bean.id));
        } else {
            startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), bean.id));
        }
    }

    @Override
    public void onClick(int position) {
        // Single-select toggle: the tapped item flips and every other item is cleared. For
        // example, with items A and B where B is checked, tapping A checks A, clears B and, for
        // type 1, stores A's id in App. Tapping A again stores an empty string.
        List<PropertyBean> list = propertyAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            PropertyBean bean = list.get(i);
            if (position == i) {
                bean.isCheck = !bean.isCheck;
                if (type == 1) {
                    if (bean.isCheck) {
                        App.getInstance().setProductType(bean.id);
                    } else {
                        App.getInstance().setProductType("");
                    }
                } else if (type == 2) {
                    if (bean.isCheck) {
                        App.getInstance().setProductStyle(bean.id);
                    } else {
                        App.getInstance().setProductStyle("");
                    }
                } else if (type == 3) {

                }
            } else {
                bean.isCheck = false;
            }
        }
        propertyAdapter.notifyDataSetChanged();
        // Reloads from page one so the grid follows the new App filter. For type 3 the checks
        // change but App does not.
        refreshListView(true);
    }

    public void filterCompleteEvent() {
        // bindToLifecycle ends the subscription with the fragment. Only types 0, 3 and 4 reload.
        // Every type clears the bar's checks, but the filters stored in App are not changed here.
        RxBus.getDefault().toObservable(EventClass.FilterCompleteEvent.class)
                .compose(this.bindToLifecycle()).subscribe(new RxBusSubscriber<Object>() {
            @Override
            public void receive(Object data) {
                if (type == 4 || type == 0) {
                    refreshListView(true);
                } else if (type == 3) {
                    refreshListView(true);
                }
                // The bar is built only when the parameter list arrives; before that, or after it
                // failed, there are no checks to clear.
                if (propertyAdapter == null) return;
                for (PropertyBean bean : propertyAdapter.getData()) {
                    bean.isCheck = false;
                }
                propertyAdapter.notifyDataSetChanged();
            }
        });
    }
}
