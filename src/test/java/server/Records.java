package server;

import java.util.Map;

/** Tests only: what the server keeps of the app's requests, as its operators would read it. */
public final class Records {
    private Records() {
    }

    /** The push switch the server keeps for the user with this phone ("0" on, "1" off). */
    public static String push(StubServer server, String phone) {
        synchronized (server.api) {
            return server.api.byPhone(phone).isPush;
        }
    }

    /** The shop application of the user with this phone, as the app sent it, or null. */
    public static Map<String, String> shopApplication(StubServer server, String phone) {
        synchronized (server.api) {
            return server.api.shopApps.get(server.api.byPhone(phone).id);
        }
    }

    /** How many feedback texts the server has received. */
    public static int feedbackCount(StubServer server) {
        synchronized (server.api) {
            return server.api.feedback.size();
        }
    }
}
