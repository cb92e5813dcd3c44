/*
 * Stand-in for the app's servers (see MogiServer): sessions, access rules, the shapes the app
 * parses (its model classes' field names) and the stock ledger, shared by the handlers. Not the
 * real service.
 */
package server;

import static server.J.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

abstract class Base {
    static final String EXPIRED = "Sesi Anda telah berakhir, silakan login kembali.";
    static final String DENIED = "Anda tidak memiliki akses untuk fitur ini.";
    static final int OWNER = 101, CASHIER = 102, STOCK = 103;
    static final String OPEN = "1", PAID = "2", CANCELLED = "3";
    /** Purchase states: a draft is "Open" (the app's list opens those for editing), then "2" done, "3" cancelled. */
    static final String DRAFT = "Open", DONE = "2";

    final Db db;
    final JsonObject content;

    Base(Db db, JsonObject content) {
        this.db = db;
        this.content = content;
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    static Reply ok(String message, Object data) {
        return Reply.ok(message, data);
    }

    // ---- sessions

    JsonObject sessionOf(Req r) {
        String tkn = r.header("tkn");
        if (!tkn.isEmpty()) return db.rows("sess").filter(x -> tkn.equals(s(x, "tkn"))).findFirst().orElse(null);
        return db.get("sess", r.cookie());
    }

    /** Sets r.user and r.sess from the tkn header or else the session cookie; 401 when there is none. */
    void signedIn(Req r) {
        JsonObject s = sessionOf(r);
        if (s == null || s(s, "userId").isEmpty()) throw fail(401, EXPIRED);
        long idle = Long.getLong("mogi.server.sessionMinutes", 7 * 24 * 60L) * 60_000L;
        if (now() - l(s, "seen") > idle) {
            db.del("sess", s(s, "id"));
            throw fail(401, EXPIRED);
        }
        JsonObject u = db.get("user", s(s, "userId"));
        if (u == null) throw fail(401, EXPIRED);
        s.addProperty("seen", now());
        r.sess = s;
        r.user = u;
    }

    int role(Req r) {
        return i(r.user, "idRole");
    }

    void allow(Req r, int... roles) {
        for (int x : roles) if (role(r) == x) return;
        throw fail(403, DENIED);
    }

    String bizId(Req r) {
        String id = s(r.user, "idUsaha");
        if (id.isEmpty()) throw fail(400, "Data usaha belum diisi.");
        return id;
    }

    /** A record of this business, or 404. */
    JsonObject mine(Req r, String table, String id, String what) {
        JsonObject o = db.get(table, id);
        if (o == null || !s(o, "idUsaha").equals(bizId(r))) throw fail(404, what + " tidak ditemukan.");
        return o;
    }

    Stream<JsonObject> bizRows(Req r, String table) {
        String biz = bizId(r);
        return db.rows(table).filter(x -> s(x, "idUsaha").equals(biz));
    }

    /** The stores this user works in: all of the business for the owner, the assigned ones for staff. */
    List<JsonObject> stores(Req r) {
        if (s(r.user, "idUsaha").isEmpty()) return new ArrayList<>();
        List<String> assigned = strs(r.user, "toko");
        return bizRows(r, "toko").filter(t -> role(r) == OWNER || assigned.contains(s(t, "id")))
                .collect(Collectors.toList());
    }

    JsonObject store(Req r, String idToko) {
        return stores(r).stream().filter(t -> s(t, "id").equals(idToko)).findFirst()
                .orElseThrow(() -> fail(404, "Toko tidak ditemukan."));
    }

    /** Ids of the given store, or of all the user's stores when none is given. */
    List<String> storeIds(Req r, String idToko) {
        if (!idToko.isEmpty()) return List.of(s(store(r, idToko), "id"));
        return stores(r).stream().map(t -> s(t, "id")).collect(Collectors.toList());
    }

    // ---- log, notifications, mail, uploads

    void log(Req r, String text) {
        db.put("log", db.next("L"), obj("userId", s(r.user, "id"), "log", text, "crt", now()));
    }

    void notify(String userId, String text) {
        long uid = db.seq();
        db.put("notif", String.valueOf(uid), obj("uid", uid, "userId", userId, "txt", text, "isRead", 0, "crt", now()));
    }

    void notifyOwners(String biz, String text) {
        db.rows("user").filter(u -> s(u, "idUsaha").equals(biz) && i(u, "idRole") == OWNER).toList()
                .forEach(u -> notify(s(u, "id"), text));
    }

    /** Mail cannot leave this machine: it goes to an outbox (MogiServer.lastMail) and the console. */
    void mail(String to, String subject, String body) {
        db.list("mail").add(obj("to", to, "subject", subject, "body", body, "crt", now()));
        System.out.println("[mogi-server] mail to " + to + ": " + subject + " - " + body);
    }

    /**
     * Stores the upload in part "gambar" (or another part name) into row.field; a delete flag of 1
     * clears it. Uploads are served back at /pos.app.example/uploads/<id>.
     */
    void image(Req r, String part, JsonObject row, String field, int delete) {
        Upload u = r.files.get(part);
        if (u != null && u.bytes().length > 0) {
            String id = db.next("F") + ext(u);
            db.put("upload", id, obj("type", u.type(), "b64", Base64.getEncoder().encodeToString(u.bytes())));
            row.addProperty(field, "pos.app.example/uploads/" + id);
        } else if (delete == 1) row.addProperty(field, "");
    }

    private static String ext(Upload u) {
        int dot = u.name().lastIndexOf('.');
        return dot >= 0 ? u.name().substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
    }

    /** An image path as the URL the app loads (this server, as the app reached it). */
    String img(Req r, JsonObject row, String field) {
        String rel = s(row, field);
        return rel.isEmpty() ? "" : r.base + "/" + rel;
    }

    // ---- shapes the app parses

    JsonObject tokoV(Req r, JsonObject t) {
        String id = s(t, "id");
        long staff = db.rows("user").filter(u -> strs(u, "toko").contains(id)).count();
        return obj("idToko", id, "nmToko", s(t, "nmToko"), "alamat", s(t, "alamat"), "noHp", s(t, "noHp"),
                "gambar", img(r, t, "gambar"), "prefix", s(t, "prefix"), "defToko", i(t, "defToko"),
                "jmlKaryawan", staff, "selected", false);
    }

    JsonArray tokoList(Req r, List<String> ids) {
        return arr(ids.stream().map(id -> db.get("toko", id)).filter(t -> t != null).map(t -> tokoV(r, t)));
    }

    String names(String table, List<String> ids, String field) {
        return ids.stream().map(id -> db.get(table, id)).filter(x -> x != null).map(x -> s(x, field))
                .collect(Collectors.joining(", "));
    }

    JsonObject memberV(Req r, JsonObject m) {
        if (m == null) return obj("idMember", "", "nmMember", "");
        return obj("idMember", s(m, "id"), "nmMember", s(m, "nmMember"), "kdMember", s(m, "kdMember"),
                "noHp", s(m, "noHp"), "alamat", s(m, "alamat"), "joinDate", s(m, "joinDate").length() == 10 ? s(m, "joinDate") + "T00:00:00.000" : s(m, "joinDate"),
                "status", s(m, "status"), "gambar", img(r, m, "gambar"), "selected", false);
    }

    JsonObject supplierV(Req r, JsonObject m) {
        if (m == null) return obj("idSupplier", "", "nmSupplier", "-");
        return obj("idSupplier", s(m, "id"), "nmSupplier", s(m, "nmSupplier"), "descSupplier", s(m, "descSupplier"),
                "noHp", s(m, "noHp"), "alamat", s(m, "alamat"), "status", s(m, "status"),
                "gambar", img(r, m, "gambar"), "selected", false);
    }

    JsonObject master(int idPayment) {
        for (JsonElement e : content.getAsJsonArray("payment"))
            if (i(e.getAsJsonObject(), "idPayment") == idPayment) return e.getAsJsonObject();
        return new JsonObject();
    }

    String bankName(int idBank) {
        for (JsonElement e : content.getAsJsonArray("edcBank"))
            if (i(e.getAsJsonObject(), "idBank") == idBank) return s(e.getAsJsonObject(), "nmBank");
        return "";
    }

    // ---- units and the stock ledger

    /** A product's units as [idSatuan, multiplier] pairs, the base unit first. */
    List<Object[]> units(JsonObject product) {
        List<Object[]> out = new ArrayList<>();
        for (JsonElement e : objs(product, "satuan")) {
            JsonArray pair = e.getAsJsonArray();
            out.add(new Object[] {pair.get(0).getAsString(), Math.max(1, pair.get(1).getAsInt())});
        }
        return out;
    }

    String unitName(String idSatuan) {
        JsonObject u = db.get("satuan", idSatuan);
        return u == null ? "" : s(u, "nmSatuan");
    }

    String baseUnit(JsonObject product) {
        List<Object[]> u = units(product);
        return u.stream().filter(x -> (int) x[1] == 1).map(x -> unitName((String) x[0])).findFirst()
                .orElse(u.isEmpty() ? "" : unitName((String) u.get(0)[0]));
    }

    JsonArray unitsV(JsonObject product) {
        return arr(units(product).stream().map(x -> obj("idSatuan", x[0], "nmSatuan", unitName((String) x[0]),
                "multiplier", x[1], "selected", false, "items", new JsonArray())));
    }

    /** Base units of a cart or purchase line: jmlSatuan times the chosen unit's multiplier, else jml. */
    long baseQty(JsonObject product, JsonObject line) {
        int count = i(line, "jmlSatuan");
        if (count <= 0) return i(line, "jml");
        String unit = s(line, "nmSatuan");
        int mult = units(product).stream().filter(x -> unitName((String) x[0]).equalsIgnoreCase(unit))
                .map(x -> (int) x[1]).findFirst().orElse(Math.max(1, i(line, "multiplier")));
        return (long) count * mult;
    }

    /**
     * Stock per product and store: bought in done purchases less sold in paid sales. "terjual"
     * counts the paid sales the window admits (all when it is null); open bills are held stock.
     */
    final class Ledger {
        final Map<String, Long> bought = new HashMap<>(), sold = new HashMap<>(), held = new HashMap<>(),
                soldIn = new HashMap<>();
        final Map<String, BigDecimal> cost = new HashMap<>();

        long stock(String idBarang, String idToko) {
            String k = idBarang + "|" + idToko;
            return bought.getOrDefault(k, 0L) - sold.getOrDefault(k, 0L);
        }

        long stock(String idBarang, List<String> stores) {
            return stores.stream().mapToLong(t -> stock(idBarang, t)).sum();
        }

        long sold(String idBarang, List<String> stores) {
            return stores.stream().mapToLong(t -> soldIn.getOrDefault(idBarang + "|" + t, 0L)).sum();
        }

        long held(String idBarang, List<String> stores) {
            return stores.stream().mapToLong(t -> held.getOrDefault(idBarang + "|" + t, 0L)).sum();
        }
    }

    Ledger ledger(String biz, Predicate<JsonObject> window) {
        Ledger g = new Ledger();
        db.rows("purch").filter(p -> s(p, "idUsaha").equals(biz) && s(p, "status").equals(DONE))
                .sorted(Comparator.comparingLong(p -> l(p, "tgl"))).forEach(p -> {
                    for (JsonElement e : objs(p, "barang")) {
                        JsonObject line = e.getAsJsonObject();
                        long qty = l(line, "qty");
                        g.bought.merge(s(line, "idBarang") + "|" + s(p, "idToko"), qty, Long::sum);
                        if (qty > 0) g.cost.put(s(line, "idBarang"), d(line, "subTotal")
                                .divide(BigDecimal.valueOf(qty), 2, RoundingMode.HALF_UP));
                    }
                });
        db.rows("trx").filter(t -> s(t, "idUsaha").equals(biz)).forEach(t -> {
            boolean paid = s(t, "status").equals(PAID), open = s(t, "status").equals(OPEN);
            for (JsonElement e : objs(t, "barang")) {
                JsonObject line = e.getAsJsonObject();
                String k = s(line, "idBarang") + "|" + s(t, "idToko");
                if (open) g.held.merge(k, l(line, "qty"), Long::sum);
                if (paid) g.sold.merge(k, l(line, "qty"), Long::sum);
                if (paid && (window == null || window.test(t))) g.soldIn.merge(k, l(line, "qty"), Long::sum);
            }
        });
        return g;
    }

    /** Stock split into units, largest first, e.g. ["2 Box", "5 Pcs"]. */
    JsonArray stockByUnit(JsonObject product, long stock) {
        List<Object[]> u = new ArrayList<>(units(product));
        u.sort((a, b) -> (int) b[1] - (int) a[1]);
        List<String> out = new ArrayList<>();
        long rest = stock;
        for (Object[] x : u) {
            long n = rest / (int) x[1];
            if (stock > 0 && n > 0) out.add(n + " " + unitName((String) x[0]));
            rest -= n * (int) x[1];
        }
        if (out.isEmpty()) out.add(stock + " " + baseUnit(product));
        return ids(out);
    }

    /** A product as DataProductModel, with stock for the given stores. */
    JsonObject productV(Req r, JsonObject b, List<String> stores, Ledger g) {
        String id = s(b, "id");
        List<String> kat = strs(b, "kategori"), toko = strs(b, "toko");
        long stock = g.stock(id, stores);
        BigDecimal harga = d(b, "harga");
        BigDecimal price = promoPrice(r, b, stores);
        return obj("idBarang", id, "nmBarang", s(b, "nmBarang"), "descBarang", s(b, "descBarang"),
                "harga", price, "hargaPrev", harga, "isDiskon", price.compareTo(harga) < 0 ? 1 : 0,
                "diskon", harga.subtract(price), "hargaBeli", g.cost.getOrDefault(id, BigDecimal.ZERO),
                "gambar", img(r, b, "gambar"), "toko", tokoList(r, toko), "nmToko", names("toko", toko, "nmToko"),
                "kategori", arr(kat.stream().map(k -> db.get("kategori", k)).filter(k -> k != null)
                        .map(k -> obj("idKategori", s(k, "id"), "nmKategori", s(k, "nmKategori")))),
                "jmlKategori", kat.size(), "terjual", g.sold(id, stores), "stok", stock, "stokToko", stock,
                "stokAll", g.stock(id, toko), "isActive", i(b, "isActive"), "crtusr", s(b, "crtusr"),
                "crttime", iso(l(b, "crt")), "mdftime", iso(l(b, "mdf")), "satuan", unitsV(b),
                "nmSatuan", baseUnit(b), "satuanTerkecil", baseUnit(b), "multiplier", 1,
                "isSelectedProduct", false);
    }

    /** The price after the best product promo running today in one of the stores. */
    BigDecimal promoPrice(Req r, JsonObject b, List<String> stores) {
        BigDecimal harga = d(b, "harga"), best = harga;
        LocalDate today = day(now());
        for (JsonObject p : db.rows("promo").filter(p -> s(p, "idUsaha").equals(s(b, "idUsaha"))).toList()) {
            LocalDate from = date(s(p, "tgl0")), to = date(s(p, "tgl1"));
            if (!strs(p, "barang").contains(s(b, "id")) || stores.stream().noneMatch(strs(p, "toko")::contains)
                    || (from != null && today.isBefore(from)) || (to != null && today.isAfter(to))) continue;
            BigDecimal cut = i(p, "tipePromo") == 501
                    ? harga.multiply(d(p, "diskon")).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP)
                    : d(p, "diskon");
            BigDecimal price = harga.subtract(cut).max(BigDecimal.ZERO);
            if (price.compareTo(best) < 0) best = price;
        }
        return best;
    }

    /** A page of the list when the request asks for one (page from 1, pageSize or page_size). */
    static <T> List<T> page(Req r, List<T> rows) {
        int page = r.i("page"), size = r.has("pageSize") ? r.i("pageSize") : r.i("page_size");
        if (page <= 0 || size <= 0) return rows;
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }
}
