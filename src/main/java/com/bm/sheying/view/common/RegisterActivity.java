/*
 * Collects a phone number, verification code and password for a new account and, after the code is
 * checked through the presenter, passes them to FillInfoActivity. Tapping the code button
 * validates the phone and asks RegisterPresenter for a code. The presenter answers through
 * getCodeSucceed, which sets isSend, and through setVcodeEnable and setVcodeText, which restyle
 * and relabel that button. Next is refused until isSend is true; then checkUserInput validates all
 * three fields and registCheckCode is sent, and checkCodeSucceed opens the next screen.
 */
package com.bm.sheying.view.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.presenter.RegisterPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.RegisterView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.IMEUtil;

/**
 * 注册界面
 *
 */
public class RegisterActivity extends BaseActivity<RegisterView, RegisterPresenter> implements RegisterView {

    private boolean isLooked;
    /**
     * 定义一个isSend，验证码发送成功后，isSend为true，此时才允许点击下一步。
     */
    private boolean isSend;
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ll_out)
    LinearLayout ll_out;
    @Bind(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_psw)
    EditText et_psw;

    @Override
    public void setVcodeEnable(boolean enabled) {
        // Enabled shows the black background with yellow text, disabled the plain background with
        // white text. While disabled, the view's enabled state blocks taps.
        tv_code.setEnabled(enabled);
        if (enabled) {
            tv_code.setBackgroundResource(R.mipmap.register_btn_code_black);
            tv_code.setTextColor(getResources().getColor(R.color.main_yellow));
        } else {
            tv_code.setBackgroundResource(R.mipmap.register_btn_code);
            tv_code.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void setVcodeText(String value) {
        tv_code.setText(value);
    }

    @Override
    public void getCodeSucceed() {
        // Nothing in this class resets it afterwards, so once one code has been sent, Next stays
        // unlocked.
        isSend = true;
        showToast("发送成功");
    }

    @Override
    public void checkCodeSucceed() {
        // Presenter work is released before leaving. The three field values are read at the moment
        // the check succeeds and handed to FillInfoActivity's launch intent.
        presenter.releaseAsynicTask();
        startActivity(FillInfoActivity.getLaunchIntent(getViewContext(), getText(et_phone),
                getText(etCode), getText(et_psw)));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.setTitle(getString(R.string.regist));
        nav.showBack();
        // setFlags leaves the underline as the only paint flag, so anti-aliasing is set again
        // right after.
        tv_forget_pwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_forget_pwd.getPaint().setAntiAlias(true);
        et_phone.requestFocus();
        IMEUtil.openIME(et_phone, RegisterActivity.this);
        et_psw.setTypeface(Typeface.SANS_SERIF);
        // Cleared on init so a fresh screen requires a code request before Next.
        isSend = false;
    }

    @OnClick({R.id.tv_code, R.id.btn_next, R.id.ll_out, R.id.ll_register})
    public void onClick(View view) {
        switch (view.getId()) {
            //关闭软键盘
            case R.id.ll_out:
                Tools.CloseInputMethod(view);
                break;
            //获取验证码
            case R.id.tv_code:
                // checkPhone has already shown the reason, so here focus just returns to the phone
                // field.
                if (!checkPhone(getText(et_phone))) {
                    et_phone.requestFocus();
                    IMEUtil.openIME(et_phone, RegisterActivity.this);
                } else {
                    // Focus moves to the code field as soon as the request is made, before the
                    // presenter has reported success.
                    presenter.getCode(getText(et_phone));
                    etCode.requestFocus();
                    IMEUtil.openIME(etCode, RegisterActivity.this);
                }
                break;
            //下一步
            case R.id.btn_next:
                // This returns rather than breaks; the effect is the same, since nothing follows
                // the switch.
                if (!isSend) {
                    showToast("请点击获取验证码");
                    return;
                }
                Tools.CloseInputMethod(nav);
                //判断用户的输入
                if (checkUserInput(getText(et_phone), getText(etCode), getText(et_psw))) {
                    // Only the phone and code are sent for checking. The password stays in et_psw
                    // until checkCodeSucceed reads it.
                    presenter.registCheckCode(getText(et_phone), getText(etCode));
                }
                break;
            //注册协议
            case R.id.ll_register:
                startActivity(WebviewActivity.getLuanchIntent(getViewContext(), "注册协议"));
                break;
        }
    }

    /**
     * 判断用户的输入
     *
     * @param phone 用户输入的手机号码
     * @param code  验证码
     * @param psw   密码
     */
    private boolean checkUserInput(String phone, String code, String psw) {
        boolean ok = false;
        // Checks run in order: valid phone, code present, password present, password length 6 to
        // 14 inclusive. The first failure focuses its field and leaves ok false; for example, a
        // 15-character password fails only the last check.
        if (!checkPhone(phone)) {
            et_phone.requestFocus();
            IMEUtil.openIME(et_phone, RegisterActivity.this);
        } else if (TextUtils.isEmpty(code)) {
            showToastMessage(getString(R.string.pls_input_code));
            etCode.requestFocus();
            Tools.OpenInputMethod(etCode);
        } else if (TextUtils.isEmpty(psw)) {
            showToastMessage("请输入密码");
            et_psw.requestFocus();
            Tools.OpenInputMethod(et_psw);
        } else if (psw.length()<6||psw.length()>14) {
            showToastMessage(R.string.pls_input_psw_type);
            et_psw.requestFocus();
            Tools.OpenInputMethod(et_psw);
        } else {
            ok = true;
        }
        return ok;
    }

    /**
     * 判断手机号
     *
     * @param phone 手机号
     */
    private boolean checkPhone(String phone) {
        boolean ok = false;
        // An empty phone and a malformed phone get different toasts; the format rule is whatever
        // Tools.validatePhone applies.
        if (TextUtils.isEmpty(phone)) {
            showToastMessage(getString(R.string.pls_input_phone));
        } else if (!Tools.validatePhone(phone)) {
            showToastMessage(getString(R.string.input_errer_phone));
        } else {
            ok = true;
        }
        return ok;
    }

    @Override
    protected void onDestroy() {
        presenter.releaseAsynicTask();
        super.onDestroy();
    }

    /**
     * 获取跳转Intent
     *
     * @param context 上下文
     */
    public static Intent getLuanchIntent(Context context) {
        // A plain intent with no extras; this screen reads nothing from it.
        return new Intent(context, RegisterActivity.class);
    }
}
