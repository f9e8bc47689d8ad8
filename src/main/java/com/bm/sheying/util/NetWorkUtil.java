/*
 * Reports on the device's current network through ConnectivityManager.
 */
package com.bm.sheying.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /**
     * Whether the active connection is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, as in airplane mode, the result is false rather than an
        // exception.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
