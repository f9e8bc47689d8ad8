/*
 * Gets the current city from the app-wide location service. startLocation takes the shared service
 * from App, registers this object's listener, applies the default options and starts it;
 * stopLocation unregisters the listener and stops the service. The listener turns GPS and network
 * fixes into onLocationSuccess with the city name, and other fix types into onLocationError.
 * stopLocation depends on startLocation having run, because locationService is assigned only
 * there.
 */
package com.bm.sheying.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bm.sheying.App;

public class LocationManager {
    private LocationService locationService;
    private Context context;

    public LocationManager(Context context, LocationCallback callback) {
        this.context = context;
        mLocationCallback = callback;
    }

    public void startLocation() {
        // The service is the shared one on App, so stopping it here stops it for every other user
        // of that service as well.
        locationService = App.getInstance().locationService;
        //注册监听
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }

    public void stopLocation() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    private LocationCallback mLocationCallback;

    /**
     * 定位回调
     */
    public interface LocationCallback {
        void onLocationSuccess(String cityName);

        void onLocationError();
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a server-error fix produces no callback at all, neither success
            // nor error.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    if (mLocationCallback != null) {
                        mLocationCallback.onLocationSuccess(location.getCity());
                    }
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    if (mLocationCallback != null) {
                        mLocationCallback.onLocationSuccess(location.getCity());
                    }
                } else {
                    // Any fix type other than GPS, network or server error is reported as an
                    // error.
                    if (mLocationCallback != null) {
                        mLocationCallback.onLocationError();
                    }
                }
            }
        }
    };
}
