package server;

/**
 * Tests only: what the billing side would report to the server. No run of the app does this, as
 * its billing stand-ins answer unpaid.
 */
public final class Payments {
    private Payments() {
    }

    /** The newest deposit pay code is paid. */
    public static void payLastDeposit(StubServer server) {
        synchronized (server.api) {
            Model.Pay last = null;
            for (Model.Pay p : server.api.pays.values()) if (p.join != null) last = p;
            last.join.state = 2;
            server.api.products.get(last.join.productId).joinNum++;
        }
    }
}
