/*
 * Hosts three AuctionFragment pages, for states 0, 1 and 2, in a ViewPager under a title bar, with
 * three tab labels above the pager and an underline image beneath the labels. init runs setup in a
 * fixed order: it reads the start page from the intent, attaches the tab click listeners, sizes
 * the underline from the screen width, builds the fragments, and only then sets up the pager,
 * which needs the fragment list and manager. Tapping a tab or swiping selects a page, and the page
 * listener then slides the underline and highlights the chosen label.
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

public class AuctionListActivity extends BaseActivity {
    @Bind(R.id.nav) NavBar nav;
    @Bind(R.id.tv_all) TextView tv_all;
    @Bind(R.id.tv_paying) TextView tv_paying;
    @Bind(R.id.tv_get) TextView tv_get;
    @Bind(R.id.mViewPager) ViewPager mViewPager;
    @Bind(R.id.iv_line) ImageView iv_line;

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragmentArrayList;

    /**
     * offset is the underline's x for page 0, and currIndex is the page last selected, which is
     * the start point of the next slide.
     */
    private int offset = 0;
    private int currIndex = 0;
    private int bmpW;
    private int position_one;
    private int position_two;
    private int position_three;
    private int index = 0;

    /**
     * The "index" extra is read back in initNav and defaults to page 0 when it is absent.
     */
    public static Intent getLuanchIntent(Context context, int index) {
        return new Intent(context, AuctionListActivity.class).putExtra("index",index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auctionlist;
    }

    @Override
    protected void init(Bundle state) {
        initNav();
    }


    private void initNav(){
        nav.setTitle("我的拍卖");
        nav.showBack();
        index = getIntent().getIntExtra("index",0);
        initListeners();
        initAnim();
        initFragment();
        initViewPager();
    }

    private void initListeners(){
        tv_all.setOnClickListener(new MyOnClickListener(0));
        tv_paying.setOnClickListener(new MyOnClickListener(1));
        tv_get.setOnClickListener(new MyOnClickListener(2));
    }

    private void initViewPager(){
        mViewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // A limit of 2 keeps both other pages attached from any of the three, so no page is torn
        // down while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mViewPager.setCurrentItem(index);
    }

    /**
     * Tab positions are thirds of the screen width: on a 1080-pixel screen bmpW and position_one
     * are 360 and position_two is 720, the x values the underline slides between.
     */
    private void initAnim(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        bmpW = screenW/3;
        setBmpW(iv_line, bmpW);
        offset = 0;
        position_one = screenW / 3;
        position_two = position_one * 2;
    }

    private void initFragment(){
        fragmentArrayList = new ArrayList<Fragment>();
        fragmentArrayList.add(AuctionFragment.newInstance(0));
        fragmentArrayList.add(AuctionFragment.newInstance(1));
        fragmentArrayList.add(AuctionFragment.newInstance(2));
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * The width passed in is divided by three again for both the image width and its left margin,
     * so with bmpW 360 the line is 120 wide and starts 120 in.
     */
    private void setBmpW(ImageView imageView, int mWidth){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.width = mWidth / 3;
        params.setMargins(mWidth / 3, 0, 0, 0);
        imageView.setLayoutParams(params);
    }

    /**
     * Every label is first reset to the title color, then only the one for page 0, 1 or 2 is
     * turned yellow; any other page leaves all three plain.
     */
    private void resetTextViewTextColor(int page){
        tv_all.setTextColor(getResources().getColor(R.color.text_title));
        tv_paying.setTextColor(getResources().getColor(R.color.text_title));
        tv_get.setTextColor(getResources().getColor(R.color.text_title));

        if(page == 0){
            tv_all.setTextColor(getResources().getColor(R.color.main_yellow));
        }else if(page == 1){
            tv_paying.setTextColor(getResources().getColor(R.color.main_yellow));
        }else if(page == 2){
            tv_get.setTextColor(getResources().getColor(R.color.main_yellow));
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * Each tab gets its own listener that holds its page number; moving the pager to a new page
     * fires MyOnPageChangeListener, which moves the underline and recolors the labels.
     */
    public class MyOnClickListener implements View.OnClickListener{
        private int index = 0;

        public MyOnClickListener(int i){
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageSelected(int arg0) {
            // Each case builds a slide from the previous page's x to the new page's x; for
            // example, going from page 0 to page 2 translates from offset 0 to position_two.
            Animation animation = null;
            switch (arg0) {
                case 0:
                    if (currIndex == 1) {
                        // 设置两个position之间滑动的距离
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                        resetTextViewTextColor(arg0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                        resetTextViewTextColor(arg0);
                    }else if(currIndex == 3){
                        animation = new TranslateAnimation(position_three, 0, 0, 0);
                        resetTextViewTextColor(arg0);
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                        resetTextViewTextColor(arg0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                        resetTextViewTextColor(arg0);
                    }else if(currIndex == 3){
                        animation = new TranslateAnimation(position_three, position_one, 0, 0);
                        resetTextViewTextColor(arg0);
                    }
                    break;
                case 2:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_two, 0, 0);
                        resetTextViewTextColor(arg0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_two, 0, 0);
                        resetTextViewTextColor(arg0);
                    }else if(currIndex == 3){
                        animation = new TranslateAnimation(position_three, position_two, 0, 0);
                        resetTextViewTextColor(arg0);
                    }
                   break;
            }
            // currIndex is updated only after the animation is built, since the start point
            // depends on the old page.
            currIndex = arg0;
            animation.setFillAfter(true); // true:图片停在动画结束位置
            iv_line.startAnimation(animation);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {}
    }
}
