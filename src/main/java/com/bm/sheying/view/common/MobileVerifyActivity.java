/*
 * Forgot-password screen that checks a phone number with an SMS code before moving on to password
 * settings. Tapping tv_code validates the phone and asks PwdSettingsPresenter for a code. The
 * callbacks setVcodeEnable and setVcodeText control that button, and getCodeSucceed sets isSend.
 * btn_next is refused until isSend is true. After that, validated input goes to
 * presenter.resetpassword1, and checkCodeSucceed opens PwdSettingsActivity with the phone number.
 * Several PwdSettingsView callbacks have empty bodies here.
 */
package com.bm.sheying.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.presenter.PwdSettingsPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.PwdSettingsView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.AndroidBug5497Workaround;
import com.corelibs.utils.IMEUtil;

import java.util.ArrayList;

public class MobileVerifyActivity extends BaseActivity<PwdSettingsView, PwdSettingsPresenter> implements PwdSettingsView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tv_code;

    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, MobileVerifyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_verify;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this, true);
        initNav();
    }

    private void initNav() {
        nav.setTitle("忘记密码");
        nav.showBack();
        etPhone.requestFocus();
        IMEUtil.openIME(etPhone, this);
        // The view binder does not bind ll_out, so it is looked up directly. Tapping it hides the
        // keyboard.
        findViewById(R.id.ll_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.CloseInputMethod(nav);
            }
        });
        // isSend is reset whenever the views are set up, so a code must be requested again before
        // btn_next goes further.
        isSend = false;
    }

    @Override
    protected PwdSettingsPresenter createPresenter() {
        return new PwdSettingsPresenter();
    }

    @OnClick({R.id.btn_next, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if (!checkPhone(getText(etPhone))) {
                    etPhone.requestFocus();
                    IMEUtil.openIME(etPhone, this);
                    return;
                }
                presenter.checkCode(getText(etPhone), "2");
                // Focus moves to the code field right after the request is made, without waiting
                // for its result.
                etCode.requestFocus();
                IMEUtil.openIME(etCode, this);
                break;
            case R.id.btn_next:
                // Until getCodeSucceed sets isSend, btn_next only shows a toast and never reaches
                // validation.
                if (!isSend) {
                    showToast("请点击获取验证码");
                    break;
                }
                Tools.CloseInputMethod(nav);
                if (checkUserInput(getText(etPhone), getText(etCode))) {
                    presenter.resetpassword1(getText(etPhone), getText(etCode));
                }
                break;
        }
    }

    /**
     * The phone is checked first. An empty code shows a toast and opens the keyboard through
     * Tools.OpenInputMethod instead of IMEUtil.
     */
    private boolean checkUserInput(String phone, String code) {
        if (!checkPhone(phone)) {
            etPhone.requestFocus();
            IMEUtil.openIME(etPhone, this);
            return false;
        } else if (TextUtils.isEmpty(code)) {
            showToastMessage(getString(R.string.pls_input_code));
            etCode.requestFocus();
            Tools.OpenInputMethod(etCode);
            return false;
        }
        return true;
    }

    @Override
    public void setVcodeEnable(boolean b) {
        // When enabled, the button has the dark background and yellow text. When disabled, it has
        // the other background and white text.
        tv_code.setEnabled(b);
        if (b) {
            tv_code.setBackgroundResource(R.mipmap.register_btn_code_black);
            tv_code.setTextColor(getResources().getColor(R.color.main_yellow));
        } else {
            tv_code.setBackgroundResource(R.mipmap.register_btn_code);
            tv_code.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Set only by getCodeSucceed. It stays true for the rest of this activity's life.
     */
    private boolean isSend;

    @Override
    public void setVcodeText(String s) {
        tv_code.setText(s);
    }

    @Override
    public void getCodeSucceed() {
        isSend = true;
        showToast("发送成功");
    }

    @Override
    public void registSuccess() {

    }

    @Override
    public void getImgs(ArrayList<String> filepath) {

    }

    @Override
    public void resetPasswordSuccess(String phone) {

    }

    @Override
    public void checkCodeSucceed() {
        // Releases the presenter's async task before opening PwdSettingsActivity with the entered
        // phone. onDestroy releases it again.
        presenter.releaseAsynicTask();//释放
        startActivity(PwdSettingsActivity.getLuanchIntent(this, getText(etPhone), "false"));
    }

    @Override
    public void updatePasswordSuccess(String phone) {

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's task before the base class tears down the activity.
        presenter.releaseAsynicTask();
        super.onDestroy();
    }

    /**
     * Same rules as LoginActivity.checkPhone: empty input and numbers that fail
     * Tools.validatePhone each show their own toast and return false.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToastMessage(getString(R.string.pls_input_phone));
            return false;
        } else if (!Tools.validatePhone(phone)) {
            showToastMessage(getString(R.string.input_errer_phone));
            return false;
        }
        return true;
    }
}
