/*
 * Screen for choosing the user's city: a pinyin-indexed city list with two header rows for the
 * located city and the currently chosen city, a side index bar, and a search box whose results
 * show in a separate list. init builds the views and adapters first, then asks the presenter for
 * the full list at once and for the location a second later; the presenter answers through
 * getAllCity, getLocationCity and getSearchCity. mHeaderDatas and mSourceDatas are shared by the
 * header adapter, the index bar and the suspension decoration, so positions in them must match the
 * adapter's. Every city pick ends in setCurrentCity, which saves the city and finishes with its
 * name as the result.
 */
package com.bm.sheying.widget.selectcity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.sheying.R;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.presenter.SelectCityPresenter;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.interfaces.SelectCityView;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity<SelectCityView, SelectCityPresenter> implements SelectCityView, CityAdapter.IOnItemClickListener {

    /**
     * Plain explicit intent; the caller reads the chosen city from the cityName extra of an OK
     * result.
     */
    public static Intent getLuanchIntent(Context context) {
        return new Intent(context, SelectCityActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Bind(R.id.nav)
    NavBar nav;

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initDatas(getResources().getStringArray(R.array.provinces));
    }

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.lv_city)
    ListView lv_city;
    private SearchCityAdapter searchCityAdapter;

    private void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Nav back reports OK without a cityName extra, as onBackPressed does, so callers must
        // check the extra to tell a pick from leaving.
        nav.setOnBackClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        nav.setSearchEditText(null);
        nav.setDelListener();
        et_search.setHint("请输入搜索城市");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 0) {
                    nav.getImg_Del().setVisibility(View.GONE);
                    lv_city.setVisibility(View.GONE);
                } else {
                    nav.getImg_Del().setVisibility(View.VISIBLE);
                    lv_city.setVisibility(View.VISIBLE);
                    presenter.getSearchCity(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));

        //数据源 就是indexBar 和 需要被挂载 华丽ItemDecoration的数据
        mSourceDatas = new ArrayList<>();
        // Header beans: index 0 holds the located city and starts with the locating placeholder;
        // index 1 holds the saved local city, or nothing when Tools.isNull reports none.
        // getLocationCity and setCurrentCity look them up by these indexes.
        mHeaderDatas = new ArrayList<>();
        List<String> gps = new ArrayList<>();
        gps.add("定位中...");
        mHeaderDatas.add(new CityHeaderBean(gps, "当前定位城市", "定"));
        List<String> local = new ArrayList<>();
        if (!Tools.isNull(UserHelper.getLocalCity())) {
            local.add(UserHelper.getLocalCity());
        }
        mHeaderDatas.add(new CityHeaderBean(local, "当前选择城市", "选"));
        // The header beans go first in mSourceDatas, so once getAllCity appends the cities the
        // entries line up with adapter positions: two headers, then the sorted cities.
        mSourceDatas.addAll(mHeaderDatas);

        /**
         * 初始化RecyclerView Adapter
         */
        mAdapter = new CityAdapter(getViewContext(), mBodyDatas);
        // The city rows are filled in later, when getAllCity passes the sorted list through
        // setDatas.
        mAdapter.setOnItemClickListener(this);
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Headers are told apart by layout id: the location header gets a nested
                // three-column grid of tappable names, and the choice header shows its first city
                // or hides the text when its list is empty.
                switch (layoutId) {
                    case R.layout.city_item_header:
                        CityHeaderBean meituanHeaderBean = (CityHeaderBean) o;
                        RecyclerView recyclerView = holder.getView(R.id.rvCity);
                        recyclerView.setAdapter(new CommonAdapter<String>(getViewContext(), R.layout.city_item_header_item, meituanHeaderBean.getCityList()) {

                            @Override
                            public void convert(final ViewHolder holder, final String cityName) {
                                holder.setText(R.id.tvName, cityName);
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        TextView tvName = holder.getView(R.id.tvName);
                                        // A tap on the failure text starts location again instead
                                        // of choosing it, and a tap on the locating text does
                                        // nothing. The checks read the shown text, so they must
                                        // match exactly.
                                        if (tvName.getText().toString().equals("定位失败")) {
                                            holder.setText(R.id.tvName, "定位中...");
                                            presenter.getLocationCity();
                                        } else if (!tvName.getText().toString().equals("定位中...")) {
                                            setCurrentCity(cityName);
                                        }
                                    }
                                });
                            }
                        });
                        recyclerView.setLayoutManager(new GridLayoutManager(getViewContext(), 3));
                        break;
                    case R.layout.city_item_header_choice:
                        CityHeaderBean bean = (CityHeaderBean) o;
                        TextView tv_city = holder.getView(R.id.tvName);
                        if (bean.getCityList().size() > 0) {
                            tv_city.setText(bean.getCityList().get(0));
                            tv_city.setVisibility(View.VISIBLE);
                        } else {
                            tv_city.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };
        //设置Header
        mHeaderAdapter.setHeaderView(0, R.layout.city_item_header, mHeaderDatas.get(0));
        mHeaderAdapter.setHeaderView(1, R.layout.city_item_header_choice, mHeaderDatas.get(1));
        mRv.setAdapter(mHeaderAdapter);
        // Section titles are 32dp high with 14sp text. The header count passed is header views
        // minus header beans, because the beans already stand at the front of mSourceDatas; with
        // one bean per header view it is zero.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                        .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()))
                        .setColorTitleBg(0xFFefefef)
                        .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                        .setColorTitleFont(getResources().getColor(R.color.text_title))
                        .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size())
        );
        // Uses the same header offset and layout manager as the list, so the bar's entries and the
        // list positions agree.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不使用真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
    }

    private void initDatas(final String[] data) {
        // Location starts one second after init, unless the screen is already closing. The full
        // city list is asked for at once.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) presenter.getLocationCity();
            }
        }, 1000);
        presenter.getAllCity();
    }

    /**
     * 选择城市列表
     */

    private List<BaseIndexPinyinBean> mSourceDatas;
    private List<CityHeaderBean> mHeaderDatas;

    @Bind(R.id.rv)
    RecyclerView mRv;
    private List<CityBean> mBodyDatas;
    private CityAdapter mAdapter;
    private LinearLayoutManager mManager;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    @Bind(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @Bind(R.id.indexBar)
    IndexBar mIndexBar;
    private SuspensionDecoration mDecoration;

    @Override
    protected SelectCityPresenter createPresenter() {
        return new SelectCityPresenter();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止定位
        presenter.stopLocation();
    }

    @Override
    public void getLocationCity(String cityName) {
        // Replaces the contents of the location header's list in place, so the bean held by the
        // header adapter sees the new city. notifyItemRangeChanged(0, 3) covers positions 0 to 2:
        // both headers and the first city row.
        CityHeaderBean locationHeader = mHeaderDatas.get(0);
        locationHeader.getCityList().clear();
        locationHeader.getCityList().add(cityName);
        mHeaderAdapter.notifyItemRangeChanged(0, 3);
    }

    @Override
    public void getAllCity(List<CityBean> list) {
        // Expects one call per screen, because the cities are appended to mSourceDatas after the
        // header beans without clearing earlier ones. Sorting comes first so the adapter, index
        // bar and decoration all see the same order; for example, two header beans plus 300 cities
        // give a 302-entry source list whose index 2 is the first sorted city.
        mBodyDatas = new ArrayList<>();
        mBodyDatas.addAll(list);
        mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
        mAdapter.setDatas(mBodyDatas);
        // The wrapper is notified rather than mAdapter, because the RecyclerView holds the
        // wrapper.
        mHeaderAdapter.notifyDataSetChanged();
        mSourceDatas.addAll(mBodyDatas);
        mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mSourceDatas);
    }

    @Override
    public void getSearchCity(List<CityBean> list) {
        // Each search builds a fresh adapter over the returned list, and a tap on a result sets
        // the city at once, without confirmation.
        searchCityAdapter = new SearchCityAdapter(getViewContext(), list);
        searchCityAdapter.setOnCityClickListener(new SearchCityAdapter.IOnCityClickListener() {
            @Override
            public void onCityClick(String city) {
                setCurrentCity(city);
            }
        });
        lv_city.setAdapter(searchCityAdapter);
    }

    @Override
    public void onItemClickListener(String cityName) {
        setCurrentCity(cityName);
    }

    /**
     * Asks before setting the city: OK dismisses the dialog and calls setCurrentCity, while cancel
     * only dismisses it.
     */
    private void showConfirmDialog(final String cityName) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getViewContext())
                .title(R.string.remind)
                .content("是否设置 " + cityName + " 为您的当前城市？")
                .negativeColor(getResources().getColor(R.color.negative_color))
                .positiveColor(getResources().getColor(R.color.positive_color))
                .positiveText(R.string.action_OK)
                .negativeText("取消");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                setCurrentCity(cityName);
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void setCurrentCity(String cityName) {
        // Loads the saved user, or starts a blank one when none is saved, so the chosen city is
        // stored even when no user has been saved yet.
        User user = UserHelper.getSavedUser();
        if (user == null) user = new User();
        user.locationCity = cityName;
        UserHelper.saveUser(user);
        // Header 1 gets a new one-item list rather than a cleared one, then positions 1 to 3 are
        // notified; the screen finishes right after with the name in the cityName extra.
        CityHeaderBean recentHeader = mHeaderDatas.get(1);
        List<String> recentCitys = new ArrayList<>();
        recentCitys.add(cityName);
        recentHeader.setCityList(recentCitys);
        mHeaderAdapter.notifyItemRangeChanged(1, 3);
        setResult(RESULT_OK, new Intent().putExtra("cityName", cityName));
        finish();
    }

    @Override
    public void onBackPressed() {
        // setResult comes before super.onBackPressed so that the OK result is set before the
        // activity closes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
