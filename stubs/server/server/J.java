/*
 * Stand-in for the app's servers (see MogiServer): JSON helpers, the request and reply types and
 * the data cipher shared by the handlers. Not the real service.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class J {
    static final Gson GSON = new Gson();
    static final SecureRandom RND = new SecureRandom();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);

    private J() {}

    /** A field as text: "" when absent or null, numbers without exponent. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isNumber() ? p.getAsBigDecimal().toPlainString() : p.getAsString();
    }

    /** A field as a number; thousands separators are ignored, bad or empty text gives 0. */
    static BigDecimal d(JsonObject o, String k) {
        try {
            return new BigDecimal(s(o, k).replace(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static int i(JsonObject o, String k) {
        return d(o, k).intValue();
    }

    static long l(JsonObject o, String k) {
        return d(o, k).longValue();
    }

    /** A list field as text items: a JSON array, a JSON array held in a string, or "a,b". */
    static List<String> strs(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonPrimitive()) {
            String v = e.getAsString().trim();
            if (v.startsWith("[")) e = JsonParser.parseString(v);
            else {
                for (String x : v.split(",")) if (!x.isBlank()) out.add(x.trim());
                return out;
            }
        }
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonNull()) continue;
            out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        }
        return out;
    }

    static JsonArray objs(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("["))
            e = JsonParser.parseString(e.getAsString());
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], el(kv[n + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String x) return new JsonPrimitive(x);
        if (v instanceof BigDecimal b) return new JsonPrimitive(b.scale() < 0 ? b.setScale(0) : b);
        if (v instanceof Number x) return new JsonPrimitive(x);
        if (v instanceof Boolean x) return new JsonPrimitive(x);
        if (v instanceof Collection<?> c) return arr(c.stream());
        if (v instanceof Stream<?> st) return arr(st);
        throw new IllegalArgumentException(v.getClass().getName());
    }

    static JsonArray arr(Stream<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(el(x)));
        return a;
    }

    static JsonArray ids(Collection<String> ids) {
        return arr(ids.stream());
    }

    static boolean has(String hay, String needle) {
        return needle == null || needle.isBlank()
                || hay.toLowerCase(Locale.ROOT).contains(needle.trim().toLowerCase(Locale.ROOT));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Times go out as UTC "yyyy-MM-dd'T'HH:mm:ss.SSS", the form the app's date formatter reads. */
    static String iso(long ms) {
        return ms == 0 ? "" : ISO.format(Instant.ofEpochMilli(ms));
    }

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** A "yyyy-MM-dd..." text as a date, or null. */
    static LocalDate date(String v) {
        try {
            return v.length() >= 10 ? LocalDate.parse(v.substring(0, 10)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hash(String salt, String password) {
        return Base64.getEncoder().encodeToString(sha256(salt + ":" + password));
    }

    // ---- the data cipher: AES/CBC/PKCS5Padding, key = SHA-256 of mogi.cipher.key, Base64(IV + ciphertext)

    private static SecretKeySpec key() {
        return new SecretKeySpec(sha256(System.getProperty("mogi.cipher.key", "mogi-pos-data-key")), "AES");
    }

    static String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            RND.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the text does not decrypt. */
    static String decrypt(String text) {
        try {
            byte[] in = Base64.getMimeDecoder().decode(text.trim());
            if (in.length < 32 || in.length % 16 != 0) return null;
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
            return new String(c.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A refusal: answered with this HTTP status and a body {"status":code,"message":...}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    record Upload(String name, String type, byte[] bytes) {}

    /** One decoded request: the endpoint (path after host and api/vN), its action and payload. */
    static final class Req {
        final String endpoint;
        final Headers headers;
        final String base;
        final Map<String, String> form = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        JsonObject p = new JsonObject();
        String action = "";
        JsonObject user;
        JsonObject sess;

        Req(String endpoint, Headers headers, String base) {
            this.endpoint = endpoint;
            this.headers = headers;
            this.base = base;
        }

        String s(String k) {
            return J.s(p, k);
        }

        BigDecimal d(String k) {
            return J.d(p, k);
        }

        int i(String k) {
            return J.i(p, k);
        }

        boolean has(String k) {
            return p.has(k) && !J.s(p, k).isEmpty();
        }

        List<String> list(String k) {
            return J.strs(p, k);
        }

        String header(String k) {
            String v = headers.getFirst(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        /** The session id from the Cookie header ("mogisess=..."), or "". */
        String cookie() {
            for (String c : headers.getOrDefault("Cookie", List.of()))
                for (String part : c.split("[;,\\s]+"))
                    if (part.startsWith(MogiServer.COOKIE + "=")) return part.substring(MogiServer.COOKIE.length() + 1);
            return "";
        }
    }

    /** What a handler answers: a message and data for the usual envelope, or raw bytes. */
    static final class Reply {
        String message;
        Object data;
        boolean plain;
        byte[] raw;
        String type;
        String cookie;

        static Reply ok(String message, Object data) {
            Reply r = new Reply();
            r.message = message;
            r.data = data == null || data instanceof String ? data : J.el(data);
            return r;
        }

        static Reply raw(String type, byte[] bytes) {
            Reply r = new Reply();
            r.type = type;
            r.raw = bytes;
            return r;
        }

        static Reply text(String type, String text) {
            return raw(type, text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
