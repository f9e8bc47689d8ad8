/*
 * Lets the user edit nickname, avatar and address, then saves them through EditInfoPresenter.
 * Avatar flow: tapping the avatar row checks storage permission on Android 6.0 and later and shows
 * a camera-or-gallery popup. The camera option checks camera permission on those versions. The
 * chosen photo is compressed and uploaded, and the returned path comes back through
 * showSucceed(String) and is kept in url. Address flow: ChooseAddressActivity returns a string,
 * which is split into the province, city, district and detail fields. Saving sends whatever these
 * fields hold at that moment; on success a LoginCompletedEvent is posted and the screen closes.
 */
package com.bm.sheying.view.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.sheying.R;
import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.presenter.EditInfoPresenter;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.EditInfoView;
import com.bm.sheying.widget.ChooseAvatarPopupWindow;
import com.bm.sheying.widget.CircleImageView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.utils.uploader.ImageUploadHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class EditInfoActivity extends BaseActivity<EditInfoView, EditInfoPresenter> implements EditInfoView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_address)
    TextView tv_address;
    /**
     * Created on first use and then reused, together with its listener.
     */
    private ChooseAvatarPopupWindow avatarWindow;
    private RxPermissions rxPermissions;
    /**
     * Stays empty until an avatar upload succeeds, so a save without a new avatar sends an empty
     * url.
     */
    private String url = "";
    /**
     * The four address parts stay empty unless the chosen address splits into exactly four
     * space-separated pieces (see onActivityResult).
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String detailAddress = "";
    /**
     * Holds the last compressed avatar file that was passed to the upload.
     */
    File compressedFile = null;

    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, EditInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.setTitle("编辑信息");
        nav.showBack();
        nav.showRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so a name of only spaces counts as empty in saveInfo.
                String name = et_name.getText().toString().trim();
                String address = tv_address.getText().toString().trim();
                saveInfo(name, address);
            }
        });
        // Fields are prefilled only for a signed-in user, with the avatar loaded at 320x320.
        if (AuthorityContext.getContext().isLoggedIn()) {
            User user = UserHelper.getSavedUser();
            et_name.setText(UserHelper.getNickName());
            GlideUtils.getInstance().load(getViewContext(), user.img, 320, 320, iv_head);
        }
    }

    @Override
    protected EditInfoPresenter createPresenter() {
        return new EditInfoPresenter();
    }

    @OnClick({R.id.rl_head, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:// 修改头像
                // The keyboard is closed before the popup opens so the popup is not drawn over it.
                Tools.CloseInputMethod(view);
                // Below API 23 (Build.VERSION_CODES.M) there is no runtime permission request, so
                // the popup opens directly.
                if (Tools.getAndroidSDKVersion() < Build.VERSION_CODES.M) {
                    showAvatarPopWindow();
                } else {
                    checkSDCardPermission();
                }
                break;
            case R.id.rl_address:// 修改地址
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(ChooseAddressActivity.getLuanchIntent(getViewContext()), 0);
                break;
        }
    }

    /**
     * 检查相机权限
     */
    private void checkCameraPermission() {
        // The camera opens only if the permission is already granted; otherwise only the request
        // is made and this method returns.
        rxPermissions = new RxPermissions(this);
        FunctionConfig config = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(false)
                .setCropSquare(false)// 是否方形裁剪
                .setEnablePreview(false)// 是否构建预览项目
                .build();
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            askCameraPermission();
        } else {
            GalleryFinal.openCamera(1, config, new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    onAvatarChosen(resultList);
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {

                }
            });
        }
    }

    /**
     * 打开图集权限
     */
    private void checkSDCardPermission() {
        rxPermissions = new RxPermissions(this);
        // With storage permission already granted the popup opens at once; otherwise
        // askSDCardPermission requests it.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            askSDCardPermission();
        } else {
            showAvatarPopWindow();
        }
    }

    /**
     * 提示图集权限
     */
    private void askSDCardPermission() {
        // The subscriber gets the user's answer; a refusal shows a non-cancelable notice that
        // points to the system permission settings, and a grant triggers nothing further here.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    new MaterialDialog.Builder(getViewContext())
                            .title(R.string.remind)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .content("您已拒绝读写SD卡权限的申请,将影响读取和保存图片功能的使用,请去手机管家>权限设置>" + getString(R.string.app_name) + "中设置允许")
                            .negativeColor(getResources().getColor(R.color.negative_color))
                            .positiveColor(getResources().getColor(R.color.positive_color))
                            .positiveText(R.string.action_OK)
                            .show();
                }
            }
        });
    }

    /**
     * 提示相机权限
     */
    private void askCameraPermission() {
        // Same pattern as askSDCardPermission, for the camera permission.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    new MaterialDialog.Builder(getViewContext())
                            .title(R.string.remind)
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .content("您已拒相机权限的申请,将影响照相功能的使用,请去手机管家>权限设置>" + getString(R.string.app_name) + "中设置允许")
                            .negativeColor(getResources().getColor(R.color.negative_color))
                            .positiveColor(getResources().getColor(R.color.positive_color))
                            .positiveText(R.string.action_OK)
                            .show();
                }
            }
        });
    }

    private void saveInfo(String name, String address) {
        // A name rejected by Tools.isNull focuses the field and opens the keyboard instead of
        // saving.
        if (Tools.isNull(name)) {
            showToast("请输入昵称");
            et_name.requestFocus();
            Tools.OpenInputMethod(et_name);
        } else {
            // Sends the stored upload url and address parts, not the address text passed in.
            presenter.editUser(UserHelper.getToken(), url, name, province, city, district,detailAddress);
        }
    }

    private void showAvatarPopWindow() {
        // The window, the picker config and the camera/gallery listener are built once; later
        // calls only show it again.
        if (avatarWindow == null) {
            avatarWindow = new ChooseAvatarPopupWindow(this);
            final FunctionConfig config = new FunctionConfig.Builder()
                    .setEnableCamera(false)
                    .setEnableEdit(true)
                    .setEnableCrop(true)
                    .setEnableRotate(false)
                    .setCropSquare(false)// 是否方形裁剪
                    .setEnablePreview(false)// 是否构建预览项目
                    .build();
            avatarWindow.setOnTypeChosenListener(new ChooseAvatarPopupWindow.OnTypeChosenListener() {
                @Override
                public void onCamera() {
                    // On versions before M the camera opens directly; from M on, the camera
                    // permission is checked first.
                    if (Tools.getAndroidSDKVersion() < Build.VERSION_CODES.M) {
                        GalleryFinal.openCamera(1, config, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                onAvatarChosen(resultList);
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });
                    } else {
                        checkCameraPermission();
                    }

                }

                @Override
                public void onGallery() {
                    // Gallery picks are single-image, and their result goes through the same
                    // onAvatarChosen path as camera shots.
                    GalleryFinal.openGallerySingle(2, config, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            onAvatarChosen(resultList);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
                }
            });
        }

        // The popup is anchored to the nav bar and shown at the bottom.
        avatarWindow.showAtBottom(nav);
    }

    private void uploadAvatar(String avatarPath) {

        // The image is compressed before upload, and the file is kept in compressedFile; the
        // presenter answers through showSucceed(String).
        compressedFile = ImageUploadHelper.compressFile(this, avatarPath);
        presenter.uploadImg(1, compressedFile);
    }

    private void onAvatarChosen(List<PhotoInfo> resultList) {
        // A null or empty result is ignored; when several photos come back, only the first is
        // used.
        if (resultList != null && resultList.size() > 0) {
            String avatarPath = resultList.get(0).getPhotoPath();
            uploadAvatar(avatarPath);
        }
    }

    @Override
    public void getUserInfo(User user) {
        GlideUtils.getInstance().loadHead(getViewContext(), user.img, 320, 320, iv_head);
        et_name.setText(user.nickName);
    }

    // 上传头像成功后
    @Override
    public void showSucceed(String url) {// 上传头像返回地址
        // The preview loads only for a non-empty path, prefixed with the fixed image host; url is
        // assigned even when the path is empty, replacing any earlier upload.
        if (!Tools.isNull(url)) {
            GlideUtils.getInstance().loadHead(getViewContext(), "http://img-server.example:8080/" + url, 320, 320, iv_head);
        }
        this.url = url;
    }

    @Override
    public void showSucceed() {
        // Posts LoginCompletedEvent on RxBus for any subscribers, then closes the screen.
        RxBus.getDefault().send(new EventClass.LoginCompletedEvent());
        showToast("编辑成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returm address data
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            tv_address.setText(address);
            //  create region address data
            if (address.contains(" ")){
                // Example: "A B C D" sets province A, city B, district C and detail D; "A B C"
                // still shows in tv_address but leaves the four fields unchanged.
                String[] split = address.split(" ");
                if (split.length == 4){
                    province = split[0];
                    city = split[1];
                    district = split[2];
                    detailAddress = split[3];
                }
            }
        }
    }
}
