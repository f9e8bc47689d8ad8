/*
 * Backs the city picker. getLocationCity runs a LocationManager to report the current city, while
 * getAllCity and getSearchCity fetch city lists from MainApi. The locationManager field holds the
 * latest locator: getLocationCity stops the previous one before starting another, and a successful
 * fix stops it again. Both list calls use the same getAllCity endpoint, differing only in the name
 * passed, and give the view an empty list when no usable list comes back.
 */
package com.bm.sheying.presenter;

import com.bm.sheying.constants.CommonConstant;
import com.bm.sheying.model.api.MainApi;
import com.bm.sheying.model.bean.BaseData;
import com.bm.sheying.model.bean.ListData;
import com.bm.sheying.service.LocationManager;
import com.bm.sheying.util.ApiDataCheck;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.SelectCityView;
import com.bm.sheying.widget.selectcity.CityBean;
import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class SelectCityPresenter extends BasePresenter<SelectCityView> {

    private MainApi api;

    @Override public void onStart() {

    }

    @Override protected void onViewAttach() {
        super.onViewAttach();
        api = ApiFactory.getFactory().create(MainApi.class);
    }

    /**
     * The latest locator, or null before the first getLocationCity; stopLocation stops it but does
     * not clear the field.
     */
    private LocationManager locationManager;

    public void getLocationCity() {
        // Each call creates a new LocationManager. stopLocation reaches only the latest one, so the
        // earlier one is stopped first.
        stopLocation();
        locationManager = new LocationManager(getContext(), new LocationManager.LocationCallback() {
            @Override public void onLocationSuccess(String locationCity) {
                // The view gets the city first, and then this locator is stopped.
                view.getLocationCity(locationCity);
                stopLocation();
            }

            @Override public void onLocationError() {
                // On error a fixed message is shown in place of a city name, and the locator is
                // not stopped.
                view.getLocationCity("定位失败");
            }
        });
        locationManager.startLocation();
    }

    //当获得定位信息的时候调用
    public void stopLocation() {
        // The null check lets this run before any location request, as getLocationCity does on its
        // first call.
        if (locationManager != null) {
            locationManager.stopLocation();
        }
    }

    //获取全国城市列表
    public void getAllCity() {
        // Passes an empty name; that is the only difference from getSearchCity.
        api.getAllCity("")
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<CityBean>>>() {
                    @Override public void success(BaseData<ListData<CityBean>> baseData) {
                        if (ApiDataCheck.checkListData(baseData)) {
                            view.getAllCity(baseData.data.list);
                        } else {
                            // A failed list check still calls the view, with an empty list.
                            view.getAllCity(new ArrayList<CityBean>());
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int code, String msg) {
                        // Login-failure status goes to Tools.loginFailure and other errors are
                        // toasted; returning true skips the base handler.
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS) {
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }

    //按名称查询城市列表
    public void getSearchCity(String name) {

        // The typed name goes to the same endpoint as getAllCity, and a failed list check gives
        // getSearchCity an empty list.
        api.getAllCity(name)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ListData<CityBean>>>() {
                    @Override public void success(BaseData<ListData<CityBean>> baseData) {
                        if (ApiDataCheck.checkListData(baseData)) {
                            view.getSearchCity(baseData.data.list);
                        } else {
                            view.getSearchCity(new ArrayList<CityBean>());
                        }
                    }

                    @Override
                    public boolean operationError(BaseData baseData, int code, String msg) {
                        view.hideLoading();
                        if (baseData.status == CommonConstant.LOGIN_FAIL_STATUS) {
                            Tools.loginFailure(getContext());
                        } else {
                            view.showToastMessage(msg);
                        }
                        return true;
                    }
                });
    }
}
