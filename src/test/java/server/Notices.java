package server;

/** Tests only: notices the operators send, which no run of the app does. */
public final class Notices {
    private Notices() {
    }

    /** Sends the user with this phone n notices, newest last. */
    public static void send(StubServer server, String phone, int n) {
        synchronized (server.api) {
            for (int i = 0; i < n; i++) {
                Model.Notice notice = new Model.Notice();
                notice.id = "n" + server.api.notices.size();
                notice.userId = server.api.byPhone(phone).id;
                notice.type = 1;
                notice.content = "通知 " + i;
                notice.t = System.currentTimeMillis();
                server.api.notices.add(notice);
            }
        }
    }
}
