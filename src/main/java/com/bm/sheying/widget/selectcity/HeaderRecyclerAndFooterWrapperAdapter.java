/*
 * Wraps an inner adapter so that positions below the header count are headers and every later
 * position is shifted down by that count into the inner adapter. Each header's layout and data are
 * stored by position in two sparse arrays. A header's layout id doubles as its view type, which
 * onCreateViewHolder recognizes so it can inflate the header directly.
 */
package com.bm.sheying.widget.selectcity;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Puts header rows (a layout and a data object each, bound by onBindHeaderHolder) before the rows
 * of an inner adapter whose holders are ViewHolders. A header's view type is its layout id.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final RecyclerView.Adapter mInnerAdapter;
    private final SparseIntArray mHeaderLayouts = new SparseIntArray();
    private final SparseArray<Object> mHeaderDatas = new SparseArray<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    /**
     * Headers are read by position from 0 up to their count, so they are meant to be set at
     * consecutive positions starting at 0. Setting a position again replaces its layout and data.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        mHeaderLayouts.put(headerPos, layoutId);
        mHeaderDatas.put(headerPos, data);
    }

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) {
            return mHeaderLayouts.get(position);
        }
        // With 2 headers, position 5 asks the inner adapter about its position 3.
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type equal to a header layout id is built as a header, so the inner adapter's
        // view types need to differ from those ids.
        if (mHeaderLayouts.indexOfValue(viewType) >= 0) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        // The cast relies on the inner adapter creating ViewHolder instances.
        return (ViewHolder) mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            onBindHeaderHolder(holder, position, mHeaderLayouts.get(position), mHeaderDatas.get(position));
        } else {
            mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
