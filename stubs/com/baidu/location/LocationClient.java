// Stand-in for Baidu location's LocationClient. There is no positioning here: each start() gives one fix, later on
// the main thread: the city named by the system property "sheying.location.city" as a network fix (161), or a
// failed fix (62) when it is not set.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            String city = System.getProperty("sheying.location.city");
            BDLocation location = city == null || city.trim().isEmpty()
                    ? new BDLocation(BDLocation.TypeCriteriaException, null)
                    : new BDLocation(BDLocation.TypeNetWorkLocation, city.trim());
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stop() {
        handler.removeCallbacks(fix);
    }
}
