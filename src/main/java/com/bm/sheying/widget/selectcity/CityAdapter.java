/*
 * Binds each CityBean to a city_item_select_city row showing its city name and makes the whole row
 * clickable. A tap passes the name to the listener set through setOnItemClickListener. setDatas
 * swaps the backing list without notifying RecyclerView.
 */
package com.bm.sheying.widget.selectcity;

import android.content.Context;
import android.view.View;

import com.bm.sheying.R;

import java.util.List;

/**
 * Rows of the indexed city list (city_item_select_city); a tap reports the city name.
 */
public class CityAdapter extends CommonAdapter<CityBean> {

    public interface IOnItemClickListener {
        void onItemClickListener(String cityName);
    }

    private IOnItemClickListener onItemClickListener;

    public CityAdapter(Context context, List<CityBean> datas) {
        super(context, R.layout.city_item_select_city, datas);
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list; the caller notifies the change.
     */
    public void setDatas(List<CityBean> datas) {
        // Replaces the inherited list that getItemCount and onBindViewHolder read.
        mDatas = datas;
    }

    @Override
    public void convert(ViewHolder holder, final CityBean cityBean) {
        holder.setText(R.id.tvCity, cityBean.getCity());
        // The click listener is set again on every bind, so a recycled row reports the city it
        // shows now.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(cityBean.getCity());
                }
            }
        });
    }
}
