package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the merchant backend the app talks to (it can't be had here): a plain JDK HTTP server on
 * 127.0.0.1 and a free port, with in-memory state ({@link State}, seeded by {@link Seed}). It decodes the signed
 * envelope that {@code api.ApiRequests} builds and answers in the app's own shape
 * ({@code retCode}/{@code errorCode}/{@code message}/{@code data}). Each family of paths registers its handlers
 * in its own class ({@link AccountRoutes}, ...). Run alone with {@code main}; the app is pointed at it with the
 * system property {@code dumbo.server.url}.
 */
public class MerchantBackend {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One request: the decoded inner parameters, the envelope token and the multipart parts of an upload. */
    public static class Req {
        public final String path;
        public final Map<String, Object> params;
        public final String token;
        public final Map<String, byte[]> parts;
        public final State.User user;
        /** The backend's state, for the checks every signed-in call shares. */
        public final State state;

        Req(String path, Map<String, Object> params, String token, Map<String, byte[]> parts, State.User user,
                State state) {
            this.path = path;
            this.params = params;
            this.token = token;
            this.parts = parts;
            this.user = user;
            this.state = state;
        }

        /** The parameter as text ("" when absent); JSON numbers come back without ".0". */
        public String s(String key) {
            Object v = params.get(key);
            if (v == null && parts.containsKey(key)) return new String(parts.get(key), StandardCharsets.UTF_8);
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? "" : String.valueOf(v);
        }

        public int i(String key, int def) {
            String v = s(key);
            try {
                return v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public final State state = new State();
    private final Map<String, Function<Req, Object>> routes = new ConcurrentHashMap<>();
    private HttpServer server;

    public MerchantBackend() {
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        MessageRoutes.register(this);
        OnboardingRoutes.register(this);
        UploadRoutes.register(this);
        StoreRoutes.register(this);
        PayRoutes.register(this);
        ReportRoutes.register(this);
        ReceiverRoutes.register(this);
        CardRoutes.register(this);
        Seed.load(state);
    }

    /** Registers the handler of a path (written with or without the leading "/"; "//" counts as "/"). */
    public void on(String path, Function<Req, Object> handler) {
        routes.put(normalize(path), handler);
    }

    private static String normalize(String path) {
        return ("/" + path).replaceAll("/+", "/");
    }

    public MerchantBackend start() throws IOException {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one). */
    public MerchantBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        Seed.pictures(this);
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = normalize(ex.getRequestURI().getPath());
        Function<Req, Object> handler = routes.get(path);
        Object answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = fail("404", "no such path: " + path);
        } else {
            try {
                Req req = parse(path, ex);
                answer = req == null ? fail("010", "签名错误") : handler.apply(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = fail("500", String.valueOf(e));
            }
        }
        byte[] body = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/jpeg" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The request, or null when its sign doesn't match its parameters. */
    private Req parse(String path, HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Object> params = new LinkedHashMap<>();
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String token = "";
        if (type.startsWith("multipart/")) {
            parts = Multipart.parse(raw, type);
        } else if (raw.length > 0) {
            Map<String, Object> envelope = GSON.fromJson(new String(raw, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
            Object data = envelope.get("data");
            if (data != null) {
                params = GSON.fromJson(Envelope.decode(String.valueOf(data)), new TypeToken<Map<String, Object>>() { }.getType());
            }
            if (!Envelope.signOk(params, envelope.get("sign"))) return null;
            token = envelope.get("token") == null ? String.valueOf(params.get("key")) : String.valueOf(envelope.get("token"));
        }
        State.User user = state.userByToken(token);
        if (user == null && parts.containsKey("userId")) {
            user = state.userById(new String(parts.get("userId"), StandardCharsets.UTF_8));
        }
        return new Req(path, params, token, parts, user, state);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A success answer with its data. */
    public static Map<String, Object> ok(Object data) {
        return answer("SUCCESS", "", "成功", data);
    }

    /** A failure answer with the app's error code and message. */
    public static Map<String, Object> fail(String errorCode, String message) {
        return answer("FAILED", errorCode, message, null);
    }

    public static Map<String, Object> answer(String retCode, String errorCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retCode", retCode);
        m.put("errorCode", errorCode);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** A JSON object built from key/value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static void main(String[] args) throws IOException {
        MerchantBackend backend = new MerchantBackend().start();
        System.out.println("merchant backend at " + backend.url());
    }
}
