/*
 * Paginated message list callbacks: a page of messages flagged by isRefresh and completion of a
 * deletion.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.MessageBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface MessageView extends BasePaginationView {
    void getMessageList(List<MessageBean> messageList, boolean isRefresh);
    void delMessage();
}
