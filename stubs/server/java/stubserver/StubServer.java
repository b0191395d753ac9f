/*
 * Part of the stand-in for the app's REST server, which can't be had here. It serves the
 * POST /webservicemobile/mhrsrest/<name> endpoints that the app calls, from the state in Data.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/**
 * HTTP plumbing and the answer envelope. Every answer is {"response":{"result":..,"successful":..},
 * "errorList":[],"warningList":[],"infoList":[],"params":{}}, computed by the handlers of the
 * area classes (AuthApi, BookingApi, ProfileApi) from the state held in Data.
 */
public class StubServer {

    public static final int PORT = 18080;
    static final String PREFIX = "/webservicemobile/mhrsrest/";
    static final String SESSION_EXPIRED = "Oturum süreniz dolmuştur, lütfen tekrar giriş yapınız.";

    private static StubServer instance;

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Map<String, Map<String, String>> lastQueries = new HashMap<>();
    private final HttpServer http;
    private Data data;

    /** One endpoint: its handler and whether it needs a known session token. */
    interface Api {
        void call(Data d, Req r, Res s);
    }

    private static class Route {
        final boolean token;
        final Api api;

        Route(boolean token, Api api) {
            this.token = token;
            this.api = api;
        }
    }

    /** The query parameters of a call, plus the session and citizen its token names. */
    static class Req {
        final Map<String, String> q;
        Data.Session session;
        Data.Vatandas v;

        Req(Map<String, String> q) {
            this.q = q;
        }

        String p(String name) {
            return q.get(name);
        }

        int i(String name, int def) {
            try {
                return (int) Double.parseDouble(q.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        double d(String name) {
            try {
                return Double.parseDouble(q.get(name).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    /** The answer being built: result, success flag, the three message lists and params. */
    static class Res {
        Object result;
        boolean ok = true;
        final List<String> errors = new ArrayList<>();
        final List<String> warnings = new ArrayList<>();
        final List<String> infos = new ArrayList<>();
        final Map<String, Object> params = new LinkedHashMap<>();

        void fail(String error) {
            ok = false;
            errors.add(error);
        }

        void info(String text) {
            infos.add(text);
        }
    }

    private StubServer() throws IOException {
        data = new Data(log);
        AuthApi.register(this);
        BookingApi.register(this);
        ProfileApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
    }

    void on(String name, boolean token, Api api) {
        routes.put(name, new Route(token, api));
    }

    /**
     * Starts the server once per JVM on 127.0.0.1:18080 and returns it; later calls return the
     * running one. It is started from a daemon thread, so its dispatcher thread does not keep the
     * JVM alive.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                final StubServer server = new StubServer();
                Thread starter = new Thread(server.http::start, "stub-server-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                instance = server;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("Stand-in server could not start on port " + PORT, e);
            }
        }
        return instance;
    }

    /** Reloads the seed state: sessions, codes, appointments and the message log start afresh. */
    public synchronized void reset() {
        log.clear();
        lastQueries.clear();
        data = new Data(log);
    }

    /** The SMS and e-mail texts "sent" so far, oldest first. */
    public synchronized List<String> sentMessages() {
        return new ArrayList<>(log);
    }

    /** The query parameters of the latest call to an endpoint (e.g. "vatandasGiris"), or null. */
    public synchronized Map<String, String> lastQuery(String name) {
        return lastQueries.get(name);
    }

    /** Stops listening, so that calls fail as with an unreachable server; start() opens a new one. */
    public static synchronized void stop() {
        if (instance != null) instance.http.stop(0);
        instance = null;
    }

    /** The feedback messages received through bizeYazinKaydet, oldest first. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(data.geriBildirimler);
    }

    /** The notification consent ("true" / "false") last sent for a citizen through bildirimGuncelle. */
    public synchronized String notificationConsent(String tc) {
        return data.vatandas(tc).bildirimOnay;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in server listening on http://127.0.0.1:" + PORT + "/");
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                image(ex, path);
                return;
            }
            Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length()).trim()) : null;
            if (route == null) {
                send(ex, 404, "{}");
                return;
            }
            Req r = new Req(query(ex.getRequestURI().getRawQuery()));
            Res s = new Res();
            String json;
            synchronized (this) {
                lastQueries.put(path.substring(PREFIX.length()).trim(), r.q);
                r.session = data.sessions.get(r.p("token"));
                r.v = r.session == null ? null : data.vatandas(r.session.tc);
                if (route.token && r.v == null)
                    s.fail(SESSION_EXPIRED);
                else
                    route.api.call(data, r, s);
                json = gson.toJson(envelope(s));
            }
            send(ex, 200, json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(Res s) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", s.result);
        body.put("successful", s.ok);
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("response", body);
        env.put("errorList", s.errors);
        env.put("warningList", s.warnings);
        env.put("infoList", s.infos);
        env.put("params", s.params);
        return env;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Security images: /img/<n>.png is a plain square whose colour follows n. */
    private static void image(HttpExchange ex, String path) throws IOException {
        int n;
        try {
            n = Integer.parseInt(path.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            n = 0;
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(n * 0.13f, 0.6f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** A plain ArrayList (Gson 2.8 can't reflect into the JDK's immutable lists on Java 17). */
    static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) list.add(item);
        return list;
    }

    /** Builds an ordered JSON object from key, value pairs; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
