package com.bm.sheying.auction;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.sheying.AppTestBase;
import com.bm.sheying.host.Device;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the auction tests: seed auction 5 (in progress) is the first of the home page's popular grid. */
abstract class AuctionTestBase extends AppTestBase {

    /** Picks the current city on the city screen that the home page's location label opens. */
    Device pickCity(String city) {
        device.click("tv_location").waitForView("et_search").type("et_search", city).waitFor(1500);
        return device.tapText(city).waitFor(500);
    }

    Device openAuction() {
        return device.item("my_gv1", 0).waitForView("tv_clock").waitFor(1000);
    }

    Class<?> screen() {
        return device.top().getClass();
    }

    /** The shown texts of the view pager's current page (a fragment's view). */
    List<String> pageTexts(String pagerId) {
        ViewPager pager = (ViewPager) device.find(pagerId);
        List<String> out = new ArrayList<>();
        collect(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
