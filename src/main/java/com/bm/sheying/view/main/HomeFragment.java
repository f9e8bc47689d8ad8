/*
 * Runs a home screen made of a banner carousel, four image grids, a row of shortcut links and a
 * city label beside the nav bar. init sets up the nav bar and asks the presenter for home data,
 * then builds the grid adapters. The presenter answers through getMainData, which fills the
 * carousel and grids and may open an upgrade dialog. The city label shows the saved city; if there
 * is none, the presenter looks up the location once coarse-location permission is granted, and
 * getLocationCity offers the found city in a confirm dialog. A city picked on another screen comes
 * back through onActivityResult with request code 0.
 */
package com.bm.sheying.view.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.sheying.R;
import com.bm.sheying.adapter.MainImgAdapter;
import com.bm.sheying.authority.AuthorityContext;
import com.bm.sheying.dialog.ConfirmLocationDialog;
import com.bm.sheying.model.bean.CommonData;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.User;
import com.bm.sheying.presenter.HomePresenter;
import com.bm.sheying.util.AppUpgradeHelper;
import com.bm.sheying.util.GlideUtils;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.common.LoginActivity;
import com.bm.sheying.view.interfaces.HomeView;
import com.bm.sheying.view.mall.MallActivity;
import com.bm.sheying.view.me.MyMessageActivity;
import com.bm.sheying.widget.ImageCycleView;
import com.bm.sheying.widget.MyGridView;
import com.bm.sheying.widget.NavBar;
import com.bm.sheying.widget.selectcity.SelectCityActivity;
import com.corelibs.base.BaseFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The presenter built by createPresenter calls back into this class through its HomeView methods
 * getMainData and getLocationCity.
 */
