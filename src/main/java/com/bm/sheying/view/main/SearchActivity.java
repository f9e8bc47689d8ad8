/*
 * Runs a keyword product search and keeps a short history of recent keywords. Before any results,
 * the history grid in ll_top is shown. A search started by the right text, the keyboard action or
 * a history item asks the presenter for page one. getProducts then swaps the history view for the
 * result list, saves the keyword and reloads the history. History is stored under the "history"
 * preference key, and mSearchHistory holds the copy read last. bSearch records whether the last
 * search was typed, which decides the right text's label once results arrive.
 */
package com.bm.sheying.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.SearchAdapter;
import com.bm.sheying.adapter.SearchProductListAdapter;
import com.bm.sheying.dialog.ConfirmDialog;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.presenter.SearchPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.SearchView;
import com.bm.sheying.widget.MyGridView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.IMEUtil;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchView, SearchPresenter> implements SearchView, AdapterView.OnItemClickListener {
    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.iv_del)
    ImageView iv_del;
    @Bind(R.id.my_gv3)
    MyGridView my_gv3;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.ll_top)
    ScrollView ll_top;
    @Bind(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @Bind(R.id.ptr_end)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr_end;
    private List<String> mSearchHistory;
    private SearchAdapter searchAdapter;
    private SearchProductListAdapter searchProductListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        initNav();
        initData();
    }


    private void initNav() {
        nav.showBack();
        nav.setSearchEditText(null);
        nav.setDelListener();
        // The right text works as a two-state button. While it reads 搜索 a click searches; after a
        // typed search, getProducts sets it to 取消, and a click then clears the field and the
        // results and shows the history again.
        nav.showRightText("搜索", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before the checks, so the label becomes 取消 once results arrive.
                bSearch = true;

                // When Tools.isNull reports the keyword empty, nothing is sent; focus and the
                // keyboard go back to the search field instead.
                if (Tools.isNull(getText(et_search))) {
                    showToast("请输入关键字");
                    nav.getEt_Search().requestFocus();
                    IMEUtil.openIME(nav.getEt_Search(),getViewContext());
                } else {
                    if (nav.getRightText().getText().toString().equals("搜索")) {
                        presenter.getProducts(true, getText(et_search));
                    } else {
                        nav.setRightText("搜索");
                        et_search.setText("");
                        // 清除所有搜索出来的商品
                        searchProductListAdapter.clear();
                        searchProductListAdapter.notifyDataSetChanged();
                        // 再次显示出历史记录
                        ll_top.setVisibility(View.VISIBLE);
                        ptr_end.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.GONE);
                    }
                }
            }
        });
        nav.getEt_Search().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Emptying the field by any means resets the same state as the 取消 click and hides
                // the clear icon; any text shows the icon.
                if (s.toString().length() == 0) {
                    nav.setRightText("搜索");
                    searchProductListAdapter.clear();
                    searchProductListAdapter.notifyDataSetChanged();
                    // 再次显示出历史记录
                    ll_top.setVisibility(View.VISIBLE);
                    ptr_end.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.GONE);
                    nav.getImg_Del().setVisibility(View.GONE);
                } else {
                    nav.getImg_Del().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nav.getEt_Search().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key event. event is null when
                // an editor action triggers the call, hence the null check. Returning true marks
                // the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    bSearch = true;

                    presenter.getProducts(true, getText(et_search));
                    return true;
                } else {
                    return false;
                }
            }
        });

        iv_del.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Storage is only changed if the dialog is confirmed.
                delHistoryData();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // mSearchHistory is still null here, because nothing assigns it before this point. The
        // grid gets its content from getHistoryData just after.
        searchAdapter = new SearchAdapter(getViewContext(),mSearchHistory);
        my_gv3.setAdapter(searchAdapter);
        getHistoryData();

        // The history is shown over the result list only when at least one saved keyword exists;
        // otherwise both keep the layout's visibility.
        if (searchAdapter.getCount() > 0) {
            ll_top.setVisibility(View.VISIBLE);
            ptr_end.setVisibility(View.GONE);
        }

        searchProductListAdapter = new SearchProductListAdapter(getViewContext());
        ptr_end.getPtrView().setAdapter(searchProductListAdapter);
        ptr_end.getPtrView().setOnItemClickListener(this);
        ptr_end.disableWhenHorizontalMove(true);
        ptr_end.setRefreshCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout frame) {
                presenter.getProducts(false, getText(et_search));
            }

            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // A pull refresh restarts from page one, so load-more is switched back on before
                // the request.
                ptr_end.enableLoading();

                // A refresh flagged as auto sends no request from here.
                if (!frame.isAutoRefresh()) {
                    presenter.getProducts(true, getText(et_search));
                }
            }
        });

        my_gv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String key = searchAdapter.getItem(position);

                // A history pick counts as not typed, so the label stays 搜索 after results.
                bSearch = false;
                // Puts the keyword in the search field and moves the cursor to its end. The
                // request then reads the keyword from et_search.
                nav.getEt_Search().setText(key);
                nav.getEt_Search().setSelection(key.length());
                presenter.getProducts(true, getText(et_search));
            }
        });
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImgBean imgBean = searchProductListAdapter.getItem(position);
        // Items whose productType is "1" open product details by id. Any other value, null
        // included, opens auction details.
        if ("1".equals(imgBean.productType)) {
            startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), imgBean.id));
        } else {
            startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), imgBean.id));
        }
    }

    /**
     * true after a search from the right text or the keyboard, false after a history pick; read by
     * getProducts to set the label.
     */
    private boolean bSearch = false;

    @Override
    public void getProducts(List<ImgBean> list, boolean isRefresh) {
        ptr_end.complete();
        if (isRefresh) {
            // A first page, by any kind of search, turns load-more back on; onAllPageLoaded,
            // called after this when it is also the last page, turns it off again.
            ptr_end.enableLoading();
            searchProductListAdapter.replaceAll(list);
            if (searchProductListAdapter.getCount() == 0) {
                ll_no_data.setVisibility(View.VISIBLE);
                ptr_end.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                ptr_end.setVisibility(View.VISIBLE);
            }
        } else {
            searchProductListAdapter.addAll(list);
        }

        // Example: typing a keyword and pressing the keyboard's search key ends with 取消; picking a
        // history item ends with 搜索.
        if (bSearch)
            nav.setRightText("取消");
        else
            nav.setRightText("搜索");

        // Runs for first pages and later pages alike. Each page hides the keyboard and the
        // history, saves the current field text and reloads the history from storage.
        Tools.CloseInputMethod(et_search);
        ll_top.setVisibility(View.GONE);
        saveKeyWord(getText(et_search));
        getHistoryData();
    }


    private void saveKeyWord(String keyWord) {

        // Blank keywords, as Tools.isNull decides, are not saved. A new keyword goes to the front,
        // and a repeated one keeps its place.
        if (!Tools.isNull(keyWord)) {
            boolean isContain = false;
            if (mSearchHistory != null && mSearchHistory.size() > 0) {
                for (String value : mSearchHistory) {
                    if (value.equals(keyWord)) {
                        isContain = true;
                    }
                }
            } else {
                // With no history in memory, a new list is started.
                mSearchHistory = new ArrayList<String>();
            }
            if (!isContain) {
                // 新关键字放在最前面
                mSearchHistory.add(0, keyWord);
            }

            // 最多保留9条
            while (mSearchHistory.size() > 9) {
                mSearchHistory.remove(mSearchHistory.size() - 1);
            }

            // The whole list is written back, even when the keyword was already in it.
            PreferencesHelper.saveData("history", mSearchHistory);
        }
    }

    /**
     * 读取搜索历史并刷新列表
     */
    private void getHistoryData() {
        // Replaces the in-memory copy with what storage holds. A missing entry becomes an empty
        // list, so the grid always gets a list.
        mSearchHistory = PreferencesHelper.getData("history", List.class, String.class);
        if(mSearchHistory == null){
            mSearchHistory = new ArrayList<>();
        }
        searchAdapter.replaceAll(mSearchHistory);
    }

    /**
     * 确认后删除全部搜索历史
     */
    private void delHistoryData() {
        // A new dialog is built on each click of the delete icon.
        final ConfirmDialog dialog = new ConfirmDialog(this, "确认");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.hintText = "确认全部历史记录吗？";
        if (!dialog.isShowing())
            dialog.show();
        dialog.confirm(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Storage is cleared first, then getHistoryData reloads from it so the grid shows
                // what is left.
                PreferencesHelper.removeList("history");
                getHistoryData();
            }
        });
    }

    @Override
    public void onLoadingCompleted() {
        // Stops the refresh or load-more indicator without changing the list or the history.
        ptr_end.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // After the last page, load-more stays off until the next first page arrives.
        ptr_end.disableLoading();
        ptr_end.setAllPageLoaded();
    }

}
