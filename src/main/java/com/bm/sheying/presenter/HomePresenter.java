/*
 * Fetches the home screen data and runs device location for the HomeView. getMainData delivers the
 * CommonData payload when checkDataNotNull passes. getLocationCity creates a LocationManager that
 * reports the city, or a fixed failure text, back to the view. stopLocation stops that same stored
 * manager.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.service.LocationManager;
import com.bm.sheying.view.interfaces.HomeView;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class HomePresenter extends BasePresenter<HomeView> {

    private MainApi mainApi;
    /**
     * Set only by getLocationCity; stopLocation relies on it and does nothing before the first
     * call.
     */
    private LocationManager locationManager;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // Only the API client is created on attach; the location manager is built on demand.
        mainApi = ApiFactory.getFactory().create(MainApi.class);
    }

    /**
     * 获取主界面数据
     */
    public void getMainData() {
        view.showLoading();

        mainApi.getMainData().compose(new ResponseTransformer<BaseData<CommonData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<CommonData>>(view) {
                    @Override
                    public void success(BaseData<CommonData> baseData) {
                        if (checkDataNotNull(baseData)) {
                            view.getMainData(baseData.data);
                        }
                    }
                });
    }

    public void getLocationCity() {

        locationManager = new LocationManager(getContext(), new LocationManager.LocationCallback() {
            @Override
            public void onLocationSuccess(String city) {
                view.getLocationCity(city);
            }

            @Override
            public void onLocationError() {
                // On failure the view still receives a string, the fixed failure text, through the
                // same callback used for success.
                view.getLocationCity("定位失败");
            }
        });
        locationManager.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if(locationManager != null){
            locationManager.stopLocation();
        }
    }
}