public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView {

    /**
     * These view fields must not be private, because HomeFragment$$ViewBinder in this package
     * assigns them directly and nulls them on unbind.
     */
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.mAdView)
    ImageCycleView mAdView;
    @Bind(R.id.my_gv1)
    MyGridView my_gv1;
    @Bind(R.id.my_gv2)
    MyGridView my_gv2;
    @Bind(R.id.my_gv3)
    MyGridView my_gv3;
    @Bind(R.id.my_gv4)
    MyGridView my_gv4;
    /**
     * Each adapter drives one grid; getMainData refills it, and that grid's item-click listener
     * reads its beans back from it by position.
     */
    private MainImgAdapter mainImgAdapter1;
    private MainImgAdapter mainImgAdapter2;
    private MainImgAdapter mainImgAdapter3;
    private MainImgAdapter mainImgAdapter4;
    private RxPermissions rxPermissions;
    /**
     * list1 to list4 are the empty lists the adapters start with; after initImgs the fragment
     * changes grid contents only through the adapters.
     */
    private ArrayList<ImgBean> list1 = new ArrayList<>();
    private ArrayList<ImgBean> list2 = new ArrayList<>();
    private ArrayList<ImgBean> list3 = new ArrayList<>();
    private ArrayList<ImgBean> list4 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initNav runs first and sends the home-data request, and initImgs then creates the
        // adapters that getMainData fills.
        initNav();
        initImgs();
    }

    private void initNav() {
        // With a saved city the label shows it at once; without one, checkPermission shows the
        // label and starts the location path.
        if (!Tools.isNull(UserHelper.getLocalCity())) {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(UserHelper.getLocalCity());
        } else {
            checkPermission();
        }

        nav.hideBack();
        nav.setSearchTextView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search field in the nav bar does no searching itself; it only opens
                // SearchActivity.
                startActivity(SearchActivity.getLuanchIntent(getViewContext()));
            }
        });

        nav.showOfRightIcon(R.mipmap.msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Messages need an account, so a visitor who is not logged in is sent to
                // LoginActivity instead.
                if (!AuthorityContext.getContext().isLoggedIn()) {
                    startActivity(LoginActivity.getLaunchIntent(getViewContext()));
                } else {
                    startActivity(MyMessageActivity.getLuanchIntent(getViewContext()));
                }

            }
        });

        // The banner is sized to full screen width at half that height; on a 1080-pixel-wide
        // screen it becomes 1080 by 540.
        int width = Tools.getScreenWidth(getViewContext());
        ViewGroup.LayoutParams lp = mAdView.getLayoutParams();
        lp.width = width;
        lp.height = width / 2;
        mAdView.setLayoutParams(lp);

        // The reply to this request arrives in getMainData.
        presenter.getMainData();
    }


    private void initImgs() {
        mainImgAdapter1 = new MainImgAdapter(getViewContext(), list1);
        my_gv1.setAdapter(mainImgAdapter1);

        mainImgAdapter2 = new MainImgAdapter(getViewContext(), list2);
        my_gv2.setAdapter(mainImgAdapter2);

        mainImgAdapter3 = new MainImgAdapter(getViewContext(), list3);
        my_gv3.setAdapter(mainImgAdapter3);

        mainImgAdapter4 = new MainImgAdapter(getViewContext(), list4);
        my_gv4.setAdapter(mainImgAdapter4);

        my_gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reading the bean from the adapter keeps the click in step with what getMainData
                // last loaded. A type of "1" opens product details, and any other type opens
                // auction details, both keyed by mProductId.
                ImgBean bean = mainImgAdapter1.getItem(position);
                if (bean.type.equals("1")) {
                    startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), bean.mProductId));
                } else {
                    startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), bean.mProductId));
                }
            }
        });

        my_gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ImgBean bean = mainImgAdapter2.getItem(position);
                if (bean.type.equals("1")) {
                    startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), bean.mProductId));
                } else {
                    startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), bean.mProductId));
                }
            }
        });

        my_gv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ImgBean bean = mainImgAdapter3.getItem(position);
                if (bean.type.equals("1")) {
                    startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), bean.mProductId));
                } else {
                    startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), bean.mProductId));
                }
            }
        });

        my_gv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ImgBean bean = mainImgAdapter4.getItem(position);
                if (bean.type.equals("1")) {
                    startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), bean.mProductId));
                } else {
                    startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), bean.mProductId));
                }
            }
        });
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    public void onPause() {
        super.onPause();
        // mAdView is null once the binder has unbound, so every carousel call is guarded.
        if (mAdView != null) {
            // pushImageCycle here and in onDestroy pairs with startImageCycle in onResume.
            mAdView.pushImageCycle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.pushImageCycle();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A location lookup that is still running is stopped when the fragment stops;
        // getLocationCity also stops it once a city arrives.
        presenter.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.startImageCycle();
        }
    }

    @Override
    public void getMainData(CommonData data) {
        // The banner takes adsPictureList1, and lists 2 to 5 feed grids 1 to 4, each offset by
        // one. If adsPictureList1 is null the whole block is skipped, so the grids keep their old
        // items even when lists 2 to 5 are present. Each non-null list replaces its grid's items
        // through clear then addAll, and a null list leaves that grid unchanged.
        if (data.adsPictureList1 != null) {
            infos = data.adsPictureList1;
            mAdView.setImageResources(infos, mAdCycleViewListener);

            if (data.adsPictureList2 != null) {
                mainImgAdapter1.clear();
                mainImgAdapter1.addAll(data.adsPictureList2);
            }

            if (data.adsPictureList3 != null) {
                mainImgAdapter2.clear();
                mainImgAdapter2.addAll(data.adsPictureList3);
            }

            if (data.adsPictureList4 != null) {
                mainImgAdapter3.clear();
                mainImgAdapter3.addAll(data.adsPictureList4);
            }

            if (data.adsPictureList5 != null) {
                mainImgAdapter4.clear();
                mainImgAdapter4.addAll(data.adsPictureList5);
            }
        }
        // The version check runs whether or not any ad lists arrived.
        AppUpgradeHelper upgradeHelper = AppUpgradeHelper.getInstance();
        if (upgradeHelper.compareVersion(getViewContext(), data.version)) {
            // Calling equals on the literal means a null isUpVersion gets the ordinary upgrade
            // dialog rather than the forced one.
            if ("1".equals(data.version.isUpVersion)) upgradeHelper.showUpgradeForceInfoDialog(getViewContext());
            else upgradeHelper.showUpgradeInfoDialog(getViewContext());
        }
    }

    /**
     * infos holds the banner list last handed to mAdView.
     */
    private ArrayList<ImgBean> infos = new ArrayList<ImgBean>();
    /**
     * 顶部广告栏点击监听
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(ImgBean info, int position, View imageView) {
            //1为商品2为拍卖
            if (info.type.equals("1")) {
                startActivity(ProductDetailsActivity.getLuanchIntent(getViewContext(), info.mProductId));
            } else {
                startActivity(AuctionDetailsActivity.getLuanchIntent(getViewContext(), info.mProductId));
            }
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Banner images load through GlideUtils with the host activity.
            GlideUtils.getInstance().load(getActivity(), imageURL, imageView);
        }
    };


    @OnClick({R.id.ll_auction, R.id.ll_category, R.id.ll_mall, R.id.rl_hot,
            R.id.ll_recommend, R.id.rl_new, R.id.rl_recommend, R.id.rl_like, R.id.tv_location})
    public void onClick(View view) {
        // Each id here is one that the binder gave a listener. ll_recommend sends tag "5" and
        // rl_recommend sends tag "2", so the two similarly named views open different lists.
        switch (view.getId()) {
            case R.id.ll_auction:
                // Auction and mall share MallActivity and differ only in the mode string.
                startActivity(MallActivity.getLuanchIntent(getViewContext(), "auction", 0));
                break;
            case R.id.ll_mall:
                startActivity(MallActivity.getLuanchIntent(getViewContext(), "mall", 0));
                break;
            case R.id.ll_category:
                startActivity(CategoryActivity.getLuanchIntent(getViewContext()));
                break;
            case R.id.rl_hot://标签，1人气2推荐3新品4猜你喜欢5精选
                startActivity(PopularityListActivity.getLuanchIntent(getViewContext(), "1"));
                break;
            case R.id.ll_recommend:
                startActivity(PopularityListActivity.getLuanchIntent(getViewContext(), "5"));
                break;
            case R.id.rl_recommend:
                startActivity(PopularityListActivity.getLuanchIntent(getViewContext(), "2"));
                break;
            case R.id.rl_new:
                startActivity(PopularityListActivity.getLuanchIntent(getViewContext(), "3"));
                break;
            case R.id.rl_like:
                startActivity(PopularityListActivity.getLuanchIntent(getViewContext(), "4"));
                break;
            case R.id.tv_location:
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(SelectCityActivity.getLuanchIntent(getViewContext()), 0);
                break;
        }
    }

    @Override
    public void getLocationCity(final String cityName) {
        // A new dialog is built on every call, so each city report gets its own confirmation.
        presenter.stopLocation();

        final ConfirmLocationDialog dialog = new ConfirmLocationDialog(getViewContext(), "切换");

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.hintText = "目前定位到您在 " + cityName;
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Only the confirm button changes the label or saves anything; cancelling or touching
        // outside leaves both as they were.
        dialog.confirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tv_location.setText(cityName);
                // The label takes any name, but the failure text "定位失败" is not saved. A saved
                // user is updated, and a new User is created when none exists.
                if (!"定位失败".equals(cityName)) {
                    User user = UserHelper.getSavedUser();
                    if (user == null) user = new User();
                    user.locationCity = cityName;
                    UserHelper.saveUser(user);
                }

            }
        });
    }


    /**
     * The label is made visible before the lookup, so either the found city or the failure text
     * has a place to appear.
     */
    private void checkPermission() {
        tv_location.setVisibility(View.VISIBLE);
        rxPermissions = new RxPermissions(getActivity());
        // The system request is made only when coarse location has not already been granted.
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            presenter.getLocationCity();
        } else {
            askLocationPermission();
        }
    }

    private void askLocationPermission() {
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean permission) {
                        // If the user allows it, the lookup starts; if not, a reminder dialog
                        // appears and the label shows the failure text.
                        if (permission) {
                            presenter.getLocationCity();
                        } else {
                            new MaterialDialog.Builder(getViewContext())
                                    .title(R.string.remind)
                                    .content("您已拒绝定位权限的申请,将影响部分功能的使用,请去手机设置中设置允许")
                                    .negativeColor(getResources().getColor(R.color.negative_color))
                                    .positiveColor(getResources().getColor(R.color.positive_color))
                                    .positiveText(R.string.action_OK)
                                    .show();
                            // The failure text goes straight onto the label, and nothing here
                            // calls saveUser, so it never becomes the saved city.
                            tv_location.setText("定位失败");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is read again from UserHelper.getLocalCity(), not from the returned Intent.
        // An empty city or a cancelled pick leaves it as it was.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (!Tools.isNull(UserHelper.getLocalCity())) {
                tv_location.setVisibility(View.VISIBLE);
                tv_location.setText(UserHelper.getLocalCity());
            }
        }
    }
}
