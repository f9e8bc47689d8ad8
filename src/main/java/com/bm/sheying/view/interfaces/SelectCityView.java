package com.bm.sheying.view.interfaces;

import com.bm.sheying.widget.selectcity.CityBean;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * City picker callbacks for all cities, search matches and the located city name.
 */
public interface SelectCityView extends BaseView{
    void getAllCity(List<CityBean> cityBeanList);

    void getSearchCity(List<CityBean> cityBeanList);

    void getLocationCity(String cityName);
}
