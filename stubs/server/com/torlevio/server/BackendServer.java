// Stands in for the app's backend: the API host (ApiRetrofit), the web host (WebRetrofit, base
// ".../v2/") and the SERVICES_URL host of the library requests, all served by one small HTTP server
// on 127.0.0.1 with in-memory state. Each endpoint does the work on that state.
package com.torlevio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean library;
        final Handler handler;

        Route(String method, String path, boolean library, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path);
            this.library = library;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private volatile ServerState state;
    private volatile List<Route> routes;
    private List<Route> building;
    private HttpServer server;

    public BackendServer() {
        reset();
    }

    /** Drops every user, product and record: the state the server starts with (before each test). */
    public synchronized void reset() {
        ServerState fresh = new ServerState();
        building = new ArrayList<>();
        new AccountHandlers(this, fresh).register();
        new TradeHandlers(this, fresh).register();
        new MarketHandlers(this, fresh).register();
        routes = building;
        state = fresh;
    }

    /** A Retrofit endpoint: errors come back as HTTP status + {message, name, status}. */
    void api(String method, String path, Handler h) {
        building.add(new Route(method, path, false, h));
    }

    /**
     * A library (BaseRequest) endpoint: the library reads "message" from the body and treats any
     * value other than "success" as a failure, so errors come back with HTTP 200 and that body.
     */
    void lib(String method, String path, Handler h) {
        building.add(new Route(method, path, true, h));
    }

    /** Starts on a free port of 127.0.0.1 and returns the port. */
    public synchronized int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port/" - the API base and SERVICES_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** "http://127.0.0.1:port/v2/" - the web (WebRetrofit) base. */
    public String webBaseUrl() {
        return baseUrl() + "v2/";
    }

    public ServerState state() {
        return state;
    }

    // ---- seeding for tests ----

    /** A registered user with a login password; returns it for further setup. */
    public ServerState.User addUser(String telephone, String password) {
        synchronized (state) {
            ServerState.User u = state.newUser(telephone);
            u.password = password;
            return u;
        }
    }

    /** A user who has a real name, ID card, trade password and bank card, and some balance. */
    public ServerState.User addVerifiedUser(String telephone, String password, String tradePwd, String balance) {
        synchronized (state) {
            ServerState.User u = addUser(telephone, password);
            u.tradePwd = tradePwd;
            u.realname = "张三";
            u.idCardNo = "110101199001011237";
            u.bankNo = "6222020200112233445";
            u.bankCode = "icbc";
            u.bankName = "中国工商银行";
            u.baofooAuth = true;
            u.balance = new BigDecimal(balance).setScale(2);
            return u;
        }
    }

    /** A regular borrow on sale; period in months. */
    public ServerState.Borrow addBorrow(String id, String title, String amount, String rate, int months) {
        synchronized (state) {
            ServerState.Borrow b = new ServerState.Borrow();
            b.id = id;
            b.title = title;
            b.amount = new BigDecimal(amount).setScale(2);
            b.left = b.amount;
            b.rate = new BigDecimal(rate);
            b.period = months;
            b.onlineDate = ServerState.now();
            b.expireDate = ServerState.day(months * 30) + " 00:00:00";
            state.borrows.put(id, b);
            return b;
        }
    }

    /**
     * A voucher given to a user; type 2 cash voucher, 5 red packet, 4 interest raise (amount is the
     * rate; set maxAmount for a cap), 3 withdrawal fee.
     */
    public ServerState.Voucher addVoucher(String telephone, int type, String amount, String minInvest) {
        synchronized (state) {
            ServerState.Voucher v = MarketHandlers.voucher(state, type, amount, minInvest);
            state.user(telephone).vouchers.add(v);
            return v;
        }
    }

    /** A new unread message to a user, in a category of ServerState.messageCategories. */
    public ServerState.Msg addMessage(String telephone, String category, String title, String desc) {
        synchronized (state) {
            return state.message(state.user(telephone), category, title, desc);
        }
    }

    /** A third-party platform with one bid and a logo address on this server (call after start). */
    public ServerState.Platform addPlatform(String enName, String cnName, String bidRate, int bidMonths) {
        synchronized (state) {
            ServerState.Platform p = MarketHandlers.platform(state, enName, cnName, bidRate, bidMonths);
            p.logo = baseUrl() + "static/" + enName + ".png";
            return p;
        }
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Route route = null;
        Matcher m = null;
        String[] candidates = path.startsWith("/v2/") ? new String[]{path, path.substring(3)} : new String[]{path};
        for (String p : candidates) {
            for (Route r : routes) {
                Matcher x = r.pattern.matcher(p);
                if (x.matches() && r.method.equals(ex.getRequestMethod())) {
                    route = r;
                    m = x;
                    path = p;
                    break;
                }
            }
            if (route != null) break;
        }
        try {
            if (route == null) {
                send(ex, 404, error(404, "NOT_FOUND", "接口不存在: " + ex.getRequestMethod() + " " + path));
                return;
            }
            String[] groups = new String[m.groupCount()];
            for (int i = 0; i < groups.length; i++) groups[i] = m.group(i + 1);
            Object result;
            synchronized (state) {
                Req req = new Req(ex, path, groups, state);
                result = route.handler.handle(req);
            }
            if (result instanceof byte[]) {
                // a file under static/
                ex.sendResponseHeaders(200, ((byte[]) result).length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write((byte[]) result);
                }
                return;
            }
            send(ex, 200, result == null ? "{}" : GSON.toJson(result));
        } catch (Req.Fail f) {
            Map<String, Object> body = error(f.status, f.name, f.getMessage());
            if (route.library) {
                body.put("code", f.status);
                send(ex, 200, GSON.toJson(body));
            } else {
                send(ex, f.status, GSON.toJson(body));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, GSON.toJson(error(500, "SERVER_ERROR", "服务器错误")));
        }
    }

    private static Map<String, Object> error(int status, String name, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", message);
        m.put("name", name);
        m.put("status", status);
        return m;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Builds a JSON object from key, value pairs (null values are left out). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> all, int page, int perPage) {
        int from = Math.min(all.size(), (page - 1) * perPage);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    /** Starts the server with a little demo data and prints its base URL. */
    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        int port = s.start();
        MarketHandlers.demo(s);
        System.out.println("backend stand-in on " + s.baseUrl() + " (port " + port + ")");
    }
}
