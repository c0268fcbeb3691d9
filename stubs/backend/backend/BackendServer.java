/*
 * Stand-in for the app's own REST backend, which can't be had, and for the outside searches the
 * app calls (OneMap's commonapi/search, the project engine's api/as/v1/engines/.../search and the
 * Places service's places/v1/autocomplete and places/v1/details, PlaceSearch).
 * It listens on loopback only, keeps its state in memory and builds that state from what the app
 * sends; the searches also read the data files under stubs/backend/backend/data.
 *
 * Base paths (point each ApiConfig base at http://127.0.0.1:PORT/<prefix>):
 *   /         main app API: getOmhAppUrl, getAppUrl, getAppBaseUrl (and the Koin Retrofit)
 *   /ms/      getMsUrl
 *   /aux/     getAuxUrl (POST authenticate)
 *   /es/      getBaseUrl, the project search engine (POST api/as/v1/engines/{engine}/search)
 *   /onemap/  the OneMap address search (GET commonapi/search)
 *   /files/   uploaded objects: presigned PUT targets and the URLs they are read back from
 * All prefixes share one route table, so a path reaches the same handler under any base, and a
 * path with a leading "/" (which drops the base) still resolves.
 *
 * Use: BackendServer s = BackendServer.start(0); s.url() -> "http://127.0.0.1:PORT/"; s.stop().
 * HTTPS (for clients that speak TLS only): BackendServer.startHttps(0) serves the same routes with a
 * self-signed certificate for 127.0.0.1 and localhost made at start; s.trustInJvm() makes this JVM's
 * clients accept it; s.url() -> "https://127.0.0.1:PORT/".
 * From the command line: java -cp <classes>:gson.jar backend.BackendServer [port].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    static final Gson GSON = new Gson();
    private static final List<String> PREFIXES = Arrays.asList("ms", "aux", "es", "onemap");

    private final HttpServer server;
    /** The self-signed certificate of the HTTPS mode; null in HTTP mode. */
    private final X509Certificate certificate;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final Accounts accounts;
    final Notifications notifications;
    final Listings listings;
    final Uploads uploads;
    final Shoutouts shoutouts;
    final AddressSearch addresses;
    final ProjectSearch projects;
    final PlaceSearch places;
    final Valuations valuations;
    final ProjectCatalog catalog;
    final ChatChannels chats;

    private BackendServer(int port, Tls tls) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        if (tls == null) {
            server = HttpServer.create(address, 0);
            certificate = null;
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls.serverContext));
            server = https;
            certificate = tls.certificate;
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        accounts = new Accounts(this);
        listings = new Listings(this);
        uploads = new Uploads(this);
        shoutouts = new Shoutouts(this);
        new Journeys(this);
        new AccountData(this);
        new Calculators(this);
        new ConfigData(this);
        addresses = new AddressSearch(this);
        projects = new ProjectSearch(this);
        new TextSearch(this);
        new Infrastructures(this);
        new AddressLookup(this);
        new AddressDetails(this);
        places = new PlaceSearch(this);
        valuations = new Valuations(this);
        new BusinessPackages(this);
        new ServiceCompanies(this);
        new PostingChecks(this);
        new Singpass(this);
        new PastTransactions(this);
        notifications = new Notifications(this);
        new Campaigns(this);
        new ProjectPages(this); // ahead of ProjectCatalog, whose projects/{page} would take projects/similar
        catalog = new ProjectCatalog(this);
        new ProjectDetails(this);
        new HomeFeeds(this);
        new Offers(this);
        new OpenHouses(this);
        chats = new ChatChannels(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        return start(port, null);
    }

    /** Starts an HTTPS server on 127.0.0.1 with a certificate made now; see trustInJvm(). */
    public static BackendServer startHttps(int port) {
        return start(port, Tls.selfSigned());
    }

    private static BackendServer start(int port, Tls tls) {
        try {
            BackendServer s = new BackendServer(port, tls);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public String url() {
        return (certificate == null ? "http" : "https") + "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Makes clients in this JVM trust the HTTPS mode's certificate for the rest of the run: the
     * trust store that javax.net.ssl.trustStore names (read by clients that build their own trust
     * managers, OkHttp among them) and the default SSLContext both hold it, beside the certificates
     * of earlier HTTPS stand-ins of this run.
     */
    public void trustInJvm() {
        if (certificate == null) {
            throw new IllegalStateException("the HTTP stand-in has no certificate to trust");
        }
        try {
            synchronized (BackendServer.class) {
                if (trusted == null) {
                    trusted = KeyStore.getInstance("PKCS12");
                    trusted.load(null, null);
                    trustFile = File.createTempFile("backend-trust", ".p12");
                    trustFile.deleteOnExit();
                }
                trusted.setCertificateEntry("backend-" + port(), certificate);
                try (FileOutputStream out = new FileOutputStream(trustFile)) {
                    trusted.store(out, TRUST_PASSWORD.toCharArray());
                }
                System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
                javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(
                        javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(trusted);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, tmf.getTrustManagers(), null);
                SSLContext.setDefault(context);
                // HttpsURLConnection keeps the default factory it first took (the RSS blog fetch uses it)
                javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            }
        } catch (Exception e) {
            throw new IllegalStateException("could not install the stand-in's certificate as trusted", e);
        }
    }

    private static final String TRUST_PASSWORD = "backend";
    private static KeyStore trusted;
    private static File trustFile;

    /** The HTTPS mode's key material; okhttp-tls (test class path) is touched only in this mode. */
    private static final class Tls {
        final X509Certificate certificate;
        final SSLContext serverContext;

        private Tls(X509Certificate certificate, SSLContext serverContext) {
            this.certificate = certificate;
            this.serverContext = serverContext;
        }

        static Tls selfSigned() {
            okhttp3.tls.HeldCertificate held = new okhttp3.tls.HeldCertificate.Builder()
                    .commonName("backend stand-in")
                    .addSubjectAlternativeName("127.0.0.1")
                    .addSubjectAlternativeName("localhost")
                    .build();
            okhttp3.tls.HandshakeCertificates server = new okhttp3.tls.HandshakeCertificates.Builder()
                    .heldCertificate(held)
                    .build();
            return new Tls(held.certificate(), server.sslContext());
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        chats.service.stop();
    }

    /** The chat service stand-in that this backend makes its chat channels at. */
    public chatservice.ChatService chat() {
        return chats.service;
    }

    /** The valuation reports asked for by email (Valuations), oldest first. */
    /** The project booking forms received (ProjectCatalog), oldest first. */
    public List<JsonObject> bookingForms() {
        return catalog.bookings;
    }

    public List<JsonObject> emailedReports() {
        return valuations.emailedReports;
    }

    /** The push tokens registered for the user with this _uid (Notifications), by device identifier. */
    public Map<String, String> deviceTokens(String userUid) {
        return notifications.deviceTokens(userUid);
    }

    /** The one-time pin last sent to this mobile number (the stand-in sends no SMS), or null. */
    public String lastPin(String countryCode, String mobile) {
        return accounts.lastPin(countryCode, mobile);
    }

    /** The password reset link last sent to the account of this mobile number (no email is sent), or null. */
    public String lastResetLink(String countryCode, String mobile) {
        return accounts.lastResetLink(countryCode, mobile);
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + s.url());
        Thread.currentThread().join();
    }

    // region routing

    interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    /** Registers a handler; pattern segments in braces, e.g. "listing/v2/{uid}/sold", bind path values. */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex, this);
            reply = dispatch(req);
        } catch (Unauthorized e) {
            reply = Reply.envelope(401, -401, e.getMessage(), null);
        } catch (Exception e) {
            reply = Reply.envelope(500, -500, "Server error: " + e, null);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    private Reply dispatch(Req req) throws Exception {
        boolean pathMatched = false;
        for (Route r : routes) {
            if (r.parts.length != req.segments.length) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < r.parts.length && ok; i++) {
                String p = r.parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    vars.put(p.substring(1, p.length() - 1), req.segments[i]);
                } else {
                    ok = p.equals(req.segments[i]);
                }
            }
            if (!ok) {
                continue;
            }
            pathMatched = true;
            if (r.method.equals(req.method)) {
                req.vars = vars;
                return r.handler.handle(req);
            }
        }
        return pathMatched ? Reply.envelope(405, -405, "Method not allowed", null)
                : Reply.envelope(404, -404, "Not found: " + req.method + " " + req.path, null);
    }

    // endregion

    // region request / reply

    static final class Unauthorized extends Exception {
        private static final long serialVersionUID = 1L;

        Unauthorized(String message) {
            super(message);
        }
    }

    static final class Req {
        final String method;
        final String path;
        final String[] segments;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange ex;
        final byte[] body;
        Map<String, String> vars = new LinkedHashMap<>();

        Req(HttpExchange ex, BackendServer server) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            List<String> segs = new ArrayList<>();
            for (String s : p.split("/")) {
                if (!s.isEmpty()) {
                    segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
                }
            }
            if (!segs.isEmpty() && PREFIXES.contains(segs.get(0))) {
                segs.remove(0);
            }
            this.segments = segs.toArray(new String[0]);
            this.path = String.join("/", segs);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, key -> new ArrayList<>()).add(v);
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        String param(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** All values of a repeated or comma-separated query parameter. */
        List<String> params(String name) {
            List<String> out = new ArrayList<>();
            List<String> v = query.get(name);
            if (v != null) {
                for (String s : v) {
                    for (String part : s.split(",")) {
                        if (!part.trim().isEmpty()) {
                            out.add(part.trim());
                        }
                    }
                }
            }
            return out;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        Double doubleParam(String name) {
            try {
                return Double.valueOf(param(name));
            } catch (Exception e) {
                return null;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object; an empty or non-object body gives an empty object. */
        JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String country() {
            String c = header("Accept-Country");
            return c == null || c.isEmpty() ? null : c.trim().toUpperCase();
        }
    }

    static final class Reply {
        int status;
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        /** The app's envelope: {_statusCode, _message, _data}. */
        static Reply envelope(int http, int statusCode, String message, JsonElement data) {
            JsonObject o = new JsonObject();
            o.addProperty("_statusCode", statusCode);
            o.addProperty("_message", message);
            if (data != null && !(data instanceof JsonNull)) {
                o.add("_data", data);
            }
            return json(http, o);
        }

        static Reply json(int http, JsonElement e) {
            return new Reply(http, GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Reply ok(JsonElement data) {
        return Reply.envelope(200, 1, "Success", data);
    }

    /** A refusal the app reads from the body: HTTP 200 with a status code other than 1. */
    static Reply fail(int statusCode, String message) {
        return Reply.envelope(200, statusCode, message, null);
    }

    /** A plain one-colour PNG, the placeholder for images the stand-in can't make. */
    static Reply png(int width, int height, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Reply reply = new Reply(200, out.toByteArray());
        reply.contentType = "image/png";
        return reply;
    }

    static Reply notFound(String what) {
        return Reply.envelope(404, -404, what + " not found", null);
    }

    /** A web page (the stand-in's pages that a browser opens) with body inside its body element. */
    static Reply html(String body) {
        Reply reply = new Reply(200, ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        reply.contentType = "text/html; charset=utf-8";
        return reply;
    }

    // endregion

    // region helpers

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], toJson(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement toJson(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key, double fallback) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Page slice with the Pagination fields the app reads (page numbers start at 0). */
    static JsonObject page(List<? extends JsonElement> all, int page, int size, String listKey) {
        JsonObject out = pagination(page, size, all.size());
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, page) * size; i < all.size() && i < (Math.max(0, page) + 1) * size; i++) {
            items.add(all.get(i));
        }
        out.add(listKey, items);
        return out;
    }

    static JsonObject pagination(int page, int size, int total) {
        JsonObject p = new JsonObject();
        p.addProperty("pagNumber", page);
        p.addProperty("pagSize", size);
        p.addProperty("pagTotal", total);
        p.addProperty("page", page);
        p.addProperty("pageSize", size);
        p.addProperty("total", total);
        if ((Math.max(0, page) + 1) * size < total) {
            p.addProperty("hash", Integer.toHexString((page + 1) * 31 + total));
        }
        return p;
    }

    /**
     * Reads a data file shipped with the stand-in: first from the class path (backend/data/...),
     * then from the folder given by -Dbackend.data, else stubs/backend/backend/data under the
     * working directory. Top-level keys starting with "_about" are comments and are dropped.
     */
    static JsonElement readData(String relative) {
        try {
            String text = null;
            try (InputStream in = BackendServer.class.getResourceAsStream("data/" + relative)) {
                if (in != null) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            if (text == null) {
                Path file = dataDir().resolve(relative);
                if (!Files.isRegularFile(file)) {
                    return null;
                }
                text = Files.readString(file);
            }
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                e.getAsJsonObject().keySet().removeIf(k -> k.startsWith("_about"));
            }
            return e;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stand-in data " + relative, e);
        }
    }

    static Path dataDir() {
        return Paths.get(System.getProperty("backend.data", "stubs/backend/backend/data"));
    }

    /** Replaces "{base}" in served data with this server's own URL, so handed-out links point back here. */
    JsonElement withBase(JsonElement e) {
        if (e == null) {
            return null;
        }
        String text = GSON.toJson(e).replace("{base}", url());
        return JsonParser.parseString(text);
    }

    // endregion
}
