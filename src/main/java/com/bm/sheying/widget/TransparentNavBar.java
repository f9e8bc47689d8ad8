/*
 * Transparent navigation bar on top of TranslucentNavBar, built from the v_nav layout, with a back
 * button, a title, a right-hand text and three optional icons. initView makes the bar and the
 * status bar transparent and wires the back button to finish the hosting Activity. Most show and
 * set methods make one bound view visible and give it content or a click listener; only hideBack
 * hides anything. The fields must be bound before any of these methods runs, since all of them
 * dereference the views directly.
 */
package com.bm.sheying.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.sheying.R;

public class TransparentNavBar extends TranslucentNavBar {

    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_nav_title)
    TextView tvTitle;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_left_of_right)
    ImageView iv_left_of_right;
    @Bind(R.id.iv_center)
    ImageView iv_center;
    @Bind(R.id.tv_right)
    TextView tvRight;

    public TransparentNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v_nav;
    }

    @Override
    public void initView() {
        setNavColorRes(R.color.transparent);
        setStatusBarColorRes(R.color.transparent);
        setOnBackClickedListener(defaultBackListener);
    }

    public void setOnBackClickedListener(OnClickListener listener) {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(listener);
    }

    public void showRightText(String text, OnClickListener listener) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public void hideBack() {
        ivBack.setVisibility(GONE);
    }

    /**
     * Puts back the default finishing listener, replacing any listener given to
     * setOnBackClickedListener; an image set by showBack2 is kept.
     */
    public void showBack() {
        ivBack.setVisibility(VISIBLE);
        ivBack.setOnClickListener(defaultBackListener);
    }

    /**
     * Same as showBack but also swaps in the back2 image, which stays for later showBack calls
     * because they never reset it.
     */
    public void showBack2() {
        ivBack.setVisibility(VISIBLE);
        ivBack.setImageResource(R.mipmap.back2);
        ivBack.setOnClickListener(defaultBackListener);
    }

    public void setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public void setTitle(int title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * Only changes the image; unlike showLeftIcon it leaves visibility and the click listener as
     * they are.
     */
    public void setLeftIcon(int icon) {
        ivLeft.setImageResource(icon);
    }

    public void setCenterIcon(int icon) {
        iv_center.setVisibility(VISIBLE);
        iv_center.setImageResource(icon);
    }

    public void showLeftIcon(int resId, OnClickListener listener) {
        ivLeft.setVisibility(VISIBLE);
        ivLeft.setImageResource(resId);
        ivLeft.setOnClickListener(listener);
    }

    public void showLeftIconOfRight(int resId, OnClickListener listener) {
        iv_left_of_right.setVisibility(VISIBLE);
        iv_left_of_right.setImageResource(resId);
        iv_left_of_right.setOnClickListener(listener);
    }

    /**
     * Casts the bar's context to Activity, so the bar must sit directly in an Activity or a tap
     * fails on the cast.
     */
    private final OnClickListener defaultBackListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ((Activity) getContext()).finish();
        }
    };
}
