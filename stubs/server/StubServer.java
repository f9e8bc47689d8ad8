package server;

// Replacement of the app's server (RootUrls.DOMAIN_ROOT + "sheying-app/..."): it does the server's work in memory on the
// JDK's HttpServer, seeded from seed.json; SMS codes go to the log, payments stay unpaid. Usage: StubServer [port]

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
    private static final String APP = "sheying-app/";
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Api api;
    /** The app's requests so far: each its path under sheying-app/ and its parameters, e.g. "a/b {pageNo=1}". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The addresses the app asked for (path and query), as an access log keeps them. */
    public final List<String> addresses = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        api = new Api(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String root() { return "http://127.0.0.1:" + port() + "/"; }

    /** The last SMS code the server sent (what the user reads on the phone). */
    public String lastSms() {
        synchronized (api) {
            return api.lastSms;
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.root());
        synchronized (s) {
            s.wait();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            addresses.add(ex.getRequestURI().toString());
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals(APP + "download/" + api.updatePackage())) {
                send(ex, 200, "application/vnd.android.package-archive", ("placeholder update package " + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(APP + "download/")) {
                send(ex, 404, "text/plain", new byte[0]);
            } else if (path.startsWith(APP)) {
                Api.Req r = new Api.Req();
                form(ex.getRequestURI().getRawQuery(), r.q);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.q);
                if (ct != null && ct.startsWith("multipart/form-data")) multipart(body, ct, r);
                requests.add(path.substring(APP.length()) + " " + new TreeMap<>(r.q));
                Map<String, Object> env = new LinkedHashMap<>();
                Object res;
                try {
                    synchronized (api) {
                        res = api.handle(path.substring(APP.length()), r);
                    }
                    if (res == null) {
                        send(ex, 404, "text/plain", new byte[0]);
                        return;
                    }
                    Api.Coded c = res instanceof Api.Coded ? (Api.Coded) res : new Api.Coded(null, res);
                    env.put("status", 0);
                    env.put("msg", "操作成功");
                    env.put("code", c.code);
                    env.put("data", c.data);
                } catch (Api.Fail f) {
                    env.put("status", f.status);
                    env.put("msg", f.getMessage());
                }
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] b;
                synchronized (api) {
                    b = api.files.get(path);
                    if (b == null && path.matches("img/[\\w-]+\\.png")) api.files.put(path, b = png(path));
                }
                send(ex, b == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", b == null ? new byte[0] : b);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void form(String s, Map<String, String> q) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body: the first part with a filename is the upload, other parts are fields. */
    private static void multipart(byte[] body, String ct, Api.Req r) {
        String b = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] sep = ("--" + b).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length, next = indexOf(body, sep, start), head = indexOf(body, crlf2, start);
            if (next < 0 || head < 0 || head > next) break;
            String hdr = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher fn = FILENAME.matcher(hdr), nm = NAME.matcher(hdr);
            if (fn.find()) {
                if (r.file == null) {
                    r.file = content;
                    r.fileName = fn.group(1);
                }
            } else if (nm.find()) {
                r.q.put(nm.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Placeholder art: one solid square whose colour comes from the image's name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", o);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return o.toByteArray();
    }
}
