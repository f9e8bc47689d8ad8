/*
 * Login screen that either sends a checked phone number and password to LoginPresenter, or runs a
 * third-party authorization through ShareSDK and sends the resulting user id to the presenter.
 * init starts the SDK and sets up the views. It then uses a worker thread that posts onto a
 * main-thread Handler to request the camera and call-phone permissions. onClick handles every
 * bound click by view id. Third-party results are stored in openId, nickname, avatar and loginType
 * and passed through myHandle to presenter.signWithOpenId. The LoginView callbacks loginSuccess
 * and gotoBindMobile finish the flow, and gotoBindMobile reads those stored fields.
 */
package com.bm.sheying.view.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.sheying.R;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.presenter.LoginPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.MainActivity;
import com.bm.sheying.view.interfaces.LoginView;
import com.bm.sheying.widget.TransparentNavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.IMEUtil;
import com.corelibs.utils.rxbus.RxBus;
import com.mob.MobSDK;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {

    @Bind(R.id.nav)
    TransparentNavBar nav;

    @Bind(R.id.ll_out)
    RelativeLayout ll_out;

    @Bind(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    @Bind(R.id.et_phone)
    EditText et_phone;

    @Bind(R.id.et_psw)
    EditText et_psw;

    @Bind(R.id.rl_close)
    RelativeLayout rl_close;

    @Bind(R.id.iv_yan)
    ImageView ivYan;

    @Bind(R.id.iv_qq)
    ImageView iv_qq;
    @Bind(R.id.iv_wx)
    ImageView iv_wx;

    @Bind(R.id.tv_register)
    TextView tv_register;

    /**
     * True while the password is shown as plain text. It starts false and is changed only by
     * setYanImage.
     */
    private boolean isLooked;

    /**
     * initNav overwrites this with the "flag" extra, so it is null when the activity is launched
     * without one. loginSuccess compares it with "true".equals, which copes with null.
     */
    private String flag = "false";

    private Handler handler = null;

    /**
     * Puts no extras on the intent, so flag becomes null and loginSuccess sends only the basic
     * login event.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * @param flag flag为"true"时,登录成功后额外发送收藏和购物车的登录完成事件
     */
    public static Intent getLaunchIntent(Context context, String flag) {
        return new Intent(context, LoginActivity.class).putExtra("flag", flag);
    }

    public static Intent getLaunchIntent(Context context, boolean toMain) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("LOGIN_TO_MAIN", toMain);
        return intent;
    }

    /**
     * Created in checkPermission. Both ask methods use it, so they must run only after
     * checkPermission has set it.
     */
    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Initialises the Mob SDK with this activity before showOtherLogin fetches any ShareSDK
        // platform.
        MobSDK.init(this);
        initNav();
        // The Handler is created here on the main thread, so runnableUi runs on the main thread
        // even though a worker thread posts it. With zero delay it is queued behind the init work
        // that is already running.
        handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                handler.postDelayed(runnableUi, 0);
            }
        }.start();
    }

    private void initNav() {
        // getStringExtra returns null when the extra is absent, which is the case for the
        // no-argument getLaunchIntent.
        flag = this.getIntent().getStringExtra("flag");
        nav.showBack();
        nav.setTitle("登录");
        tv_forget_pwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_forget_pwd.getPaint().setAntiAlias(true);// 抗锯齿
        // The phone field gets focus and the keyboard as soon as the screen opens.
        et_phone.requestFocus();
        IMEUtil.openIME(et_phone, this);
        et_psw.setTypeface(Typeface.SANS_SERIF);
    }

    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            checkPermission();
        }
    };

    /**
     * 请求相机和拨打电话权限
     */
    private void checkPermission() {
        // Each permission is requested only if it is not already granted, so when both are held
        // nothing is shown.
        rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {//相机
            askCameraPermission();
        }
        if (!rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {//拨打电话
            askCallPhonePermission();
        }

    }


    private void askCameraPermission() {
        // The subscriber receives false when the user denies the request. It then shows a dialog
        // with only an OK button that explains where to enable the permission. Granting shows
        // nothing.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean permission) {
                if (!permission) {//相机权限
                    new MaterialDialog.Builder(getViewContext())
                            .title(R.string.remind)
                            .content("您已拒相机权限的申请,将影响照相功能的使用,请去手机管家>权限设置>" + getString(R.string.app_name) + "中设置允许")
                            .negativeColor(getResources().getColor(R.color.negative_color))
                            .positiveColor(getResources().getColor(R.color.positive_color))
                            .positiveText(R.string.action_OK)
                            .show();
                }
            }
        });
    }

    private void askCallPhonePermission() {
        // Same flow as askCameraPermission, but for the call-phone permission.
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean permission) {
                if (!permission) {//拨打电话
                    new MaterialDialog.Builder(getViewContext())
                            .title(R.string.remind)
                            .content("您已拒拨号权限的申请,将影响拨号功能的使用,请去手机管家>权限设置>" + getString(R.string.app_name) + "中设置允许")
                            .negativeColor(getResources().getColor(R.color.negative_color))
                            .positiveColor(getResources().getColor(R.color.positive_color))
                            .positiveText(R.string.action_OK)
                            .show();
                }
            }
        });
    }

    /**
     * The view binder attaches a listener for each id listed here. A click from any other id is
     * ignored because the switch has no default branch.
     */
    @OnClick({R.id.bt_login, R.id.tv_forget_pwd, R.id.rl_close, R.id.rl_yan, R.id.iv_qq, R.id.iv_wx, R.id.ll_out, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_out:
                Tools.CloseInputMethod(view);
                break;
            case R.id.iv_qq:
                // The second argument is stored as loginType and later sent to the presenter as
                // the login type.
                showOtherLogin(QQ.NAME, "qq");
                break;
            case R.id.iv_wx:
                showOtherLogin(Wechat.NAME, "wx");
                break;
            case R.id.bt_login:
                // Closes the keyboard first. presenter.login runs only when checkInput passes. A
                // failing check shows a toast and reopens the keyboard on the field that failed.
                Tools.CloseInputMethod(ll_out);
                if (checkInput(getText(et_phone), getText(et_psw)))
                    if (checkInput(getText(et_phone), getText(et_psw)))
                        presenter.login(getText(et_phone), getText(et_psw));
                break;
            case R.id.tv_forget_pwd:
                startActivity(MobileVerifyActivity.getLuanchIntent(getViewContext()));
                break;
            case R.id.rl_close:
                // rl_close clears only the phone field. The password is kept.
                et_phone.setText("");
                break;
            case R.id.rl_yan:
                setYanImage();
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.getLuanchIntent(getViewContext()));
                break;
        }
    }

    /**
     * Toggles isLooked. From false, HideReturnsTransformationMethod shows the password and the
     * open-eye icon. From true, PasswordTransformationMethod masks it again and the closed-eye
     * icon is shown.
     */
    private void setYanImage() {
        if (!isLooked) {
            et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivYan.setImageDrawable(getResources().getDrawable(R.mipmap.login_eye_open));
            isLooked = true;
        } else {
            et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivYan.setImageDrawable(getResources().getDrawable(R.mipmap.login_eye_close));
            isLooked = false;
        }
        // After the transformation switch, puts the cursor back at the end of the current password
        // text.
        et_psw.setSelection(getText(et_psw).length());
    }

    /**
     * The phone is checked first, so with both fields empty only the phone message appears.
     * Returns true only when the phone passes checkPhone and Tools.isNull rejects the password.
     */
    private boolean checkInput(String phone, String psw) {
        if (!checkPhone(phone)) {
            et_phone.requestFocus();
            IMEUtil.openIME(et_phone, this);
            return false;
        } else if (Tools.isNull(psw)) {//当密码为空时,给出提示
            showToastMessage(R.string.pls_input_ps);
            et_psw.requestFocus();
            IMEUtil.openIME(et_psw, this);
            return false;
        }
        return true;
    }

    /**
     * An empty number gives the "input phone" toast. A number that fails Tools.validatePhone gives
     * the error toast. Either case returns false.
     */
    private boolean checkPhone(String phone) {//检查电话
        boolean ischecked = true;
        if (TextUtils.isEmpty(phone)) {//为空的情况
            showToastMessage(getString(R.string.pls_input_phone));
            ischecked = false;
        } else if (!Tools.validatePhone(phone)) {//当校验电话对不对时
            showToastMessage(getString(R.string.input_errer_phone));
            ischecked = false;
        }
        return ischecked;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginSuccess() {
        // LoginCompletedEvent is sent on every success. The collect and add-cart events are sent
        // only when the launch flag was "true".
        RxBus.getDefault().send(new EventClass.LoginCompletedEvent());
        if ("true".equals(flag)) {
            RxBus.getDefault().send(new EventClass.CollectToLoginCompletedEvent());
            RxBus.getDefault().send(new EventClass.AddCartCompletedEvent());
        }
        showToast("登录成功");
        // If MainActivity is already open in AppManager, finishing returns to it. Otherwise
        // MainActivity is started first, so a main screen remains after this one closes.
        if (AppManager.getAppManager().ifExistActivity(MainActivity.class)) {

            finish();

        } else {
            startActivity(MainActivity.getLaunchIntent(this));
            finish();
        }

    }

    @Override
    public void gotoBindMobile() {
        // Uses the values saved by the most recent onComplete. If no third-party authorization has
        // finished, they are still empty strings.
        startActivity(BindMobileActivity.getLuanchIntent(getViewContext(), nickname, openId, loginType, avatar));
    }

    private String openId = "";
    private String loginType = "";
    private String nickname = "";
    private String avatar = "";

    //===================ShareSDK第三方登录
    private static final int MSG_AUTH_COMPLETE = 1;

    /**
     * name selects the ShareSDK platform, and type is kept as loginType for the presenter and for
     * BindMobileActivity.
     */
    private void showOtherLogin(String name, final String type) {
        final Platform platform = ShareSDK.getPlatform(name);

        // An existing authorization is removed first, so every tap goes through a fresh
        // authorization instead of reusing a stored one.
        if (platform.isAuthValid()) {//授权
            platform.removeAccount(true);
        }

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Iterator<Map.Entry<String, Object>> iterator = hashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    entry.getKey();//表头(String)
                    entry.getValue();//值
                }
                // The user id, name and icon are read from the platform's local record after
                // authorization, not from hashMap.
                openId = platform.getDb().getUserId();
                nickname = platform.getDb().getUserName();
                avatar = platform.getDb().getUserIcon();
                loginType = type;

                // Passes the result to myHandle, which is created together with the activity on
                // the main thread. This makes presenter.signWithOpenId run on that thread whatever
                // thread called onComplete.
                Message msg = new Message();
                msg.what = MSG_AUTH_COMPLETE;
                // nickname is not in the message. It is kept only in its field, for
                // gotoBindMobile.
                msg.obj = new String[]{openId, type, avatar};
                myHandle.sendMessage(msg);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("ShareSDKonError ----> " + " 登录失败" + throwable.toString());
                showToast("ShareSDKonError ----> " + " 登录失败" + throwable.getStackTrace().toString());
                showToast("ShareSDKonError ----> " + " 登录失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("操作取消");
            }
        });
        platform.SSOSetting(false);
        // showUser(null) starts authorization, and the result comes back through the listener set
        // above.
        platform.showUser(null);
    }

    /**
     * Any message other than MSG_AUTH_COMPLETE is ignored.
     */
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTH_COMPLETE:
                    String[] authInfo = (String[]) msg.obj;
                    // authInfo[0] is openId, authInfo[1] is the login type, authInfo[2] is the
                    // avatar.
                    presenter.signWithOpenId(authInfo[0], authInfo[1], authInfo[2]);
                    break;
                default:
                    break;
            }
        }
    };

}
