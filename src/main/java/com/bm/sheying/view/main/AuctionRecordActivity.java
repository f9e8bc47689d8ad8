/*
 * Shows a paginated list of auction records for one auction product id and address id passed in
 * the launch intent. initData wires a RecordAdapter into an auto-load-more list inside a
 * pull-to-refresh layout and asks RecordPresenter for records with isFresh true. Pull-to-refresh
 * requests again with isFresh true, load-more with false, and the presenter answers through
 * getRecord, onLoadingCompleted and onAllPageLoaded. getRecord replaces or appends rows and
 * toggles the empty-data placeholder.
 */
package com.bm.sheying.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.RecordAdapter;
import com.bm.sheying.model.bean.RecordBean;
import com.bm.sheying.presenter.RecordPresenter;
import com.bm.sheying.view.interfaces.RecordView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 拍卖记录
 */
public class AuctionRecordActivity extends BaseActivity<RecordView, RecordPresenter> implements RecordView {
    @Bind(R.id.nav) NavBar nav;
    @Bind(R.id.ptr_end) PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr_end;
    @Bind(R.id.ll_no_data) LinearLayout ll_no_data;

    private RecordAdapter recordAdapter;
    /**
     * Both ids start empty but initData overwrites them with the intent extras, which are null if
     * the activity was started without them.
     */
    private String auctionProductId="",auctionProductAddressId="";

    /**
     * The product id goes under "auctionProductId" and the address id under "aid", the same keys
     * initData reads back, so the two places must change together.
     */
    public static Intent getLuanchIntent(Context context,String auctionProductId,String auctionProductAddressId) {
        return new Intent(context, AuctionRecordActivity.class)
                .putExtra("auctionProductId", auctionProductId)
                .putExtra("aid", auctionProductAddressId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
        initData();
    }

    private void initNav() {
        nav.showBack();
        nav.setTitle("拍卖记录");
    }

    private void initData() {
        auctionProductAddressId=getIntent().getStringExtra("aid");
        auctionProductId=getIntent().getStringExtra("auctionProductId");
        recordAdapter = new RecordAdapter(getViewContext());
        ptr_end.getPtrView().setAdapter(recordAdapter);
        // Horizontal drags are ignored by the refresh layout, so sideways gestures don't start a
        // pull.
        ptr_end.disableWhenHorizontalMove(true);
        ptr_end.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                // Load-more passes isFresh false, so getRecord appends the result instead of
                // replacing the rows.
                presenter.getRecord(auctionProductId,auctionProductAddressId,false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Re-enables load-more, which onAllPageLoaded switches off, so a refreshed list
                // can page again.
                ptr_end.enableLoading();
                // Only a user pull sends a request here; an automatic refresh sends none.
                if (!frame.isAutoRefresh()) {
                    presenter.getRecord(auctionProductId,auctionProductAddressId,true);
                }
            }
        });
        // The first load is requested directly with isFresh true rather than through an automatic
        // refresh.
        presenter.getRecord(auctionProductId,auctionProductAddressId,true);
    }


    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        ptr_end.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further load-more and marks the list fully loaded until the next pull-to-refresh
        // re-enables loading.
        ptr_end.disableLoading();
        ptr_end.setAllPageLoaded();
    }

    @Override
    public void getRecord(List<RecordBean> recordList, boolean isFresh) {
        // The indicator is stopped for both refresh and load-more results.
        ptr_end.complete();
        if (isFresh) {
            recordAdapter.replaceAll(recordList);
            // The placeholder is re-checked only on a refresh: a refresh returning 0 records shows
            // ll_no_data, one returning 3 hides it, and appended pages leave it unchanged.
            if (recordAdapter.getCount()==0){
                ll_no_data.setVisibility(View.VISIBLE);
            }else {
                ll_no_data.setVisibility(View.GONE);
            }
        } else {
            recordAdapter.addAll(recordList);
        }
    }
}
