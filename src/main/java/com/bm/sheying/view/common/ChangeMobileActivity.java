/*
 * Lets the user replace their phone number using an SMS code, reusing the password-settings
 * presenter and its view contract. The current number is shown in et_old_phone. onClick validates
 * the new number and calls presenter.checkPhone, and the code itself is requested later in
 * checkCodeSucceed. getCodeSucceed sets isSend, after which btn_next submits
 * presenter.changePhone, and registSuccess closes the screen; resetPasswordSuccess,
 * updatePasswordSuccess and getImgs have empty bodies here.
 */
package com.bm.sheying.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.presenter.PwdSettingsPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.PwdSettingsView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.AndroidBug5497Workaround;
import com.corelibs.utils.IMEUtil;

import java.util.ArrayList;

public class ChangeMobileActivity extends BaseActivity<PwdSettingsView, PwdSettingsPresenter> implements PwdSettingsView {

    /**
     * Takes no extras; the current number comes from UserHelper in init.
     */
    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, ChangeMobileActivity.class);
    }

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.btn_next)
    Button btn_next;
    @Bind(R.id.et_old_phone)
    EditText et_old_phone;
    /**
     * Stays false until getCodeSucceed runs and is not cleared again in this class, so later
     * submits skip the "get a code first" toast.
     */
    private boolean isSend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this, true);
        initNav();
        // Runs after initNav, once the bound views are in place.
        et_old_phone.setText(UserHelper.getUserPhone());
    }

    private void initNav() {

        nav.setTitle("绑定手机");
        nav.showBack();
        etPhone.requestFocus();
        IMEUtil.openIME(etPhone, this);
        findViewById(R.id.ll_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.CloseInputMethod(nav);
            }
        });
        isSend = false;
        // The layout's label for btn_next is replaced at runtime.
        btn_next.setText("确定");
    }

    @Override
    protected PwdSettingsPresenter createPresenter() {
        return new PwdSettingsPresenter();
    }


    @OnClick({R.id.btn_next, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_next:
                // If no code has been sent yet, a tap only shows a toast asking for a code; no
                // validation or request runs.
                if (!isSend) {
                    showToast("请点击获取验证码");
                    return;
                }
                Tools.CloseInputMethod(nav);

                if (checkUserInput(getText(etPhone), getText(etCode))) {
                    presenter.changePhone(getText(etPhone), getText(etCode));
                }
                break;

            case R.id.tv_code:
                if (!checkPhone(getText(etPhone))) {
                    etPhone.requestFocus();
                    IMEUtil.openIME(etPhone, this);
                    return;
                }
                // Only asks the presenter to check the number; no code request is made from this
                // method.
                presenter.checkPhone(getText(etPhone));
                break;
        }
    }

    @Override
    public void setVcodeEnable(boolean isEnable) {
        tv_code.setEnabled(isEnable);
        if (isEnable) {
            tv_code.setBackgroundResource(R.mipmap.register_btn_code_black);
            tv_code.setTextColor(getResources().getColor(R.color.main_yellow));
        } else {
            tv_code.setBackgroundResource(R.mipmap.register_btn_code);
            tv_code.setTextColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    public void setVcodeText(String sms) {
        tv_code.setText(sms);
    }

    @Override
    public void getCodeSucceed() {
        // Focus moves to the code field only after the send has succeeded.
        etCode.requestFocus();
        IMEUtil.openIME(etCode, this);
        isSend = true;
        showToast("发送成功");
    }

    @Override
    public void resetPasswordSuccess(String msg) {

    }

    @Override
    public void updatePasswordSuccess(String msg) {

    }

    /**
     * Releases presenter tasks and then finishes; onDestroy releases them once more during
     * teardown.
     */
    @Override
    public void registSuccess() {
        presenter.releaseAsynicTask();
        finish();
    }

    @Override
    public void getImgs(ArrayList<String> list) {

    }

    @Override
    public void checkCodeSucceed() {
        // Sends the code request with "3" for the text in etPhone at the moment this callback
        // runs. If the field was edited after the check, the edited number is used.
        presenter.checkCode(getText(etPhone), "3");
    }

    @Override
    protected void onDestroy() {
        presenter.releaseAsynicTask();
        super.onDestroy();
    }

    /**
     * Validates the phone first, then checks that the code is non-empty. The first failure shows
     * its message, focuses the matching field and opens the keyboard. For example, a valid number
     * with an empty code returns false and focuses etCode.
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
        } else {
            return true;
        }
    }

    /**
     * An empty value and a value rejected by Tools.validatePhone each show their own message; only
     * a value passing both returns true, and callers handle focus.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToastMessage(getString(R.string.pls_input_phone));
            return false;
        } else if (!Tools.validatePhone(phone)) {
            showToastMessage(getString(R.string.input_errer_phone));
            return false;
        } else {
            return true;
        }
    }
}
