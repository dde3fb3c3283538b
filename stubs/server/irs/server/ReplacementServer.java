// Stand-in for the app's backend (its servers can't be had here): a small HTTP server on a loopback port
// that serves the paths of connection.API, marketplace.api.API_Marketplace and train.api.API_Train.
// It keeps its state in memory, seeded from stubs/server/data.json, and computes every answer from the
// request and that state. Each feature's endpoints are in a class of their own that install() registers.
package irs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class ReplacementServer {
    /** One endpoint: its answer is a JsonElement (sent as JSON) or a byte[] (sent as a PNG image). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by an endpoint to refuse a request: answered as {success:false, msg}. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Transactions.Product> products = new HashMap<>();
    /** Finds the rule of a product code that is not registered by name (the PPOB products of the data). */
    Function<String, Transactions.Product> productFinder = code -> null;
    private final Path dataFile;
    private JsonObject db;
    /** Paths that answer HTTP 500, as a failing backend does, until reset (tests add them). */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    private ReplacementServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        Account.install(this);
        Transactions.install(this);
        Ppob.install(this);
        Marketplace.install(this);
        Flights.install(this);
        Kaspro.install(this);
        Regions.install(this);
        Downlines.install(this);
        Referral.install(this);
        News.install(this);
        Insurance.install(this);
        Deposit.install(this);
        BalanceTransfer.install(this);
        Trains.install(this);
        MarketOrders.install(this);
        Shop.install(this);
        Wishlist.install(this);
        http.start();
    }

    /** Starts the server on the port (0 for any free one), seeded from stubs/server/data.json. */
    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port, Paths.get(System.getProperty("irs.server.data", "stubs/server/data.json")));
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("replacement server at " + s.url());
    }

    /** The address the app's irs.server.url setting points at. */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every change: the state is the data file's again. */
    public synchronized void reset() throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            db = GSON.fromJson(r, JsonObject.class);
        }
        failing.clear();
    }

    /** The whole state; tests and endpoints read and change it. */
    public synchronized JsonObject db() {
        return db;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers the rule of a product code for the transaction endpoint. */
    void product(String code, Transactions.Product rule) {
        products.put(code, rule);
    }

    Transactions.Product product(String code) {
        Transactions.Product p = products.get(code);
        return p != null ? p : productFinder.apply(code);
    }

    /** The user that a request names by app_code and uuid. */
    public JsonObject user(Req req) {
        return user(req.str("app_code"), req.str("uuid"));
    }

    public synchronized JsonObject user(String appCode, String uid) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("app_code").getAsString().equals(appCode) && u.get("uid").getAsString().equals(uid)) return u;
        }
        throw new Fail("User tidak ditemukan");
    }

    /** {success:true, msg, data}. */
    public static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route route = routes.get(path.startsWith("/img/") ? "/img/" : path);
        byte[] out;
        String type = "application/json";
        int status = 200;
        synchronized (this) {
            Object answer;
            try {
                if (route == null) throw new Fail("Tidak dikenal: " + path);
                if (failing.contains(path)) throw new IllegalStateException("Gagal: " + path);
                answer = route.handle(new Req(ex));
            } catch (Fail f) {
                JsonObject o = new JsonObject();
                o.addProperty("success", false);
                o.addProperty("msg", f.getMessage());
                answer = o;
                if (route == null) status = 404;
            } catch (Exception e) {
                JsonObject o = new JsonObject();
                o.addProperty("success", false);
                o.addProperty("msg", String.valueOf(e));
                answer = o;
                status = 500;
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "image/png";
            } else {
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
