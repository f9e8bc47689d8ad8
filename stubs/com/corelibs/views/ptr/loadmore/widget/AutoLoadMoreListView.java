// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.views.ptr.loadmore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Replacement of corelibs' AutoLoadMoreListView for this project: the ListView child of a
 * PtrAutoLoadMoreLayout, which watches its scrolling to load more.
 */
public class AutoLoadMoreListView extends ListView {
    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
