/*
 * A replacement for the app's REST server, for tests and the start command: HTTP on a loopback
 * port (JDK HttpServer), the routes of the app's Retrofit interfaces under /api/v1/, token auth,
 * {"detail": ...} errors, and the public API to start, stop, reseed it and read the SMS it "sent".
 *
 *   StubServer s = StubServer.start(0);      // free loopback port; s.baseUrl() = http://127.0.0.1:PORT/api/v1/
 *   s.lastSmsCode("09120000001"); s.reset(); s.stop();
 *   main: java ... stubserver.StubServer [port]   (or -Dstubserver.port=PORT; default 8000)
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubserver.Store.ApiError;
import stubserver.Store.User;

public final class StubServer {

    /** The seed on the test class path (copied there from stubs/server/stubserver/seed.json). */
    public static final String SEED_RESOURCE = "/stubserver/seed.json";

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private volatile boolean logRequests;

    /** Starts on 127.0.0.1:port (0 = any free port) with the state of seed.json. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, defaultSeed());
    }

    /** Starts with the given seed JSON (the shape of seed.json). */
    public static StubServer start(int port, String seedJson) throws IOException {
        return new StubServer(port, seedJson);
    }

    private StubServer(int port, String seedJson) throws IOException {
        store.load(seedJson);
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    /** http://127.0.0.1:PORT/api/v1/ (with the trailing slash Retrofit needs). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/v1/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last login code sent to this mobile and not yet used, or null. */
    public String lastSmsCode(String mobile) { return store.lastSmsCode(mobile); }

    /** Back to the state of seed.json: all users, tokens and codes made since are dropped. */
    public void reset() { store.load(defaultSeed()); }

    /** Replaces the whole state with the given seed JSON. */
    public void reset(String seedJson) { store.load(seedJson); }

    public static String defaultSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in == null) throw new IllegalStateException(SEED_RESOURCE + " is not on the class path");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8000);
        StubServer server = start(port);
        server.logRequests = true;
        System.out.println("[stub-server] listening on " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---- routing ----

    private interface Handler { Object handle(Req r); }

    private static final class Route {
        final String method; final Pattern path; final boolean open; final Handler handler;
        Route(String method, String path, boolean open, Handler handler) {
            this.method = method; this.path = Pattern.compile(path); this.open = open; this.handler = handler;
        }
    }

    /** One request: the caller (null on open routes), path groups, query, form and body. */
    private static final class Req {
        User user; Matcher path; Map<String, String> query, form; String body;

        int id() { return Integer.parseInt(path.group(1)); }
        String q(String key) { return query.get(key); }
        int intQ(String key, int dflt) {
            try { return q(key) == null ? dflt : Integer.parseInt(q(key)); } catch (NumberFormatException e) { throw Store.bad(key + " must be an integer"); }
        }
        boolean boolQ(String key, boolean dflt) {
            String v = q(key);
            if (v == null) return dflt;
            if (!v.equalsIgnoreCase("true") && !v.equalsIgnoreCase("false")) throw Store.bad(key + " must be true or false");
            return Boolean.parseBoolean(v);
        }
        JsonElement json() {
            try { return JsonParser.parseString(body); } catch (RuntimeException e) { throw Store.bad("The body is not JSON"); }
        }
        JsonObject object() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw Store.bad("The body must be a JSON object");
            return e.getAsJsonObject();
        }
    }

    private void route(String method, String path, boolean open, Handler h) { routes.add(new Route(method, path, open, h)); }

    private void defineRoutes() {
        Store s = store;
        // login and account (open routes send "No-Authentication" and no token)
        route("POST", "login/send-sms-token", true, r -> s.sendSms(r.form.get("mobile")));
        route("POST", "login/sms-access-token", true, r -> s.smsAccessToken(r.form.get("mobile"), r.form.get("token")));
        route("POST", "login/access-token", true, r -> s.accessToken(r.form.get("username"), r.form.get("password")));
        route("POST", "login/test-token", false, r -> s.userJson(r.user));
        route("POST", "password-recovery/([^/]+)", true, r -> s.passwordRecovery(r.path.group(1)));
        route("POST", "reset-password/", true, r -> s.resetPassword(r.object()));
        route("GET", "users/me", false, r -> s.userJson(r.user));
        route("PUT", "users/me", false, r -> s.updateUser(r.user, r.object()));
        route("PUT", "users/add_referral_code", false, r -> s.addReferralCode(r.user, r.json()));
        // assets: app info and the license are read before login
        route("GET", "assets/app_info/", true, r -> s.asset(null, "app_info"));
        route("GET", "assets/by_name/license", true, r -> s.asset(null, "license"));
        route("GET", "assets/by_name/([^/]+)", false, r -> s.asset(r.user, r.path.group(1)));
        route("POST", "assets/", false, r -> s.saveAsset(r.user, r.object()));
        // wallets
        route("GET", "wallets/currencies", true, r -> s.currencies());
        route("GET", "wallets/", false, r -> s.wallets(r.user, r.intQ("skip", 0), r.intQ("limit", 100), r.boolQ("asc", false)));
        route("POST", "wallets/", false, r -> s.saveWallet(r.user, null, r.object()));
        route("GET", "wallets/(\\d+)", false, r -> s.walletJson(s.ownWallet(r.user, r.id())));
        route("PUT", "wallets/(\\d+)", false, r -> s.saveWallet(r.user, s.ownWallet(r.user, r.id()), r.object()));
        route("DELETE", "wallets/(\\d+)", false, r -> s.deleteWallet(r.user, r.id()));
        // withdraws, transfers, incomes
        route("GET", "withdraws/states/", true, r -> s.states());
        route("GET", "withdraws/prices/", true, r -> s.prices());
        route("GET", "withdraws/", false, r -> s.withdraws(r.user, r.intQ("skip", 0), r.intQ("limit", 100)));
        route("POST", "withdraws/", false, r -> s.createWithdraw(r.user, r.object()));
        route("PUT", "withdraws/confirm/(\\d+)", false, r -> s.confirm(r.user, r.id()));
        route("PUT", "withdraws/revert/(\\d+)", false, r -> s.revert(r.user, r.id()));
        route("GET", "incomes/", false, r -> s.incomes(r.user, r.intQ("skip", 0), r.intQ("limit", 100), r.boolQ("asc", false)));
        // miners and companies
        route("GET", "miners/", false, r -> s.miners(r.user));
        route("GET", "miners/(\\d+)", false, r -> s.miner(r.user, r.id(), r.boolQ("details", false)));
        route("GET", "companies/", false, r -> s.companies(r.user, r.intQ("skip", 0), r.intQ("limit", 100), r.boolQ("asc", false)));
        route("GET", "companies/(\\d+)", false, r -> s.company(r.user, r.id()));
        route("POST", "companies/", false, r -> s.createCompany(r.user, r.object()));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        try {
            Req req = new Req();
            req.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            req.query = parseForm(ex.getRequestURI().getRawQuery());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            req.form = contentType.startsWith("application/x-www-form-urlencoded") ? parseForm(req.body) : Map.of();
            Route hit = null;
            boolean known = false;
            if (path.startsWith("/api/v1/")) for (Route r : routes) {
                Matcher m = r.path.matcher(path.substring("/api/v1/".length()));
                if (!m.matches()) continue;
                known = true;
                if (r.method.equals(method)) { hit = r; req.path = m; break; }
            }
            if (hit == null) throw new ApiError(known ? 405 : 404, known ? "Method Not Allowed" : "Not Found");
            synchronized (store) {
                req.user = hit.open ? null : store.authorize(ex.getRequestHeaders().get("Authorization"));
                out = store.gson.toJsonTree(hit.handler.handle(req));
            }
        } catch (ApiError e) {
            status = e.status;
            out = Map.of("detail", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = Map.of("detail", "Internal error: " + e);
        }
        byte[] bytes = store.gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        if (logRequests) System.out.println("[stub-server] " + method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
