/*
 * Shows a four-page intro pager with a row of dots that tracks the current page, and moves to the
 * main screen when the last page is tapped, marking first use as done. init inflates the pages,
 * builds one dot per page and hooks up a page listener that recolors the dots. It then posts a
 * permission check that asks for camera and phone-call access.
 */
package com.bm.sheying.view.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.sheying.R;
import com.bm.sheying.adapter.GuilderAdapter;
import com.bm.sheying.view.MainActivity;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.PreferencesHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class GuilderActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.vp_guilder)
    ViewPager vpGuilder;

    @Bind(R.id.ll_dots)
    LinearLayout llDots;

    /**
     * Handler:在主线程中发起权限检查
     */
    private Handler handler = null;
    /**
     * Created in checkPermission and used by both ask methods, so checkPermission must run before
     * them.
     */
    private RxPermissions rxPermissions;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guilder;
    }
    /**
     * Intent launch
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, GuilderActivity.class);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        View[] views = {getLayoutInflater().inflate(R.layout.layout_guilder1, vpGuilder, false),
                getLayoutInflater().inflate(R.layout.layout_guilder2, vpGuilder, false),
                getLayoutInflater().inflate(R.layout.layout_guilder3, vpGuilder, false),
                getLayoutInflater().inflate(R.layout.layout_guilder4, vpGuilder, false)
        };
        // Only the last page listens for taps, so the intro is left from page four.
        views[views.length - 1].setOnClickListener(this);

        // A limit equal to the page count keeps all four pages alive instead of re-creating them
        // on swipe.
        vpGuilder.setOffscreenPageLimit(views.length);
        vpGuilder.setAdapter(new GuilderAdapter(Arrays.asList(views)));
        // initDots adds the dots to llDots and returns them in page order, which onPageSelected
        // indexes by position.
        vpGuilder.addOnPageChangeListener(new GuilderPageChangedListener(initDots(views.length)));



        // The Handler is created here on the main thread, so the runnable posted from the new
        // thread runs on the main thread after init returns.
        handler = new Handler();
        new Thread(){
            @Override
            public void run() {
                handler.postDelayed(runnableUi,0);
            }
        }.start();

    }


    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {

            checkPermission();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Only the dot at index 0 starts focused, matching the pager's first page.
     */
    private List<View> initDots(int count) {
        List<View> dots = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = buildDot(i == 0);
            llDots.addView(view);
            dots.add(view);
        }
        return dots;
    }

    class GuilderPageChangedListener implements ViewPager.OnPageChangeListener{
        private List<View> dots;
        private int count;
        public GuilderPageChangedListener(List<View> dots) {
            this.dots = dots;
            count = this.dots.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is repainted on each page change: at position 2 of 4, dot 2 gets
            // dot_focused and dots 0, 1 and 3 get dot_normal.
            for (int i = 0; i < count; i++) {
                setDotBackground(dots.get(i), i == position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private View buildDot(boolean isFirst) {
        View view = new View(this);
        // An 8dp square with 3dp side margins, converted to pixels for the screen's density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 8), DisplayUtil.dip2px(this, 8));
        setDotBackground(view, isFirst);
        lp.setMargins(DisplayUtil.dip2px(this, 3), 0, DisplayUtil.dip2px(this, 3), 0);
        view.setLayoutParams(lp);
        return view;
    }

    private void setDotBackground(View dot, boolean isChecked) {
        if (isChecked) {
            dot.setBackgroundResource(R.drawable.dot_focused);
        } else {
            dot.setBackgroundResource(R.drawable.dot_normal);
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is stored as the string "false", not as a boolean.
        PreferencesHelper.saveData("APP_FIRST_USE", "false");
        startActivity(MainActivity.getLaunchIntent(this));
        finish();
    }

    /**
     * The camera and phone checks are independent; when both are missing, both requests are made
     * back to back.
     */
    private void checkPermission() {

        rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            askCameraPermission();
        }
        if (!rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
            askCallPhonePermission();
        }

    }

    private void askCameraPermission() {
        // Denial only shows an explanatory dialog, and the intro continues either way.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean permission) {
                if (!permission) {
                    new MaterialDialog.Builder(getViewContext())
                            .title(R.string.remind)
                            .content("您已拒绝相机权限的申请,将影响照相功能的使用,请去手机管家>权限管理>应用"+getString(R.string.app_name)+"中设置允许")
                            .negativeColor(getResources().getColor(R.color.negative_color))
                            .positiveColor(getResources().getColor(R.color.positive_color))
                            .positiveText(R.string.action_OK)
                            .show();
                }
            }
        });
    }


    private void askCallPhonePermission() {
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean permission) {
                if (!permission) {
                    new MaterialDialog.Builder(getViewContext())
                            .title(R.string.remind)
                            .content("您已拒拨号权限的申请,将影响拨号功能的使用,请去手机管家>权限设置>"+getString(R.string.app_name)+"中设置允许")
                            .negativeColor(getResources().getColor(R.color.negative_color))
                            .positiveColor(getResources().getColor(R.color.positive_color))
                            .positiveText(R.string.action_OK)
                            .show();
                }
            }
        });
    }

}
