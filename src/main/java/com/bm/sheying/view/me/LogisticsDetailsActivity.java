/*
 * Shows the shipping status of one order. The launch intent carries the order id, courier name,
 * product name and product image. init sets up the list, asks LogisticsPresenter for the order's
 * tracking data, and fills the header from the extras. The presenter answers through
 * getLogisticsList with a JSON string. That string is parsed into a LogisticsBean, whose Traces
 * become the list rows; if there are no traces, its Reason is shown instead.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.LogisticsAdapter;
import com.bm.sheying.model.bean.LogisticsBean;
import com.bm.sheying.presenter.LogisticsPresenter;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.view.interfaces.LogisticsView;
import com.bm.sheying.widget.MyListView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * description: 物流详情
 */

public class LogisticsDetailsActivity extends BaseActivity<LogisticsView, LogisticsPresenter> implements LogisticsView {
    @Bind(R.id.nav)
    NavBar nav;
    /**
     * Created in init before the data request, because getLogisticsList writes its rows into it.
     */
    private LogisticsAdapter logisticsAdapter;
    @Bind(R.id.my_lv)
    MyListView my_lv;
    private String orderId;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_complany)
    TextView tv_complany;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_hot_type)
    ImageView iv_hot_type;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * getStringExtra returns null for an absent extra, so these "" defaults can become null in
     * init. Each one is checked with Tools.isNull before use.
     */
    private String logisticSnName = "";
    private String productName = "";
    private String productImg = "";

    /**
     * The extra keys must match the ones init reads. For example, a call with "A1", courier, name
     * and image URL puts all four under "orderId", "logisticSnName", "productName" and
     * "productImg".
     */
    public static Intent getLuanchIntent(Context context, String orderId, String logisticSnName, String productName, String productImg) {
        return new Intent(context, LogisticsDetailsActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("logisticSnName", logisticSnName)
                .putExtra("productName", productName)
                .putExtra("productImg", productImg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle("物流详情");
        nav.showBack();
        // The adapter is attached and stored before getLogisticInfo runs, so a response can
        // already fill it.
        logisticsAdapter = new LogisticsAdapter(getViewContext());
        my_lv.setAdapter(logisticsAdapter);
        orderId = getIntent().getStringExtra("orderId");
        presenter.getLogisticInfo(orderId);

        logisticSnName = getIntent().getStringExtra("logisticSnName");
        productName = getIntent().getStringExtra("productName");
        productImg = getIntent().getStringExtra("productImg");
        // Each header view is filled only when its extra passes Tools.isNull; otherwise the view
        // keeps the text or image from the layout.
        if (!Tools.isNull(logisticSnName)){
            tv_complany.setText(logisticSnName);
        }
        if (!Tools.isNull(productName)){
            tv_name.setText(productName);
        }
        if (!Tools.isNull(productImg)){
            GlideUtils.getInstance().load(getViewContext(), productImg, iv_hot_type);
        }
    }

    @Override
    protected LogisticsPresenter createPresenter() {
        return new LogisticsPresenter();
    }

    /**
     * Callback for the tracking request. When backInfo fails the Tools.isNull check, nothing on
     * screen changes.
     */
    @Override
    public void getLogisticsList(String backInfo) {
        if (!Tools.isNull(backInfo)) {
            LogisticsBean logisticsBean = Tools.parseJsonWithGson(backInfo, LogisticsBean.class);
            // The tracking code is shown whether or not any traces came back.
            tv_code.setText(logisticsBean.LogisticCode);
            if (logisticsBean.Traces != null && logisticsBean.Traces.size() > 0) {
                List<LogisticsBean> traces = logisticsBean.Traces;
                // Reverses the parsed list in place, so the last trace in the JSON becomes the
                // first row.
                Collections.reverse(traces);
                logisticsAdapter.replaceAll(traces);
                // Stores the response's State on the adapter next to the rows it has just
                // received.
                logisticsAdapter.state = logisticsBean.State;
            } else {
                // Reached when Traces is null or empty. Nothing in this class hides tv_no_data
                // again.
                tv_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setText(logisticsBean.Reason);
            }
        }
    }
}
