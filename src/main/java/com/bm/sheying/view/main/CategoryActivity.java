/*
 * Shows three grids of selectable properties, all filled by one parameter-list request, and turns
 * a tap into a filtered mall search. init runs initNav before initData because initNav creates
 * mainApi, which getParamList at the end of initData needs. Each grid owns its own list and
 * PropertyAdapter; the response replaces the content of each grid separately. A tap stores the
 * tapped item's id in the App singleton through a setter chosen by grid, then opens MallActivity
 * with "mix" and that grid's number 1, 2 or 3.
 */
package com.bm.sheying.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.sheying.App;
import com.bm.sheying.R;
import com.bm.sheying.adapter.PropertyAdapter;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.PropertyBean;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.view.mall.MallActivity;
import com.bm.sheying.widget.MyGridView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.my_gv1)
    MyGridView my_gv1;
    @Bind(R.id.my_gv2)
    MyGridView my_gv2;
    @Bind(R.id.my_gv3)
    MyGridView my_gv3;

    /**
     * Stays null until initNav runs, so getParamList must not be called before it.
     */
    private MainApi mainApi;

    /**
     * Adapter 1, 2 and 3 feed my_gv1, my_gv2 and my_gv3, each built over the matching list.
     */
    private PropertyAdapter propertyAdapter1;
    private PropertyAdapter propertyAdapter2;
    private PropertyAdapter propertyAdapter3;
    private List<PropertyBean> list1;
    private List<PropertyBean> list2;
    private List<PropertyBean> list3;
    
    @Override
    protected BasePresenter createPresenter() {
        // No presenter, so this screen calls mainApi itself in getParamList.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, CategoryActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initData ends with the request that uses mainApi, which initNav
        // creates.
        initNav();
        initData();
    }

    private void initNav() {
        nav.setTitle("分类");
        nav.showBack();

        mainApi = ApiFactory.getFactory().create(MainApi.class);
    }

    private void initData() {
        list1 = new ArrayList<>();
        // The adapter starts empty; the grid shows nothing until the response arrives.
        propertyAdapter1 = new PropertyAdapter(getViewContext(), list1);
        my_gv1.setAdapter(propertyAdapter1);

        list2 = new ArrayList<>();
        propertyAdapter2 = new PropertyAdapter(getViewContext(), list2);
        my_gv2.setAdapter(propertyAdapter2);

        list3 = new ArrayList<>();
        propertyAdapter3 = new PropertyAdapter(getViewContext(), list3);
        my_gv3.setAdapter(propertyAdapter3);

        my_gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id comes from the adapter's current data at the tapped position, so it
                // matches what the grid shows after replaceAll.
                String pid = propertyAdapter1.getData().get(position).id;
                // Stored in the App singleton before MallActivity starts, so the new screen can
                // read it; the number 1 passed on tells it which grid the choice came from.
                App.getInstance().setProductType(pid);
                startActivity(MallActivity.getLuanchIntent(getViewContext(), "mix", 1));
            }
        });

        my_gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pid = propertyAdapter2.getData().get(position).id;
                // Same path as grid 1, but the id goes to setProductStyle and the grid number
                // passed is 2.
                App.getInstance().setProductStyle(pid);
                startActivity(MallActivity.getLuanchIntent(getViewContext(), "mix", 2));
            }
        });

        my_gv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String pid = propertyAdapter3.getData().get(position).id;
                // Same path again, with setPromoteArea and grid number 3.
                App.getInstance().setPromoteArea(pid);
                startActivity(MallActivity.getLuanchIntent(getViewContext(), "mix", 3));
            }
        });
        
        // Called last, so all three adapters exist when the response lands.
        getParamList();
    }

    public void getParamList() {
        showLoading();
        // bindToLifecycle ties the request to this activity, so no callback reaches the adapters
        // after the screen is gone. The subscriber is built with this screen, so every answer or
        // failure, not only one that passes the data check, hides the loading.
        mainApi.getParamList()
                .compose(new ResponseTransformer<BaseData<CommonData>>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(this) {
                    @Override
                    public void success(BaseData<CommonData> data) {
                        // A response that fails the check changes no grid and keeps the old
                        // contents.
                        if (ApiDataCheck.checkData(data)) {
                            hideLoading();
                            // Each list is checked on its own: if only addressList is null, grids
                            // 1 and 2 are replaced and grid 3 keeps what it had.
                            if (data.data.productTypeList != null) {
                                propertyAdapter1.replaceAll(data.data.productTypeList);
                            }
                            if (data.data.productStyleList != null) {
                                propertyAdapter2.replaceAll(data.data.productStyleList);
                            }
                            if (data.data.addressList != null) {
                                propertyAdapter3.replaceAll(data.data.addressList);
                            }
                        }
                    }
                });
    }
    
    
}
