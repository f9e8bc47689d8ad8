/*
 * Runs a single-photo license upload screen. Tapping the preview area opens a camera-or-gallery
 * popup, after a storage permission check on Android 6.0 and later. The popup's camera choice
 * makes its own permission check on those versions. onAvatarChosen then stores the photo path and
 * a compressed copy in shared fields and shows a preview. Commit reads those fields and uploads
 * the compressed copy through MeApi. Nothing is uploaded until a photo has been chosen, and api is
 * only usable after initNav has run.
 */
package com.bm.sheying.view.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.sheying.R;
import com.bm.sheying.model.api.MeApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.widget.ChooseAvatarPopupWindow;
import com.bm.sheying.widget.NavBar;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.RequestBodyCreator;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.uploader.ImageUploadHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

/**
 * Lets the user pick one photo by camera or gallery, previews it, uploads it, and on success
 * returns RESULT_OK with the uploaded image's url in the "path" extra.
 */
public class BusinessLicenseActivity extends BaseActivity {

    /**
     * Carries no extras. The uploaded url comes back only through setResult, so a caller that
     * wants it must start this screen for a result.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, BusinessLicenseActivity.class);
    }

    @Bind(R.id.nav)
    NavBar nav;

    @Bind(R.id.ll_add)
    LinearLayout ll_add;
    @Bind(R.id.ll_add_bg)
    LinearLayout ll_add_bg;
    @Bind(R.id.btn_commit)
    Button btn_commit;

    /**
     * Created on first use and then reused, so its listener is attached only once.
     */
    private ChooseAvatarPopupWindow avatarWindow;
    /**
     * Local path of the chosen photo; it stays null until onAvatarChosen runs, and commit checks
     * it with Tools.isNull.
     */
    String path = null;
    /**
     * Compressed copy made from path; this file, not the original, is what gets uploaded.
     */
    File compressedFile = null;
    /**
     * Recreated by each check method and then reused by the matching ask method, so an ask method
     * relies on its check method having set it first.
     */
    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_license;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.setTitle("营业执照");
        nav.showBack();

        // Created here rather than at its declaration, so uploadImg works only after init has
        // called initNav.
        api = ApiFactory.getFactory().create(MeApi.class);

        ll_add_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.CloseInputMethod(v);
                // Versions below Android 6.0 (M) have no runtime permissions, so the chooser opens
                // directly; on newer versions storage permission is checked first.
                if (Tools.getAndroidSDKVersion() < Build.VERSION_CODES.M) {
                    showAvatarPopWindow();
                } else {
                    checkSDCardPermission();
                }
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no path the user gets a prompt; if a path exists but compressFile returned
                // null, the tap does nothing.
                if (Tools.isNull(path)) {
                    showToast("请提交营业执照正面清晰照");
                } else if (compressedFile != null) {
                    uploadImg(1, compressedFile);
                }
            }
        });
    }

    private MeApi api;

    private void showAvatarPopWindow() {
        if (avatarWindow == null) {
            avatarWindow = new ChooseAvatarPopupWindow(this);
            avatarWindow.setOnTypeChosenListener(new ChooseAvatarPopupWindow.OnTypeChosenListener() {
                @Override
                public void onCamera() {
                    // Uses the same version split as the tap handler: below M the camera opens
                    // directly, and from M on it goes through checkCameraPermission.
                    if (Tools.getAndroidSDKVersion() < Build.VERSION_CODES.M) {
                        GalleryFinal.openCamera(1, new GalleryFinal.OnHanlderResultCallback() {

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
                    GalleryFinal.openGallerySingle(2, new GalleryFinal.OnHanlderResultCallback() {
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
        // Runs on every popup choice, whether the window was just created or reused, and anchors
        // it to the nav bar.
        avatarWindow.showAtBottom(nav);
    }

    /**
     * Only the first photo is used; a null or empty list leaves path, compressedFile and the
     * preview unchanged.
     */
    private void onAvatarChosen(List<PhotoInfo> resultList) {
        if (resultList != null && resultList.size() > 0) {
            path = resultList.get(0).getPhotoPath();

            compressedFile = ImageUploadHelper.compressFile(this, path);
            // The preview is decoded from the original file, while the upload uses the compressed
            // copy.
            Drawable drawable = Drawable.createFromPath(path);
            ll_add_bg.setBackgroundDrawable(drawable);
            ll_add.setVisibility(View.GONE);
            //get screen metrics
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_add_bg.getLayoutParams();
            // Makes a 4:3 box from the screen width, e.g. 1080 px gives 1080/4*3 = 810. The
            // division happens first, so 1082 px also gives 270*3 = 810.
            linearParams.height = (w_screen / 4 * 3);
            ll_add_bg.setLayoutParams(linearParams);
        }
    }

    /**
     * Shows the loading indicator, wraps the file as a request body and passes bindToLifecycle()
     * into the response transformer before subscribing.
     */
    public void uploadImg(int type, File compressedFile) {
        showLoading();
        api.uploadImg(type, RequestBodyCreator.create(compressedFile)).compose(new ResponseTransformer<>(bindToLifecycle())).subscribe(new ResponseSubscriber<BaseData<CommonData>>() {
            @Override
            public void success(BaseData<CommonData> data) {
                // Only a response that passes ApiDataCheck sends the url back and closes the
                // screen; otherwise the user stays here.
                if (ApiDataCheck.checkData(data)) {
                    String url = data.data.url;
                    Intent i = new Intent();
                    i.putExtra("path", url);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the upload runs directly in this activity.
        return null;
    }

    /**
     * If CAMERA is already granted, the camera opens at once. If not, only the request is made,
     * and a later grant does not open the camera, so the user must choose the camera again.
     */
    private void checkCameraPermission() {
        rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            askCameraPermission();
        } else {
            GalleryFinal.openCamera(1, new GalleryFinal.OnHanlderResultCallback() {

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
     * If storage is already granted, the chooser opens. If not, only the request is made, and a
     * later grant does not open the chooser, so the user must tap again.
     */
    private void checkSDCardPermission() {
        rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            askSDCardPermission();
        } else {
            showAvatarPopWindow();
        }
    }

    private void askSDCardPermission() {
        // A denial shows a reminder dialog that cannot be dismissed by back or by an outside
        // touch, only by its OK button; a grant does nothing further here.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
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

    private void askCameraPermission() {
        // Works the same way as askSDCardPermission, but for CAMERA.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (!granted) {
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
}
