/*
 * Stand-in for the app's servers (see MogiServer): the action table, and the account, session,
 * profile, business, device, log, notification, version and content (FAQ, terms, tutorial)
 * actions. Not the real service.
 */
package server;

import static server.J.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Api extends Trade {
    interface Action {
        Reply run(Req r);
    }

    private final Map<String, Action> actions = new HashMap<>();
    /** Actions served without a signed-in user. */
    private static final Set<String> PUBLIC = Set.of("getCookie", "login", "signup", "auth-fb", "auth-google", "lupa",
            "logout", "version", "kategori", "freqGeneral", "faqTreeArray", "faqHelp", "faqNotHelp", "sendMail",
            "getTnc", "getTut");

    Api(Db db, JsonObject content) {
        super(db, content);
        // pos.app.example: paths without an action key
        on("getCookie", this::getCookie);
        on("login", this::login);
        on("signup", this::signup);
        on("auth-google", r -> social(r, "google"));
        on("auth-fb", r -> social(r, "fb"));
        on("lupa", this::lupa);
        on("logout", this::logout);
        on("version", this::version);
        for (String a : new String[] {"google", "fb", "linkGoogle", "unlinkGoogle", "linkFb", "unlinkFb"}) on(a, this::link);
        // auth-data
        on("getProfile", this::getProfile);
        on("setFcm", this::setFcm);
        on("kirimVerifikasi", this::kirimVerifikasi);
        on("cekVerifikasi", this::cekVerifikasi);
        on("getKatUsaha", r -> ok("", content.getAsJsonArray("katUsaha")));
        on("getRalveNix", this::getRalveNix);
        on("svRalveNix", this::svRalveNix);
        on("editProfile", this::editProfile);
        on("chgPass", this::chgPass);
        on("getLinkedDevices", this::getLinkedDevices);
        on("delLinkedDevices", this::delLinkedDevices);
        on("getUserLog", this::getUserLog);
        // notif
        on("getNotif", this::getNotif);
        on("readNotif", this::readNotif);
        on("countNotif", r -> ok("", String.valueOf(myNotifs(r).filter(n -> i(n, "isRead") == 0).count())));
        // settings-toko, produk-tax, settings-receipt, settings-payment
        on("getToko", this::getToko);
        on("getTokoDtl", this::getToko);
        on("ddToko", this::ddToko);
        on("ddTokoUser", this::ddToko);
        on("getSlug", this::getSlug);
        on("saveToko", this::saveToko);
        on("delToko", this::delToko);
        on("getTaxDtl", this::getTaxDtl);
        on("saveTax", this::saveTax);
        on("getReceiptToko", this::getReceiptToko);
        on("svReceiptToko", this::svReceiptToko);
        on("getPayment", this::getPayment);
        on("getEdcBank", this::getEdcBank);
        on("getPaymentToko", this::getPaymentToko);
        on("listMetode", this::listMetode);
        on("savePaymentToko", this::savePaymentToko);
        on("delPaymentToko", this::delPaymentToko);
        // settings-karyawan, settings-member, settings-supplier, settings-satuan
        on("getPrefix", this::getPrefix);
        on("getRoles", this::getRoles);
        on("getUsers", this::getUsers);
        on("getUserDtl", this::getUserDtl);
        on("saveUsers", this::saveUsers);
        on("delUser", this::delUser);
        on("getMember", this::getMember);
        on("getMemberDtl", this::getMemberDtl);
        on("saveMember", this::saveMember);
        on("delMember", this::delMember);
        on("getSupplier", this::getSupplier);
        on("getSupplierDtl", this::getSupplierDtl);
        on("svSupplier", this::svSupplier);
        on("delSupplier", this::delSupplier);
        on("getSatuan", this::getSatuan);
        on("svSatuan", this::svSatuan);
        on("delSatuan", this::delSatuan);
        // produk-kategori, produk-barang, produk-promo, produk-promotrx
        on("getKategori", this::getKategori);
        on("ddKategori", this::getKategori);
        on("getKategoriDtl", this::getKategoriDtl);
        on("saveKategori", this::saveKategori);
        on("delKategori", this::delKategori);
        on("getBarang", this::getBarang);
        on("getBarangDtl", this::getBarangDtl);
        on("saveBarang", this::saveBarang);
        on("delBarang", this::delBarang);
        on("getTipePromo", this::getTipePromo);
        on("getPromo", this::getPromo);
        on("getPromoDtl", this::getPromoDtl);
        on("savePromo", this::savePromo);
        on("delPromo", this::delPromo);
        on("getPromoTrx", this::getPromoTrx);
        on("getPromoTrxDtl", this::getPromoTrxDtl);
        on("savePromoTrx", this::savePromoTrx);
        on("delPromoTrx", this::delPromoTrx);
        // sales-trx, purchase-trx, stok
        on("getPromoTokoValid", this::getPromoTokoValid);
        on("openTrx", this::openTrx);
        on("payTrx", this::payTrx);
        on("cancelTrx", this::cancelTrx);
        on("getOpenTrx", this::getTrxDtl);
        on("getPaidTrxDtl", this::getTrxDtl);
        on("getCanceledTrxDtl", this::getTrxDtl);
        on("getListTrx", this::getListTrx);
        on("getBill", this::getReceipt);
        on("getReceipt", this::getReceipt);
        on("getBarangPurch", this::getBarangPurch);
        on("purchaseTrx", this::purchaseTrx);
        on("svPurchase", this::svPurchase);
        on("cancelPurchase", this::cancelPurchase);
        on("getListPurchase", this::getListPurchase);
        on("getPurchaseDtl", this::getPurchaseDtl);
        on("getBarangStokDtl", this::getBarangStokDtl);
        // laporan, dashboard
        on("stok", this::stok);
        on("penjualan", this::penjualan);
        on("pembelian", this::pembelian);
        on("exportPenjualan", this::exportPenjualan);
        on("exportPembelian", this::exportPembelian);
        on("exportStok", this::exportStok);
        on("cardPenjualan", this::cardPenjualan);
        on("cardPembelian", this::cardPembelian);
        on("produk", this::produk);
        // cms.backend.example
        on("kategori", this::faqKategori);
        on("freqGeneral", this::freqGeneral);
        on("faqTreeArray", this::faqTree);
        on("faqHelp", r -> vote(r, "help"));
        on("faqNotHelp", r -> vote(r, "notHelp"));
        on("sendMail", this::sendMail);
        on("getTnc", this::getTnc);
        on("getTut", this::getTut);
    }

    private void on(String action, Action a) {
        actions.put(action, a);
    }

    Reply handle(Req r) {
        String ver = r.header("deviceVer"), min = System.getProperty("mogi.server.minVersion", s(content, "minVersion"));
        if (!ver.isEmpty() && compareVersions(ver, min) < 0)
            throw fail(426, "Versi aplikasi sudah tidak didukung, silakan perbarui aplikasi.");
        Action a = actions.get(r.action);
        if (a == null) throw fail(404, "Aksi tidak dikenal: " + r.action);
        if (!PUBLIC.contains(r.action)) signedIn(r);
        return a.run(r);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int n = 0; n < Math.max(x.length, y.length); n++) {
            int p = n < x.length ? num(x[n]) : 0, q = n < y.length ? num(y[n]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String v) {
        String digits = v.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- accounts and sessions

    /** UserLoginModel (also read as UserBaseModel after sign-up). */
    JsonObject userV(Req r, JsonObject u, String tkn) {
        JsonObject was = r.user;
        r.user = u;
        List<String> toko = stores(r).stream().map(t -> s(t, "id")).toList();
        r.user = was;
        return obj("tkn", tkn, "userId", s(u, "id"), "idRole", i(u, "idRole"), "nm", s(u, "nm"), "u", s(u, "u"),
                "email", s(u, "email"), "noHp", s(u, "noHp"), "gambar", img(r, u, "gambar"), "isAuth", i(u, "isAuth"),
                "hvToko", toko.isEmpty() ? 0 : 1, "logEmail", i(u, "logEmail"),
                "logFb", s(u, "fbId").isEmpty() ? "0" : "1", "logGoogle", s(u, "googleId").isEmpty() ? "0" : "1",
                "idUsaha", s(u, "idUsaha"), "toko", tokoList(r, toko));
    }

    @Override
    String img(Req r, JsonObject row, String field) {
        String v = s(row, field);
        return v.startsWith("http") ? v : super.img(r, row, field);
    }

    /** Binds the cookie session (or a new one) to the user with a fresh token; sets the cookie. */
    Reply signIn(Req r, JsonObject u, String message) {
        JsonObject s = db.get("sess", r.cookie());
        if (s == null) s = db.put("sess", hex(16), obj("crt", now()));
        String tkn = hex(24);
        s.addProperty("userId", s(u, "id"));
        s.addProperty("tkn", tkn);
        s.addProperty("device", r.header("User-Agent").isEmpty() ? "Perangkat" : r.header("User-Agent"));
        s.addProperty("idMobile", r.s("idMobile"));
        s.addProperty("seen", now());
        if (r.has("fcm")) u.addProperty("fcm", r.s("fcm"));
        r.user = u;
        r.sess = s;
        log(r, "Login dari " + s(s, "device"));
        Reply rep = ok(message, userV(r, u, tkn));
        rep.cookie = s(s, "id");
        return rep;
    }

    Reply getCookie(Req r) {
        JsonObject s = db.get("sess", r.cookie());
        if (s == null) s = db.put("sess", hex(16), obj("crt", now(), "seen", now()));
        Reply rep = ok("OK", null);
        rep.cookie = s(s, "id");
        return rep;
    }

    JsonObject byEmail(String email) {
        return email.isBlank() ? null : db.rows("user").filter(u -> s(u, "email").equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    Reply login(Req r) {
        String name = r.s("u").trim();
        JsonObject u = db.rows("user").filter(x -> s(x, "u").equalsIgnoreCase(name) || (!name.isEmpty()
                && s(x, "email").equalsIgnoreCase(name))).findFirst().orElse(null);
        if (u == null || !hash(s(u, "id"), r.s("p")).equals(s(u, "p"))) throw fail(400, "Username atau password salah.");
        return signIn(r, u, "Login berhasil.");
    }

    /** Sign-up of an owner: email, p, nm, noHp. The account is verified with a mailed code. */
    Reply signup(Req r) {
        String email = r.s("email").trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "Email tidak valid.");
        need(r.s("p"), "Password tidak boleh kosong.");
        need(r.s("nm"), "Nama tidak boleh kosong.");
        if (byEmail(email) != null || db.rows("user").anyMatch(x -> s(x, "u").equalsIgnoreCase(email)))
            throw fail(400, "Email sudah terdaftar.");
        JsonObject u = db.put("user", db.next("U"), obj("u", email, "email", email, "nm", r.s("nm"),
                "noHp", r.s("noHp"), "idRole", OWNER, "isAuth", 0, "logEmail", 1, "idUsaha", "", "crt", now()));
        u.addProperty("p", hash(s(u, "id"), r.s("p")));
        sendCode(u);
        return signIn(r, u, "Pendaftaran berhasil, kode verifikasi telah dikirim ke " + email + ".");
    }

    /** Google or Facebook sign-in: the account holding that id, else the one with that email, else a new owner. */
    Reply social(Req r, String kind) {
        String id = r.s("id");
        need(id, "Akun tidak valid.");
        JsonObject u = db.rows("user").filter(x -> s(x, kind + "Id").equals(id)).findFirst().orElse(byEmail(r.s("email")));
        if (u == null) {
            String email = r.s("email").trim().toLowerCase(Locale.ROOT);
            u = db.put("user", db.next("U"), obj("u", email.isEmpty() ? kind + "." + id : email, "email", email,
                    "nm", r.s("displayName"), "gambar", r.s("picture"), "idRole", OWNER, "isAuth", 1, "logEmail", 0,
                    "idUsaha", "", "crt", now()));
        }
        u.addProperty(kind + "Id", id);
        return signIn(r, u, "Login berhasil.");
    }

    /** Link or unlink Google (path google) or Facebook (path fb); "id" is the account id to link. */
    Reply link(Req r) {
        String kind = r.endpoint.equals("fb") || r.action.endsWith("Fb") ? "fb" : "google";
        boolean on = r.action.startsWith("link") || (!r.action.startsWith("unlink") && r.has("id"));
        if (on) {
            need(r.s("id"), "Akun tidak valid.");
            if (db.rows("user").anyMatch(x -> s(x, kind + "Id").equals(r.s("id")) && x != r.user))
                throw fail(400, "Akun sudah terhubung dengan pengguna lain.");
        }
        r.user.addProperty(kind + "Id", on ? r.s("id") : "");
        log(r, (on ? "Menghubungkan akun " : "Memutus akun ") + (kind.equals("fb") ? "Facebook" : "Google"));
        return ok(on ? "Akun berhasil dihubungkan." : "Akun berhasil diputus.", on ? r.s("id") : "");
    }

    void sendCode(JsonObject u) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        u.addProperty("code", code);
        mail(s(u, "email"), "Kode verifikasi", "Kode verifikasi akun Anda: " + code);
    }

    Reply kirimVerifikasi(Req r) {
        if (s(r.user, "email").isEmpty()) throw fail(400, "Email belum diisi.");
        sendCode(r.user);
        return ok("Kode verifikasi telah dikirim ke " + s(r.user, "email") + ".", null);
    }

    /** BaseResponse<Boolean>: data true when the code matches (the account is then verified). */
    Reply cekVerifikasi(Req r) {
        boolean match = !s(r.user, "code").isEmpty() && s(r.user, "code").equals(r.s("kode").trim());
        if (match) {
            r.user.addProperty("isAuth", 1);
            r.user.addProperty("code", "");
            log(r, "Verifikasi akun");
        }
        Reply rep = ok(match ? "Verifikasi berhasil." : "Kode verifikasi salah.", null);
        rep.data = new JsonPrimitive(match);
        rep.plain = true;
        return rep;
    }

    /** Forgot password: a new password is mailed to the account's address. */
    Reply lupa(Req r) {
        JsonObject u = byEmail(r.s("email"));
        if (u == null) throw fail(400, "Email tidak terdaftar.");
        String fresh = hex(4);
        u.addProperty("p", hash(s(u, "id"), fresh));
        mail(s(u, "email"), "Password baru", "Password baru akun Anda: " + fresh);
        return ok("Password baru telah dikirim ke email Anda.", null);
    }

    Reply logout(Req r) {
        JsonObject s = sessionOf(r);
        if (s != null) {
            if (!s(s, "userId").isEmpty()) {
                r.user = db.get("user", s(s, "userId"));
                if (r.user != null) log(r, "Logout");
            }
            db.del("sess", s(s, "id"));
        }
        return ok("Logout berhasil.", null);
    }

    Reply version(Req r) {
        return ok(s(content, "latestVersion"), s(content, "latestVersion"));
    }

    // ---- profile and business (auth-data)

    Reply getProfile(Req r) {
        return ok("", userV(r, r.user, s(r.sess, "tkn")));
    }

    Reply setFcm(Req r) {
        r.user.addProperty("fcm", r.s("fcm"));
        return ok("", null);
    }

    Reply getRalveNix(Req r) {
        JsonObject u = db.get("usaha", s(r.user, "idUsaha"));
        return ok("", List.of(u == null ? obj("idKatUsaha", 0, "idUsaha", "") : obj("idKatUsaha", i(u, "idKatUsaha"),
                "slug", s(u, "slug"), "alamat", s(u, "alamat"), "nmUsaha", s(u, "nmUsaha"), "noHp", s(u, "noHp"),
                "idUsaha", s(u, "id"))));
    }

    /** Saves the business; data holds {"status":200,"message":..,"idUsaha":..}, read as SimpleResponseModel. */
    Reply svRalveNix(Req r) {
        allow(r, OWNER);
        need(r.s("nmUsaha"), "Nama usaha tidak boleh kosong.");
        if (r.i("idKatUsaha") == 0) throw fail(400, "Kategori usaha belum dipilih.");
        String slug = freeSlug(r, r.has("slug") ? r.s("slug") : r.s("nmUsaha"));
        JsonObject u = db.get("usaha", s(r.user, "idUsaha"));
        if (u == null) u = db.put("usaha", db.next("Z"), obj("owner", s(r.user, "id"), "crt", now()));
        copy(r, u, "nmUsaha", "alamat", "noHp");
        u.addProperty("idKatUsaha", r.i("idKatUsaha"));
        u.addProperty("slug", slug);
        r.user.addProperty("idUsaha", s(u, "id"));
        log(r, "Menyimpan data usaha " + s(u, "nmUsaha"));
        String msg = "Data usaha berhasil disimpan.";
        return ok(msg, obj("status", 200, "message", msg, "idUsaha", s(u, "id")));
    }

    Reply editProfile(Req r) {
        need(r.s("nm"), "Nama tidak boleh kosong.");
        String email = r.s("email").trim().toLowerCase(Locale.ROOT);
        if (!email.isEmpty()) {
            JsonObject other = byEmail(email);
            if (other != null && other != r.user) throw fail(400, "Email sudah terdaftar.");
            if (s(r.user, "u").equalsIgnoreCase(s(r.user, "email"))) r.user.addProperty("u", email);
            r.user.addProperty("email", email);
        }
        copy(r, r.user, "nm", "noHp");
        if (r.has("p")) r.user.addProperty("p", hash(s(r.user, "id"), r.s("p")));
        image(r, "gambar", r.user, "gambar", r.i("delGambar"));
        log(r, "Mengubah profil");
        String msg = "Profil berhasil disimpan.";
        return ok(msg, obj("status", 200, "message", msg));
    }

    Reply chgPass(Req r) {
        if (!hash(s(r.user, "id"), r.s("oldP")).equals(s(r.user, "p"))) throw fail(400, "Password lama salah.");
        need(r.s("p"), "Password baru tidak boleh kosong.");
        r.user.addProperty("p", hash(s(r.user, "id"), r.s("p")));
        log(r, "Mengganti password");
        return ok("Password berhasil diubah.", null);
    }

    Reply getLinkedDevices(Req r) {
        return ok("", db.rows("sess").filter(x -> s(x, "userId").equals(s(r.user, "id")))
                .sorted(Comparator.comparingLong(x -> -l(x, "seen")))
                .map(x -> obj("devId", s(x, "id"), "device", s(x, "device"), "time", iso(l(x, "seen")),
                        "isYou", x == r.sess ? 1 : 0)));
    }

    Reply delLinkedDevices(Req r) {
        JsonObject x = db.get("sess", r.s("devId"));
        if (x == null || !s(x, "userId").equals(s(r.user, "id"))) throw fail(404, "Perangkat tidak ditemukan.");
        db.del("sess", s(x, "id"));
        log(r, "Menghapus perangkat " + s(x, "device"));
        return ok("Perangkat berhasil dihapus.", null);
    }

    Reply getUserLog(Req r) {
        String who = r.has("userId") ? r.s("userId") : s(r.user, "id");
        if (!who.equals(s(r.user, "id"))) {
            allow(r, OWNER);
            staff(r, who);
        }
        return ok("", db.rows("log").filter(x -> s(x, "userId").equals(who))
                .sorted(Comparator.comparingLong(x -> -l(x, "crt")))
                .map(x -> obj("log", s(x, "log"), "crttime", iso(l(x, "crt")))));
    }

    // ---- notifications (notif)

    java.util.stream.Stream<JsonObject> myNotifs(Req r) {
        return db.rows("notif").filter(n -> s(n, "userId").equals(s(r.user, "id")));
    }

    Reply getNotif(Req r) {
        return ok("", myNotifs(r).sorted(Comparator.comparingLong(n -> -l(n, "crt")))
                .map(n -> obj("uid", l(n, "uid"), "txt", s(n, "txt"), "isRead", i(n, "isRead"), "crttime", iso(l(n, "crt")))));
    }

    Reply readNotif(Req r) {
        List<String> ids = r.list("uid");
        myNotifs(r).filter(n -> ids.isEmpty() || ids.contains(s(n, "uid"))).forEach(n -> n.addProperty("isRead", 1));
        return ok("", null);
    }

    // ---- content (cms.backend.example): plain JSON or text, no envelope

    static Reply json(JsonElement e) {
        return Reply.text("application/json; charset=utf-8", e.toString());
    }

    List<JsonObject> faq() {
        return content.getAsJsonArray("faq").asList().stream().map(JsonElement::getAsJsonObject).toList();
    }

    String voted(Req r, JsonObject node, String kind) {
        JsonObject v = db.get("vote", s(node, "idKat") + "|" + r.s("userId"));
        return v != null && s(v, "kind").equals(kind) ? "1" : "0";
    }

    /** FaqQuestionModel with its children. */
    JsonObject faqV(Req r, JsonObject node) {
        return obj("idKat", i(node, "idKat"), "nmKat", s(node, "nmKat"), "jawaban", s(node, "jawaban"),
                "help", voted(r, node, "help"), "notHelp", voted(r, node, "notHelp"), "idParent", s(node, "idParent"),
                "childs", faq().stream().filter(x -> i(x, "idParent") == i(node, "idKat")).map(x -> faqV(r, x)));
    }

    Reply faqKategori(Req r) {
        return json(arr(faq().stream().filter(x -> i(x, "idParent") == 0).map(x -> obj("idKat", i(x, "idKat"),
                "nmKat", s(x, "nmKat"), "gambar", s(x, "gambar"), "jawaban", s(x, "jawaban"),
                "help", voted(r, x, "help"), "notHelp", voted(r, x, "notHelp")))));
    }

    Reply freqGeneral(Req r) {
        return json(arr(faq().stream().filter(x -> x.has("freq") && x.get("freq").getAsBoolean()).map(x -> faqV(r, x))));
    }

    Reply faqTree(Req r) {
        JsonObject node = faq().stream().filter(x -> i(x, "idKat") == r.i("idKat")).findFirst()
                .orElseThrow(() -> fail(404, "FAQ tidak ditemukan."));
        return json(faqV(r, node));
    }

    /** Marks an answer helpful or not for the user; answers with how many found it so. */
    Reply vote(Req r, String kind) {
        db.put("vote", r.s("idKat") + "|" + r.s("userId"), obj("idKat", r.s("idKat"), "kind", kind));
        long n = db.rows("vote").filter(v -> s(v, "idKat").equals(r.s("idKat")) && s(v, "kind").equals(kind)).count();
        return Reply.text("text/plain; charset=utf-8", String.valueOf(n));
    }

    Reply sendMail(Req r) {
        need(r.s("txt"), "Pesan tidak boleh kosong.");
        JsonObject s = sessionOf(r), u = s == null ? null : db.get("user", s(s, "userId"));
        String from = u == null ? "pengguna" : s(u, "nm") + " <" + s(u, "email") + ">";
        mail(s(content, "supportEmail"), "Bantuan FAQ " + r.s("idFaq"), from + ": " + r.s("txt"));
        return ok("Pesan berhasil dikirim.", null);
    }

    Reply getTnc(Req r) {
        JsonObject tnc = content.getAsJsonObject("tnc");
        String html = s(tnc, r.has("bhs") ? r.s("bhs") : "id");
        return Reply.text("text/html; charset=utf-8", html.isEmpty() ? s(tnc, "id") : html);
    }

    Reply getTut(Req r) {
        return json(arr(content.getAsJsonArray("tutorial").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(x -> !r.has("tipe") || i(x, "tipe") == r.i("tipe"))
                .sorted(Comparator.comparingInt(x -> i(x, "pos")))
                .map(x -> obj("idTut", i(x, "idTut"), "tipe", i(x, "tipe"), "gambar", s(x, "gambar"),
                        "pos", i(x, "pos"), "crttime", ""))));
    }
}
