/*
 * Stand-in for the app's servers (see MogiServer): sales (open bill, pay, cancel, detail,
 * receipt), purchases, stock, reports with their exports, and dashboard figures, all computed
 * from the stored transactions. Not the real service.
 */
package server;

import static server.J.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

abstract class Trade extends Shop {
    Trade(Db db, JsonObject content) {
        super(db, content);
    }

    /** The cart or purchase lines of the request, each with its quantity in base units ("qty"). */
    JsonArray lines(Req r, boolean sale) {
        JsonArray out = new JsonArray();
        for (JsonElement e : objs(r.p, "barang")) {
            JsonObject in = e.getAsJsonObject(), b = mine(r, "barang", s(in, "idBarang"), "Barang");
            long qty = baseQty(b, in);
            if (qty <= 0) throw fail(400, "Jumlah " + s(b, "nmBarang") + " tidak valid.");
            int count = i(in, "jmlSatuan") > 0 ? i(in, "jmlSatuan") : (int) qty;
            BigDecimal harga = d(in, "harga");
            out.add(obj("idBarang", s(b, "id"), "nmBarang", s(b, "nmBarang"), "jmlSatuan", count,
                    "nmSatuan", s(in, "nmSatuan").isEmpty() ? baseUnit(b) : s(in, "nmSatuan"),
                    "multiplier", qty / count, "qty", qty, "harga", harga,
                    "hargaPrev", in.has("hargaPrev") ? d(in, "hargaPrev") : harga, "note", s(in, "note"),
                    "subTotal", harga.multiply(BigDecimal.valueOf(sale ? qty : count))));
        }
        if (out.isEmpty()) throw fail(400, sale ? "Keranjang masih kosong." : "Barang pembelian masih kosong.");
        return out;
    }

