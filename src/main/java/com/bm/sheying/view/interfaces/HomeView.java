/*
 * Home screen callbacks: the main CommonData and the located city name.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.CommonData;
import com.corelibs.base.BaseView;

public interface HomeView extends BaseView {
    void getMainData(CommonData commonData);

    void getLocationCity(String city);
}
