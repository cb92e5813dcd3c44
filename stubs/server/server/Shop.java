/*
 * Stand-in for the app's servers (see MogiServer): the shop set-up actions - stores, tax and
 * service, receipt settings, payment methods, employees, customers, suppliers, units, categories,
 * products and promos. Not the real service.
 */
package server;

import static server.J.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

abstract class Shop extends Base {
    Shop(Db db, JsonObject content) {
        super(db, content);
    }

    /** An existing row of this business when the request names one, else a new row. */
    JsonObject edit(Req r, String table, String idKey, String prefix, String what) {
        if (r.has(idKey)) return mine(r, table, r.s(idKey), what);
        JsonObject o = db.put(table, db.next(prefix), obj("idUsaha", bizId(r), "crt", now(), "crtusr", s(r.user, "nm")));
        return o;
    }

    void copy(Req r, JsonObject row, String... keys) {
        for (String k : keys) if (r.p.has(k)) row.addProperty(k, r.s(k));
    }

    static void need(String value, String message) {
        if (value == null || value.isBlank()) throw fail(400, message);
    }

    // ---- stores (settings-toko), tax (produk-tax), receipt (settings-receipt)

    Reply getToko(Req r) {
        return ok("", stores(r).stream().filter(t -> has(s(t, "nmToko"), r.s("cari"))).map(t -> tokoV(r, t)));
    }

    Reply ddToko(Req r) {
        return ok("", stores(r).stream().map(t -> tokoV(r, t)));
    }

    static String slug(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-+|-+$", "");
    }

    /** Checks a business slug; 400 "Slug tidak tersedia." when another business holds it. */
    String freeSlug(Req r, String text) {
        String slug = slug(text);
        need(slug, "Slug tidak boleh kosong.");
        String mine = s(r.user, "idUsaha");
        if (db.rows("usaha").anyMatch(u -> s(u, "slug").equals(slug) && !s(u, "id").equals(mine)))
            throw fail(400, "Slug tidak tersedia.");
        return slug;
    }

    Reply getSlug(Req r) {
        return ok("Slug tersedia.", freeSlug(r, r.s("txt")));
    }

