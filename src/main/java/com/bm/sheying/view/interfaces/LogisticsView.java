/*
 * Logistics callback that receives the logistics list as an HTML string.
 */
package com.bm.sheying.view.interfaces;

import com.corelibs.base.BaseView;

public interface LogisticsView extends BaseView {
    void getLogisticsList(String html);
}
