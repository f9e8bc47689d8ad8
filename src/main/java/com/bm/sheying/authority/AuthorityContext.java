/*
 * Holds one shared login state, built on the first getContext call from the User saved in
 * preferences. A missing user or an empty id starts it logged out. loggedIn and loggedOut swap the
 * state object, and isLoggedIn tests its class. checkAuthority also opens the login screen when
 * the user is logged out.
 */
package com.bm.sheying.authority;

import android.content.Context;

import com.bm.sheying.model.bean.User;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.common.LoginActivity;
import com.corelibs.utils.PreferencesHelper;

public class AuthorityContext {

    private static AuthorityContext context;
    private Authority authority;

    private AuthorityContext() {
        User user = PreferencesHelper.getData(User.class);
        if (user == null || Tools.isNull(user.id)) {
            loggedOut();
        } else {
            loggedIn();
        }
    }

    public static AuthorityContext getContext() {
        // The instance is built once and reused, so the preferences are read only on the first
        // call. After that, the state changes only through loggedIn or loggedOut.
        if (context == null) {
            context = new AuthorityContext();
        }
        return context;
    }

    public void setAuthority(Authority authority) {
        this.authority = authority;
    }

    public void loggedIn() {
        setAuthority(new LoggedIn());
    }

    public void loggedOut() {
        setAuthority(new LoggedOut());
    }

    public boolean isLoggedIn() {
        // Any Authority other than LoggedIn, including null, counts as logged out.
        return authority instanceof LoggedIn;
    }

    /***
     * 判断是否已经登录，未登录就跳到登录页面
     * @param context
     * @return    true-登录     false-未登录
     */
    public boolean checkAuthority(Context context) {
        boolean flag = true;
        // It returns false after starting LoginActivity, so callers should stop their own action
        // rather than continue.
        if (!isLoggedIn()) { flag = false;
            //页面跳转
            context.startActivity(LoginActivity.getLaunchIntent(context));
        }
        return flag;
    }

}
