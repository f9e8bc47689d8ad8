/*
 * Collects a seller's shop details, a business-license image path and a region, checks that none
 * is blank, and submits them through MeApi as a shop registration. init sets up the nav bar and
 * the save, region and license listeners. It then loads a province, city and district tree from an
 * assets JSON file into three parallel lists that feed an options picker. The picker's choice
 * fills tv_address and the province, city and district fields, and the license screen hands its
 * path back through onActivityResult into filePath. On success a confirm dialog appears, and its
 * button closes both this screen and SellerAgreementActivity.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.dialog.ConfirmDialog;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.widget.NavBar;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.common.AppManager;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.AndroidBug5497Workaround;
import com.ymw.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家平台认证  完善信息
 */
public class PerfectInfoActivity extends BaseActivity {

    /**
     * The generated ViewBinder fills these fields, so they are null before binding and after
     * unbind.
     */
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.rl_license)
    RelativeLayout rl_license;
    @Bind(R.id.tv_save)
    Button tv_save;
    @Bind(R.id.et_brand)
    EditText et_brand;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.et_man)
    EditText et_man;
    @Bind(R.id.et_mobile)
    EditText et_mobile;
    @Bind(R.id.et_ID)
    EditText et_ID;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_pro)
    EditText et_pro;

    /**
     * Created in initNav, so registShop depends on init having run first.
     */
    private MeApi meApi;
    /**
     * Keeps its initial value until the license screen returns RESULT_OK with a "path" extra; the
     * save check refuses to submit while it is blank.
     */
    private String filePath="";//营业执照图片地址

    /**
     * A plain explicit intent with no extras; this activity reads nothing from its launch intent.
     */
    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, PerfectInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this, true);
        initNav();
        // initAddress builds mOpv, which the tv_address listener from initNav uses; that listener
        // only runs on a click after init has finished, so this order works.
        initAddress();
    }

    private void initNav() {
        nav.showBack();
        nav.setTitle("完善资料");
        meApi = ApiFactory.getFactory().create(MeApi.class);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed, so surrounding spaces are never sent.
                String shopName = et_name.getText().toString().trim();//店铺名称
                String shopBrand = et_brand.getText().toString().trim();//品牌
                String shopAddress = tv_address.getText().toString().trim();//所在地区
                // shopCallName is read from et_man, the contact field, and is sent in the
                // registShop argument of that name.
                String shopCallName = et_man.getText().toString().trim();//联系人
                String shopCallPhone = et_mobile.getText().toString().trim();//手机号
                String shopIdcard = et_ID.getText().toString().trim();//身份证号
                String shopImportName = et_pro.getText().toString().trim();//主拍项目
               String  shopDetailedAddress=et_address.getText().toString().trim();//详细地址

                // The chain checks one field at a time in this fixed order and reports only the
                // first blank one; most edit fields also get focus and the keyboard, but region,
                // detailed address and license only show a toast.
                if (Tools.isNull(shopName)) {
                    et_name.requestFocus();
                    Tools.OpenInputMethod(et_name);
                    showToast("请输入店名");
                } else if (Tools.isNull(shopBrand)) {
                    et_brand.requestFocus();
                    Tools.OpenInputMethod(et_brand);
                    showToast("请输入品牌");
                } else if (Tools.isNull(shopAddress)) {
                    showToast("请选择所在地区");
                } else if (Tools.isNull(shopDetailedAddress)){
                    showToast("请输入详细地址");
                }else if (Tools.isNull(shopImportName)) {
                    et_pro.requestFocus();
                    Tools.OpenInputMethod(et_pro);
                    showToast("请输入主拍项目");
                } else if (Tools.isNull(shopCallName)) {
                    et_man.requestFocus();
                    Tools.OpenInputMethod(et_man);
                    showToast("请输入联系人");
                } else if (Tools.isNull(shopCallPhone)) {
                    et_mobile.requestFocus();
                    Tools.OpenInputMethod(et_mobile);
                    showToast("请输入手机号");
                } else if(Tools.isNull(shopIdcard)){
                    et_ID.requestFocus();
                    Tools.OpenInputMethod(et_ID);
                    showToast("请输入身份证号");
                }else if(Tools.isNull(filePath)){
                    showToast("请上传营业执照");
                }else{
                    // The picker text and the detailed address are joined by one space, e.g. "P1
                    // C1 D1" and "Room 2" give "P1 C1 D1 Room 2"; province, city and district come
                    // from the picker fields, not from tv_address.
                    registShop(shopName, shopBrand, shopAddress + " " + shopDetailedAddress, province, city, district, shopIdcard, filePath, shopCallPhone, shopCallName, shopImportName);
                }

            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not sit over the picker.
                Tools.CloseInputMethod(v);
                mOpv.show();
            }
        });
        rl_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //营业执照
                startActivityForResult(BusinessLicenseActivity.getLaunchIntent(getViewContext()), 0);
            }
        });
    }

    //完善资料
    //shopName 店铺名称；shopBrand 品牌；shopAddress 所在地区及详细地址；province,city,district 省市区；shopIdcard 身份证号
    //filePath 营业执照地址、shopCallPhone 手机号、shopCallName 联系人、shopImportName 主拍项目
    public void registShop(String shopName,String shopBrand,String shopAddress,String province,String city,String district,String shopIdcard,String filePath,String shopCallPhone,String shopCallName,String shopImportName){
        // Sends the user token with every form field; ResponseTransformer ties the request to the
        // activity lifecycle.
        showLoading();
        meApi.registShop(UserHelper.getToken(),shopName,shopBrand,shopAddress,province,city,district,shopIdcard,filePath,shopCallPhone,shopCallName,shopImportName)
                .compose(new ResponseTransformer<BaseData>(bindToLifecycle()))
                .subscribe(new ResponseSubscriber<BaseData>() {
                    @Override
                    public void success(BaseData baseData) {
                        // Loading is hidden on both the success and the error path.
                        hideLoading();
                        // The dialog appears only when the status check passes; otherwise nothing
                        // more happens here.
                        if (ApiDataCheck.checkStatus(baseData)) {
                            ConfirmDialog dialog = new ConfirmDialog(getViewContext(), "确认");
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.hintText = "您的申请已提交成功\n请等待反馈哦！";
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                            dialog.confirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // finish closes this form and finishActivity closes the
                                    // agreement screen behind it, so the user lands on whatever
                                    // came before both.
                                    finish();
                                    AppManager.getAppManager().finishActivity(SellerAgreementActivity.class);
                                }
                            });
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int code, String msg) {
                        hideLoading();
                        // The server's message is shown as a toast.
                        showToast(msg);
                        return true;
                    }
                });
    }

    //*******************地址选择器  start********************//

    private ArrayList<String> mListProvince = new ArrayList<>();
    /**
     * Three parallel lists share one index scheme: mListCiry.get(p) holds the cities of province
     * p, and mListArea.get(p).get(c) holds the areas of that city; every entry is "name,id".
     */
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<ArrayList<ArrayList<String>>>();
    private OptionsPickerView<String> mOpv;
    /**
     * Holds the parsed assets JSON only between getFromAssets and initJsonDatas, which then sets
     * it to null.
     */
    private JSONObject mJsonObj;
    /**
     * Set only by the picker and sent as is in registShop; all three stay null until a choice is
     * made.
     */
    private String province; // 选中的省
    private String city; // 选中的市
    private String district; // 选中的区


    private void initAddress() {
        // Must run before initJsonDatas, which reads the mJsonObj this call sets.
        getFromAssets("cityJson.txt");   //cityJson.txt存放在assets目录下
        initJsonDatas();
        mOpv = new OptionsPickerView<String>(this);
        mOpv.setTitle("选择城市");
        // The true flag links the columns, so the city and area lists follow the selected
        // province.
        mOpv.setPicker(mListProvince, mListCiry, mListArea, true);
        mOpv.setCyclic(false, false, false);
        mOpv.setCancelable(true);
        //设置默认选中的三级项目
        mOpv.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        mOpv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // split(",")[0] keeps only the name from a "name,id" entry, e.g. "X,12" gives "X".
                province = mListProvince.get(options1).split(",")[0];
                city = mListCiry.get(options1).get(option2).split(",")[0];
                district = mListArea.get(options1).get(option2).get(options3).split(",")[0];
                // The three names joined by single spaces; save later reads this same text back
                // from tv_address.
                String tx = province + " " + city + " " + district;
                tv_address.setText(tx);
            }
        });
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and parses it
     * into mJsonObj; the result is stored in that field, not returned. On any exception it prints
     * the trace and mJsonObj keeps its previous value.
     */
    public String getFromAssets(String fileName) {
        String build = "";

        // try-with-resources closes the stream on both the normal and the exception path.
        try (InputStream inputReader = getResources().getAssets().open(fileName)) {

            int lenght = inputReader.available();

            byte[] buffer = new byte[lenght];

            inputReader.read(buffer);

            mJsonObj = new JSONObject(EncodingUtils.getString(buffer, "UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return build;
    }

    /**
     * Walks provincelist, then citys, then areas, and appends one entry per level in matching
     * order, so positions line up across the three lists. A JSONException stops the walk and keeps
     * what was already added. mJsonObj is cleared afterward to release the parsed tree.
     */
    private void initJsonDatas() {

        try {
            JSONArray provinceList = mJsonObj.getJSONArray("provincelist");

            for (int i = 0; i < provinceList.length(); i++) {
                JSONObject jsonP = provinceList.getJSONObject(i);
                String province = jsonP.getString("province");
                String id = jsonP.getString("id");
                ArrayList<String> mListCity = new ArrayList<String>();
                // One inner list per city, added in the same order as mListCity.
                ArrayList<ArrayList<String>> mListCity_AreaList = new ArrayList<ArrayList<String>>();
                //新建三级数据二维数组
                JSONArray cityList = jsonP.getJSONArray("citys");

                for (int j = 0; j < cityList.length(); j++) {
                    JSONObject jsonCity = cityList.getJSONObject(j);
                    String city = jsonCity.getString("city");
                    String city_id = jsonCity.getString("id");
                    mListCity.add((city + "," + city_id));  //添加城市
                    ArrayList<String> mListCity_AreaList_String = new ArrayList<String>();//该城市的所有地区列表
                    JSONArray mListCityArea = jsonCity.getJSONArray("areas");
                    for (int k = 0; k < mListCityArea.length(); k++) {
                        String AreaNameStr = mListCityArea.getJSONObject(k).getString("area");
                        String AreaIdStr = mListCityArea.getJSONObject(k).getString("id");
                        mListCity_AreaList_String.add((AreaNameStr + "," + AreaIdStr));
                    }//end for k
                    mListCity_AreaList.add(mListCity_AreaList_String);
                }
                // The province goes in after its cities are built, so all three lists grow
                // together at index i.
                mListProvince.add((province + "," + id));
                mListCiry.add(mListCity);
                mListArea.add(mListCity_AreaList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mJsonObj = null;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker; otherwise it finishes the screen without calling
        // super.
        if (mOpv != null && mOpv.isShowing()) {
            mOpv.dismiss();
        } else {
            finish();
        }
    }

    //*********************地址选择器  end************************//

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the activity calls MeApi directly.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the license request returning RESULT_OK updates filePath; a cancelled pick leaves
        // the earlier path in place.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            filePath = data.getStringExtra("path");
        }
    }
}
