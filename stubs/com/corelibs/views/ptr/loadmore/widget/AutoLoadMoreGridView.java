// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.views.ptr.loadmore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Replacement of corelibs' AutoLoadMoreGridView for this project: the GridView child of a
 * PtrAutoLoadMoreLayout, which watches its scrolling to load more.
 */
public class AutoLoadMoreGridView extends GridView {
    public AutoLoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
