/*
 * Collects a nickname, an area and an optional avatar, then registers the account through the
 * presenter. The phone, code and password come in as intent extras. The area picker is filled once
 * in init from a JSON asset, which is parsed into three index-aligned nested lists. An avatar is
 * taken from the camera or gallery through GalleryFinal, compressed and sent to
 * presenter.uploadImg, and resetPasswordSuccess stores a returned path in imgUrl. Confirm passes
 * imgUrl, the name and the picked province, city and district to presenter.regist, and
 * registSuccess moves on to login.
 */
package com.bm.sheying.view.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.sheying.R;
import com.bm.sheying.presenter.PwdSettingsPresenter;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.PwdSettingsView;
import com.bm.sheying.widget.ChooseAvatarPopupWindow;
import com.bm.sheying.widget.CircleImageView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.uploader.ImageUploadHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ymw.pickerview.OptionsPickerView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class FillInfoActivity extends BaseActivity<PwdSettingsView, PwdSettingsPresenter> implements PwdSettingsView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;

    /**
     * Picker columns: index i of mListProvince lines up with mListCiry.get(i) and
     * mListArea.get(i), and each entry is "name,id", such as "A,1".
     */
    private ArrayList<String> mListProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<>();// 地区数据
    private OptionsPickerView<String> mOpv;
    /**
     * Set only between getFromAssets and initJsonDatas, which nulls it once the lists are built.
     */
    private JSONObject mJsonObj;// 地区数据JsonObject

    private String phone, code, pwd;
    /**
     * Set only by the picker listener, and null until a pick is made.
     */
    private String province, city, district;
    private ChooseAvatarPopupWindow avatarWindow;
    /**
     * Server path of the uploaded avatar; it stays empty when nothing was uploaded and is sent as
     * it is to regist.
     */
    private String imgUrl = "";
    private RxPermissions rxPermissions;
    File compressedFile = null;

    /**
     * initNav reads the three values back under these same keys, and the confirm step forwards
     * them to regist.
     */
    public static Intent getLaunchIntent(Context context, String phone, String code, String pwd) {
        return new Intent(context, FillInfoActivity.class).putExtra("phone", phone).putExtra("code", code).putExtra("pwd", pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
        // initAddress runs here so mOpv exists before any tap on tv_area calls mOpv.show().
        initAddress();
    }

    private void initNav() {
        nav.setTitle("填写资料");
        nav.showBack();

        // Read once here; a missing extra leaves the field null, and that null goes on to regist.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        pwd = getIntent().getStringExtra("pwd");
    }

    /**
     * The binder wires the same three ids; the view id selects the action.
     */
    @OnClick({R.id.btn_confirm ,R.id.iv_head,R.id.tv_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String name = et_name.getText().toString().trim();
                String area = tv_area.getText().toString().trim();

                // On an empty nickname the field takes focus and the keyboard opens so the user
                // can type at once.
                if (Tools.isNull(name)) {
                    et_name.requestFocus();
                    Tools.OpenInputMethod(et_name);
                    showToast("请输入昵称");
                    return;
                }

                // tv_area only gets text from the picker listener in this class, so a non-empty
                // area normally means province, city and district are set.
                if (Tools.isNull(area)) {
                    showToast("请选择地区");
                    return;
                }
                presenter.regist(code, phone, pwd, imgUrl, name, province, city, district);
                break;
            case R.id.iv_head:
                Tools.CloseInputMethod(v);
                // Below Android M permissions are granted at install, so the popup opens directly;
                // from M on, storage permission is checked first.
                if (Tools.getAndroidSDKVersion() < Build.VERSION_CODES.M) {
                    showAvatarPopWindow();
                }else{
                    checkSDCardPermission();
                }

                break;
            case R.id.tv_area:
                Tools.CloseInputMethod(v);
                mOpv.show();
                break;
        }
    }

    /**
     * Camera permission is checked only on M and above. When it is not yet granted it is
     * requested; when it is granted the camera opens with request code 1 and the result goes to
     * onAvatarChosen.
     */
    private void checkCameraPermission() {

        rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            askCameraPermission();
        }else{
            GalleryFinal.openCamera(1, new GalleryFinal.OnHanlderResultCallback(){
                @Override
                public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                    onAvatarChosen(resultList);
                }

                // Failures are ignored, so imgUrl and the shown avatar stay unchanged.
                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            });
        }

    }

    /**
     * Storage access gates the avatar popup, because both the camera and gallery paths produce an
     * image file that is then compressed.
     */
    private void checkSDCardPermission() {

        rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            askSDCardPermission();
        }else{
            showAvatarPopWindow();
        }

    }

    private void askSDCardPermission() {
        // RxPermissions shows the system prompt and emits the result; on denial, a dialog the user
        // cannot dismiss by tapping outside explains where to enable storage access.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean permission) {
                if (!permission) {
                    new MaterialDialog.Builder(getViewContext())
                            .title(R.string.remind)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .content("您已拒绝读写SD卡权限的申请,将影响读取和保存图片功能的使用,请去手机管家>权限设置>"+getString(R.string.app_name)+"中设置允许")
                            .negativeColor(getResources().getColor(R.color.negative_color))
                            .positiveColor(getResources().getColor(R.color.positive_color))
                            .positiveText(R.string.action_OK)
                            .show();
                }
            }
        });
    }

    private void askCameraPermission() {
        // Same flow as the storage request, with camera-specific dialog text.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean permission) {
                if (!permission) {
                    new MaterialDialog.Builder(getViewContext())
                            .title(R.string.remind)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .content("您已拒相机权限的申请,将影响照相功能的使用,请去手机管家>权限设置>"+getString(R.string.app_name)+"中设置允许")
                            .negativeColor(getResources().getColor(R.color.negative_color))
                            .positiveColor(getResources().getColor(R.color.positive_color))
                            .positiveText(R.string.action_OK)
                            .show();
                }
            }
        });
    }

    private void showAvatarPopWindow() {

        // The popup and its listener are built on first use and reused on later taps.
        if (avatarWindow == null) {
            avatarWindow = new ChooseAvatarPopupWindow(this);
            avatarWindow.setOnTypeChosenListener(new ChooseAvatarPopupWindow.OnTypeChosenListener() {
                @Override
                public void onCamera() {
                    // On M and above the camera path goes through checkCameraPermission; below M
                    // the camera opens directly.
                    if (Tools.getAndroidSDKVersion() < Build.VERSION_CODES.M) {
                        GalleryFinal.openCamera(1, new GalleryFinal.OnHanlderResultCallback(){
                            @Override
                            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                                onAvatarChosen(resultList);
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });
                    }else{
                        checkCameraPermission();
                    }
                }

                @Override
                public void onGallery() {
                    // The gallery pick uses request code 2 and a single-photo picker.
                    GalleryFinal.openGallerySingle(2, new GalleryFinal.OnHanlderResultCallback(){
                        @Override
                        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                            onAvatarChosen(resultList);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
                }
            });
        }
        avatarWindow.showAtBottom(nav);
    }

    /**
     * The chosen photo is compressed first, and the compressed file rather than the original is
     * uploaded; compressedFile keeps a reference to it.
     */
    private void uploadAvatar(String avatar) {
        compressedFile = ImageUploadHelper.compressFile(FillInfoActivity.this, avatar);
        presenter.uploadImg(1, compressedFile);
    }


    private void onAvatarChosen(List<PhotoInfo> resultList) {
        // A null or empty result list is ignored, and only the first photo is used.
        if (resultList != null && resultList.size() > 0) {
            uploadAvatar(resultList.get(0).getPhotoPath());
        }
    }

    @Override
    protected PwdSettingsPresenter createPresenter() {
        return new PwdSettingsPresenter();
    }

    /**
     * The code-related callbacks of PwdSettingsView are left empty on this screen.
     */
    @Override
    public void setVcodeEnable(boolean flag) {

    }

    @Override
    public void setVcodeText(String text) {

    }

    @Override
    public void getCodeSucceed() {

    }

    /**
     * A non-empty path is loaded as a 320x320 head image into iv_head. The path is stored in
     * imgUrl either way, so an empty msg also resets imgUrl.
     */
    @Override
    public void resetPasswordSuccess(String msg) {
        if (!Tools.isNull(msg)) {
            GlideUtils.getInstance().loadHead(getViewContext(), "http://photoapp.example:8080/" + msg, 320, 320, iv_head);
        }

        imgUrl = msg;
    }

    @Override
    public void updatePasswordSuccess(String msg) {

    }

    /**
     * After login is started, AppManager is asked to finish RegisterActivity, and this activity
     * finishes itself.
     */
    @Override
    public void registSuccess() {
        showToast("注册成功");
        startActivity(LoginActivity.getLaunchIntent(getViewContext()));
        AppManager.getAppManager().finishActivity(RegisterActivity.class);
        finish();
    }

    @Override
    public void getImgs(ArrayList<String> msg) {

    }

    @Override
    public void checkCodeSucceed() {

    }

    /**
     * Order matters: getFromAssets fills mJsonObj, initJsonDatas turns it into the three lists,
     * and only then are the lists handed to the picker.
     */
    private void initAddress() {
        // 获取地区数据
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
                // 返回的分别是三个级别的选中位置
                province = mListProvince.get(options1).split(",")[0];
                city = mListCiry.get(
                        options1).get(option2).split(",")[0];
                district = mListArea.get(options1)
                        .get(option2).get(options3).split(",")[0];
                tv_area.setText(province + " " + city + " " + district);
            }
        });
    }

    /**
     * 从asset路径下读取地区文件
     */
    public String getFromAssets(String fileName) {
        // The parsed data is delivered through mJsonObj; the returned string stays empty.
        String result = "";
        // try-with-resources closes the asset stream even when parsing fails; any exception is
        // printed and mJsonObj is not assigned.
        try (InputStream in = getResources().getAssets().open(fileName)) {
            // 获取文件的字节数
            int lenght = in.available();
            // 创建byte数组
            byte[] buffer = new byte[lenght];
            // 将文件中的数据读到byte数组中
            in.read(buffer);
            mJsonObj = new JSONObject(EncodingUtils.getString(buffer, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Walks provincelist, then citys, then areas, building one city list and one list of per-city
     * area lists for each province, so the three lists stay index-aligned. With two provinces of 3
     * and 1 cities, mListCiry has sizes [3, 1] and mListArea.get(0) holds 3 area lists.
     */
    private void initJsonDatas() {

        try {

            JSONArray jsonArray = mJsonObj.getJSONArray("provincelist");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("province");// 省名字
                String province_id = jsonP.getString("id");// 省id

                ArrayList<String> options2Items_01 = new ArrayList<>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();

                JSONArray jsonCs = jsonP.getJSONArray("citys");
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonC = jsonCs.getJSONObject(j);// 每个市的json对象
                    String city = jsonC.getString("city");// 市名字
                    String city_Id = jsonC.getString("id");// 市id

                    options2Items_01.add(city + "," + city_Id);

                    ArrayList<String> options3Items_01_01 = new ArrayList<>();

                    JSONArray jsonAs = jsonC.getJSONArray("areas");
                    for (int k = 0; k < jsonAs.length(); k++) {
                        String area = jsonAs.getJSONObject(k)
                                .getString("area");// 区域的名称
                        String area_Id = jsonAs.getJSONObject(k)
                                .getString("id");
                        options3Items_01_01.add(area + "," + area_Id);
                    }
                    options3Items_01.add(options3Items_01_01);

                }
                // The province is appended only after all its cities are collected, so a
                // JSONException partway through a province leaves the lists aligned up to the last
                // complete province.
                mListProvince.add(province + "," + province_id);
                mListCiry.add(options2Items_01);
                mListArea.add(options3Items_01);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dropped after parsing so the raw JSON is not kept for the activity's lifetime.
        mJsonObj = null;
    }


    /**
     * Back first closes an open area picker; otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (mOpv != null && mOpv.isShowing()) {
            mOpv.dismiss();
        } else {
            finish();
        }
    }
}
