/*
 * Paginated record list; in AuctionRecordActivity isFresh true replaces the rows and false appends
 * them.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.RecordBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface RecordView extends BasePaginationView {
    void getRecord(List<RecordBean> recordList, boolean isFresh);
}
