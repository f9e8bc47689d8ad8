// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Replacement of corelibs' AndroidBug5497Workaround for this project: with the soft keyboard up,
 * the content view is shrunk to the visible part of the window (adjustResize does not do it for
 * full-screen/translucent windows). fullScreen: the window draws under the status bar.
 */
public class AndroidBug5497Workaround {
    private final View child;
    private final boolean fullScreen;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity, boolean fullScreen) {
        new AndroidBug5497Workaround(activity, fullScreen);
    }

    private AndroidBug5497Workaround(Activity activity, boolean fullScreen) {
        this.fullScreen = fullScreen;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usable = fullScreen ? r.bottom : r.bottom - r.top;
        if (usable == usableHeightPrevious) return;
        int full = child.getRootView().getHeight();
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // More than a quarter of the screen hidden: the keyboard is up.
        lp.height = full - usable > full / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
        usableHeightPrevious = usable;
    }
}
