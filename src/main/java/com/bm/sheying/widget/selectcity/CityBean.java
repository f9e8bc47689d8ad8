/*
 * City entry for the indexed list and search results; getTarget hands the city name to the pinyin
 * index base class, which works from that text.
 */
package com.bm.sheying.widget.selectcity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 城市Bean ，继承BaseIndexPinyinBean 要求必须要提供一个 public String getTarget()方法
 * 这样做的目的是支持多种数据类型 不仅仅限于String
 */
public class CityBean extends BaseIndexPinyinBean {
    private String id;
    private String cityName;

    public CityBean() {
    }

    public CityBean(String city) {
        cityName = city;
    }

    public String getCity() {
        return cityName;
    }

    public CityBean setCity(String city) {
        cityName = city;
        return this;// 方便链式调用
    }

    @Override
    public String getTarget() {
        return cityName;
    }
}