    static BigDecimal sum(JsonArray lines) {
        return lines.asList().stream().map(e -> d(e.getAsJsonObject(), "subTotal")).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    JsonObject lineV(Req r, JsonObject line) {
        JsonObject b = db.get("barang", s(line, "idBarang")), v = line.deepCopy();
        v.remove("qty");
        v.addProperty("jml", l(line, "qty"));
        v.add("total", line.get("subTotal"));
        v.addProperty("gambar", b == null ? "" : img(r, b, "gambar"));
        v.add("satuan", b == null ? new JsonArray() : unitsV(b));
        v.addProperty("satuanTerkecil", b == null ? "" : baseUnit(b));
        return v;
    }

    // ---- sales (sales-trx)

    JsonObject trx(Req r, String idTrx) {
        JsonObject t = mine(r, "trx", idTrx, "Transaksi");
        if (!storeIds(r, "").contains(s(t, "idToko"))) throw fail(404, "Transaksi tidak ditemukan.");
        return t;
    }

    /** The open bill the request names, or a new one numbered after the store prefix and date. */
    JsonObject openBill(Req r) {
        allow(r, OWNER, CASHIER);
        JsonObject toko = store(r, r.s("idToko"));
        if (r.has("idTrx")) {
            JsonObject t = trx(r, r.s("idTrx"));
            if (!s(t, "status").equals(OPEN)) throw fail(400, "Transaksi sudah ditutup.");
            return t;
        }
        String id = s(toko, "prefix") + "-" + DateTimeFormatter.ofPattern("yyMMdd").format(day(now())) + "-" + db.seq();
        return db.put("trx", id, obj("idUsaha", bizId(r), "idToko", s(toko, "id"), "crt", now(),
                "crtusr", s(r.user, "nm"), "crtUserId", s(r.user, "id")));
    }

    void fillBill(Req r, JsonObject t) {
        JsonArray lines = lines(r, true);
        t.add("barang", lines);
        BigDecimal subtotal = r.has("subtotal") ? r.d("subtotal") : sum(lines);
        t.add("subtotal", el(subtotal));
        for (String k : new String[] {"tax", "service", "promo", "percentTax", "percentService"}) t.add(k, el(r.d(k)));
        t.add("total", el(r.has("total") ? r.d("total") : subtotal.add(r.d("tax")).add(r.d("service")).subtract(r.d("promo"))));
        t.addProperty("idMember", r.has("idMember") ? s(mine(r, "member", r.s("idMember"), "Pelanggan"), "id") : "");
        t.addProperty("idPromoTrx", r.has("idPromoTrx") ? s(mine(r, "promotrx", r.s("idPromoTrx"), "Promo"), "id") : "");
        if (r.has("idPayToko")) {
            JsonObject pay = db.get("pay", r.s("idPayToko"));
            if (pay == null || !s(pay, "idToko").equals(s(t, "idToko"))) throw fail(404, "Metode pembayaran tidak ditemukan.");
            t.addProperty("idPayToko", s(pay, "id"));
        }
    }

    Reply openTrx(Req r) {
        JsonObject t = openBill(r);
        fillBill(r, t);
        t.addProperty("status", OPEN);
        log(r, "Menyimpan Open Bill " + s(t, "id"));
        return ok("Transaksi berhasil disimpan sebagai Open Bill.", s(t, "id"));
    }

    Reply payTrx(Req r) {
        JsonObject t = openBill(r);
        fillBill(r, t);
        if (s(t, "idPayToko").isEmpty()) throw fail(400, "Metode pembayaran belum dipilih.");
        BigDecimal total = d(t, "total"), paid = r.d("bayar").signum() > 0 ? r.d("bayar") : total;
        if (paid.compareTo(total) < 0) throw fail(400, "Uang yang dibayarkan kurang.");
        t.add("bayar", el(paid));
        t.add("kembalian", el(r.has("kembalian") ? r.d("kembalian") : paid.subtract(total)));
        t.addProperty("debitkredit", r.i("debitkredit"));
        t.addProperty("bankKartu", r.i("bankKartu"));
        t.addProperty("noKartu", r.s("noKartu"));
        t.addProperty("status", PAID);
        t.addProperty("bayarTime", now());
        log(r, "Menerima pembayaran transaksi " + s(t, "id"));
        notifyOwners(bizId(r), "Transaksi " + s(t, "id") + " di " + s(db.get("toko", s(t, "idToko")), "nmToko")
                + " telah dibayar sebesar IDR " + total.toPlainString() + ".");
        return ok("Transaksi berhasil dibayar.", s(t, "id"));
    }

    Reply cancelTrx(Req r) {
        allow(r, OWNER, CASHIER);
        JsonObject t = trx(r, r.s("idTrx"));
        if (!s(t, "status").equals(OPEN)) throw fail(400, "Hanya Open Bill yang dapat dibatalkan.");
        t.addProperty("status", CANCELLED);
        t.addProperty("cancelTime", now());
        log(r, "Membatalkan transaksi " + s(t, "id"));
        return ok("Transaksi berhasil dibatalkan.", s(t, "id"));
    }

    /** A sale as DataTrxModel; each line carries the store's stock of it (stokToko), which the checkout checks. */
    JsonObject trxV(Req r, JsonObject t) {
        JsonObject toko = db.get("toko", s(t, "idToko")), member = db.get("member", s(t, "idMember"));
        JsonObject pay = db.get("pay", s(t, "idPayToko")), m = master(i(pay, "idPayment"));
        Ledger g = ledger(s(t, "idUsaha"), null);
        List<JsonObject> items = objs(t, "barang").asList().stream().map(e -> {
            JsonObject v = lineV(r, e.getAsJsonObject());
            v.addProperty("stokToko", g.stock(s(v, "idBarang"), s(t, "idToko")));
            return v;
        }).toList();
        long paidAt = l(t, "bayarTime");
        return obj("idTrx", s(t, "id"), "idToko", s(t, "idToko"), "nmToko", s(toko, "nmToko"),
                "nmBarang", items.stream().map(x -> s(x, "nmBarang")).collect(Collectors.joining(", ")),
                "status", s(t, "status"), "idPayment", i(pay, "idPayment"), "jumlah", d(t, "subtotal"),
                "bayar", d(t, "bayar"), "kembalian", d(t, "kembalian"), "tax", d(t, "tax"), "service", d(t, "service"),
                "promo", d(t, "promo"), "subtotal", d(t, "subtotal"), "total", d(t, "total"),
                "percentTax", d(t, "percentTax").doubleValue(), "percentService", d(t, "percentService").doubleValue(),
                "debitkredit", i(t, "debitkredit"), "bankKartu", i(t, "bankKartu"), "noKartu", s(t, "noKartu"),
                "nmBankKartu", bankName(i(t, "bankKartu")), "nmPayment", s(m, "nmPayment"),
                "idMember", s(t, "idMember"), "nmMember", s(member, "nmMember"), "idPromoTrx", s(t, "idPromoTrx"),
                "barang", items, "crttime", iso(l(t, "crt")), "tgl", iso(paidAt > 0 ? paidAt : l(t, "crt")),
                "bayarTime", iso(paidAt), "crtusr", s(t, "crtusr"), "isPaid", s(t, "status").equals(PAID),
                "member", memberV(r, member), "promoTrx", promoTrxV(r, db.get("promotrx", s(t, "idPromoTrx"))),
                "payment", obj("idToko", s(t, "idToko"), "idPayment", i(pay, "idPayment"), "tipe", i(m, "tipe"),
                        "nmPayment", s(m, "nmPayment"), "nama", s(pay, "nama"), "nomor", s(pay, "nomor"),
                        "gambar", pay == null ? "" : img(r, pay, "gambar"), "selected", false));
    }

    Reply getTrxDtl(Req r) {
        return ok("", trxV(r, trx(r, r.s("idTrx"))));
    }

    /** A sale as TrxReceiptModel, with the store's receipt settings. */
    Reply getReceipt(Req r) {
        JsonObject t = trx(r, r.s("idTrx")), v = trxV(r, t), toko = db.get("toko", s(t, "idToko"));
        JsonObject rc = toko.getAsJsonObject("receipt"), member = db.get("member", s(t, "idMember"));
        JsonObject pay = db.get("pay", s(t, "idPayToko"));
        JsonObject out = obj("idTrx", s(t, "id"), "idPayToko", s(t, "idPayToko"), "nmStaff", s(t, "crtusr"),
                "nmDiskon", s(v.getAsJsonObject("promoTrx"), "nmPromoTrx"), "hpMember", s(member, "noHp"),
                "shareWa", s(member, "noHp"), "alamat", s(toko, "alamat"), "noHp", s(toko, "noHp"),
                "note", s(rc, "note"), "link", s(rc, "link"), "ig", s(rc, "ig"), "fb", s(rc, "fb"),
                "twitter", s(rc, "twitter"), "gambar", img(r, rc, "gambar"), "ukuran", i(rc, "ukuran"),
                "nmPaymentToko", s(pay, "nama"), "kembalian", d(t, "kembalian").toPlainString());
        for (String k : new String[] {"subtotal", "tax", "service", "promo", "total", "bayar", "bayarTime", "percentTax",
                "percentService", "idPromoTrx", "idMember", "nmMember", "idToko", "nmToko", "debitkredit", "bankKartu",
                "noKartu", "nmBankKartu", "barang", "nmPayment"})
            out.add(k, v.get(k));
        return ok("", out);
    }

    Predicate<JsonObject> inRange(Req r, Function<JsonObject, Long> when) {
        LocalDate from = date(r.s("tgl0")), to = date(r.s("tgl1"));
        return x -> {
            LocalDate d = day(when.apply(x));
            return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
        };
    }

    static long paidAt(JsonObject t) {
        return l(t, "bayarTime") > 0 ? l(t, "bayarTime") : l(t, "crt");
    }

    List<JsonObject> sales(Req r, List<String> statuses) {
        List<String> stores = storeIds(r, r.s("idToko"));
        return bizRows(r, "trx").filter(t -> stores.contains(s(t, "idToko")) && statuses.contains(s(t, "status")))
                .filter(t -> has(s(t, "id") + " " + s(db.get("member", s(t, "idMember")), "nmMember") + " "
                        + names("barang", objs(t, "barang").asList().stream().map(e -> s(e.getAsJsonObject(), "idBarang")).toList(), "nmBarang"),
                        r.s("cari")))
                .sorted(Comparator.comparingLong(Trade::paidAt).reversed()).collect(Collectors.toList());
    }

    Reply getListTrx(Req r) {
        String st = r.s("status");
        List<String> statuses = List.of(OPEN, PAID, CANCELLED).contains(st) ? List.of(st) : List.of(OPEN, PAID, CANCELLED);
        return ok("", page(r, sales(r, statuses)).stream().map(t -> trxV(r, t)));
    }

    // ---- purchases (purchase-trx)

    JsonObject purch(Req r, String id) {
        JsonObject p = mine(r, "purch", id, "Pembelian");
        if (!storeIds(r, "").contains(s(p, "idToko"))) throw fail(404, "Pembelian tidak ditemukan.");
        return p;
    }

    Reply savePurchase(Req r, String status) {
        allow(r, OWNER, STOCK);
        JsonObject toko = store(r, r.s("idToko"));
        JsonObject p;
        if (r.has("idPurch")) {
            p = purch(r, r.s("idPurch"));
            if (!s(p, "status").equals(DRAFT)) throw fail(400, "Pembelian sudah ditutup.");
        } else p = db.put("purch", db.next("PO"), obj("idUsaha", bizId(r), "crt", now(), "crtusr", s(r.user, "nm")));
        if (status.equals(DONE) && !r.has("idSupplier")) throw fail(400, "Supplier belum dipilih.");
        p.addProperty("idSupplier", r.has("idSupplier") ? s(mine(r, "supplier", r.s("idSupplier"), "Supplier"), "id") : "");
        JsonArray lines = lines(r, false);
        BigDecimal subtotal = r.has("subtotal") ? r.d("subtotal") : sum(lines);
        p.addProperty("idToko", s(toko, "id"));
        p.add("barang", lines);
        p.add("subtotal", el(subtotal));
        p.add("diskon", el(r.d("diskon")));
        p.add("biayalain", el(r.d("biayalain")));
        p.add("total", el(r.has("total") ? r.d("total") : subtotal.subtract(r.d("diskon")).add(r.d("biayalain"))));
        p.addProperty("note", r.s("note"));
        p.addProperty("status", status);
        if (status.equals(DONE)) {
            p.addProperty("tgl", now());
            notifyOwners(bizId(r), "Pembelian " + s(p, "id") + " untuk " + s(toko, "nmToko") + " telah selesai, stok bertambah.");
        }
        log(r, (status.equals(DONE) ? "Menyelesaikan" : "Menyimpan") + " pembelian " + s(p, "id"));
        return ok(status.equals(DONE) ? "Pembelian berhasil disimpan." : "Draft pembelian berhasil disimpan.", s(p, "id"));
    }

    Reply purchaseTrx(Req r) {
        return savePurchase(r, DONE);
    }

    Reply svPurchase(Req r) {
        return savePurchase(r, DRAFT);
    }

    Reply cancelPurchase(Req r) {
        allow(r, OWNER, STOCK);
        JsonObject p = purch(r, r.s("idPurch"));
        if (s(p, "status").equals(CANCELLED)) throw fail(400, "Pembelian sudah dibatalkan.");
        p.addProperty("status", CANCELLED);
        log(r, "Membatalkan pembelian " + s(p, "id"));
        return ok("Pembelian berhasil dibatalkan.", s(p, "id"));
    }

    static long purchAt(JsonObject p) {
        return l(p, "tgl") > 0 ? l(p, "tgl") : l(p, "crt");
    }

    /** A purchase as DataPembelianModel. */
    JsonObject purchV(Req r, JsonObject p) {
        JsonObject sup = db.get("supplier", s(p, "idSupplier"));
        List<JsonObject> items = objs(p, "barang").asList().stream().map(e -> {
            JsonObject v = lineV(r, e.getAsJsonObject());
            v.add("hargaBeli", v.get("harga"));
            return v;
        }).toList();
        return obj("idPurch", s(p, "id"), "nmSupplier", sup == null ? "-" : s(sup, "nmSupplier"),
                "nmBarang", items.stream().map(x -> s(x, "nmBarang")).collect(Collectors.joining(", ")),
                "tgl", iso(purchAt(p)), "nmToko", s(db.get("toko", s(p, "idToko")), "nmToko"), "idToko", s(p, "idToko"),
                "subTotal", d(p, "subtotal"), "status", s(p, "status"), "diskon", d(p, "diskon"),
                "biayalain", d(p, "biayalain"), "total", d(p, "total"), "crtusr", s(p, "crtusr"),
                "crttime", iso(l(p, "crt")), "note", s(p, "note"), "supplier", supplierV(r, sup), "barang", items);
    }

    List<JsonObject> purchases(Req r, List<String> statuses) {
        List<String> stores = storeIds(r, r.s("idToko"));
        return bizRows(r, "purch").filter(p -> stores.contains(s(p, "idToko")) && statuses.contains(s(p, "status")))
                .filter(p -> has(s(p, "id") + " " + s(db.get("supplier", s(p, "idSupplier")), "nmSupplier"), r.s("cari")))
                .sorted(Comparator.comparingLong(Trade::purchAt).reversed()).collect(Collectors.toList());
    }

    /** status 1 lists drafts, 2 done, 3 cancelled; anything else all of them. */
    Reply getListPurchase(Req r) {
        String st = r.s("status");
        List<String> statuses = st.equals("1") ? List.of(DRAFT) : st.equals(DONE) || st.equals(CANCELLED)
                ? List.of(st) : List.of(DRAFT, DONE, CANCELLED);
        return ok("", page(r, purchases(r, statuses)).stream().map(p -> purchV(r, p)));
    }

    Reply getPurchaseDtl(Req r) {
        return ok("", purchV(r, purch(r, r.s("idPurch"))));
    }

    Reply getBarangPurch(Req r) {
        List<String> stores = storeIds(r, r.s("idToko"));
        Ledger g = ledger(bizId(r), null);
        return ok("", productRows(r, false).stream().map(b -> productV(r, b, stores, g)));
    }

    // ---- stock (stok, laporan[stok])

    Reply getBarangStokDtl(Req r) {
        JsonObject b = mine(r, "barang", r.s("idBarang"), "Barang");
        List<String> stores = storeIds(r, "").stream().filter(strs(b, "toko")::contains).toList();
        Ledger g = ledger(bizId(r), null);
        JsonObject v = productV(r, b, stores, g);
        v.addProperty("hargaPrev", i(b, "harga"));
        v.add("stok", arr(stores.stream().map(t -> db.get("toko", t)).map(t -> obj("idToko", s(t, "id"),
                "nmToko", s(t, "nmToko"), "gambar", img(r, t, "gambar"), "stokToko", g.stock(s(b, "id"), s(t, "id"))))));
        v.addProperty("stokAll", g.stock(s(b, "id"), stores));
        return ok("", v);
    }

    List<JsonObject> stockRows(Req r) {
        List<String> stores = storeIds(r, r.s("idToko"));
        Ledger g = ledger(bizId(r), null);
        return productRows(r, false).stream().filter(b -> stores.stream().anyMatch(t -> inStore(b, t))).map(b -> {
            String id = s(b, "id");
            long stock = g.stock(id, stores);
            JsonArray notes = arr(units(b).stream().filter(x -> (int) x[1] > 1)
                    .map(x -> "1 " + unitName((String) x[0]) + " = " + x[1] + " " + baseUnit(b)));
            return obj("idBarang", id, "nmBarang", s(b, "nmBarang"), "descBarang", s(b, "descBarang"),
                    "harga", d(b, "harga"), "gambar", img(r, b, "gambar"), "terjual", g.sold(id, stores),
                    "stokToko", stock, "resStok", g.held(id, stores), "isActive", i(b, "isActive"),
                    "satuan", baseUnit(b), "satuanTerkecil", baseUnit(b), "stokBySatuan", stockByUnit(b, stock),
                    "keterangan", notes);
        }).collect(Collectors.toList());
    }

    Reply stok(Req r) {
        return ok("", page(r, stockRows(r)));
    }

    // ---- reports (laporan) and their exports

    Reply penjualan(Req r) {
        return ok("", page(r, sales(r, List.of(PAID, CANCELLED)).stream().filter(inRange(r, Trade::paidAt)).toList())
                .stream().map(t -> trxV(r, t)));
    }

    Reply pembelian(Req r) {
        return ok("", page(r, purchases(r, List.of(DONE, CANCELLED)).stream().filter(inRange(r, Trade::purchAt)).toList())
                .stream().map(p -> purchV(r, p)));
    }

    static final String[] STATUS = {"", "Open Bill", "Lunas", "Batal"};

    Reply exportPenjualan(Req r) {
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("ID Transaksi", "Tanggal", "Toko", "Pelanggan", "Barang", "Status", "Total"));
        for (JsonObject t : page(r, sales(r, List.of(PAID, CANCELLED)).stream().filter(inRange(r, Trade::paidAt)).toList())) {
            JsonObject v = trxV(r, t);
            rows.add(List.of(s(v, "idTrx"), s(v, "tgl").replace('T', ' ').substring(0, 16), s(v, "nmToko"),
                    s(v, "nmMember"), s(v, "nmBarang"), STATUS[i(v, "status")], s(v, "total")));
        }
        return export(r, "Laporan Penjualan", rows);
    }

