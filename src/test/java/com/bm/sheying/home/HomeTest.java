/*
 * Tests the home page and the screens it leads to: the banner and four grids, locating and picking
 * a city, product search with its saved history and paging, the ranked lists, and the version
 * check with its update download. Two system properties steer the server, the located city and the
 * announced version, and the @After method clears both. The version tests call
 * AppUpgradeHelper.compareVersion directly with a VersionInfo whose versionCode holds either a
 * number or a dotted name, against the app's code 1 and name 1.0.
 */
package com.bm.sheying.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bm.sheying.AppTestBase;
import com.bm.sheying.model.bean.ImgBean;
import com.bm.sheying.model.bean.VersionInfo;
import com.bm.sheying.util.AppUpgradeHelper;
import com.bm.sheying.util.UserHelper;
import com.bm.sheying.view.main.AuctionDetailsActivity;
import com.bm.sheying.view.main.ProductDetailsActivity;
import com.bm.sheying.view.main.SearchActivity;
import com.bm.sheying.widget.selectcity.SelectCityActivity;
import com.corelibs.utils.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestBase {

    /**
     * Runs even when a test fails, so a leftover city or version cannot change later tests in the
     * same JVM.
     */
    @After
    public void clearSettings() {
        System.clearProperty("sheying.location.city");
        System.clearProperty("sheying.server.version");
    }

    /**
     * Rows are ImgBean items whose title is in name or, when that is null, in productName.
     */
    private String titleOf(String id, int row) {
        ImgBean b = (ImgBean) list(id).getItemAtPosition(row);
        return b.name != null ? b.name : b.productName;
    }

    @Test
    public void homeShowsTheBannerAndFourGridsWhoseItemsOpenTheirDetails() {
        openMain().waitForView("my_gv4");
        // More than one item in each grid rules out an empty or single-item response.
        for (String grid : new String[]{"my_gv1", "my_gv2", "my_gv3", "my_gv4"}) assertTrue(list(grid).getCount() > 1);
        // the server announces the app's own version: no update is offered
        assertNull(device.find("md_title"));
        // The banner's pager is the first child of the ad view.
        ViewPager banner = (ViewPager) ((ViewGroup) device.find("mAdView")).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // Jumps to page 0 without animation before clicking the first child, so the click lands on
        // a settled page.
        banner.setCurrentItem(0, false);
        banner.getChildAt(0).performClick();
        device.waitFor(500);
        assertEquals(ProductDetailsActivity.class, device.top().getClass());
        // The first popular item is an auction, so it opens auction details rather than product
        // details.
        device.back().item("my_gv1", 0);
        assertEquals(AuctionDetailsActivity.class, device.top().getClass());
    }

    @Test
    public void aGuestSeesTheLocatedCityAndPicksAnotherThroughTheCitySearch() {
        System.setProperty("sheying.location.city", "杭州");
        // Granting location lets the located-city dialog appear with the city from the property.
        openMain().permit(true).waitForView("tv_dialog_confirm");
        assertEquals("目前定位到您在 杭州", text("tv_title"));
        device.back().click("tv_location").waitFor(1500);
        assertEquals(SelectCityActivity.class, device.top().getClass());
        // No user is stored, so the city picker is used as a guest.
        assertNull(UserHelper.getSavedUser());
        // two headers (located city, chosen city) above the server's ten cities
        assertEquals(12, ((RecyclerView) device.find("rv")).getAdapter().getItemCount());
        assertTrue(device.texts().contains("[tvName] 杭州"));
        // Typing one character filters the server's cities down to the single match.
        device.type("et_search", "上").waitFor(500);
        assertEquals(1, list("lv_city").getCount());
        device.tapText("上海");
        assertEquals("上海", text("tv_location"));
        // Picking a city sets both the home label and the stored local city.
        assertEquals("上海", UserHelper.getLocalCity());
        login("13800000000", "123456");
        assertEquals("上海", UserHelper.getLocalCity());   // the login keeps the chosen city
    }

    @Test
    public void searchRefusesAnEmptyKeywordThenFindsProductsAndKeepsTheHistory() {
        // Searching with an empty box shows the keyword toast and leaves no result list.
        openMain().click("nav_search_text").click("nav_right_text");
        assertEquals(SearchActivity.class, device.top().getClass());
        assertEquals("请输入关键字", device.lastToast());
        assertNull(device.find("ptr_end"));
        device.type("et_search", "婚纱").click("nav_right_text").waitFor(500);
        // Two products match the keyword, and the right button then turns into cancel.
        assertEquals(2, list("ptr_end").getCount());
        assertEquals("取消", text("nav_right_text"));
        // History is kept in preferences under "history" as a list of strings; one search gives
        // exactly [婚纱].
        List<?> history = PreferencesHelper.getData("history", List.class, String.class);
        assertEquals("[婚纱]", String.valueOf(history));
        device.item("ptr_end", 0);
        assertEquals(ProductDetailsActivity.class, device.top().getClass());
        // Cancel clears the results; the history then shows in my_gv3, and tapping its first entry
        // runs that search again.
        device.back().click("nav_right_text");
        assertNull(device.find("ptr_end"));
        device.item("my_gv3", 0).waitFor(500);
        assertEquals("婚纱", text("et_search"));
        assertEquals(2, list("ptr_end").getCount());
    }

    @Test
    public void rankedListsShowTheirTitlesAndItemsInOrder() {
        openMain().click("rl_hot").waitFor(500);
        // rl_hot opens the popularity ranking.
        assertEquals("人气榜单", text("nav_title"));
        // most viewed first: the ongoing auction (300), then the island package (200)
        assertEquals("婚纱摄影推广权拍卖(进行中)", titleOf("ptr_end", 0));
        assertEquals("海岛旅拍套餐C", titleOf("ptr_end", 1));
        device.item("ptr_end", 1);
        assertEquals(ProductDetailsActivity.class, device.top().getClass());
        // Two backs return to the home page before the recommendation list is opened.
        device.back().back().click("ll_recommend").waitFor(500);
        assertEquals("猜你喜欢", text("nav_title"));
        // The recommendation list holds eight items.
        assertEquals(8, list("ptr_end").getCount());
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichDownloadsThePackage() throws Exception {
        // Version 2 is above the app's code 1, so the update dialog opens at start.
        System.setProperty("sheying.server.version", "2");
        openMain().waitForView("md_buttonDefaultPositive");
        assertEquals("检测到新版本2:", text("md_title"));
        device.tapText("更新").tapText("确定");
        Context app = RuntimeEnvironment.getApplication();
        // The package is saved in the external cache dir when there is one, else the internal
        // cache dir, under a name built from the version.
        File apk = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "摄影.2.apk");
        // Polls up to 50 times 100 ms for the install intent, because the download finishes
        // asynchronously.
        for (int i = 0; i < 50 && device.sentOut().isEmpty(); i++) device.waitFor(100);
        // The saved file must equal the server's body for the download path.
        assertEquals("placeholder update package sheying-app/download/sheying-2.apk",
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // the installer gets the package through the app's file provider
        Intent install = device.sentOut().get(0);
        // The package MIME type sends the intent to the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.bm.sheying.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void anUpdateIsOfferedOnlyForANewerVersionCodeOrName() {
        // the app is version code 1, version name 1.0
        for (String newer : new String[]{"2", "10", "1.0.1", "1.1", "2.0"}) assertTrue(newer, offered(newer));
        // Equal or lower codes and names, and an empty string, offer nothing; for example 0.9.9 is
        // below 1.0.
        for (String same : new String[]{"1", "0", "1.0", "0.9.9", ""}) assertFalse(same, offered(same));
        // A null VersionInfo offers no update.
        assertFalse(AppUpgradeHelper.getInstance().compareVersion(RuntimeEnvironment.getApplication(), null));
    }

    /**
     * Wraps a version string in a VersionInfo with only versionCode set; every other field keeps
     * its default.
     */
    private static boolean offered(String version) {
        VersionInfo info = new VersionInfo();
        info.versionCode = version;
        return AppUpgradeHelper.getInstance().compareVersion(RuntimeEnvironment.getApplication(), info);
    }

    @Test
    public void theLocatingTextIsNoCityAndThePickerLeftAtOnceLocatesNoMore() {
        // Denying location leaves the label at its locating text; tapping that text in the picker
        // must not select it as a city.
        openMain().permit(false).back().click("tv_location").tapText("定位中...");
        assertEquals(SelectCityActivity.class, device.top().getClass());
        assertNull(UserHelper.getSavedUser());
        // back within the second before the picker starts locating
        device.back().waitFor(1500);
        // Leaving the picker before it starts locating ends at the failure label, not at a found
        // city.
        assertEquals("定位失败", text("tv_location"));
    }

    @Test
    public void aNewSearchLoadsMorePagesAfterAnEarlierOneReachedItsEnd() {
        openMain().click("nav_search_text");
        device.type("et_search", "婚纱").click("nav_right_text").waitFor(500);
        // Swiping up pages through the first search until the end text shows.
        device.swipe("ptr_end", "up").waitFor(500);
        assertTrue(device.texts().contains("已全部加载"));
        // Cancel, then a new keyword that matches three products.
        device.click("nav_right_text").type("et_search", "套餐").click("nav_right_text").waitFor(500);
        assertEquals(3, list("ptr_end").getCount());
        // Only requests sent after this point are counted.
        int from = server.requests.size();
        device.swipe("ptr_end", "up").waitFor(500);
        // Exactly one request for page 2 of the new keyword shows the end reached by the earlier
        // search does not block paging.
        assertEquals(1, requests(from, "adsPicture/homeSearch", "pageNo=2", "search=套餐"));
    }

    @Test
    public void aNewerVersionNameWithASuffixOffersTheUpdate() {
        // A name with a suffix still compares as newer than 1.0.
        System.setProperty("sheying.server.version", "1.1-beta");
        openMain().waitForView("md_buttonDefaultPositive");
        assertEquals("检测到新版本1.1-beta:", text("md_title"));
    }
}
