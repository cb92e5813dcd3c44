package com.pelsara.mogi

import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A signed-in owner with a business, one store, a unit, two products and a supplier, set up through the server
 * stand-in as the app's own screens would. Each id is the one the server gave.
 */
class StoreFixture(val server: ServerRule, email: String = "budi@toko.example") {
    val tkn: String
    val toko: String
    val supplier: String
    val products: Map<String, String>
    private val cipher = object : BaseAuthViewModel() {}

    init {
        tkn = server.signedIn(email).get("tkn").asString
        server.call("auth-data", mapOf("a" to "svRalveNix", "nmUsaha" to "Warung Budi", "idKatUsaha" to 1), tkn)
        toko = server.call("settings-toko", mapOf("a" to "saveToko", "nmToko" to "Toko Budi Pusat"), tkn)
            .getAsJsonObject("data").get("idToko").asString
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "pcs"), tkn)
        val pcs = server.call("settings-satuan", mapOf("a" to "getSatuan"), tkn).getAsJsonArray("data")[0]
            .asJsonObject.get("idSatuan").asString
        for (name in listOf("Kopi Bubuk", "Gula Pasir")) {
            server.call("produk-barang", mapOf("a" to "saveBarang", "nmBarang" to name, "harga" to "15000",
                "toko" to listOf(toko), "satuan" to listOf("[\"$pcs\",1]"), "isActive" to "1"), tkn)
        }
        products = server.call("produk-barang", mapOf("a" to "getBarang", "idToko" to toko), tkn).getAsJsonArray("data")
            .associate { it.asJsonObject.get("nmBarang").asString to it.asJsonObject.get("idBarang").asString }
        server.call("settings-supplier", mapOf("a" to "svSupplier", "nmSupplier" to "CV Sumber Rejeki", "noHp" to "8111"), tkn)
        supplier = server.call("settings-supplier", mapOf("a" to "getSupplier"), tkn).getAsJsonArray("data")[0]
            .asJsonObject.get("idSupplier").asString
        signIn(email)
    }

    /**
     * Logs the user in and stores it with its business and stores, and the session cookie the calls without a token
     * go by, as the app's login does.
     */
    fun signIn(user: String) {
        val body = FormBody.Builder().add("data", cipher.encrypt(Gson().toJson(mapOf("u" to user, "p" to "rahasia1")))).build()
        val reply = OkHttpClient().newCall(Request.Builder().url("${server.server.baseUrl()}/pos.app.example/api/v4/login")
            .header("deviceVer", "1.0.23").post(body).build()).execute()
        val data = JsonParser.parseString(cipher.decrypt(JsonParser.parseString(reply.body!!.string()).asJsonObject
            .get("data").asString)).asJsonObject
        MultiDexApp.prefs().edit().putString("token", data.get("tkn").asString).putString("dataL", data.toString())
            .putStringSet("PREF_COOKIES", HashSet(reply.headers("Set-Cookie"))).commit()
    }

    /** The owner takes on a stock clerk for the store, who then signs in on this device. */
    fun signInStockStaff(username: String) {
        server.call("settings-karyawan", mapOf("a" to "saveUsers", "role" to 103, "nm" to "Sari", "u" to username,
            "p" to "rahasia1", "idToko" to listOf(toko)), token())
        signIn(username)
    }

    /** Stock of a product in the store, as the stock list reports it. */
    fun stock(name: String): Long = server.call("laporan", mapOf("a" to "stok", "idToko" to toko), token())
        .getAsJsonArray("data").map { it.asJsonObject }.first { it.get("nmBarang").asString == name }.get("stokToko").asLong

    fun token(): String = MultiDexApp.prefs().getString("token", "")!!

    /** Purchase lines for the server: product name to quantity and buy price. */
    fun lines(vararg items: Triple<String, Int, Int>) = items.map { (name, qty, price) ->
        mapOf("idBarang" to products[name], "jmlSatuan" to qty, "harga" to price, "nmSatuan" to "pcs")
    }
}
