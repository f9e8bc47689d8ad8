/*
 * Handles the phone-binding step that follows a third-party login. The launch intent carries the
 * login's nickname, openId, login way and avatar, and the user requests an SMS code before "next"
 * submits everything to presenter.otherRegister. Clicks on tv_code and btn_next both reach
 * onClick, which checks the phone field before making any request. The presenter answers through
 * the BindMobileView callbacks: getCodeSucceed unlocks "next", setVcodeEnable and setVcodeText
 * drive the code button, and otherRegisterSucceed logs the user in and restarts the app at
 * MainActivity.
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
import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.presenter.BindMobilePresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.MainActivity;
import com.bm.sheying.view.interfaces.BindMobileView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.AndroidBug5497Workaround;
import com.corelibs.utils.IMEUtil;

public class BindMobileActivity extends BaseActivity<BindMobileView, BindMobilePresenter> implements BindMobileView {
    /**
     * The four extra keys must match the names read back in initNav; an extra that is missing
     * arrives there as null.
     */
    public static Intent getLuanchIntent(Context context, String nickName, String openId, String loginWay, String avatar) {
        return new Intent(context, BindMobileActivity.class).putExtra("nickName", nickName).putExtra("openId", openId).putExtra("loginWay", loginWay).putExtra("avatar", avatar);
    }


    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tv_code;
    /**
     * Gates the next button. It is false until getCodeSucceed runs, and nothing in this class sets
     * it back to false afterwards.
     */
    private boolean isSend;

    private String nickName;
    private String openId;
    private String loginWay;
    private String avatar;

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

        nav.setTitle("绑定手机");
        nav.showBack();
        etPhone.requestFocus();
        IMEUtil.openIME(etPhone, this);
        // Tapping the ll_out container hides the soft keyboard.
        findViewById(R.id.ll_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.CloseInputMethod(nav);
            }
        });

        isSend = false;

        // These values are kept exactly as received, null included. They are passed unchanged to
        // otherRegister, and avatar is also stored on the saved user.
        nickName = getIntent().getStringExtra("nickName");
        openId = getIntent().getStringExtra("openId");
        loginWay = getIntent().getStringExtra("loginWay");
        avatar = getIntent().getStringExtra("avatar");
    }

    @Override
    protected BindMobilePresenter createPresenter() {
        return new BindMobilePresenter();
    }



    @OnClick({R.id.btn_next, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_next:
                // If no code request has succeeded yet, a tap only shows a toast asking for a
                // code; no validation or request runs.
                if (!isSend) {
                    showToast("请点击获取验证码");
                    return;
                }
                Tools.CloseInputMethod(nav);

                // Both fields are read again for the call, so the request uses their current
                // contents. When checkUserInput returns false it has already shown a message and
                // moved focus.
                if (checkUserInput(getText(etPhone), getText(etCode))) {
                    presenter.otherRegister(nickName, openId, loginWay, getText(etPhone), getText(etCode), avatar);
                }
                break;

            case R.id.tv_code:
                if (!checkPhone(getText(etPhone))) {
                    etPhone.requestFocus();
                    IMEUtil.openIME(etPhone, this);
                    return;
                }
                // The string "4" is passed through as given. Focus moves to the code field as soon
                // as the request is made, without waiting for its result.
                presenter.checkCode(getText(etPhone), "4");
                etCode.requestFocus();
                IMEUtil.openIME(etCode, this);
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
        // Shows whatever text the presenter supplies, replacing the button's current label.
        tv_code.setText(sms);
    }

    @Override
    public void getCodeSucceed() {
        isSend = true;
        showToast("发送成功");
    }

    @Override
    public void otherRegisterSucceed(User user) {
        // The logged-in state is set and the user saved before the activity stack is closed, so
        // MainActivity starts with the user already stored. The avatar from the intent and the
        // current local city are copied onto the returned user before saving.
        AuthorityContext.getContext().loggedIn();
        user.otherImg = avatar;
        user.locationCity = UserHelper.getLocalCity();
        UserHelper.saveUser(user);
        // AppManager's activities are finished before MainActivity is launched, so the new
        // activity is not among those being closed.
        AppManager.getAppManager().finishAllActivity();
        startActivity(MainActivity.getLaunchIntent(this));
    }

    @Override
    protected void onDestroy() {
        // Presenter tasks are released before the base class runs its teardown.
        presenter.releaseAsynicTask();
        super.onDestroy();
    }

    /**
     * Checks the phone first, then checks that the code is non-empty. The first failing check
     * shows its message, focuses the matching field and opens the keyboard. For example, a valid
     * phone with an empty code returns false with the pls_input_code message and focus on etCode.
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
     * An empty value and a value rejected by Tools.validatePhone each show their own string
     * resource; only a value passing both checks returns true. Focus handling is left to the
     * callers.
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
