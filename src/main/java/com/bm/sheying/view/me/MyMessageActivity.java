/*
 * Shows the user's messages in a pull-to-refresh list that loads more pages automatically, and
 * lets the user open or delete one. init builds the adapter and refresh callbacks, then asks the
 * presenter for the first page. The presenter answers through the MessageView methods: a refreshed
 * page replaces the rows and toggles the empty-state panel, and a later page is appended. Tapping
 * a row opens the detail screen, while a row's right-side action deletes that message and reloads
 * from the first page.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.MessageAdapter;
import com.bm.sheying.model.bean.MessageBean;
import com.bm.sheying.presenter.MessagePresenter;
import com.bm.sheying.view.interfaces.MessageView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreSwipeListView;

import java.util.List;

public class MyMessageActivity extends BaseActivity<MessageView, MessagePresenter>
        implements MessageView, AdapterView.OnItemClickListener, MessageAdapter.IOnCartClickListener {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr_end)
    PtrAutoLoadMoreLayout<AutoLoadMoreSwipeListView> ptr_end;
    @Bind(R.id.slv_msg)
    AutoLoadMoreSwipeListView slv_msg;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Created in initNav, so every MessageView callback and click handler below needs init to have
     * run first.
     */
    private MessageAdapter messageAdapter;

    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, MyMessageActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.setTitle("我的消息");
        nav.showBack();
        messageAdapter = new MessageAdapter(getViewContext());
        // Copies the swipe list's right view width into the adapter so both use the same value.
        messageAdapter.mRightWidth = slv_msg.getRightViewWidth();
        messageAdapter.setOnCartClickListener(this);
        ptr_end.getPtrView().setAdapter(messageAdapter);
        ptr_end.getPtrView().setOnItemClickListener(this);
        // Passes true so horizontal swipes on rows are not treated as a pull to refresh.
        ptr_end.disableWhenHorizontalMove(true);
        ptr_end.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getMessageList(false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Loading is turned back on because onAllPageLoaded disables it; a refresh the
                // frame started automatically makes no request here.
                ptr_end.enableLoading();
                if (!frame.isAutoRefresh()) {
                    presenter.getMessageList(true);
                }
            }
        });
        // The first page is requested directly, not through the refresh frame, so the list fills
        // as soon as the screen opens.
        presenter.getMessageList(true);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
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
    public void getMessageList(List<MessageBean> list, boolean refresh) {
        if (refresh) {
            messageAdapter.replaceAll(list);
            // The empty-state panel changes only on a refresh, so an empty appended page never
            // shows it.
            if (messageAdapter.getCount() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                ll_no_data.setVisibility(View.GONE);
            }
        } else {
            messageAdapter.addAll(list);
        }
        // Setting the adapter again scrolls the list back to its first row, so an appended page
        // leaves it where the user is.
        if (refresh) {
            ptr_end.getPtrView().setAdapter(messageAdapter);
        }
    }

    @Override
    public void delMessage() {
        showToast("删除成功");
        // Reloads from the first page so the deleted row disappears; the result comes back through
        // getMessageList with refresh true.
        presenter.getMessageList(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String msgId = messageAdapter.getData().get(position).id;
        // Flag "true" makes the detail screen load a notice rather than a news article, and it
        // hides the collect button there.
        startActivity(MyMessageDetailsActivity.getLuanchIntent(getViewContext(),msgId,"true"));
    }

    @Override
    public void onRightClick(View v, int position) {
        String id = messageAdapter.getData().get(position).id;
        // The response reaches this screen through delMessage, which shows the toast and reloads.
        presenter.delMessage(id);
    }
}
