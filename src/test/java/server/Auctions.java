package server;

/** Tests only: an auction's times as its seller sets them on the server. */
public final class Auctions {
    private Auctions() {
    }

    /** The auction with this id ends at this time (ms); returns its end before. */
    public static long end(StubServer server, String auctionId, long t) {
        synchronized (server.api) {
            Model.Product p = server.api.products.get(auctionId);
            long was = p.end;
            p.end = t;
            return was;
        }
    }
}
