package com.pelsara.mogi.feature.main

import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * An owner's shop on the server stand-in, made through the calls the app's own screens make: the
 * business, its first store, a unit, a supplier and products, then purchases and sales.
 */
class OwnerShop(private val server: ServerRule, private val email: String, private val slug: String = "budijaya") {
    val tkn: String = server.owner(email).get("tkn").asString
    val idToko: String
    private val idSatuan: String
    private val idSupplier: String

    init {
        server.call("auth-data", mapOf("a" to "svRalveNix", "idKatUsaha" to "2", "nmUsaha" to "Warung Budi",
            "alamat" to "Jl. Melati 5", "slug" to slug, "noHp" to "81234567890"), tkn)
        idToko = store("Toko Budi Pusat")
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "Pcs"), tkn)
        idSatuan = list("settings-satuan", mapOf("a" to "getSatuan"))[0].get("idSatuan").asString
        server.call("settings-supplier", mapOf("a" to "svSupplier", "nmSupplier" to "CV Sumber"), tkn)
        idSupplier = list("settings-supplier", mapOf("a" to "getSupplier"))[0].get("idSupplier").asString
    }

    fun store(name: String): String = server.call("settings-toko",
        mapOf("a" to "saveToko", "nmToko" to name, "alamat" to "Bandung", "noHp" to "81234567890"), tkn)
        .getAsJsonObject("data").get("idToko").asString

    fun product(name: String, harga: Int, toko: String = idToko): String {
        server.call("produk-barang", mapOf("a" to "saveBarang", "nmBarang" to name, "harga" to harga,
            "toko" to listOf(toko), "satuan" to listOf("[\"$idSatuan\",1]")), tkn)
        return list("produk-barang", mapOf("a" to "getBarang")).first { it.get("nmBarang").asString == name }.get("idBarang").asString
    }

    /** A done purchase of the product into the store. */
    fun buy(idBarang: String, jml: Int, harga: Int, toko: String = idToko) = server.call("purchase-trx",
        mapOf("a" to "purchaseTrx", "idToko" to toko, "idSupplier" to idSupplier,
            "barang" to listOf(mapOf("idBarang" to idBarang, "jml" to jml, "harga" to harga))), tkn)

    /** A paid sale, in cash, from the store. */
    fun sell(idBarang: String, jml: Int, harga: Int, toko: String = idToko) {
        val pay = list("settings-payment", mapOf("a" to "getPaymentToko", "idToko" to toko))[0].get("idPayToko").asString
        server.call("sales-trx", mapOf("a" to "payTrx", "idToko" to toko, "idPayToko" to pay,
            "barang" to listOf(mapOf("idBarang" to idBarang, "jml" to jml, "harga" to harga))), tkn)
    }

    /** An employee of the store (102 cashier, 103 stock staff); returns the login name. */
    fun employee(role: Int, username: String): String {
        server.call("settings-karyawan", mapOf("a" to "saveUsers", "role" to role, "nm" to "Sari", "u" to ".$username",
            "p" to "rahasia1", "idToko" to listOf(idToko), "noHp" to "81234567891"), tkn)
        return "$slug.$username"
    }

    /**
     * Signs in as the login screen does and keeps what it keeps: the session cookie, "token" and "dataL"
     * (no FCM token yet). Returns the user.
     */
    fun signIn(username: String = email): JsonObject {
        val cipher = object : BaseAuthViewModel() {}
        val body = FormBody.Builder().add("data", cipher.encrypt(Gson().toJson(mapOf("u" to username, "p" to "rahasia1")))).build()
        val reply = OkHttpClient().newCall(Request.Builder().url("${server.server.baseUrl()}/pos.app.example/api/v4/login")
            .header("deviceVer", "1.0.23").post(body).build()).execute()
        val cookies = reply.headers("Set-Cookie").map { it.substringBefore(';') }.toSet()
        val data = JsonParser.parseString(reply.body!!.string()).asJsonObject.get("data").asString
        val user = JsonParser.parseString(cipher.decrypt(data)).asJsonObject
        MultiDexApp.prefs().edit().putString("token", user.get("tkn").asString).putString("dataL", user.toString())
            .putStringSet("PREF_COOKIES", cookies).commit()
        return user
    }

    private fun list(endpoint: String, payload: Map<String, Any?>) =
        server.call(endpoint, payload, tkn).getAsJsonArray("data").map { it.asJsonObject }
}
