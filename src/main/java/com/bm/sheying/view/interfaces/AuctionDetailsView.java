/*
 * Auction details screen callbacks: loaded details, collect opened or closed, Vcode text, and a
 * join result carrying a number.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.CommonData;
import com.corelibs.base.BaseView;

public interface AuctionDetailsView extends BaseView {

    void getAuctionDeatails(CommonData commonData);

    void openCollectSucceed(String message);

    void closeCollectSucceed();

    void setVcodeText(String text);

    void joinSucceed(int number);
}
