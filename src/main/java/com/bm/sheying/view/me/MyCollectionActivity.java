/*
 * Two-tab "my collection" screen. Tapping a tab label pages a ViewPager between two
 * CollectionFragment instances, created with arguments 0 and 1. Swiping does the same. Every page
 * change recolors the labels and slides an underline image between the two halves of the screen.
 * init calls initListeners, initAnim, initFragment, then initViewPager. That order matters because
 * the pager adapter needs the fragment list and manager, and the underline must be sized before
 * any animation.
 */
package com.bm.sheying.view.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.sheying.R;
import com.bm.sheying.adapter.MFragmentPagerAdapter;
import com.bm.sheying.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

import java.util.ArrayList;

/**
 * description: 我的收藏
 */

public class MyCollectionActivity extends BaseActivity {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_underway)
    TextView tv_underway;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.iv_line)
    ImageView iv_line;
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;
    /**
     * Start x of the underline's slide toward page 1.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * The page shown before the latest change. onPageSelected compares it with the new position to
     * decide whether to animate.
     */
    private int currIndex = 0;// 当前页卡编号
    /**
     * Half the screen width in pixels; each tab takes one half.
     */
    private int bmpW;// 动画图片宽度
    /**
     * Start x of the second tab, and the point where the underline ends up on page 1.
     */
    private int position_one;
    public static Intent getLuanchIntent(Context context){
        return new Intent(context, MyCollectionActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.setTitle("我的收藏");
        nav.showBack();
        initListeners();
        initAnim();
        initFragment();
        initViewPager();
    }

    private void initListeners() {
        tv_all.setOnClickListener(new MyOnClickListener(0));
        tv_underway.setOnClickListener(new MyOnClickListener(1));
    }

    private void initViewPager() {
        // Uses fragmentArrayList and fragmentManager, so initFragment must have run first.
        mViewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // With only two pages, a limit of 3 keeps both fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        // Page 0 is selected at start without a page-change callback, so its label is highlighted
        // here by hand.
        resetTextViewTextColor();
        tv_all.setTextColor(getResources().getColor(R.color.main_yellow));
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initAnim() {
        // 因为这几个page左右滑动高度都一致，所以这里只有左右移动的宽度
        DisplayMetrics dm = new DisplayMetrics();//DisplayMetrics这个类包括关于显示的各种信息
        this.getWindowManager().getDefaultDisplay()//获取默认屏幕
                .getMetrics(dm);//得到DisplayMetrics对象

        // Example: on a 1080 px wide screen, bmpW and position_one are both 540.
        int screenW = dm.widthPixels;
        bmpW = (screenW / 2);
        setBmpW(iv_line, bmpW);
        offset = 0;
        // 第二个页卡的起始位置
        position_one = screenW / 2;
    }

    private void initFragment() {
        fragmentArrayList = new ArrayList<Fragment>();
        fragmentArrayList.add(CollectionFragment.newInstance(0));
        fragmentArrayList.add(CollectionFragment.newInstance(1));
        fragmentManager = getSupportFragmentManager();
    }
    /**
     * Makes the underline a quarter of the tab width and indents it by three eighths, using
     * integer division. With mWidth 540 that is a width of 135 and a margin of 540/8*3 = 67*3 =
     * 201. That roughly centres the line under the first tab.
     */
    private void setBmpW(ImageView imageView, int mWidth) {
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.width = mWidth/4;
        params.setMargins(mWidth/8*3, 0, 0, 0);
        imageView.setLayoutParams(params);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    /**
     * Sets both labels back to the normal color before the selected one is highlighted.
     */
    private void resetTextViewTextColor() {
        tv_all.setTextColor(getResources().getColor(R.color.text_title));
        tv_underway.setTextColor(getResources().getColor(R.color.text_title));
    }
    /**
     * A tab tap only changes the pager's page. Highlighting and animation follow from the
     * page-change callback.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);// 设置当前页卡
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            Animation animation = null;
            switch (position) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one,
                                0.0F, 0.0F, 0.0F);
                        resetTextViewTextColor();
                        tv_all.setTextColor(getResources()
                                .getColor(R.color.main_yellow));
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one,
                                0.0F, 0.0F);
                        resetTextViewTextColor();
                        tv_underway.setTextColor(getResources()
                                .getColor(R.color.main_yellow));
                    }
                    break;

            }
            // Records the new page so the next change knows which way to slide.
            currIndex = position;
            // Fill-after keeps the underline drawn at its end point once the 300 ms slide is over.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            iv_line.startAnimation(animation);
        }
    }
}
