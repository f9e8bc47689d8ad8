/*
 * Runs an auto-advancing image pager with a row of dots. setImageResources builds one dot per
 * item, installs a pager adapter that creates one ImageView per page, and starts the timer. The
 * turn Runnable is posted on this view and reposts itself, so it keeps running until
 * pushImageCycle removes it. Dragging pauses it, returning to idle restarts it, and detaching from
 * the window stops it. Loading images and handling taps are left to the listener, which the
 * adapter calls whenever it creates a page or a page is tapped.
 */
package com.bm.sheying.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.sheying.model.bean.ImgBean;

import java.util.ArrayList;

/**
 * Banner: pages of ImgBean.pictureUrl images with a row of dots, turning every 3 seconds while
 * started (startImageCycle) and not dragged; pushImageCycle stops it.
 */
public class ImageCycleView extends FrameLayout {

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ImgBean info, int position, View imageView);
    }

    /**
     * Delay in milliseconds between automatic page turns, and the wait before the first one.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final LinearLayout dots;
    private ArrayList<ImgBean> infos = new ArrayList<>();
    private ImageCycleViewListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 item nothing turns, but the Runnable still reposts. The index wraps:
            // with 3 items, page 2 goes to (2 + 1) % 3 = 0.
            if (infos.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % infos.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag pauses the cycle. Idle posts a fresh 3-second wait rather than the rest
                // of the old one.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pushImageCycle();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startImageCycle();
                }
            }
        });
    }

    public void setImageResources(ArrayList<ImgBean> infoList, ImageCycleViewListener cycleListener) {
        // The list is kept by reference, not copied. The adapter calls the listener with no null
        // check, so it needs to be non-null once pages are created.
        infos = infoList;
        listener = cycleListener;
        dots.removeAllViews();
        for (int i = 0; i < infos.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        // A new adapter for each call makes the pager build its pages from the new list.
        pager.setAdapter(new CycleAdapter());
        // The first dot is marked here; onPageSelected marks the dots for later page changes.
        selectDot(0);
        startImageCycle();
    }

    public void startImageCycle() {
        // Removing before posting leaves at most one pending turn, so repeated starts, such as
        // each idle after a drag, do not stack up and speed the cycle.
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    public void pushImageCycle() {
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        pushImageCycle();
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are half-transparent white (alpha
            // 0x80). Each call gives every dot a new oval drawable.
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackgroundDrawable(shape);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density and truncates: 6 dp at density 1.5 gives 9 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class CycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page object, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the page is created, and the tap reports the item
                    // at that index in the infos list current at the time of the tap.
                    listener.onImageClick(infos.get(position), position, imageView);
                }
            });
            container.addView(imageView);
            listener.displayImage(infos.get(position).pictureUrl, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
