package com.bm.sheying;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bm.sheying.host.AppHost;
import com.bm.sheying.host.Device;
import com.corelibs.utils.PreferencesHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * Runs the app in Robolectric against the server replacement, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    protected Device device;

    @BeforeClass
    public static void startServer() {
        server = AppHost.serveTheApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newDevice() {
        device = new Device(RuntimeEnvironment.getApplication(), null, false);
    }

    @After
    public void closeApp() {
        device.close();
    }

    /** Opens the app past the guide, on the main screen. */
    protected Device openMain() {
        PreferencesHelper.saveData("APP_FIRST_USE", "false");
        return device.launch().waitFor(1500);
    }

    /** Opens the app and logs in as the main user of the server's seed. */
    protected Device openLoggedIn() {
        return login("13800000000", "123456");
    }

    /** From the main screen, through the message icon and the login screen, logs in with this phone and password. */
    protected Device login(String phone, String pwd) {
        openMain().click("nav_right_icon").waitForView("et_phone");
        return device.type("et_phone", phone).type("et_psw", pwd).click("bt_login").waitForView("rb_me").waitFor(1000);
    }

    /** The text of the shown view with this id, or null when none shows. */
    protected String text(String id) {
        View v = device.find(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The list or grid with this id, or the one inside the pull-to-refresh layout with this id. */
    protected AdapterView<?> list(String id) {
        View v = device.find(id);
        return (AdapterView<?>) (v instanceof AdapterView ? v : ((ViewGroup) v).getChildAt(1));
    }

    /** How many requests to this endpoint with all these parameters the app made after the first `from` requests. */
    protected int requests(int from, String path, String... params) {
        int n = 0;
        synchronized (server.requests) {
            for (String r : server.requests.subList(from, server.requests.size())) {
                boolean all = r.startsWith(path + " ");
                for (String param : params) all &= r.contains(param);
                if (all) n++;
            }
        }
        return n;
    }
}
