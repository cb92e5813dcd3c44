/*
 * Stand-in for the app's servers: pos.app.example (ApiV4Client, BaseApiClient) and
 * cms.backend.example (ApiClientFactory), which cannot be reached from here. It is a small
 * working replacement written from the app's own calls, not the real service: it keeps its data
 * in memory (or in a JSON file of its own) and does the real work - accounts, stores, products,
 * sales, purchases, stock, reports - so the app can run and be tested on this machine.
 *
 * The app sends a request for https://<host><path> to <mogi.server>/<host><path> when the JVM
 * property mogi.server is set, so paths here start with the original host, e.g.
 * /pos.app.example/api/v4/auth-data. Requests carry the form or multipart field "data",
 * encrypted (see J.encrypt); its key "a" names the action. Answers are the app's BaseResponse
 * {"status":200,"message":..,"data":<encrypted>}; refusals are HTTP errors with a body
 * {"status":code,"message":..}: 400 invalid request, 401 session missing or expired, 403 role not
 * allowed, 404 not found, 426 app version too old.
 *
 * Start: java -cp <classes>:<gson.jar> server.MogiServer [port] [data-file]; or from tests:
 * new MogiServer().start(0), then baseUrl(), and stop().
 */
package server;

import server.J.Fail;
import server.J.Reply;
import server.J.Req;
import server.J.Upload;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MogiServer {
    static final String COOKIE = "mogisess";

    private final Db db;
    private final Api api;
    private HttpServer http;

    /** A server that keeps its data in memory only. */
    public MogiServer() {
        this(null);
    }

    /** A server that keeps its data in the given JSON file (read at start, written after each request). */
    public MogiServer(Path dataFile) {
        db = new Db(dataFile);
        api = new Api(db, loadContent());
    }

    /** Starts listening on 127.0.0.1 (or -Dmogi.server.bind) at the port, or a free one for 0; returns the port. */
    public synchronized int start(int port) throws IOException {
        if (http != null) return port();
        http = HttpServer.create(new InetSocketAddress(System.getProperty("mogi.server.bind", "127.0.0.1"), port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return port();
    }

    public synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** The value to give the app as -Dmogi.server, e.g. http://127.0.0.1:8089. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The text of the last mail sent to the address (verification codes, new passwords), or null. */
    public String lastMail(String to) {
        synchronized (db) {
            String body = null;
            for (JsonElement m : db.list("mail"))
                if (J.s(m.getAsJsonObject(), "to").equalsIgnoreCase(to)) body = J.s(m.getAsJsonObject(), "body");
            return body;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("mogi.server.port", 8089);
        String file = args.length > 1 ? args[1] : System.getProperty("mogi.server.data");
        MogiServer server = new MogiServer(file == null ? null : Path.of(file));
        server.start(port);
        System.out.println("Server stand-in listening; run the app with -Dmogi.server=" + server.baseUrl()
                + (file == null ? " (data in memory)" : " (data in " + file + ")"));
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String[] parts = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").split("/", 2);
            String rest = (parts.length > 1 ? parts[1] : "").replaceFirst("^api/v\\d+/", "").replaceFirst("/+$", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(rest, ex.getRequestHeaders(), "http://" + (host == null ? "127.0.0.1:" + port() : host));
            Reply reply;
            synchronized (db) {
                if (rest.startsWith("uploads/")) reply = upload(rest.substring(8));
                else {
                    read(ex, r);
                    reply = api.handle(r);
                }
                db.save();
            }
            if (reply.raw != null) send(ex, 200, reply.type, reply.raw, reply.cookie);
            else {
                JsonObject body = J.obj("status", 200, "message", reply.message == null ? "" : reply.message);
                body.add("data", reply.plain ? (JsonElement) reply.data : J.el(J.encrypt(reply.data == null ? ""
                        : reply.data instanceof String t ? t : reply.data.toString())));
                send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8), reply.cookie);
            }
        } catch (Fail f) {
            send(ex, f.code, "application/json; charset=utf-8",
                    J.obj("status", f.code, "message", f.getMessage()).toString().getBytes(StandardCharsets.UTF_8), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    J.obj("status", 500, "message", "Terjadi kesalahan pada server.").toString().getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private Reply upload(String id) {
        JsonObject u = db.get("upload", id);
        if (u == null) throw new Fail(404, "Berkas tidak ditemukan.");
        return Reply.raw(J.s(u, "type").isEmpty() ? "application/octet-stream" : J.s(u, "type"),
                Base64.getDecoder().decode(J.s(u, "b64")));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + cookie + "; Path=/; HttpOnly");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the query, form or multipart fields; decrypts "data" into the payload. */
    private static void read(HttpExchange ex, Req r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r.form);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.form);

        String data = r.form.get("data");
        if (data == null) r.form.forEach(r.p::addProperty);
        else {
            String plain = J.decrypt(data);
            if (plain == null && r.endpoint.equals("mogi-sk") && data.trim().startsWith("{")) plain = data;
            if (plain == null) throw new Fail(400, "Data tidak valid.");
            JsonElement e;
            try {
                e = JsonParser.parseString(plain);
            } catch (RuntimeException notJson) {
                e = null;
            }
            r.p = e != null && e.isJsonObject() ? e.getAsJsonObject() : J.obj("value", plain);
        }
        r.action = r.s("a").isEmpty() ? r.endpoint : r.s("a");
    }

    private static void form(String text, Map<String, String> out) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = head < 0 ? -1 : indexOf(body, delim, head + 4);
            if (next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = param(headers, "(?:^|[;\\s])name"), file = param(headers, "filename");
            Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
            if (name != null && file != null) r.files.put(name, new Upload(file, t.find() ? t.group(1).trim() : "", content));
            else if (name != null) r.form.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String param(String headers, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int n = Math.max(0, from); n <= hay.length - needle.length; n++) {
            for (int k = 0; k < needle.length; k++) if (hay[n + k] != needle[k]) continue outer;
            return n;
        }
        return -1;
    }

    /** content.json beside these sources (or -Dmogi.server.content): reference lists, FAQ, terms, tutorial. */
    private static JsonObject loadContent() {
        List<Path> places = new ArrayList<>();
        if (System.getProperty("mogi.server.content") != null) places.add(Path.of(System.getProperty("mogi.server.content")));
        places.add(Path.of("stubs/server/server/content.json"));
        try {
            Path classes = Path.of(MogiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path p = classes; p != null; p = p.getParent()) places.add(p.resolve("stubs/server/server/content.json"));
        } catch (Exception ignored) {
            // no code source: the working directory is the only place left
        }
        for (Path p : places)
            try {
                if (Files.exists(p)) return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        throw new IllegalStateException("content.json of the server stand-in not found; set -Dmogi.server.content");
    }
}
