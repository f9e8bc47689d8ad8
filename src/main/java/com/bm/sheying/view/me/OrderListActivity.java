/*
 * Shows the user's orders in five tabs (all, awaiting payment, awaiting shipment, awaiting
 * receipt, completed), each an OrderFragment built with its tab number 0 to 4 and paged by a
 * ViewPager. Tapping a tab label or swiping selects a page, and the page listener then slides an
 * indicator line under that label and highlights its text. Setup runs in a fixed order from init:
 * the starting tab comes from the "index" extra, the labels get listeners, the indicator geometry
 * comes from the screen width, the fragments are built, and only then does the pager get its
 * adapter. A later launch intent that reaches an existing instance switches the tab through
 * onNewIntent.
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
import android.view.ViewGroup;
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

public class OrderListActivity extends BaseActivity {


    @Bind(R.id.tv_all)
    TextView tv_all;//全部

    @Bind(R.id.tv_paying)
    TextView tv_paying;//待支付

    @Bind(R.id.tv_send)
    TextView tv_send;//待发货


    @Bind(R.id.tv_get)
    TextView tv_get;//待收货

    @Bind(R.id.tv_finish)
    TextView tv_finish;//已完成

    @Bind(R.id.nav)
    NavBar nav;

    @Bind(R.id.mViewPager)
    ViewPager mViewPager;

    @Bind(R.id.iv_line)
    ImageView iv_line;


    /**
     * Filled by initFragment in tab order and handed to the pager adapter in initViewPager, so it
     * must exist before the pager is set up.
     */
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;

    /**
     * One fifth of the screen width, the room each tab label gets; setBmpW draws the line narrower
     * inside it.
     */
    private int bmpW;//横线图片宽度
    private int offset = 0;// 动画图片偏移量
    /**
     * The tab the indicator currently rests on; onPageSelected reads it as the start of the next
     * slide and then overwrites it.
     */
    private int currIndex = 0;// 当前页卡编号
    /**
     * The indicator x offsets for tabs 1 to 4 are multiples of one fifth of the screen. On a 1080
     * px wide screen they are 216, 432, 648 and 864, with tab 0 at offset 0.
     */
    private int position_one;// 单个水平动画位移
    private int position_two;// 单个水平动画位移
    private int position_three;// 单个水平动画位移
    private int position_four;// 单个水平动画位移

    /**
     * The tab to open, taken from the "index" extra with 0 as the default and passed to the pager.
     */
    private int index = 0;



    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * The index is expected to be a tab position from 0 to 4. With these flags, an existing
     * instance is brought to the top and receives this intent through onNewIntent, which turns to
     * its tab.
     */
    public static Intent getLuanchIntent(Context context, int index) {
        return new Intent(context, OrderListActivity.class)
                .putExtra("index", index)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderlist;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps a later getIntent call in step with the tab just
        // requested.
        setIntent(intent);
        index = intent.getIntExtra("index", 0);
        // The pager built on first creation is reused here, so only the page changes.
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.setTitle("全部订单");
        nav.showBack();

        // Read before the pager is built so initViewPager can open on this tab.
        index = getIntent().getIntExtra("index", 0);

        initListeners();

        // Must run before the pager exists, so the indicator positions are set before any page
        // selection moves the line.
        initAnim();

        // The fragments and the fragment manager have to exist before initViewPager builds the
        // adapter from them.
        initFragment();

        initViewPager();

    }

    private void initListeners() {

        tv_all.setOnClickListener(new MyOnClickListener(0));
        tv_paying.setOnClickListener(new MyOnClickListener(1));
        tv_send.setOnClickListener(new MyOnClickListener(2));
        tv_get.setOnClickListener(new MyOnClickListener(3));
        tv_finish.setOnClickListener(new MyOnClickListener(4));

    }


    private void initViewPager() {

        mViewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager,
                fragmentArrayList));

        // 设置一次性加载页面个数
        mViewPager.setOffscreenPageLimit(2);

        // The listener is attached before setCurrentItem so that a start on a tab other than the
        // first reaches onPageSelected and moves the line there.
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        mViewPager.setCurrentItem(index);

    }


    private void initAnim() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度

        // Integer division drops any remainder, so on a 1079 px screen each tab gets 215 px.
        bmpW = screenW / 5;

        setBmpW(iv_line, bmpW);
        offset = 0;
        position_one = screenW / 5;
        position_two = position_one * 2;
        position_three = position_one*3;
        position_four =  position_one*4;


    }

    private void initFragment() {

        fragmentArrayList = new ArrayList<Fragment>();//创建fragment的集合,为FragmentPagerAdapter准备的.

        // Each fragment's number matches its position in this list. That position must match the
        // tab numbers used by the click listeners and by onPageSelected.
        fragmentArrayList.add(OrderFragment.newInstance(0));
        fragmentArrayList.add(OrderFragment.newInstance(1));
        fragmentArrayList.add(OrderFragment.newInstance(2));
        fragmentArrayList.add(OrderFragment.newInstance(3));

        fragmentArrayList.add(OrderFragment.newInstance(4));


        fragmentManager = getSupportFragmentManager();

    }

    /**
     * True only between onResume and onPause, while the screen is in the foreground.
     */
    private boolean isFront = false;
    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }


    /**
     * Sets the line to two thirds of one tab width with a left margin of one sixth, which centres
     * it under tab 0. For a 216 px tab that gives width 144 and margin 36, leaving 36 on the
     * right.
     */
    private void  setBmpW(ImageView imageView,int mWidth){

        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Dividing before multiplying truncates first: 215 / 3 * 2 gives 71 * 2 = 142.
        params.width=mWidth/3*2;//宽度
        params.setMargins(mWidth/6,0,0,0);
        imageView.setLayoutParams(params);

    }

    /**
     * All five labels go back to the title colour first, then only the label at index turns
     * yellow; an index outside 0 to 4 leaves every label plain.
     */
    private void resetTextViewTextColor(int index) {
        tv_all.setTextColor(getResources().getColor(R.color.text_title));
        tv_paying.setTextColor(getResources().getColor(R.color.text_title));
        tv_send.setTextColor(getResources().getColor(R.color.text_title));
        tv_get.setTextColor(getResources().getColor(R.color.text_title));
        tv_finish.setTextColor(getResources().getColor(R.color.text_title));

        if(index == 0 ){
            tv_all.setTextColor(getResources()
                    .getColor(R.color.main_yellow));
        }else if (index == 1){
            tv_paying.setTextColor(getResources()
                    .getColor(R.color.main_yellow));
        }else if (index == 2){
            tv_send.setTextColor(getResources()
                    .getColor(R.color.main_yellow));
        }else if (index == 3){
            tv_get.setTextColor(getResources()
                    .getColor(R.color.main_yellow));
        }else if (index == 4){
            tv_finish.setTextColor(getResources()
                    .getColor(R.color.main_yellow));
        }
    }

    /**
     * ViewPager切换监听方法
     */
    public class MyOnPageChangeListener implements
            ViewPager.OnPageChangeListener {

        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        /**
         * Picks a translation from the previous tab's offset to the new tab's offset, where tab k
         * sits at k times position_one. Moving from tab 1 to tab 3 on a 1080 px screen slides from
         * 216 to 648. Every offset is measured from the line's layout spot under tab 0, which is
         * why the start value is the old tab's absolute offset rather than zero.
         */
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    if (currIndex == 1) {

                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                        resetTextViewTextColor(position);

                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                        resetTextViewTextColor(position);

                    }else if (currIndex == 3) {
                        animation = new TranslateAnimation(position_three, 0, 0, 0);
                        resetTextViewTextColor(position);

                    }else if (currIndex == 4) {
                        animation = new TranslateAnimation(position_four, 0, 0, 0);
                        resetTextViewTextColor(position);

                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_one, 0, 0);
                        resetTextViewTextColor(position);

                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                        resetTextViewTextColor(position);

                    }else if(currIndex == 3){
                        animation = new TranslateAnimation(position_three, position_one, 0, 0);
                        resetTextViewTextColor(position);

                    }else if(currIndex == 4){
                        animation = new TranslateAnimation(position_four, position_one, 0, 0);
                        resetTextViewTextColor(position);

                    }
                    break;
                case 2:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_two, 0, 0);
                        resetTextViewTextColor(position);

                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_two, 0, 0);
                        resetTextViewTextColor(position);

                    }else if(currIndex == 3){
                        animation = new TranslateAnimation(position_three, position_two, 0, 0);
                        resetTextViewTextColor(position);
                    }else if(currIndex == 4){
                        animation = new TranslateAnimation(position_four, position_two, 0, 0);
                        resetTextViewTextColor(position);
                    }
                    break;
                case 3:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_three, 0, 0);
                        resetTextViewTextColor(position);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_three, 0, 0);
                        resetTextViewTextColor(position);
                    }else if(currIndex == 2){
                        animation = new TranslateAnimation(position_two, position_three, 0, 0);
                        resetTextViewTextColor(position);
                    }else if(currIndex == 4){
                        animation = new TranslateAnimation(position_four, position_three, 0, 0);
                        resetTextViewTextColor(position);
                    }
                    break;

                case 4:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(offset, position_four, 0, 0);
                        resetTextViewTextColor(position);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_four, 0, 0);
                        resetTextViewTextColor(position);
                    }else if(currIndex == 2){
                        animation = new TranslateAnimation(position_two, position_four, 0, 0);
                        resetTextViewTextColor(position);
                    }else if(currIndex == 3){
                        animation = new TranslateAnimation(position_three, position_four, 0, 0);
                        resetTextViewTextColor(position);
                    }
                    break;
                default:
                    break;
            }
            // Recorded before the animation starts, so the next selection slides from this tab.
            currIndex = position;
            // Fill-after keeps the line at the end offset once the animation stops, while the
            // view's real layout position stays under tab 0.
            animation.setFillAfter(true);
            iv_line.startAnimation(animation);
        }

        public void onPageScrollStateChanged(int arg0) {
        }
    }


    /**
     * Each label gets its own listener holding its tab number. A click only changes the pager
     * page, and the indicator and colours follow from onPageSelected.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }
}
