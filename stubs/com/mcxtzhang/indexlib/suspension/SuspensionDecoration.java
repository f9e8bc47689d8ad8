// Replacement of indexlib's SuspensionDecoration for this project: draws each group's title (the bean's
// getSuspensionTag()) above the group's first item, and keeps the current group's title stuck at the top.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private List<BaseIndexPinyinBean> datas;
    private int titleHeight;
    private int colorTitleBg = 0xFFEFEFEF;
    private int colorTitleFont = 0xFF999999;
    private int headerViewCount;

    public SuspensionDecoration(Context context, List<BaseIndexPinyinBean> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        colorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int size) {
        paint.setTextSize(size);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        colorTitleFont = color;
        return this;
    }

    /** Rows shown above the first data item that are not in the data. */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<BaseIndexPinyinBean> datas) {
        this.datas = datas;
        return this;
    }

    private String tagAt(int position) {
        int i = position - headerViewCount;
        // Every bean with a non-null tag gets a title in this stub, while the library's decoration
        // also skips beans whose isShowSuspension() is false.
        return datas == null || i < 0 || i >= datas.size() ? null : datas.get(i).getSuspensionTag();
    }

    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        return tag != null && (position == headerViewCount || !tag.equals(tagAt(position - 1)));
    }

    private static int position(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(position(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = position(child);
            if (startsGroup(pos)) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, parent, bottom - titleHeight, tagAt(pos));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = tagAt(pos);
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        if (tag == null || holder == null) return;
        int top = parent.getPaddingTop();
        int bottom = holder.itemView.getBottom();
        // The next group's title pushes this one up.
        if (startsGroup(pos + 1) && bottom < top + titleHeight) top = bottom - titleHeight;
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        paint.setColor(colorTitleBg);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        paint.setColor(colorTitleFont);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        c.drawText(tag, parent.getPaddingLeft() + titleHeight / 2f, top + (titleHeight + bounds.height()) / 2f, paint);
    }
}
