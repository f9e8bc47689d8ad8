/*
 * Lets a signed-in user set a login password. The confirm button checks the entry and, if it
 * passes, sends it with the user's token through MeApi; an eye icon toggles whether the entry
 * shows as plain text. init must run before any click, since it creates the api object the request
 * uses. A successful reply with a passing status closes the screen. A login-failure status hands
 * off to Tools.loginFailure, and other errors show the server's message.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.constants.CommonConstant;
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
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * 其他登录方式设置登录密码
 */

public class OtherPwdSettingsActivity extends BaseActivity {

    @Bind(R.id.nav)
    NavBar nav;

    @Bind(R.id.btn_confirm)
    Button btn_confirm;//确认

    @Bind(R.id.et_pwd)
    EditText et_pwd;

    @Bind(R.id.iv_yan)
    ImageView iv_yan;

    private MeApi api;

    private boolean isLooked = false;
    /**
     * False while the password is masked; each tap on the eye icon flips it together with the
     * transformation and the icon.
     */
    private boolean isLooked0 = false;

    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, OtherPwdSettingsActivity.class);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_pwd_settings;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        api = ApiFactory.getFactory().create(MeApi.class);
        nav.setTitle("设置密码");
        nav.showBack();

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = getText(et_pwd);
                // Emptiness is checked first so the length rule only sees real input. Lengths 6 to
                // 11 pass, so a 5 or 12 character entry gets the format hint.
                if (TextUtils.isEmpty(pwd)) {
                    showToastMessage("请输入密码");
                    et_pwd.requestFocus();
                    Tools.OpenInputMethod(et_pwd);
                } else if (pwd.length() < 6 || pwd.length() > 11) {
                    showToastMessage(R.string.pls_input_psw_type);
                    et_pwd.requestFocus();
                    Tools.OpenInputMethod(et_pwd);
                }else{
                    updateOtherLoginPassword(pwd);

                }

            }
        });


        iv_yan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isLooked0){
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_yan.setImageDrawable(getResources().getDrawable(R.mipmap.settings_eye_open));
                    isLooked0 = true;
                }else{
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_yan.setImageDrawable(getResources().getDrawable(R.mipmap.settings_eye_close));
                    isLooked0 = false;
                }
                // Places the cursor after the last character once the display mode has changed.
                et_pwd.setSelection(getText(et_pwd).length());

            }
        });


    }

    public void updateOtherLoginPassword(String psw){
        api.updateOtherLoginPassword(UserHelper.getToken(),psw).compose(new ResponseTransformer<BaseData>(bindToLifecycle())).subscribe(new ResponseSubscriber<BaseData>(){
            @Override
            public void success(BaseData baseData) {
                // The screen closes only when the status check passes; otherwise it stays open and
                // this method shows nothing.
                if (ApiDataCheck.checkStatus(baseData)) {
                    showToast("设置成功");
                    finish();
                }
            }

            @Override
            public boolean operationError(BaseData data, int status, String message) {
                // The login-failure status goes to the shared handler in Tools instead of a toast;
                // every other status shows the server's message.
                if (data.status == CommonConstant.LOGIN_FAIL_STATUS) {

                    Tools.loginFailure(getViewContext());

                } else {

                    showToastMessage(message);
                }
                return true;
            }
        });
    }
}
