package com.bm.sheying.host;

import android.app.Application;

import com.bm.sheying.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.StubServer;

/**
 * The start command: runs the app in Robolectric, its host here, against the server replacement.
 * It starts the server on a free loopback port, points the app at it (system property
 * sheying.root), launches the launcher activity, runs the steps of -Dsteps="step; step; ..."
 * (see Device.step; default "wait 3000"; "{sms}" in a step is the last SMS code sent) and shows each screen reached. The app's saved
 * preferences and files persist between runs in target/device; -Dfresh=true starts as a new
 * install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.DeviceApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    static final File STORE = new File("target/device");
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = serveTheApp();
    }

    /** Starts the server replacement on a free loopback port and points the app (and its image hosts) at it. */
    public static StubServer serveTheApp() {
        StubServer started = StubServer.start(0);
        System.setProperty(App.ROOT_PROPERTY, started.root());
        // the image hosts that the app names (photoapp.example, img-server.example) are this machine too
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(started.port()));
        return started;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        File[] old = screens.listFiles();
        if (old != null) for (File f : old) f.delete();
        Device device = new Device(app, screens, true).launch();
        for (String step : System.getProperty("steps", "wait 3000").split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("> " + step.trim());
            try {
                device.step(step.replace("{sms}", String.valueOf(server.lastSms())));
            } catch (RuntimeException e) {
                System.out.println("! the step failed: " + e.getMessage());
                device.show();
                break;
            }
            device.show();
        }
        Storage.save(app, STORE);
    }

    /** The app as installed on the device: its saved files come back before it starts. */
    public static class DeviceApp extends App {
        @Override
        public void onCreate() {
            if (Boolean.getBoolean("fresh")) Storage.clear(STORE);
            Storage.load(this, STORE);
            super.onCreate();
        }
    }
}
