package com.bm.sheying;

import com.bm.sheying.host.Device;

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
        server = StubServer.start(0);
        System.setProperty(App.ROOT_PROPERTY, server.root());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newDevice() {
        device = new Device(RuntimeEnvironment.getApplication(), null, false);
    }
}
