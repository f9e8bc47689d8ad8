/*
 * Lets the user type a password twice and submits it through PwdSettingsPresenter, in one of two
 * modes chosen by the "flag" extra. With flag "true" the two fields are relabelled old and new
 * password and sent to updatePassword; with any other value the phone extra and the first field go
 * to resetpassword2. onClick routes every button, checkUserInput gates submission, and the
 * presenter answers through resetPasswordSuccess or updatePasswordSuccess, which close this screen
 * along with MobileVerifyActivity. Two eye icons each toggle plain-text display of one field, each
 * tracked by its own boolean.
 */
package com.bm.sheying.view.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.presenter.PwdSettingsPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.PwdSettingsView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.AndroidBug5497Workaround;
import com.corelibs.utils.IMEUtil;

import java.util.ArrayList;

/**
 * 设置密码界面
 */
public class PwdSettingsActivity extends BaseActivity<PwdSettingsView, PwdSettingsPresenter> implements PwdSettingsView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_repwd)
    EditText et_repwd;
    @Bind(R.id.iv_yan)
    ImageView ivYan;
    @Bind(R.id.iv_yan0)
    ImageView ivYan0;
    @Bind(R.id.tv_pwd1)
    TextView tv_pwd1;
    @Bind(R.id.tv_pwd2)
    TextView tv_pwd2;
    @Bind(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    /**
     * Whether et_repwd currently shows plain text, toggled by ivYan. isLooked0 plays the same role
     * for et_pwd and ivYan0.
     */
    private boolean isLooked;
    private boolean isLooked0;
    /**
     * Replaced in initNav by the "phone" extra, which is null when the activity was started
     * through the two-argument getLuanchIntent.
     */
    private String phone = "";
    /**
     * - true：修改密码
     * - false:忘记密码
     */
    private String flag = "";

    /**
     * The verification-code callbacks of PwdSettingsView are left empty here, since this screen
     * binds no code field.
     */
    @Override
    public void setVcodeEnable(boolean enable) {
    }

    @Override
    public void setVcodeText(String value) {
    }

    @Override
    public void getCodeSucceed() {

    }

    @Override
    public void resetPasswordSuccess(String psw) {
        showToast("设置成功");
        finish();
        // Also asks AppManager to finish MobileVerifyActivity, the verify step that the
        // forget-password link opens before a reset.
        AppManager.getAppManager().finishActivity(MobileVerifyActivity.class);
    }

    @Override
    public void updatePasswordSuccess(String psw) {
        showToast("修改成功");
        finish();
        AppManager.getAppManager().finishActivity(MobileVerifyActivity.class);
    }

    @Override
    public void registSuccess() {

    }

    @Override
    public void getImgs(ArrayList<String> imgList) {

    }

    @Override
    public void checkCodeSucceed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_settings;
    }

    @Override
    protected PwdSettingsPresenter createPresenter() {
        return new PwdSettingsPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this, true);
        initNav();
    }

    private void initNav() {
        nav.setTitle("设置密码");
        nav.showBack();
        et_pwd.requestFocus();
        IMEUtil.openIME(et_pwd, PwdSettingsActivity.this);
        //设置setContentView下面的根布局点击监听
        findViewById(R.id.ll_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.CloseInputMethod(nav);
            }
        });
        //获取手机号码
        phone = getIntent().getStringExtra("phone");
        //获取flag
        flag = getIntent().getStringExtra("flag");
        //修改密码
        if ("true".equals(flag)) {
            tv_pwd1.setText("旧密码");
            tv_pwd2.setText("新密码");
        }
        // setFlags replaces every paint flag with the underline alone, which clears anti-aliasing,
        // so the next line turns it back on.
        tv_forget_pwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_forget_pwd.getPaint().setAntiAlias(true);
    }

    @OnClick({R.id.tv_forget_pwd, R.id.iv_yan0, R.id.iv_yan, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            //显示隐藏密码
            case R.id.iv_yan0:
                // When the field is masked, HideReturnsTransformationMethod shows the characters
                // as typed; PasswordTransformationMethod masks them again. The eye drawable
                // follows the same state.
                if (!isLooked0) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivYan0.setImageDrawable(getResources().getDrawable(R.mipmap.settings_eye_open));
                    isLooked0 = true;
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivYan0.setImageDrawable(getResources().getDrawable(R.mipmap.settings_eye_close));
                    isLooked0 = false;
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text, for example to index 8 for an 8-character entry.
                et_pwd.setSelection(getText(et_pwd).length());
                break;
            // 忘记密码
            case R.id.tv_forget_pwd:
                // Opens the verification screen; a later reset success finishes it again.
                startActivity(MobileVerifyActivity.getLuanchIntent(getViewContext()));
                break;
            //显示隐藏密码
            case R.id.iv_yan:
                if (!isLooked) {
                    et_repwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivYan.setImageDrawable(getResources().getDrawable(R.mipmap.settings_eye_open));
                    isLooked = true;
                } else {
                    et_repwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivYan.setImageDrawable(getResources().getDrawable(R.mipmap.settings_eye_close));
                    isLooked = false;
                }
                et_repwd.setSelection(getText(et_repwd).length());
                break;
            //确定密码
            case R.id.btn_confirm:
                Tools.CloseInputMethod(nav);
                //检查用户输入
                if (checkUserInput(getText(et_pwd), getText(et_repwd))) {
                    //True：修改密码
                    if ("true".equals(flag)) {
                        // In change mode et_pwd holds the old password and et_repwd the new one,
                        // so both go to the presenter unchanged and are not required to match.
                        presenter.updatePassword(getText(et_pwd), getText(et_repwd));
                    } else {
                        // Otherwise the first field is the new password and phone identifies the
                        // account. phone is null if the launching intent carried no "phone" extra.
                        presenter.resetpassword2(phone, getText(et_pwd));
                    }
                }
                break;
        }
    }

    /**
     * 检查用户输入
     */
    private boolean checkUserInput(String pwd, String repwd) {
        // Checks run in order and stop at the first failure. The empty and length failures show a
        // toast and focus the offending field with the keyboard open, and ok stays false unless
        // every check passes.
        boolean ok = false;
        //第一次密码为空判断
        if (TextUtils.isEmpty(pwd)) {
            showToastMessage("请输入密码");
            et_pwd.requestFocus();
            Tools.OpenInputMethod(et_pwd);
            //第一次密码长度须为6到11位
        } else if (pwd.length()<6||pwd.length()>11) {
            showToastMessage(R.string.pls_input_psw_type);
            et_pwd.requestFocus();
            Tools.OpenInputMethod(et_pwd);
            //再输入一次密码
        } else if (TextUtils.isEmpty(repwd)) {
            showToastMessage("请再次输入密码");
            et_repwd.requestFocus();
            Tools.OpenInputMethod(et_repwd);
            //第二次密码长度须为6到11位
        } else if (repwd.length()<6||repwd.length()>11) {
            showToastMessage(R.string.pls_input_psw_type);
            et_repwd.requestFocus();
            Tools.OpenInputMethod(et_repwd);
            //忘记密码密码一致判断
        } else if ("false".equals(flag) && !pwd.equals(repwd)) {
            showToastMessage("两次密码输入不一致");
        } else {
            ok = true;
        }
        return ok;
    }

    @Override
    protected void onDestroy() {
        // Presenter work is released before the base class tears the activity down.
        presenter.releaseAsynicTask();
        super.onDestroy();
    }

    /**
     * 返回intent
     */
    public static Intent getLuanchIntent(Context context, String flag) {
        return new Intent(context, PwdSettingsActivity.class).putExtra("flag", flag);
    }

    /**
     * Use this form for reset mode, since resetpassword2 receives the phone read from this extra.
     */
    public static Intent getLuanchIntent(Context context, String phone, String flag) {
        return new Intent(context, PwdSettingsActivity.class).putExtra("phone", phone).putExtra("flag", flag);
    }
}