    Reply exportPembelian(Req r) {
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("ID Pembelian", "Tanggal", "Toko", "Supplier", "Barang", "Status", "Total"));
        for (JsonObject p : page(r, purchases(r, List.of(DONE, CANCELLED)).stream().filter(inRange(r, Trade::purchAt)).toList())) {
            JsonObject v = purchV(r, p);
            rows.add(List.of(s(v, "idPurch"), s(v, "tgl").replace('T', ' ').substring(0, 16), s(v, "nmToko"),
                    s(v, "nmSupplier"), s(v, "nmBarang"), s(v, "status").equals(DONE) ? "Selesai" : "Batal", s(v, "total")));
        }
        return export(r, "Laporan Pembelian", rows);
    }

    Reply exportStok(Req r) {
        List<List<String>> rows = new ArrayList<>();
        rows.add(List.of("ID Barang", "Nama Barang", "Harga", "Terjual", "Stok", "Stok per Satuan"));
        for (JsonObject v : page(r, stockRows(r)))
            rows.add(List.of(s(v, "idBarang"), s(v, "nmBarang"), s(v, "harga"), s(v, "terjual"),
                    s(v, "stokToko") + " " + s(v, "satuanTerkecil"),
                    String.join(" ", strs(v, "stokBySatuan"))));
        return export(r, "Laporan Stok", rows);
    }

    /** tipe "pdf", "xlsx" (or "excel"), else CSV. */
    Reply export(Req r, String title, List<List<String>> rows) {
        String tipe = r.s("tipe").toLowerCase();
        if (tipe.contains("pdf")) return Reply.raw("application/pdf", pdf(title, rows));
        if (tipe.contains("xls") || tipe.contains("excel"))
            return Reply.raw("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", xlsx(rows));
        StringBuilder sb = new StringBuilder();
        for (List<String> row : rows)
            sb.append(row.stream().map(c -> "\"" + c.replace("\"", "\"\"") + "\"").collect(Collectors.joining(","))).append("\r\n");
        return Reply.text("text/csv; charset=utf-8", sb.toString());
    }

    static byte[] pdf(String title, List<List<String>> rows) {
        List<String> lines = new ArrayList<>(List.of(title, ""));
        for (List<String> row : rows)
            lines.add(row.stream().map(c -> String.format("%-18.18s", c)).collect(Collectors.joining(" ")));
        List<String> objects = new ArrayList<>(List.of("<< /Type /Catalog /Pages 2 0 R >>", "",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>"));
        List<String> kids = new ArrayList<>();
        for (int from = 0; from < lines.size(); from += 60) {
            StringBuilder text = new StringBuilder("BT /F1 7 Tf 9 TL 20 570 Td\n");
            for (String line : lines.subList(from, Math.min(lines.size(), from + 60)))
                text.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                        .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            text.append("ET");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
            kids.add((objects.size() + 1) + " 0 R");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] /Resources << /Font << /F1 3 0 R >> >> "
                    + "/Contents " + objects.size() + " 0 R >>");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + String.join(" ", kids) + "] /Count " + kids.size() + " >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int n = 0; n < objects.size(); n++) {
            offsets.add(out.length());
            out.append(n + 1).append(" 0 obj\n").append(objects.get(n)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> out.append(String.format("%010d 00000 n \n", o)));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static byte[] xlsx(List<List<String>> rows) {
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><worksheet "
                + "xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (List<String> row : rows) {
            sheet.append("<row>");
            for (String c : row)
                sheet.append("<c t=\"inlineStr\"><is><t>").append(c.replace("&", "&amp;").replace("<", "&lt;")
                        .replace(">", "&gt;")).append("</t></is></c>");
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        Map<String, String> files = new LinkedHashMap<>();
        files.put("[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas."
                + "openxmlformats.org/package/2006/content-types\"><Default Extension=\"rels\" ContentType=\"application/"
                + "vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument."
                + "spreadsheetml.sheet.main+xml\"/><Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\""
                + "application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>");
        files.put("_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas."
                + "openxmlformats.org/package/2006/relationships\"><Relationship Id=\"rId1\" Type=\"" + rel
                + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>");
        files.put("xl/workbook.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><workbook xmlns=\"http://schemas."
                + "openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\"" + rel + "\"><sheets><sheet name=\"Laporan\" "
                + "sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
        files.put("xl/_rels/workbook.xml.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\""
                + "http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"rId1\" Type=\""
                + rel + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>");
        files.put("xl/worksheets/sheet1.xml", sheet.toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // ---- dashboard

    /** ParentDashoardResponse: total, average, count and a chart (a JSON text of {tgl,total}). */
    Reply card(Req r, List<JsonObject> rows, Function<JsonObject, Long> when) {
        rows = rows.stream().filter(inRange(r, when)).toList();
        LocalDate from = date(r.s("tgl0")), to = date(r.s("tgl1"));
        if (from == null) from = rows.stream().map(x -> day(when.apply(x))).min(LocalDate::compareTo).orElse(day(now()));
        if (to == null) to = day(now());
        boolean hourly = from.equals(to);
        Map<String, BigDecimal> chart = new LinkedHashMap<>();
        if (hourly) for (int h = 0; h < 24; h++) chart.put(from + String.format(" %02d:00", h), BigDecimal.ZERO);
        else for (LocalDate d = from; !d.isAfter(to) && chart.size() < 400; d = d.plusDays(1)) chart.put(d.toString(), BigDecimal.ZERO);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject x : rows) {
            total = total.add(d(x, "total"));
            long at = when.apply(x);
            String key = hourly ? day(at) + String.format(" %02d:00",
                    java.time.Instant.ofEpochMilli(at).atZone(java.time.ZoneId.systemDefault()).getHour()) : day(at).toString();
            chart.merge(key, d(x, "total"), BigDecimal::add);
        }
        BigDecimal avg = rows.isEmpty() ? BigDecimal.ZERO : total.divide(BigDecimal.valueOf(rows.size()), 2, RoundingMode.HALF_UP);
        String points = arr(chart.entrySet().stream().map(e -> obj("tgl", e.getKey(), "total", e.getValue()))).toString();
        return ok("", obj("total", total, "avg", avg, "jmlTrx", rows.size(), "chart", points));
    }

    Reply cardPenjualan(Req r) {
        return card(r, sales(r, List.of(PAID)), Trade::paidAt);
    }

    Reply cardPembelian(Req r) {
        return card(r, purchases(r, List.of(DONE)), Trade::purchAt);
    }

    /** Best and least sold in the period, most and least stock now (five each). */
    Reply produk(Req r) {
        List<String> stores = storeIds(r, r.s("idToko"));
        Ledger g = ledger(bizId(r), inRange(r, Trade::paidAt));
        List<JsonObject> all = productRows(r, false).stream().filter(b -> stores.stream().anyMatch(t -> inStore(b, t)))
                .map(b -> productV(r, b, stores, g)).toList();
        Comparator<JsonObject> sold = Comparator.comparingLong(x -> l(x, "terjual")), stock = Comparator.comparingLong(x -> l(x, "stok"));
        return ok("", obj("palingLaku", all.stream().filter(x -> l(x, "terjual") > 0).sorted(sold.reversed()).limit(5),
                "kurangLaku", all.stream().sorted(sold).limit(5),
                "stokTerbanyak", all.stream().sorted(stock.reversed()).limit(5),
                "stokTersedikit", all.stream().sorted(stock).limit(5)));
    }
}
