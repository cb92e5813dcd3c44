package com.pelsara.mogi.feature.penjualan

import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import com.pelsara.mogi.feature.setting_toko.row

/**
 * An owner's shop set up through the server stand-in as the app's settings screens would: business,
 * store, a unit, two products with stock bought from a supplier. The owner is stored as the login
 * screen stores a signed-in user, with the store selected and the home tutorial already seen.
 */
class Shop(val server: ServerRule, email: String = "sari@warung.example") {
    val tkn: String
    val idToko: String
    val kopi: String
    val teh: String

    init {
        val user = server.signedIn(email)
        tkn = user.get("tkn").asString
        call("auth-data", "svRalveNix", "idKatUsaha" to "2", "nmUsaha" to "Warung Sari", "alamat" to "Jl. Mawar 3",
            "slug" to "warungsari", "noHp" to "81234567890")
        idToko = call("settings-toko", "saveToko", "nmToko" to "Warung Sari Pusat", "alamat" to "Jl. Mawar 3",
            "noHp" to "081234567890").getAsJsonObject("data").get("idToko").asString
        call("settings-satuan", "svSatuan", "nmSatuan" to "Pcs")
        val pcs = call("settings-satuan", "getSatuan").getAsJsonArray("data")[0].asJsonObject.get("idSatuan").asString
        call("produk-kategori", "saveKategori", "nmKategori" to "Minuman", "idToko" to listOf(idToko))
        val kat = call("produk-kategori", "getKategori").getAsJsonArray("data")[0].asJsonObject.get("idKategori").asString
        for ((name, price) in listOf("Kopi Susu" to 15000, "Teh Manis" to 8000))
            call("produk-barang", "saveBarang", "nmBarang" to name, "harga" to price, "toko" to listOf(idToko),
                "satuan" to listOf("[\"$pcs\",1]"), "kategori" to listOf(kat))
        val items = call("produk-barang", "getBarang", "idToko" to idToko).getAsJsonArray("data").map { it.asJsonObject }
        kopi = items.first { it.get("nmBarang").asString == "Kopi Susu" }.get("idBarang").asString
        teh = items.first { it.get("nmBarang").asString == "Teh Manis" }.get("idBarang").asString
        call("settings-supplier", "svSupplier", "nmSupplier" to "CV Sumber")
        val supplier = call("settings-supplier", "getSupplier").getAsJsonArray("data")[0].asJsonObject.get("idSupplier").asString
        call("purchase-trx", "purchaseTrx", "idToko" to idToko, "idSupplier" to supplier, "barang" to listOf(
            mapOf("idBarang" to kopi, "jml" to 20, "harga" to 9000), mapOf("idBarang" to teh, "jml" to 30, "harga" to 4000)))
        // Signed in as the login screen leaves it: the session cookie the app's clients keep, the user and store.
        val cipher = object : BaseAuthViewModel() {}
        val reply = OkHttpClient().newCall(Request.Builder().url("${server.server.baseUrl()}/pos.app.example/api/v4/login")
            .post(FormBody.Builder().add("data", cipher.encrypt(Gson().toJson(mapOf("u" to email, "p" to "rahasia1")))).build())
            .build()).execute()
        val cookies = reply.headers("Set-Cookie").toSet()
        val login = JsonParser.parseString(cipher.decrypt(JsonParser.parseString(reply.body!!.string()).asJsonObject
            .get("data").asString)).asJsonObject
        val toko = login.getAsJsonArray("toko")[0].asJsonObject
        MultiDexApp.prefs().edit().putString("token", login.get("tkn").asString).putString("dataL", login.toString())
            .putStringSet("PREF_COOKIES", cookies)
            .putString("selectDataToko", toko.toString()).putBoolean("${login.get("userId").asString}isTutorShow", false)
            .commit()
    }

    fun call(endpoint: String, action: String, vararg payload: Pair<String, Any?>): JsonObject {
        val reply = server.call(endpoint, mapOf("a" to action, *payload), MultiDexApp.prefs().getString("token", tkn)!!)
        check(reply.get("status")?.asInt ?: 200 == 200) { "$action: $reply" }
        return reply
    }

    /** An open bill saved at the till (as the checkout sends it); returns its id. */
    fun openBill(vararg lines: Pair<String, Int>): String {
        call("sales-trx", "openTrx", "idToko" to idToko, "barang" to lines.map { (id, n) ->
            mapOf("idBarang" to id, "jmlSatuan" to n, "nmSatuan" to "Pcs", "harga" to if (id == kopi) 15000 else 8000) })
        return bills("1")[0].get("idTrx").asString
    }

    /** A bill paid in cash at the till (as the payment screen sends it); returns its id. */
    fun paidBill(vararg lines: Pair<String, Int>): String {
        val id = openBill(*lines)
        val cash = call("settings-payment", "listMetode", "idToko" to idToko).getAsJsonObject("data")
            .getAsJsonArray("tunai")[0].asJsonObject.get("idPayToko").asString
        call("sales-trx", "payTrx", "idToko" to idToko, "idTrx" to id, "idPayToko" to cash, "bayar" to 50000,
            "barang" to lines.map { (b, n) -> mapOf("idBarang" to b, "jmlSatuan" to n, "nmSatuan" to "Pcs",
                "harga" to if (b == kopi) 15000 else 8000) })
        return id
    }

    /** The store's bills with the status (1 open, 2 paid, 3 cancelled), newest first. */
    fun bills(status: String): List<JsonObject> = call("sales-trx", "getListTrx", "idToko" to idToko, "status" to status)
        .getAsJsonArray("data").map { it.asJsonObject }

    /** Stock of a product in the store, as the stock screen reads it. */
    fun stock(idBarang: String): Long =
        call("stok", "getBarangStokDtl", "idBarang" to idBarang).getAsJsonObject("data").get("stokAll").asLong
}

/** The owner's home, on the menu entry Penjualan: the open-bill list of the selected store. */
fun openSales(server: ServerRule): Pair<MainNewActivity, PenjualanFragment> {
    val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
    server.idle(1500)
    // The tablet home keeps its menu in the side panel, and there the menu's own callback is used.
    home.binding.menuList?.row(2)?.itemView?.performClick() ?: home.selectMenu(2)
    var list: PenjualanFragment? = null
    server.idle(5000) {
        list = (home.supportFragmentManager.fragments.lastOrNull() as? PenjualanParentFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<PenjualanFragment>()?.firstOrNull()
        list?.let { (it.binding.veilList.getRecyclerView().adapter?.itemCount ?: 0) > 0 } ?: false
    }
    return home to list!!
}

/** The screen on top of the home. */
inline fun <reified T> MainNewActivity.top(server: ServerRule): T {
    server.idle(5000) { supportFragmentManager.fragments.lastOrNull() is T }
    return supportFragmentManager.fragments.last() as T
}

