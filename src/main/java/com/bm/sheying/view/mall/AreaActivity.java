/*
 * Lets the user pick a region for a product. The launch intent carries a product ID, an index and
 * a type, and the screen loads that product's addresses into a list. Tapping a row shows a toast
 * when the region is bought or protected. Otherwise it returns the row's details to the caller as
 * the activity result and closes. No presenter is used, and the API call is made straight from the
 * activity.
 */
package com.bm.sheying.view.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.AreaAdapter;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.widget.NavBar;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;

public class AreaActivity extends BaseActivity {


    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.lv_style)
    ListView lv_style;

    private AreaAdapter areaAdapter;
    private int index = 0;
    private MeApi meApi;
    private String businessProductId;
    private String productType = "";

    /**
     * Extras written here under "bid", "styleIndex" and "type" are read back in initNav and
     * initData; renaming a key on only one side leaves the value null or 0.
     */
    public static Intent getLuanchIntent(Context context, String bid, int index,String productType) {
        return new Intent(context, AreaActivity.class).putExtra("bid", bid).putExtra("styleIndex", index).putExtra("type", productType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initNav must run first: it creates meApi and reads businessProductId and productType,
        // and initData's address request uses all three.
        initNav();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initNav() {
        nav.showBack();
        nav.setTitle("地区筛选");
        meApi = ApiFactory.getFactory().create(MeApi.class);
        businessProductId = getIntent().getStringExtra("bid");
        // getStringExtra gives null when the extra is absent, which replaces the empty default of
        // productType.
        productType = getIntent().getStringExtra("type");
    }

    public void getProductAddress(String businessProductId) {
        meApi.getProductAddress(businessProductId, productType)
                .compose(new ResponseTransformer<>(this.<BaseData<ListData<AddressBean>>>bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<AddressBean>>>() {
                    @Override
                    public void success(BaseData<ListData<AddressBean>> response) {
                        // Addresses are appended to whatever the adapter already holds; nothing is
                        // added when checkListData rejects the response.
                        if (ApiDataCheck.checkListData(response)) {
                            areaAdapter.addAll(response.data.list);
                        }
                    }
                });
    }

    private void initData() {
        index = getIntent().getIntExtra("styleIndex", 0);
        areaAdapter = new AreaAdapter(getViewContext(), index);
        lv_style.setAdapter(areaAdapter);
        lv_style.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bought is checked before protected, so a row with both flags set shows only the
                // bought message; only a row with neither flag equal to 1 is returned.
                if (areaAdapter.getItem(position).isBuy == 1) {
                    ToastMgr.show("当前地区已被购买");
                } else if (areaAdapter.getItem(position).isProtectArea == 1) {
                    ToastMgr.show("当前城市属于保护区域，不能购买");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("areaIndex", position);
                    intent.putExtra("areaName", areaAdapter.getData().get(position).name);
                    intent.putExtra("areaId", areaAdapter.getData().get(position).id);
                    // isBuy goes back as a string, e.g. 0 becomes "0", while isProtectArea stays
                    // an int.
                    intent.putExtra("isBuy", areaAdapter.getData().get(position).isBuy + "");
                    intent.putExtra("isProtectArea", areaAdapter.getData().get(position).isProtectArea);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        getProductAddress(businessProductId);
    }
}
