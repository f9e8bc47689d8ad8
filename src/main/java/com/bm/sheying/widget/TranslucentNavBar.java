package com.bm.sheying.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * Title bar under a transparent status bar: it lets its Activity draw behind the status bar and
 * keeps a strip as tall as the status bar above the bar's own layout (getLayoutId()). The layout
 * is inflated and bound in the constructor; initView() runs once the bar is inflated.
 */
public abstract class TranslucentNavBar extends LinearLayout {

    private View statusBar;
    private View content;

    public TranslucentNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusBar = new View(context);
        addView(statusBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        content = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(content);
        ButterKnife.bind(this, content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * The strip takes the top inset the window leaves to its content: the status bar height when
     * the content is drawn behind it, otherwise 0.
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
        if (lp.height != insets.getSystemWindowInsetTop()) {
            lp.height = insets.getSystemWindowInsetTop();
            statusBar.setLayoutParams(lp);
        }
        return insets;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            requestApplyInsets();
        }
    }

    public void setNavColorRes(int colorRes) {
        content.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setStatusBarColorRes(int colorRes) {
        statusBar.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
