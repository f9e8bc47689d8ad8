/*
 * List adapter for city search results; it shows each CityBean's name in a city_item_select_city
 * row and reports taps by city name.
 */
package com.bm.sheying.widget.selectcity;

import android.content.Context;
import android.view.View;

import com.bm.sheying.R;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

public class SearchCityAdapter extends QuickAdapter<CityBean> {

    public interface IOnCityClickListener {
        void onCityClick(String city);
    }

    private IOnCityClickListener onCityClickListener;

    public SearchCityAdapter(Context context, List<CityBean> data) {
        super(context, R.layout.city_item_select_city, data);
    }

    public void setOnCityClickListener(IOnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CityBean item, int position) {
        helper.setText(R.id.tvCity, item.getCity());
        // The listener field is read at tap time, so a listener set after rows are bound still
        // applies, and while it is null taps do nothing. Rebinding replaces the row's listener, so
        // the row always reports the item last bound to it.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(item.getCity());
                }
            }
        });
    }
}
