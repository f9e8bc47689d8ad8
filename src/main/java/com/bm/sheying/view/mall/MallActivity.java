/*
 * Hosts five ProductFragment pages in a ViewPager beneath five tab labels, and keeps a sliding
 * indicator line and the label colours in step with the page shown. initNav reads the launch
 * extras and sets the title from flag. It then wires the tab clicks, sizes the indicator and
 * builds the fragment list, and only after that attaches the adapter, which needs that list and
 * the fragment manager. Clicking tab 3 opens a city picker and tab 4 a sort popup; both write
 * filter values into the App singleton and post a FilterCompleteEvent on RxBus. Pressing back, or
 * returning to page 0 on a screen opened at page 0, restores the default filters.
 */
package com.bm.sheying.view.mall;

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

import com.bm.sheying.App;
import com.bm.sheying.R;
import com.bm.sheying.adapter.MFragmentPagerAdapter;
import com.bm.sheying.constants.EventClass;
import com.bm.sheying.dialog.PopupDialog;
import com.bm.sheying.model.bean.PopupBean;
import com.bm.sheying.util.Tools;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.widget.NavBar;
import com.bm.sheying.widget.selectcity.SelectCityActivity;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;

public class MallActivity extends BaseActivity {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_category)
    TextView tv_category;
    @Bind(R.id.tv_style)
    TextView tv_style;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_sort)
    TextView tv_sort;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.iv_line)
    ImageView iv_line;
    /**
     * Five fragments, one per tab; a fragment's position in this list equals its tab index and the
     * number it was created with.
     */
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;
    /**
     * Start x of the indicator, the left edge, and the page-0 end of every translation.
     */
    private int offset = 0;
    /**
     * Page selected last; onPageSelected uses it as the animation's start point before overwriting
     * it.
     */
    private int currIndex = 0;
    /**
     * A quarter of the screen width; setBmpW turns it into the indicator's width and left margin.
     */
    private int bmpW;
    /**
     * Indicator x for tabs 1 to 4, multiples of one fifth of the screen width; on a 1080-pixel
     * screen they are 216, 432, 648 and 864.
     */
    private int position_one;
    private int position_two;
    private int position_three;
    private int position_four;
    /**
     * Id of the last chosen sort option, matching the PopupBean ids "1" to "6"; 1 is the first
     * option and the value both reset paths restore.
     */
    private int sortIndex = 1;
    /**
     * Launch mode read from the intent; "mall" and "auction" each pick a title, "mall" also adds
     * the sixth sort option, and every fragment receives it.
     */
    private String flag;
    /**
     * Page to open first; onPageSelected also uses it to decide whether returning to page 0 resets
     * the filters.
     */
    private int index = 0;

    /**
     * Builds the intent initNav expects; flag must be non-null because initNav calls equals on it
     * without a check.
     */
    public static Intent getLuanchIntent(Context context,String flag,int index) {
        return new Intent(context, MallActivity.class).putExtra("flag",flag)
                .putExtra("index",index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_mall;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        // Defaults to page 0 when the extra is absent.
        index=getIntent().getIntExtra("index",0);
        flag=getIntent().getStringExtra("flag");
        nav.showBack();
        if (flag.equals("mall")){
            nav.setTitle("商城");
        }else if (flag.equals("auction")){
            nav.setTitle("拍卖");
        }else {
            nav.setTitle("分类商品");
        }
        // Order matters: initFragment must run before initViewPager, which hands fragmentArrayList
        // and fragmentManager to the adapter, and flag must already be read when initFragment
        // passes it to each page.
        initListeners();
        initAnim();
        initFragment();
        initViewPager();
    }

    /**
     * Each listener carries its tab index, which is also the page it selects.
     */
    private void initListeners() {
        tv_all.setOnClickListener(new MyOnClickListener(0));
        tv_category.setOnClickListener(new MyOnClickListener(1));
        tv_style.setOnClickListener(new MyOnClickListener(2));
        tv_area.setOnClickListener(new MyOnClickListener(3));
        tv_sort.setOnClickListener(new MyOnClickListener(4));
    }

    private void initViewPager() {
        mViewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // Keeps one page on each side of the current one alive, so neighbouring product lists are
        // not rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mViewPager.setCurrentItem(index);
    }

    /**
     * 初始化动画
     */
    private void initAnim() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example on a 1080-pixel-wide screen: bmpW is 270, so the indicator is 90 wide with a
        // 67-pixel left margin, and the tab positions are 216 apart.
        int screenW = dm.widthPixels;
        bmpW = screenW / 4;// 获取移动条的长度
        setBmpW(iv_line,bmpW);
        offset = 0;// 设置移动条的初始位置，即屏幕左边
        position_one = screenW / (5);
        position_two = position_one * 2;
        position_three = position_one * 3;
        position_four=position_one*4;
    }

    private void initFragment() {
        fragmentArrayList = new ArrayList<Fragment>();
        // Each page gets its tab number and the launch flag.
        fragmentArrayList.add(ProductFragment.newInstance(0,flag));
        fragmentArrayList.add(ProductFragment.newInstance(1,flag));
        fragmentArrayList.add(ProductFragment.newInstance(2,flag));
        fragmentArrayList.add(ProductFragment.newInstance(3,flag));
        fragmentArrayList.add(ProductFragment.newInstance(4,flag));
        fragmentManager=getSupportFragmentManager();
    }

    /**
     * Width is a third of mWidth and the left margin a quarter; the margin stays fixed while the
     * animations shift the drawn line by the position_* distances.
     */
    private void setBmpW(ImageView iv, int mWidth) {
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        para.width = mWidth / 3; // 移动条自身宽度
        para.setMargins(mWidth / 4, 0, 0, 0);
        iv.setLayoutParams(para);
    }

    /**
     * Tab click handler; its own index field shadows the activity's index and holds the tab number
     * 0 to 4.
     */
    public class MyOnClickListener implements View.OnClickListener{
        private int index=0;
        public MyOnClickListener(int i) {
            index=i;
        }
        @Override
        public void onClick(View v) {
            // Tab 3 opens the city picker with request code 0, which onActivityResult matches.
            if (index==3) {
                startActivityForResult(SelectCityActivity.getLuanchIntent(getViewContext()),0);
            }else if (index==4){
                // Ids are parsed back to ints for sortIndex, so each must stay numeric.
                ArrayList<PopupDialog.IPopupData> list = new ArrayList<>();
                list.add(new PopupBean("1","综合排序"));
                list.add(new PopupBean("2","价格从高到低"));
                list.add(new PopupBean("3","价格从低到高"));
                list.add(new PopupBean("4","收藏从高到低"));
                list.add(new PopupBean("5","浏览量从高到低"));
                if (flag.equals("mall")){
                    list.add(new PopupBean("6","销量从高到低"));
                }
                // sortIndex is passed in as the last choice; a pick stores the id in App as the
                // sort and posts FilterCompleteEvent on RxBus.
                PopupDialog.showPopupWindow(v, getViewContext(), list, new PopupDialog.IOnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, PopupDialog.IPopupData data) {
                        sortIndex = Integer.parseInt(data.getId());
                        App.getInstance().setSort(data.getId());
                        RxBus.getDefault().send(new EventClass.FilterCompleteEvent());
                    }
                }, sortIndex);
            }
            // Every tab, including 3 and 4, also switches to its own page, so the picker or popup
            // opens over that page.
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * Maps page changes to indicator moves; only onPageSelected does any work.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            // Each case takes the indicator's start from currIndex and its end from the new
            // position. For example, going from page 1 to 3 translates from 216 to 648 on a
            // 1080-pixel screen. The label colours are updated in the same branches.
            switch (position) {
                case 0:
                    if (currIndex==1){
                        animation = new TranslateAnimation(position_one, offset, 0, 0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==2){
                        animation = new TranslateAnimation(position_two, offset, 0, 0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==3){
                        animation = new TranslateAnimation(position_three, offset, 0, 0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==4){
                        animation = new TranslateAnimation(position_four, offset, 0, 0);
                        resetTextViewTextColor(position);
                    }
                    break;
                case 1:
                    if (currIndex==0){
                        animation=new TranslateAnimation(offset,position_one,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==2){
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==3){
                        animation = new TranslateAnimation(position_three, position_one, 0, 0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==4){
                        animation = new TranslateAnimation(position_four, position_one, 0, 0);
                        resetTextViewTextColor(position);
                    }
                    break;
                case 2:
                    if (currIndex==0){
                        animation = new TranslateAnimation(offset,position_two,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==1){
                        animation=new TranslateAnimation(position_one,position_two,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==3){
                        animation=new TranslateAnimation(position_three,position_two,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==4){
                        animation=new TranslateAnimation(position_four,position_two,0,0);
                        resetTextViewTextColor(position);
                    }
                    break;
                case 3:
                    if (currIndex==0){
                        animation=new TranslateAnimation(offset,position_three,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==1){
                        animation=new TranslateAnimation(position_one,position_three,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==2){
                        animation=new TranslateAnimation(position_two,position_three,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==4){
                        animation=new TranslateAnimation(position_four,position_three,0,0);
                        resetTextViewTextColor(position);
                    }
                    break;
                case 4:
                    if (currIndex==0){
                        animation=new TranslateAnimation(offset,position_four,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==1){
                        animation=new TranslateAnimation(position_one,position_four,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==2){
                        animation=new TranslateAnimation(position_two,position_four,0,0);
                        resetTextViewTextColor(position);
                    }else if (currIndex==3){
                        animation=new TranslateAnimation(position_three,position_four,0,0);
                        resetTextViewTextColor(position);
                    }
                    break;
            }
            // Updated only after the switch, because the switch needs the old value as the start
            // point.
            currIndex=position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            iv_line.startAnimation(animation);
            // index here is the activity's launch index, so this reset to empty filters and sort 1
            // runs only on screens opened at page 0, whenever page 0 is selected.
            if (index==0 && currIndex==0) {
                App.getInstance().setPromoteArea("");
                App.getInstance().setProductStyle("");
                App.getInstance().setProductType("");
                App.getInstance().setSort("1");
                sortIndex = 1;
                RxBus.getDefault().send(new EventClass.FilterCompleteEvent());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Paints all five labels text_title and then the selected one main_yellow; an index outside 0
     * to 4 leaves none highlighted. The parameter shadows the activity's index field.
     */
    private void resetTextViewTextColor(int index) {
        tv_all.setTextColor(getResources().getColor(R.color.text_title));
        tv_category.setTextColor(getResources().getColor(R.color.text_title));
        tv_style.setTextColor(getResources().getColor(R.color.text_title));
        tv_area.setTextColor(getResources().getColor(R.color.text_title));
        tv_sort.setTextColor(getResources().getColor(R.color.text_title));
        if (index == 0) {
            tv_all.setTextColor(getResources().getColor(R.color.main_yellow));
        } else if (index == 1) {
            tv_category.setTextColor(getResources().getColor(R.color.main_yellow));
        } else if (index == 2) {
            tv_style.setTextColor(getResources().getColor(R.color.main_yellow));
        } else if (index == 3) {
            tv_area.setTextColor(getResources().getColor(R.color.main_yellow));
        } else if (index == 4) {
            tv_sort.setTextColor(getResources().getColor(R.color.main_yellow));
        }
    }

    /**
     * No presenter is created for this screen; its filter state lives in the App singleton.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Restores the same defaults as the page-0 reset but sends no FilterCompleteEvent.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        App.getInstance().setPromoteArea("");
        App.getInstance().setProductStyle("");
        App.getInstance().setProductType("");
        App.getInstance().setSort("1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the city picker launched from tab 3; a cancelled result leaves the
        // area filter unchanged.
        if (requestCode==0 && resultCode==RESULT_OK) {
            // A missing intent, or a cityName extra that Tools.isNull flags, clears the area
            // filter. Otherwise the area is taken from UserHelper.getLocalCity rather than from
            // the returned extra.
            if (data==null || Tools.isNull(data.getStringExtra("cityName"))) {
                App.getInstance().setPromoteArea("");
            }else {
                App.getInstance().setPromoteArea(UserHelper.getLocalCity());
            }
            // Posted in both cases so subscribers see the changed area.
            RxBus.getDefault().send(new EventClass.FilterCompleteEvent());
        }
    }
}
