/*
 * Shows one auction list in a pull-to-refresh list that loads more rows at its end, with the list
 * chosen by the "state" argument given to newInstance. On init it picks the row layout, wires the
 * refresh and load-more callbacks and requests the first page. Each request goes to one of three
 * presenter calls by state, passing true for a fresh first page and false for a following page.
 * The presenter answers through getAuctionList, onLoadingCompleted and onAllPageLoaded, which
 * replace or append rows, or stop further loading.
 */
package com.bm.sheying.view.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.AuctionAdapter;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.presenter.AuctionPresenter;
import com.bm.sheying.view.interfaces.AuctionView;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class AuctionFragment extends BaseFragment<AuctionView, AuctionPresenter> implements AuctionView, AdapterView.OnItemClickListener {
    //0 正在参加的竞拍fragment
    //1 竞拍中fragment
    //2 竞拍结束fragment
    private int state;
    private AuctionAdapter auctionAdapter;
    @Bind(R.id.ptr_end) PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr_end;
    @Bind(R.id.ll_no_data) LinearLayout ll_no_data;

    /**
     * The state is kept in the arguments Bundle so it survives re-creation of the fragment; init
     * reads it back under the same "state" key.
     */
    public static AuctionFragment newInstance(int state){
        AuctionFragment fragment = new AuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_auction;
    }

    @Override
    protected void init(Bundle state) {
        this.state = getArguments().getInt("state");
        initListView();
    }

    /**
     * State 0 uses the item_auction row and any other value uses item_auction_end; the presenter
     * calls below treat anything other than 0 or 1 as ended auctions.
     */
    private void initListView(){
        if(state == 0){
            auctionAdapter = new AuctionAdapter(getActivity() , R.layout.item_auction, state);
        }else{
            auctionAdapter = new AuctionAdapter(getActivity() , R.layout.item_auction_end, state);
        }
        ptr_end.getPtrView().setAdapter(auctionAdapter);
        ptr_end.getPtrView().setOnItemClickListener(this);
        ptr_end.disableWhenHorizontalMove(true);
        ptr_end.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                ptr_end.complete();
                if(state == 0){
                    presenter.getAuctionJoinList(false);
                }else if(state == 1){
                    presenter.getAuctionList(false);
                }else{
                    presenter.getAuctionEndList(false);
                }
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Re-enables load-more, which onAllPageLoaded turns off, so a refreshed list can
                // page again; an auto refresh sends no request here.
                ptr_end.enableLoading();
                if(!frame.isAutoRefresh()){
                    if(state == 0){
                        presenter.getAuctionJoinList(true);
                    }else if(state == 1){
                        presenter.getAuctionList(true);
                    }else{
                        presenter.getAuctionEndList(true);
                    }
                }
            }
        });

        // The first page is requested directly on init with true, so the list fills without a
        // pull.
        if(state == 0){
            presenter.getAuctionJoinList(true);
        }else if(state == 1){
            presenter.getAuctionList(true);
        }else{
            presenter.getAuctionEndList(true);
        }

    }

    @Override
    protected AuctionPresenter createPresenter() {
        return new AuctionPresenter();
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
    public void getAuctionList(List<ImgBean> auctionList, boolean isNew) {
        ptr_end.complete();
        // A fresh list replaces all rows and shows ll_no_data only when the adapter then holds
        // none; appended pages leave that view as it is.
        if(isNew){
            auctionAdapter.replaceAll(auctionList);
            if(auctionAdapter.getCount() == 0){
                ll_no_data.setVisibility(View.VISIBLE);
            }else{
                ll_no_data.setVisibility(View.GONE);
            }
        }else{
            auctionAdapter.addAll(auctionList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
