/*
 * Tests the mall's listings: the category screen's grids and the mixed list they open, the auction
 * list's time filters, the sort, area and category filters as they appear in list requests, and
 * paging. shown() reads the product names from the grid's adapter, and lastRequest() finds the
 * newest recorded request to an endpoint, so results and parameters can be checked together.
 */
package com.bm.sheying.mall;

import android.widget.AdapterView;

import com.bm.sheying.App;
import com.bm.sheying.AppTestBase;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.view.main.AuctionDetailsActivity;
import com.bm.sheying.view.main.CategoryActivity;
import com.bm.sheying.view.mall.MallActivity;
import com.bm.sheying.widget.selectcity.SelectCityActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MallTest extends AppTestBase {

    /** The names in the shown product grid, in order. */
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        AdapterView<?> grid = list("ptr_end");
        // Items come from the adapter's data, not from drawn views, so rows scrolled out of sight
        // are still counted.
        for (int i = 0; i < grid.getCount(); i++) names.add(((ImgBean) grid.getItemAtPosition(i)).name);
        return names;
    }

    /** The app's last request to this endpoint, with its parameters. */
    private String lastRequest(String path) {
        String last = null;
        // The scan runs under the list's own monitor, so a writer that also locks it can't change
        // it mid-loop.
        synchronized (server.requests) {
            // Later matches overwrite earlier ones, so the newest wins. The trailing space keeps a
            // longer path with the same prefix from matching. With no match the result is null,
            // and the callers' contains then throws.
            for (String r : server.requests) if (r.startsWith(path + " ")) last = r;
        }
        return last;
    }

    @Test
    public void categoryOpensTheMixedListOfTheChosenStyle() {
        openMain().click("ll_category").waitFor(500);
        assertEquals(CategoryActivity.class, device.top().getClass());
        assertEquals(4, list("my_gv1").getCount());
        assertEquals(4, list("my_gv2").getCount());
        assertEquals(10, list("my_gv3").getCount());
        device.item("my_gv2", 1).waitFor(500);   // 欧式
        assertEquals(MallActivity.class, device.top().getClass());
        assertEquals("分类商品", text("nav_title"));
        // Sets are compared because only membership is asserted, and the list mixes products with
        // an auction.
        assertEquals(new HashSet<>(Arrays.asList("儿童写真套餐B", "海岛旅拍套餐C", "旅拍推广权拍卖(已结束)")), new HashSet<>(shown()));
    }

    @Test
    public void auctionListingFiltersByAuctionTimeAndOpensAnAuction() {
        openMain().click("ll_auction").waitFor(500);
        assertEquals("拍卖", text("nav_title"));
        assertEquals(4, shown().size());
        // Each time filter leaves exactly one auction in the list.
        device.click("cb_auctioning").waitFor(300);
        assertEquals(Arrays.asList("婚纱摄影推广权拍卖(进行中)"), shown());
        device.click("cb_unauction").waitFor(300);
        assertEquals(Arrays.asList("儿童摄影推广权拍卖(未开始)"), shown());
        device.item("ptr_end", 0);
        assertEquals(AuctionDetailsActivity.class, device.top().getClass());
    }

    @Test
    public void sortAreaAndCategoryFiltersReachTheListRequestAndResetOnBack() {
        String path = "businessProduct/getBusinessProductList";
        openMain().click("ll_mall").waitFor(500);
        assertEquals("商城", text("nav_title"));
        device.click("tv_sort").tapText("销量从高到低").waitFor(300);
        // The chosen sort option goes to the server as sort=6, and the server's order is what the
        // grid shows.
        assertTrue(lastRequest(path).contains("sort=6"));
        assertEquals(Arrays.asList("海岛旅拍套餐C", "韩式婚纱套餐A", "儿童写真套餐B", "复古个人写真D"), shown());
        device.click("tv_area").waitFor(1000);
        assertEquals(SelectCityActivity.class, device.top().getClass());
        device.tapText("北京").waitFor(300);
        // contains checks the substring as a whole, so it also fixes the order of the parameters:
        // productType, then promoteArea, then sort.
        assertTrue(lastRequest(path).contains("promoteArea=北京, sort=6"));
        assertEquals(Arrays.asList("韩式婚纱套餐A", "儿童写真套餐B"), shown());
        device.click("tv_category").tapText("婚纱摄影").waitFor(300);
        assertTrue(lastRequest(path).contains("productType=1, promoteArea=北京, sort=6"));
        assertEquals(Arrays.asList("韩式婚纱套餐A"), shown());
        device.click("tv_all").waitFor(300);   // back on 全部: the filters are cleared and it shows every product
        assertEquals(4, shown().size());
        device.click("tv_sort").tapText("销量从高到低").back();   // a filter again, then leaving resets it
        assertEquals("1", App.getInstance().getSort());
        // The two values are concatenated, so "" means both are empty; a null would give a string
        // starting with "null".
        assertEquals("", App.getInstance().getPromoteArea() + App.getInstance().getProductType());
    }

    @Test
    public void loadingMoreStopsAtTheEndOfTheListUntilARefresh() {
        String path = "businessProduct/getBusinessProductList";
        openMain().click("ll_mall").waitFor(500);
        assertEquals(4, shown().size());
        // The snapshot index lets requests count only calls made after the first page loaded.
        int from = server.requests.size();
        device.swipe("ptr_end", "up").waitFor(300);
        assertEquals(1, requests(from, path, "pageNo=2"));
        assertEquals(4, shown().size());
        // A page 2 with nothing new leaves four items and shows the end footer.
        assertTrue(device.texts().contains("已全部加载"));
        device.swipe("ptr_end", "up").swipe("ptr_end", "up").waitFor(300);
        assertEquals(1, requests(from, path, "pageNo=2"));
        // Once the end is reached, more upward swipes make no request at all.
        assertEquals(0, requests(from, path, "pageNo=3"));
        // back to the top, then a pull refreshes from page 1
        device.swipe("ptr_end", "down").swipe("ptr_end", "down").waitFor(300);
        assertEquals(1, requests(from, path, "pageNo=1"));
        assertEquals(4, shown().size());
        // The refresh asks for page 1 again and clears the end footer.
        assertFalse(device.texts().contains("已全部加载"));
    }
}
