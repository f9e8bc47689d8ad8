/*
 * Lets the user add a shipping address or edit an existing one. The edit path arrives with an id
 * and a JSON copy of the address, which prefills the form. The region comes from a three-level
 * picker built from a province, city and district list in an asset file, and the chosen names are
 * kept in province, city and district. Saving checks the fields in order and calls the presenter's
 * edit or add method; on success an UpdateAddressCompleteEvent goes out on RxBus and the screen
 * closes.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.model.bean.AddressBean;
import com.bm.sheying.presenter.AddAddressPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.AddAddressView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ymw.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity<AddAddressView, AddAddressPresenter> implements AddAddressView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_address)
    EditText et_address;

    /**
     * Built on the first window focus and null until then, which onBackPressed checks.
     */
    private OptionsPickerView<String> mOpv;
    /**
     * mListProvince, mListCiry and mListArea are parallel lists indexed by picker position.
     * mListCiry.get(p) holds the cities of province p, and mListArea.get(p).get(c) holds the
     * districts of city c. Each entry has the form "name,id".
     */
    private ArrayList<String> mListProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Parsed asset, held only between getFromAssets and initJsonDatas, which clears it.
     */
    private JSONObject mJsonObj;

    /**
     * Region names sent on save. They are filled by the prefill or by the picker, with the id part
     * removed.
     */
    private String province, city, district;

    /**
     * A non-empty id selects edit mode for both the title and the save call.
     */
    private String addressId;
    private String json;
    private AddressBean addressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, AddAddressActivity.class);
    }

    public static Intent getLuanchIntent(Context context, String id, String json) {
        return new Intent(context, AddAddressActivity.class).putExtra("id", id).putExtra("json", json);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Builds the picker only once; the null check keeps later focus changes from parsing the
        // asset again.
        if (hasFocus && mOpv == null) {
            initAddress();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        // Both extras are absent when the screen is opened through the one-argument launcher,
        // which gives add mode with an empty form.
        addressId = getIntent().getStringExtra("id");
        json = getIntent().getStringExtra("json");
        Type type = new TypeToken<AddressBean>() {
        }.getType();
        Gson gson = new Gson();
        // Prefill sets the displayed text and the region that is saved unless the picker changes it.
        if (!Tools.isNull(json)) {
            addressBean = gson.fromJson(json, type);
            province = addressBean.province;
            city = addressBean.city;
            district = addressBean.area;
            et_name.setText(addressBean.nickName);
            et_mobile.setText(addressBean.phone);
            tv_address.setText(addressBean.province + " " + addressBean.city + " " + addressBean.area);
            et_address.setText(addressBean.address);
        }
        nav.showBack();
        if (Tools.isNull(addressId)) {
            nav.setTitle("添加新地址");
        } else {
            nav.setTitle("编辑收货地址");
        }

        // Checks run in order and stop at the first failure, focusing the field and opening the
        // keyboard where there is one: name, mobile present, mobile format, region chosen, then
        // detail address. The region check reads the label text, so a prefilled edit passes it
        // without opening the picker.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString().trim();
                String mobile = et_mobile.getText().toString().trim();
                String address = et_address.getText().toString().trim();
                String chooseAddress = tv_address.getText().toString();
                if (Tools.isNull(name)) {
                    et_name.requestFocus();
                    Tools.OpenInputMethod(et_name);
                    showToast("请输入昵称");
                } else if (Tools.isNull(mobile)) {
                    et_mobile.requestFocus();
                    Tools.OpenInputMethod(et_mobile);
                    showToast("请输入电话");
                } else if (!Tools.validatePhone(mobile)) {
                    et_mobile.requestFocus();
                    Tools.OpenInputMethod(et_mobile);
                    showToast("请输入正确的手机号");
                } else if (Tools.isNull(chooseAddress)) {
                    showToast("请选择所在地区");
                } else if (Tools.isNull(address)) {
                    et_address.requestFocus();
                    Tools.OpenInputMethod(et_address);
                    showToast("请输入详细地址");
                } else {
                    if (!Tools.isNull(addressId)) {
                        /*编辑地址*/
                        presenter.editAddress(UserHelper.getToken(), addressId, name, mobile, province, city, district, address);
                    } else {
                        /*添加地址*/
                        presenter.addAddress(UserHelper.getToken(), name, mobile, province, city, district, address);
                    }
                }
            }
        });

        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.CloseInputMethod(view);
                mOpv.show();
            }
        });
    }

    @Override
    protected AddAddressPresenter createPresenter() {
        return new AddAddressPresenter();
    }

    @Override
    public void addAddressSucceed() {
        // Tells any RxBus subscriber of this event that the stored addresses changed before the
        // screen closes.
        RxBus.getDefault().send(new EventClass.UpdateAddressCompleteEvent());
        showToast("添加成功");
        finish();
    }

    @Override
    public void editAddressSucceed() {
        RxBus.getDefault().send(new EventClass.UpdateAddressCompleteEvent());
        showToast("编辑成功");
        finish();
    }

    private void initAddress() {
        // The order matters: initJsonDatas reads mJsonObj, which getFromAssets sets.
        getFromAssets("cityJson.txt");
        initJsonDatas();
        mOpv = new OptionsPickerView<String>(this);
        mOpv.setTitle("选择城市");
        mOpv.setPicker(mListProvince, mListCiry, mListArea, true);
        mOpv.setCyclic(false, false, false);
        mOpv.setCancelable(true);
        mOpv.setSelectOptions(0, 0, 0);
        mOpv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Picker entries are "name,id", and split keeps only the name; for example, an
                // entry "X,12" stores X.
                province = mListProvince.get(options1).split(",")[0];
                city = mListCiry.get(options1).get(option2).split(",")[0];
                district = mListArea.get(options1).get(option2).get(options3).split(",")[0];
                String tx = province + " " + city + " " + district;
                tv_address.setText(tx);
            }
        });
    }

    /**
     * Reads the whole asset into a buffer sized by available() and parses it as UTF-8 JSON into
     * mJsonObj. The returned string is always empty, and the parsed data is delivered only through
     * that field. A read or parse error is printed and leaves mJsonObj unchanged.
     */
    public String getFromAssets(String fileName) {
        String result = "";
        try (InputStream in = getResources().getAssets().open(fileName)) {
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            mJsonObj = new JSONObject(EncodingUtils.getString(buffer, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expects provincelist, then citys, then areas arrays, with a name key and an id key at each
     * level. A province's entries go into all three lists only after all its cities are read, so
     * the lists stay aligned. A JSONException ends the loop and keeps the provinces already
     * completed.
     */
    private void initJsonDatas() {

        try {
            JSONArray jsonArray = mJsonObj.getJSONArray("provincelist");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 保存省
                String province = jsonP.getString("province");
                String province_id = jsonP.getString("id");
                ArrayList<String> options2Items_01 = new ArrayList<String>();// 市列表
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();// 区列表
                // 根据省保存 市，区信息
                JSONArray jsonCs = jsonP.getJSONArray("citys");
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonC = jsonCs.getJSONObject(j);// 保存市
                    String city = jsonC.getString("city");
                    String city_Id = jsonC.getString("id");
                    options2Items_01.add(city + "," + city_Id);
                    ArrayList<String> options3Items_01_01 = new ArrayList<String>();
                    JSONArray jsonAs = jsonC.getJSONArray("areas");
                    for (int k = 0; k < jsonAs.length(); k++) {
                        String area = jsonAs.getJSONObject(k).getString("area");
                        String area_Id = jsonAs.getJSONObject(k).getString("id");
                        options3Items_01_01.add(area + "," + area_Id);
                    }
                    options3Items_01.add(options3Items_01_01);
                }

                mListProvince.add(province + "," + province_id);
                mListCiry.add(options2Items_01);
                mListArea.add(options3Items_01);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Drops the parsed tree; only the flat lists are kept for the picker.
        mJsonObj = null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker and finishes the screen only when no picker is showing.
        if (mOpv != null && mOpv.isShowing()) {
            mOpv.dismiss();
        } else {
            finish();
        }
    }
}
