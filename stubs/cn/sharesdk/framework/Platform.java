// Stand-in for ShareSDK's Platform (QQ / WeChat sign-in). There is no QQ or WeChat app here: showUser signs in
// the user named by the system property "sheying.<qq|wechat>.user" = "openid,name,iconUrl", else reports onCancel.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String userProperty;
    private PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String userProperty) {
        this.userProperty = userProperty;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb();
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /** No SSO client exists here; the setting changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    /**
     * The account argument is ignored in this stub, so the result comes only from the system
     * property; ShareSDK uses the account to pick whose details to fetch.
     */
    public void showUser(String account) {
        String user = userProperty == null ? null : System.getProperty(userProperty);
        final String[] parts = user == null || user.trim().isEmpty() ? null : user.split(",", 3);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (parts == null) {
                    listener.onCancel(Platform.this, ACTION_USER_INFOR);
                    return;
                }
                db.userId = parts[0].trim();
                db.userName = parts.length > 1 ? parts[1].trim() : "";
                db.userIcon = parts.length > 2 ? parts[2].trim() : "";
                HashMap<String, Object> res = new HashMap<>();
                res.put("openid", db.userId);
                res.put("nickname", db.userName);
                res.put("icon", db.userIcon);
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }
}
