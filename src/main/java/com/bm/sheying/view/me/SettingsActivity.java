/*
 * Settings screen that shows the size of the image cache, switches push notifications, opens
 * password, about, feedback and help pages, clears the cache and logs the user out. Clicks from
 * all seven bound views arrive in one onClick and are dispatched by view id. Actions that need the
 * server go through the presenter with the stored token, and their results come back through the
 * SettingsView callbacks showSucceed and logoutSucceed. The cache label is computed when the
 * screen starts and again after each clear.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.sheying.R;
import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.dialog.ConfirmDialog;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.presenter.SettingsPresenter;
import com.bm.sheying.util.FileUtil;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.common.ChangeMobileActivity;
import com.bm.sheying.view.common.LoginActivity;
import com.bm.sheying.view.common.PwdSettingsActivity;
import com.bm.sheying.view.common.WebviewActivity;
import com.bm.sheying.view.interfaces.SettingsView;
import com.bm.sheying.widget.NavBar;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;

/**
 * 功能：设置
 */
public class SettingsActivity extends BaseActivity<SettingsView, SettingsPresenter> implements SettingsView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.cb_check)
    CheckBox cb_check;
    @Bind(R.id.tv_cache)
    TextView tv_cache;

    /**
     * The intent carries no extras, so the screen needs no arguments from its caller.
     */
    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.setTitle("设置");
        nav.showBack();

        getCatche();
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @OnClick({R.id.btn_logout, R.id.rl_settings_pwd, R.id.rl_settings_about, R.id.rl_settings_clear, R.id.rl_settings_feadback,
            R.id.cb_check, R.id.rl_settings_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                final ConfirmDialog dialog = new ConfirmDialog(this, "确认");
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.hintText = "确认注销吗？";
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                // The listener passed to confirm dismisses the dialog and only then asks the
                // presenter to log out with the current token; because the dialog is cancelable,
                // the user can back out without logging out.
                dialog.confirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        presenter.logout(UserHelper.getToken());
                    }
                });
                break;

            case R.id.rl_settings_pwd:
                // When Tools.isNull reports the stored password as missing,
                // OtherPwdSettingsActivity opens; otherwise PwdSettingsActivity opens with the
                // string flag "true".
                if (Tools.isNull(UserHelper.getPwd())) {
                    startActivity(OtherPwdSettingsActivity.getLuanchIntent(this));
                } else {
                    startActivity(PwdSettingsActivity.getLuanchIntent(this, "true"));
                }
                break;

            case R.id.rl_settings_about:
                startActivity(WebviewActivity.getLuanchIntent(getViewContext(), "关于我们"));
                break;

            case R.id.rl_settings_clear:
                final ConfirmDialog clearDialog = new ConfirmDialog(this, "确认");
                clearDialog.setCancelable(true);
                clearDialog.setCanceledOnTouchOutside(true);
                clearDialog.hintText = "确认清除吗？";
                if (!clearDialog.isShowing()) {
                    clearDialog.show();
                }
                clearDialog.confirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearDialog.dismiss();
                        // Deletes the contents of Glide's photo cache folder, then re-measures it
                        // so the label shows what is left.
                        FileUtil.deleteFolderFile(Glide.getPhotoCacheDir(getViewContext()).toString(), true);
                        getCatche();
                    }
                });
                break;

            case R.id.rl_settings_feadback:
                startActivity(FeedBackActivity.getLuanchIntent(getViewContext()));
                break;

            case R.id.rl_settings_help:
                startActivity(ChangeMobileActivity.getLuanchIntent(getViewContext()));
                break;

            case R.id.cb_check:
                // The box has already toggled by the time this runs, so isChecked gives the new
                // state. Checked sends "0" and unchecked sends "1", which matches showSucceed,
                // where "1" means push was switched off.
                if (cb_check.isChecked()) {
                    presenter.setPush(UserHelper.getToken(), "0");
                } else {
                    presenter.setPush(UserHelper.getToken(), "1");
                }
                break;
        }
    }

    @Override
    public void showSucceed(String isPush) {
        // isPush is the value echoed back from the request. "1" reports push turned off and any
        // other value reports it turned on; a null isPush would throw here.
        if (isPush.equals("1")) {
            showToast("消息推送关闭成功");
        } else {
            showToast("消息推送打开成功");
        }
    }

    private void getCatche() {
        // Measures Glide's photo cache folder with FileUtil.getFolderSize and shows it formatted
        // by Tools.getDataSize. It runs from initNav at start and again after a clear.
        long size = FileUtil.getFolderSize(Glide.getPhotoCacheDir(getViewContext()));
        tv_cache.setText(Tools.getDataSize(size));
    }

    @Override
    public void logoutSucceed() {
        // The stored user is replaced with an empty User and the authority context is marked
        // logged out before LoginActivity starts. AppManager is then asked to finish all
        // activities, so going back does not return to the logged-in screens.
        UserHelper.saveUser(new User());
        AuthorityContext.getContext().loggedOut();
        startActivity(LoginActivity.getLaunchIntent(getViewContext()));
        AppManager.getAppManager().finishAllActivity();
    }
}
