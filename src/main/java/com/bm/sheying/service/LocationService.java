/*
 * Wraps one Baidu LocationClient made from the given context. Listener, option and start/stop
 * calls are passed straight to that client. Options take effect only through setLocationOption.
 * getDefaultLocationClientOption just returns an unconfigured option object for callers to fill
 * and pass in.
 */
package com.bm.sheying.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu LocationClient for the whole app (App.locationService).
 */
public class LocationService {

    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        // Made on first call and then reused, so every caller edits the same option object.
        if (defaultOption == null) defaultOption = new LocationClientOption();
        return defaultOption;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