    Reply saveToko(Req r) {
        allow(r, OWNER);
        need(r.s("nmToko"), "Nama toko tidak boleh kosong.");
        boolean fresh = !r.has("idToko");
        JsonObject t = fresh ? edit(r, "toko", "idToko", "T", "Toko") : store(r, r.s("idToko"));
        copy(r, t, "nmToko", "alamat", "noHp");
        image(r, "gambar", t, "gambar", r.i("delGambar"));
        if (fresh) {
            String letters = s(t, "nmToko").toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "");
            t.addProperty("prefix", (letters + "TKO").substring(0, 3) + s(t, "id").substring(1));
            t.add("receipt", obj("ukuran", 58, "note", "", "link", "", "fb", "", "ig", "", "twitter", ""));
            db.put("pay", db.next("P"), obj("idToko", s(t, "id"), "idPayment", 1, "nama", "", "nomor", ""));
        }
        List<JsonObject> all = stores(r);
        if (r.i("defToko") == 1 || all.size() == 1) all.forEach(x -> x.addProperty("defToko", x == t ? 1 : 0));
        log(r, (fresh ? "Menambah" : "Mengubah") + " toko " + s(t, "nmToko"));
        return ok("Toko berhasil disimpan.", tokoV(r, t));
    }

    Reply delToko(Req r) {
        allow(r, OWNER);
        JsonObject t = store(r, r.s("idToko"));
        db.del("toko", s(t, "id"));
        db.rows("user").forEach(u -> {
            List<String> ids = strs(u, "toko");
            if (ids.remove(s(t, "id"))) u.add("toko", ids(ids));
        });
        List<JsonObject> left = stores(r);
        if (i(t, "defToko") == 1 && !left.isEmpty()) left.get(0).addProperty("defToko", 1);
        log(r, "Menghapus toko " + s(t, "nmToko"));
        return ok("Toko berhasil dihapus.", null);
    }

    Reply getTaxDtl(Req r) {
        JsonObject t = store(r, r.s("idToko"));
        return ok("", obj("tax", d(t, "tax").doubleValue(), "service", d(t, "service").doubleValue()));
    }

    Reply saveTax(Req r) {
        allow(r, OWNER);
        JsonObject t = store(r, r.s("idToko"));
        t.add("tax", el(r.d("tax")));
        t.add("service", el(r.d("service")));
        log(r, "Mengubah pajak dan layanan toko " + s(t, "nmToko"));
        return ok("Pajak dan layanan berhasil disimpan.", null);
    }

    /** ReceiptSettingModel; its logo field is a Bitmap in the app, so the logo is not sent here. */
    Reply getReceiptToko(Req r) {
        JsonObject rc = store(r, r.s("idToko")).getAsJsonObject("receipt").deepCopy();
        rc.addProperty("ukuran", i(rc, "ukuran"));
        rc.remove("gambar");
        return ok("", rc);
    }

    Reply svReceiptToko(Req r) {
        allow(r, OWNER);
        JsonObject t = store(r, r.s("idToko")), rc = t.getAsJsonObject("receipt");
        copy(r, rc, "note", "link", "fb", "ig", "twitter");
        if (r.has("ukuran")) rc.addProperty("ukuran", r.i("ukuran"));
        image(r, "gambar", rc, "gambar", r.i("delGambar"));
        log(r, "Mengubah pengaturan struk toko " + s(t, "nmToko"));
        return ok("Pengaturan struk berhasil disimpan.", null);
    }

    // ---- payment methods (settings-payment)

    Reply getPayment(Req r) {
        return ok("", content.getAsJsonArray("payment").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(m -> !r.has("tipe") || i(m, "tipe") == r.i("tipe"))
                .map(m -> obj("idPayment", i(m, "idPayment"), "nmPayment", s(m, "nmPayment"), "tipe", s(m, "tipe"))));
    }

    Reply getEdcBank(Req r) {
        return ok("", content.getAsJsonArray("edcBank"));
    }

    List<JsonObject> pays(Req r, String idToko) {
        String id = s(store(r, idToko), "id");
        return db.rows("pay").filter(p -> s(p, "idToko").equals(id)).collect(Collectors.toList());
    }

    /** A store payment method as MethodePembayaranModel (for the list) or ...DataModel (for paying). */
    JsonObject payV(Req r, JsonObject p, boolean forSale) {
        JsonObject m = master(i(p, "idPayment"));
        JsonObject t = db.get("toko", s(p, "idToko"));
        return obj("idToko", s(p, "idToko"), "nmToko", s(t, "nmToko"), "idPayToko", s(p, "id"),
                "idPayment", i(p, "idPayment"), "nmPayment", s(m, "nmPayment"), "tipe", i(m, "tipe"),
                "nama", s(p, "nama"), "nomor", s(p, "nomor"), "noMesin", s(p, "noMesin"),
                "gambar", img(r, p, "gambar"), "logo", s(m, "logo"),
                "idBank", forSale ? s(p, "idBank") : (Object) i(p, "idBank"), "nmBank", bankName(i(p, "idBank")),
                "isSet", 1, "isDebit", true, "debitkredit", 1, "selected", false);
    }

    Reply getPaymentToko(Req r) {
        return ok("", pays(r, r.s("idToko")).stream().map(p -> payV(r, p, false)));
    }

    Reply listMetode(Req r) {
        JsonObject out = obj("tunai", new JsonArray(), "wallet", new JsonArray(), "bank", new JsonArray(), "edc", new JsonArray());
        String[] group = {"", "tunai", "wallet", "bank", "edc"};
        for (JsonObject p : pays(r, r.s("idToko"))) {
            int tipe = i(master(i(p, "idPayment")), "tipe");
            if (tipe >= 1 && tipe <= 4) out.getAsJsonArray(group[tipe]).add(payV(r, p, true));
        }
        return ok("", out);
    }

    Reply savePaymentToko(Req r) {
        allow(r, OWNER);
        JsonObject p;
        if (r.has("idPayToko")) {
            p = db.get("pay", r.s("idPayToko"));
            if (p == null) throw fail(404, "Metode pembayaran tidak ditemukan.");
            store(r, s(p, "idToko"));
        } else {
            if (master(r.i("idPayment")).size() == 0) throw fail(400, "Metode pembayaran belum dipilih.");
            p = db.put("pay", db.next("P"), obj("idToko", s(store(r, r.s("idToko")), "id"), "idPayment", r.i("idPayment")));
        }
        if (r.has("idPayment")) p.addProperty("idPayment", r.i("idPayment"));
        copy(r, p, "nama", "nomor", "noMesin", "idBank");
        image(r, "gambar", p, "gambar", r.i("delGambar"));
        log(r, "Menyimpan metode pembayaran " + s(master(i(p, "idPayment")), "nmPayment"));
        return ok("Metode pembayaran berhasil disimpan.", null);
    }

    Reply delPaymentToko(Req r) {
        allow(r, OWNER);
        JsonObject p = db.get("pay", r.s("idPayToko"));
        if (p == null) throw fail(404, "Metode pembayaran tidak ditemukan.");
        store(r, s(p, "idToko"));
        db.del("pay", s(p, "id"));
        log(r, "Menghapus metode pembayaran " + s(master(i(p, "idPayment")), "nmPayment"));
        return ok("Metode pembayaran berhasil dihapus.", null);
    }

    // ---- employees (settings-karyawan)

    String prefix(Req r) {
        JsonObject u = db.get("usaha", bizId(r));
        return s(u, "slug").isEmpty() ? s(u, "id").toLowerCase(Locale.ROOT) : s(u, "slug");
    }

    Reply getPrefix(Req r) {
        return ok("", prefix(r));
    }

    Reply getRoles(Req r) {
        return ok("", content.getAsJsonArray("roles"));
    }

    JsonObject karyawanV(Req r, JsonObject u) {
        List<String> toko = strs(u, "toko");
        return obj("userId", s(u, "id"), "u", s(u, "u"), "nm", s(u, "nm"), "nmToko", names("toko", toko, "nmToko"),
                "idToko", toko.isEmpty() ? "" : toko.get(0), "idRole", i(u, "idRole"), "role", roleName(i(u, "idRole")),
                "toko", tokoList(r, toko), "noHp", s(u, "noHp"), "gambar", img(r, u, "gambar"),
                "ktp", img(r, u, "ktp"), "selected", false);
    }

    String roleName(int id) {
        for (JsonElement e : content.getAsJsonArray("roles"))
            if (i(e.getAsJsonObject(), "idRole") == id) return s(e.getAsJsonObject(), "role");
        return "";
    }

    JsonObject staff(Req r, String userId) {
        JsonObject u = db.get("user", userId);
        if (u == null || !s(u, "idUsaha").equals(bizId(r))) throw fail(404, "Karyawan tidak ditemukan.");
        return u;
    }

    Reply getUsers(Req r) {
        return ok("", bizRows(r, "user").filter(u -> i(u, "idRole") != OWNER)
                .filter(u -> !r.has("idToko") || strs(u, "toko").contains(r.s("idToko")))
                .filter(u -> has(s(u, "nm") + " " + s(u, "u"), r.s("cari"))).map(u -> karyawanV(r, u)));
    }

    Reply getUserDtl(Req r) {
        if (role(r) != OWNER && !r.s("userId").equals(s(r.user, "id"))) throw fail(403, DENIED);
        return ok("", karyawanV(r, staff(r, r.s("userId"))));
    }

    Reply saveUsers(Req r) {
        allow(r, OWNER);
        int role = r.i("role");
        if (role != CASHIER && role != STOCK) throw fail(400, "Posisi karyawan belum dipilih.");
        need(r.s("nm"), "Nama karyawan tidak boleh kosong.");
        String u = r.s("u").trim().toLowerCase(Locale.ROOT);
        if (u.startsWith(".")) u = prefix(r) + u;
        need(u.replace(prefix(r) + ".", ""), "Username tidak boleh kosong.");
        String name = u, id = r.s("userId");
        if (db.rows("user").anyMatch(x -> name.equals(s(x, "u")) && !s(x, "id").equals(id)))
            throw fail(400, "Username sudah dipakai.");
        List<String> toko = r.list("idToko");
        if (toko.isEmpty()) throw fail(400, "Minimal 1 toko dipilih.");
        toko.forEach(t -> store(r, t));
        JsonObject x;
        if (r.has("userId")) x = staff(r, id);
        else {
            need(r.s("p"), "Password tidak boleh kosong.");
            x = db.put("user", db.next("U"), obj("idUsaha", bizId(r), "isAuth", 1, "logEmail", 1, "crt", now()));
            notify(s(x, "id"), "Selamat bergabung di " + s(db.get("usaha", bizId(r)), "nmUsaha") + ".");
        }
        x.addProperty("u", u);
        x.addProperty("idRole", role);
        copy(r, x, "nm", "noHp");
        x.add("toko", ids(toko));
        if (r.has("p")) x.addProperty("p", hash(s(x, "id"), r.s("p")));
        image(r, "gambar", x, "gambar", r.i("delGambar"));
        image(r, "ktp", x, "ktp", r.i("delKtp"));
        log(r, "Menyimpan karyawan " + s(x, "nm"));
        return ok("Karyawan berhasil disimpan.", null);
    }

    Reply delUser(Req r) {
        allow(r, OWNER);
        JsonObject u = staff(r, r.s("userId"));
        if (i(u, "idRole") == OWNER) throw fail(400, "Pemilik tidak dapat dihapus.");
        db.del("user", s(u, "id"));
        db.rows("sess").filter(x -> s(x, "userId").equals(s(u, "id"))).map(x -> s(x, "id")).toList()
                .forEach(x -> db.del("sess", x));
        log(r, "Menghapus karyawan " + s(u, "nm"));
        return ok("Karyawan berhasil dihapus.", null);
    }

    // ---- customers (settings-member) and suppliers (settings-supplier)

    Reply getMember(Req r) {
        return ok("", bizRows(r, "member").filter(m -> has(s(m, "nmMember") + " " + s(m, "kdMember") + " " + s(m, "noHp"), r.s("cari")))
                .sorted(Comparator.comparing(m -> s(m, "nmMember").toLowerCase(Locale.ROOT))).map(m -> memberV(r, m)));
    }

    Reply getMemberDtl(Req r) {
        return ok("", memberV(r, mine(r, "member", r.s("idMember"), "Pelanggan")));
    }

    Reply saveMember(Req r) {
        need(r.s("nmMember"), "Nama pelanggan tidak boleh kosong.");
        boolean fresh = !r.has("idMember");
        JsonObject m = edit(r, "member", "idMember", "M", "Pelanggan");
        if (fresh) {
            m.addProperty("kdMember", String.format("MBR%05d", bizRows(r, "member").count()));
            m.addProperty("status", "Aktif");
        }
        copy(r, m, "nmMember", "noHp", "alamat", "joinDate");
        image(r, "gambar", m, "gambar", r.i("delGambar"));
        log(r, "Menyimpan pelanggan " + s(m, "nmMember"));
        return ok("Pelanggan berhasil disimpan.", null);
    }

    Reply delMember(Req r) {
        JsonObject m = mine(r, "member", r.s("idMember"), "Pelanggan");
        db.del("member", s(m, "id"));
        log(r, "Menghapus pelanggan " + s(m, "nmMember"));
        return ok("Pelanggan berhasil dihapus.", null);
    }

    Reply getSupplier(Req r) {
        return ok("", bizRows(r, "supplier").filter(m -> has(s(m, "nmSupplier"), r.s("cari")))
                .sorted(Comparator.comparing(m -> s(m, "nmSupplier").toLowerCase(Locale.ROOT))).map(m -> supplierV(r, m)));
    }

    Reply getSupplierDtl(Req r) {
        return ok("", supplierV(r, mine(r, "supplier", r.s("idSupplier"), "Supplier")));
    }

    Reply svSupplier(Req r) {
        need(r.s("nmSupplier"), "Nama supplier tidak boleh kosong.");
        JsonObject m = edit(r, "supplier", "idSupplier", "S", "Supplier");
        m.addProperty("status", "Aktif");
        copy(r, m, "nmSupplier", "descSupplier", "noHp", "alamat");
        image(r, "gambar", m, "gambar", r.i("delGambar"));
        log(r, "Menyimpan supplier " + s(m, "nmSupplier"));
        return ok("Supplier berhasil disimpan.", null);
    }

    Reply delSupplier(Req r) {
        JsonObject m = mine(r, "supplier", r.s("idSupplier"), "Supplier");
        db.del("supplier", s(m, "id"));
        log(r, "Menghapus supplier " + s(m, "nmSupplier"));
        return ok("Supplier berhasil dihapus.", null);
    }

    // ---- units (settings-satuan)

    Reply getSatuan(Req r) {
        return ok("", bizRows(r, "satuan").filter(u -> has(s(u, "nmSatuan"), r.s("cari")))
                .map(u -> obj("idSatuan", s(u, "id"), "nmSatuan", s(u, "nmSatuan"),
                "multiplier", 1, "selected", false, "items", new JsonArray())));
    }

    Reply svSatuan(Req r) {
        String name = r.s("nmSatuan").trim();
        need(name, "Nama satuan tidak boleh kosong.");
        if (bizRows(r, "satuan").anyMatch(u -> s(u, "nmSatuan").equalsIgnoreCase(name) && !s(u, "id").equals(r.s("idSatuan"))))
            throw fail(400, "Satuan sudah ada.");
        JsonObject u = edit(r, "satuan", "idSatuan", "N", "Satuan");
        u.addProperty("nmSatuan", name);
        log(r, "Menyimpan satuan " + name);
        return ok("Satuan berhasil disimpan.", null);
    }

    Reply delSatuan(Req r) {
        JsonObject u = mine(r, "satuan", r.s("idSatuan"), "Satuan");
        if (bizRows(r, "barang").anyMatch(b -> units(b).stream().anyMatch(x -> x[0].equals(s(u, "id")))))
            throw fail(400, "Satuan masih dipakai barang.");
        db.del("satuan", s(u, "id"));
        log(r, "Menghapus satuan " + s(u, "nmSatuan"));
        return ok("Satuan berhasil dihapus.", null);
    }

    // ---- categories (produk-kategori)

    boolean inStore(JsonObject row, String idToko) {
        List<String> toko = strs(row, "toko");
        return idToko.isEmpty() || toko.isEmpty() || toko.contains(idToko);
    }

    List<JsonObject> productsOf(Req r, String idKategori) {
        return bizRows(r, "barang").filter(b -> strs(b, "kategori").contains(idKategori)).collect(Collectors.toList());
    }

    JsonObject kategoriV(Req r, JsonObject k, boolean withProducts, String idToko) {
        List<JsonObject> items = productsOf(r, s(k, "id"));
        JsonObject o = obj("idKategori", s(k, "id"), "nmKategori", s(k, "nmKategori"), "crttime", iso(l(k, "crt")),
                "jmlBarang", items.size(), "nmBarang", items.stream().map(b -> s(b, "nmBarang")).collect(Collectors.joining(", ")),
                "selected", false, "toko", tokoList(r, strs(k, "toko")), "barang", new JsonArray());
        if (withProducts) {
            List<String> stores = storeIds(r, idToko);
            Ledger g = ledger(bizId(r), null);
            o.add("barang", arr(items.stream().map(b -> obj("idBarang", s(b, "id"), "nmBarang", s(b, "nmBarang"),
                    "harga", s(b, "harga"), "gambar", img(r, b, "gambar"), "stok", g.stock(s(b, "id"), stores)))));
        }
        return o;
    }

    Reply getKategori(Req r) {
        return ok("", bizRows(r, "kategori").filter(k -> inStore(k, r.s("idToko")) && has(s(k, "nmKategori"), r.s("cari")))
                .map(k -> kategoriV(r, k, false, "")));
    }

    Reply getKategoriDtl(Req r) {
        return ok("", kategoriV(r, mine(r, "kategori", r.s("idKategori"), "Kategori"), true, r.s("idToko")));
    }

    Reply saveKategori(Req r) {
        need(r.s("nmKategori"), "Nama kategori tidak boleh kosong.");
        JsonObject k = edit(r, "kategori", "idKategori", "K", "Kategori");
        k.addProperty("nmKategori", r.s("nmKategori"));
        List<String> toko = r.list("idToko");
        toko.forEach(t -> store(r, t));
        k.add("toko", ids(toko));
        List<String> items = r.list("barang");
        String id = s(k, "id");
        bizRows(r, "barang").forEach(b -> {
            List<String> kat = strs(b, "kategori");
            kat.remove(id);
            if (items.contains(s(b, "id"))) kat.add(id);
            b.add("kategori", ids(kat));
        });
        log(r, "Menyimpan kategori " + s(k, "nmKategori"));
        return ok("Kategori berhasil disimpan.", null);
    }

    Reply delKategori(Req r) {
        JsonObject k = mine(r, "kategori", r.s("idKategori"), "Kategori");
        productsOf(r, s(k, "id")).forEach(b -> {
            List<String> kat = strs(b, "kategori");
            kat.remove(s(k, "id"));
            b.add("kategori", ids(kat));
        });
        db.del("kategori", s(k, "id"));
        log(r, "Menghapus kategori " + s(k, "nmKategori"));
        return ok("Kategori berhasil dihapus.", null);
    }

    // ---- products (produk-barang; sales-trx and purchase-trx list them too)

    List<JsonObject> productRows(Req r, boolean activeOnly) {
        String idToko = r.s("idToko"), kat = r.s("kat");
        return bizRows(r, "barang").filter(b -> inStore(b, idToko) && has(s(b, "nmBarang"), r.s("cari")))
                .filter(b -> kat.isEmpty() || strs(b, "kategori").contains(kat))
                .filter(b -> !activeOnly || i(b, "isActive") == 1)
                .sorted(Comparator.comparing(b -> s(b, "nmBarang").toLowerCase(Locale.ROOT)))
                .collect(Collectors.toList());
    }

    Reply getBarang(Req r) {
        List<String> stores = storeIds(r, r.s("idToko"));
        Ledger g = ledger(bizId(r), null);
        return ok("", productRows(r, r.endpoint.equals("sales-trx")).stream().map(b -> productV(r, b, stores, g)));
    }

    Reply getBarangDtl(Req r) {
        JsonObject b = mine(r, "barang", r.s("idBarang"), "Barang");
        return ok("", productV(r, b, storeIds(r, ""), ledger(bizId(r), null)));
    }

    Reply saveBarang(Req r) {
        need(r.s("nmBarang"), "Nama barang tidak boleh kosong.");
        List<String> toko = r.list("toko");
        if (toko.isEmpty()) throw fail(400, "Minimal 1 toko dipilih.");
        toko.forEach(t -> store(r, t));
        JsonArray units = new JsonArray();
        for (String pair : r.list("satuan")) {
            JsonArray x = com.google.gson.JsonParser.parseString(pair).getAsJsonArray();
            mine(r, "satuan", x.get(0).getAsString(), "Satuan");
            units.add(x);
        }
        if (units.isEmpty()) throw fail(400, "Satuan tidak boleh kosong.");
        JsonObject b = edit(r, "barang", "idBarang", "B", "Barang");
        copy(r, b, "nmBarang", "descBarang");
        b.add("harga", el(r.d("harga")));
        b.addProperty("isActive", r.has("isActive") ? r.i("isActive") : 1);
        b.add("toko", ids(toko));
        List<String> kat = r.list("kategori");
        kat.forEach(k -> mine(r, "kategori", k, "Kategori"));
        b.add("kategori", ids(kat));
        b.add("satuan", units);
        b.addProperty("mdf", now());
        image(r, "gambar", b, "gambar", r.i("delGambar"));
        log(r, "Menyimpan barang " + s(b, "nmBarang"));
        return ok("Barang berhasil disimpan.", null);
    }

    Reply delBarang(Req r) {
        JsonObject b = mine(r, "barang", r.s("idBarang"), "Barang");
        db.del("barang", s(b, "id"));
        log(r, "Menghapus barang " + s(b, "nmBarang"));
        return ok("Barang berhasil dihapus.", null);
    }

    // ---- promos: per product (produk-promo) and per transaction (produk-promotrx)

    Reply getTipePromo(Req r) {
        return ok("", content.getAsJsonArray("tipePromo"));
    }

    String promoDesc(int tipe) {
        for (JsonElement e : content.getAsJsonArray("tipePromo"))
            if (i(e.getAsJsonObject(), "tipePromo") == tipe) return s(e.getAsJsonObject(), "desc");
        return "";
    }

    /** A promo's days are kept as yyyy-MM-dd and answered as the timestamps the app reads. */
    static final String MIDNIGHT = "T00:00:00.000";

    JsonObject promoV(Req r, JsonObject x) {
        List<String> items = strs(x, "barang"), toko = strs(x, "toko");
        return obj("idPromo", s(x, "id"), "nmPromo", s(x, "nmPromo"), "tipe_promo", i(x, "tipePromo"),
                "desc_promo", promoDesc(i(x, "tipePromo")), "diskon", i(x, "diskon"), "tgl0", s(x, "tgl0") + MIDNIGHT,
                "tgl1", s(x, "tgl1") + MIDNIGHT, "crttime", iso(l(x, "crt")), "nmBarang", names("barang", items, "nmBarang"),
                "nmToko", names("toko", toko, "nmToko"), "toko", tokoList(r, toko), "selected", false,
                "barang", arr(items.stream().map(id -> db.get("barang", id)).filter(b -> b != null)
                        .map(b -> obj("idBarang", s(b, "id"), "nmBarang", s(b, "nmBarang"), "harga", s(b, "harga"),
                                "gambar", img(r, b, "gambar"), "stok", 0))));
    }

    Reply getPromo(Req r) {
        return ok("", bizRows(r, "promo").filter(x -> inStore(x, r.s("idToko")) && has(s(x, "nmPromo"), r.s("cari")))
                .map(x -> promoV(r, x)));
    }

    Reply getPromoDtl(Req r) {
        return ok("", promoV(r, mine(r, "promo", r.s("idPromo"), "Promo")));
    }

    void promoCheck(Req r, String name, String tipe) {
        need(name, "Nama promo tidak boleh kosong.");
        if (promoDesc(r.i(tipe)).isEmpty()) throw fail(400, "Tipe promo belum dipilih.");
        if (r.d("diskon").signum() <= 0) throw fail(400, "Nilai promo tidak boleh kosong.");
        if (r.i(tipe) == 501 && r.d("diskon").compareTo(BigDecimal.valueOf(100)) > 0)
            throw fail(400, "Persentase promo maksimal 100.");
        java.time.LocalDate from = date(r.s("tgl0")), to = date(r.s("tgl1"));
        if (from == null || to == null || to.isBefore(from)) throw fail(400, "Periode promo tidak valid.");
    }

    Reply savePromo(Req r) {
        promoCheck(r, r.s("nmPromo"), "tipePromo");
        List<String> toko = r.list("toko"), items = r.list("barang");
        toko.forEach(t -> store(r, t));
        items.forEach(b -> mine(r, "barang", b, "Barang"));
        JsonObject x = edit(r, "promo", "idPromo", "R", "Promo");
        copy(r, x, "nmPromo", "tgl0", "tgl1");
        x.addProperty("tipePromo", r.i("tipePromo"));
        x.add("diskon", el(r.d("diskon")));
        x.add("toko", ids(toko));
        x.add("barang", ids(items));
        log(r, "Menyimpan promo " + s(x, "nmPromo"));
        return ok("Promo berhasil disimpan.", null);
    }

    Reply delPromo(Req r) {
        JsonObject x = mine(r, "promo", r.s("idPromo"), "Promo");
        db.del("promo", s(x, "id"));
        log(r, "Menghapus promo " + s(x, "nmPromo"));
        return ok("Promo berhasil dihapus.", null);
    }

    JsonObject promoTrxV(Req r, JsonObject x) {
        if (x == null) return obj("idPromoTrx", "", "nmPromoTrx", "");
        List<String> toko = strs(x, "toko");
        int tipe = i(x, "tipePromo");
        return obj("idPromoTrx", s(x, "id"), "nmPromoTrx", s(x, "nmPromoTrx"), "diskon", i(x, "diskon"),
                "diskonMax", i(x, "diskonMax"), "hargaMin", i(x, "hargaMin"), "tipePromo", tipe,
                "descPromo", promoDesc(tipe), "tipe_promo", tipe, "desc_promo", promoDesc(tipe),
                "tgl0", s(x, "tgl0") + MIDNIGHT, "tgl1", s(x, "tgl1") + MIDNIGHT, "crttime", iso(l(x, "crt")), "barang", "",
                "nmToko", names("toko", toko, "nmToko"), "jmlToko", toko.size(), "selected", false,
                "toko", tokoList(r, toko));
    }

    Reply getPromoTrx(Req r) {
        return ok("", bizRows(r, "promotrx").filter(x -> inStore(x, r.s("idToko")) && has(s(x, "nmPromoTrx"), r.s("cari")))
                .map(x -> promoTrxV(r, x)));
    }

    Reply getPromoTrxDtl(Req r) {
        return ok("", promoTrxV(r, mine(r, "promotrx", r.s("idPromoTrx"), "Promo")));
    }

    Reply savePromoTrx(Req r) {
        promoCheck(r, r.s("nmPromoTrx"), "tipePromo");
        List<String> toko = r.list("toko");
        if (toko.isEmpty()) throw fail(400, "Minimal 1 toko dipilih.");
        toko.forEach(t -> store(r, t));
        JsonObject x = edit(r, "promotrx", "idPromoTrx", "X", "Promo");
        copy(r, x, "nmPromoTrx", "tgl0", "tgl1");
        x.addProperty("tipePromo", r.i("tipePromo"));
        for (String k : new String[] {"diskon", "hargaMin", "diskonMax"}) x.add(k, el(r.d(k)));
        x.add("toko", ids(toko));
        log(r, "Menyimpan promo transaksi " + s(x, "nmPromoTrx"));
        return ok("Promo berhasil disimpan.", null);
    }

    Reply delPromoTrx(Req r) {
        JsonObject x = mine(r, "promotrx", r.s("idPromoTrx"), "Promo");
        db.del("promotrx", s(x, "id"));
        log(r, "Menghapus promo transaksi " + s(x, "nmPromoTrx"));
        return ok("Promo berhasil dihapus.", null);
    }

    /** Transaction promos of the store running today whose minimum the subtotal reaches. */
    Reply getPromoTokoValid(Req r) {
        String idToko = s(store(r, r.s("idToko")), "id");
        BigDecimal subtotal = r.d("subtotal");
        java.time.LocalDate today = day(now());
        List<JsonObject> valid = new ArrayList<>();
        for (JsonObject x : bizRows(r, "promotrx").toList()) {
            java.time.LocalDate from = date(s(x, "tgl0")), to = date(s(x, "tgl1"));
            if (inStore(x, idToko) && has(s(x, "nmPromoTrx"), r.s("cari")) && d(x, "hargaMin").compareTo(subtotal) <= 0
                    && (from == null || !today.isBefore(from)) && (to == null || !today.isAfter(to))) valid.add(x);
        }
        return ok("", valid.stream().map(x -> promoTrxV(r, x)));
    }
}
