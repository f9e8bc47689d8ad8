/*
 * Paginated cart screen callbacks: the cart contents, a news list flagged by isFresh, and
 * completion of addCartToCol and of a cart deletion.
 */
package com.bm.sheying.view.interfaces;

import com.bm.sheying.model.bean.CartBean;
import com.bm.sheying.model.bean.ImgBean;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface CartView extends BasePaginationView {
    void addCartToCol();

    void delCartSucceed();

    void getCart(List<CartBean> cartBeanList);

    void getNews(List<ImgBean> imgBeanList, boolean isFresh);
}
