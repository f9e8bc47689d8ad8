/*
 * Shows the user's addresses in one of two modes, chosen by the "flag" extra. Without the flag,
 * tapping a row returns the name, phone and a joined address string to the caller. With it, the
 * screen manages addresses: it shows an add button, and the adapter callbacks route set-default
 * and delete actions to ChooseAddressPresenter. Each successful change, and each
 * UpdateAddressCompleteEvent on the RxBus, calls presenter.getAddressList again, and the results
 * come back through getAddressList(List) into the single shared adapter.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.ChooseAddressAdapter;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.presenter.ChooseAddressPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.ChooseAddressView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity<ChooseAddressView, ChooseAddressPresenter> implements ChooseAddressView, ChooseAddressAdapter.IOnClickListerer {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.lv_address)
    ListView lv_address;
    @Bind(R.id.tv_add)
    TextView tv_add;

    /**
     * Starts empty and is handed to the adapter before the first load.
     */
    private ArrayList<AddressBean> addressList = new ArrayList<>();
    private ChooseAddressAdapter chooseAddressAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooseaddress;
    }

    public static Intent getLuanchIntent(Context comtext) {
        return new Intent(comtext, ChooseAddressActivity.class);
    }

    /**
     * The manage button passes "true", but initNav only tests whether a flag is present, not its
     * value.
     */
    public static Intent getLuanchIntent(Context comtext, String flag) {
        return new Intent(comtext, ChooseAddressActivity.class).putExtra("flag", flag);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private String flag;

    private void initNav() {
        flag = getIntent().getStringExtra("flag");
        nav.showBack();
        // Pick mode hides the add button, offers a manage button and returns the tapped address.
        if (Tools.isNull(flag)) {
            tv_add.setVisibility(View.GONE);

            nav.setTitle("选择地址");
            nav.showRightText("管理", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a second instance of this screen in manage mode; this instance stays
                    // in pick mode underneath it.
                    startActivity(getLuanchIntent(getViewContext(), "true"));
                }
            });

            lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AddressBean addressBean = chooseAddressAdapter.getItem(position);
                    Intent i = new Intent();
                    i.putExtra("name", addressBean.nickName);
                    i.putExtra("phone", addressBean.phone);
                    // Joins the four parts with single spaces, e.g. province P, city C, area A and
                    // street S become "P C A S".
                    i.putExtra("address", addressBean.province + " " + addressBean.city + " " + addressBean.area + " " + addressBean.address);
                    setResult(RESULT_OK, i);
                    finish();
                }
            });
        } else {
            tv_add.setVisibility(View.VISIBLE);
            nav.setTitle("管理收货地址");

        }
        chooseAddressAdapter = new ChooseAddressAdapter(getViewContext(), addressList);
        chooseAddressAdapter.setOnClickListerer(this);
        // The adapter receives the same mode flag as the activity.
        chooseAddressAdapter.flag = flag;
        lv_address.setAdapter(chooseAddressAdapter);

        // The first load starts only after the adapter is set, because results go straight into
        // it.
        presenter.getAddressList();
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddAddressActivity.getLuanchIntent(getViewContext()));
            }
        });
        // Subscribes once, in init, and the subscription follows the activity lifecycle through
        // bindToLifecycle.
        updateAddressCompleteEvent();
    }

    @Override
    protected ChooseAddressPresenter createPresenter() {
        return new ChooseAddressPresenter();
    }

    @Override
    public void getAddressList(List<AddressBean> addresslist) {
        // Each reload hands the whole fetched list to the adapter and then redraws it.
        chooseAddressAdapter.replaceAll(addresslist);
        chooseAddressAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDefaultSucceed() {
        showToast("设置成功");
        presenter.getAddressList();
    }

    @Override
    public void delAddressSucceed() {
        showToast("删除成功");
        presenter.getAddressList();
    }

    @Override
    public void onClick(int postion) {
        AddressBean addressBean = chooseAddressAdapter.getItem(postion);
        String id = addressBean.id;
        // Uses the tapped row's id to ask for it to become the default; on success
        // setDefaultSucceed reloads the list.
        presenter.setDefaultAddress(id, "1");
    }

    @Override
    public void onDel(String id) {
        presenter.delAddress(id);
    }


    public void updateAddressCompleteEvent() {
        RxBus.getDefault().toObservable(EventClass.UpdateAddressCompleteEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(new RxBusSubscriber<Object>() {

                    @Override
                    public void receive(Object data) {
                        presenter.getAddressList();
                    }
                });
    }

}
