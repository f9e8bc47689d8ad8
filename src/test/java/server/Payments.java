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
            paid(server, last.join);
        }
    }

    /** The deposit of the user with this phone, signed up for the auction in the seed, is paid. */
    public static void payDeposit(StubServer server, String phone, String auctionId) {
        synchronized (server.api) {
            paid(server, server.api.join(server.api.byPhone(phone).id, auctionId));
        }
    }

    private static void paid(StubServer server, Model.Join join) {
        join.state = 2;
        server.api.products.get(join.productId).joinNum++;
    }
}
