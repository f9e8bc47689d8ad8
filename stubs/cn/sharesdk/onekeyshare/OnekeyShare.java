// Stand-in for ShareSDK's OnekeyShare: there is no share UI or platform app here; show() reports the share
// complete to the callback, later, on the main thread. The content setters are accepted and not sent anywhere.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String name) {
        platform = name;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String url) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String url) {
    }

    public void setUrl(String url) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String url) {
    }

    public void setCallback(PlatformActionListener cb) {
        callback = cb;
    }

    public void show(Context context) {
        final Platform p = platform == null ? null : ShareSDK.getPlatform(platform);
        final PlatformActionListener cb = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onComplete(p, Platform.ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }
}
