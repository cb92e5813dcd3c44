package com.pelsara.mogi.feature.setting_toko

import android.view.View
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import org.robolectric.Robolectric

/** An owner with a business and its first store, signed in on the device; its token. */
fun ServerRule.ownerWithStore(email: String = "budi@toko.example", store: String = "Toko Satu"): String {
    val user = signedIn(email)
    val tkn = user.get("tkn").asString
    call("auth-data", mapOf("a" to "svRalveNix", "idKatUsaha" to "2", "nmUsaha" to "Warung Budi",
        "alamat" to "Jl. Melati 5", "slug" to email.substringBefore('@'), "noHp" to "81234567890"), tkn)
    call("settings-toko", mapOf("a" to "saveToko", "nmToko" to store, "alamat" to "Jl. Melati 5", "noHp" to "81234567890"), tkn)
    return signInAs(email)
}

/**
 * Logs the user in as the login screen does and stores what it keeps: the token, the user, the session
 * cookie, the default (else first) store and the FCM token; the home's tutorial counts as seen. Returns the token.
 */
fun ServerRule.signInAs(user: String, password: String = "rahasia1"): String {
    val cipher = object : BaseAuthViewModel() {}
    val body = FormBody.Builder().add("data", cipher.encrypt(Gson().toJson(mapOf("u" to user, "p" to password)))).build()
    val reply = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl()}/pos.app.example/api/v4/login")
        .header("deviceVer", "1.0.23").post(body).build()).execute()
    val cookies = HashSet(reply.headers("Set-Cookie"))
    val data = JsonParser.parseString(reply.body!!.string()).asJsonObject.get("data").asString
    val me = JsonParser.parseString(cipher.decrypt(data)).asJsonObject
    val toko = me.getAsJsonArray("toko")?.map { it.asJsonObject }.orEmpty()
    (toko.firstOrNull { it.get("defToko")?.asInt == 1 } ?: toko.firstOrNull())
        ?.let { MultiDexApp.prefs().edit().putString("selectDataToko", it.toString()).commit() }
    MultiDexApp.prefs().edit().putString("token", me.get("tkn").asString).putString("dataL", me.toString())
        .putStringSet("PREF_COOKIES", cookies).putString("fcmToken", "fcm-$user")
        .putBoolean("${me.get("userId").asString}isTutorShow", false).commit()
    return me.get("tkn").asString
}

/** The owner's home on a phone, with "Pengaturan Toko" tapped in its menu sheet. */
fun ServerRule.openStoreSettings(): MainNewActivity {
    val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
    idle(3000)
    val menu = home.binding.menuList!!
    menu.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
    idle(2000) { home.top() is SettingTokoFragment }
    return home
}

/** Taps the row of a RecyclerView showing the given text. */
fun RecyclerView.tapRow(text: String) {
    for (i in 0 until childCount) {
        val row = getChildAt(i)
        if (row.hasText(text)) { row.performClick(); return }
    }
    error("no row \"$text\" in $childCount rows of ${adapter?.itemCount}")
}

fun View.hasText(text: String): Boolean = when (this) {
    is android.widget.TextView -> this.text.toString() == text
    is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).hasText(text) }
    else -> false
}

/** The fragment of that class the home holds, after letting the looper run until it shows. */
inline fun <reified T : Fragment> ServerRule.shown(home: MainNewActivity, millis: Long = 5000): T {
    idle(millis) { home.supportFragmentManager.fragments.any { it is T && it.view != null } }
    return home.supportFragmentManager.fragments.last { it is T } as T
}

/** Taps OK on the confirmation dialog (the screens' showInfoDialog) once it shows, and lets its answer run. */
fun ServerRule.confirm() {
    idle(500)
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog")
    dialog.findViewById<View>(R.id.btOk).performClick()
    idle(300)
}

/** The text of the snackbar the activity shows, once it shows. */
fun ServerRule.snackbar(home: android.app.Activity, millis: Long = 5000): String? {
    val id = com.google.android.material.R.id.snackbar_text
    idle(millis) { home.findViewById<android.widget.TextView>(id) != null }
    return home.findViewById<android.widget.TextView>(id)?.text?.toString()
}

/** The stores of the owner's business, by name, from the server. */
fun ServerRule.stores(tkn: String): Map<String, JsonObject> =
    call("settings-toko", mapOf("a" to "ddToko"), tkn).getAsJsonArray("data")
        .map { it.asJsonObject }.associateBy { it.get("nmToko").asString }

/**
 * Picks a picture as a person does through the screens' image picker: the button, the dialog's gallery choice,
 * a picture from the gallery and its cropped copy from the cropper. Gives the gallery's and the cropper's requests.
 */
fun ServerRule.pickPicture(home: android.app.Activity, button: View): Pair<android.content.Intent, android.content.Intent> {
    val picture = java.io.File(home.cacheDir, "picture.png")
    picture.outputStream().use { android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
        .apply { eraseColor(android.graphics.Color.RED) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    val uri = android.net.Uri.fromFile(picture)
    button.performClick()
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.rightView).performClick()
    val gallery = org.robolectric.Shadows.shadowOf(home).nextStartedActivityForResult
    org.robolectric.Shadows.shadowOf(home).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
    idle(3000) { org.robolectric.Shadows.shadowOf(home).peekNextStartedActivityForResult() != null }
    val crop = org.robolectric.Shadows.shadowOf(home).nextStartedActivityForResult
    val cropped = com.canhub.cropper.CropImage.ActivityResult(uri, uri, null, floatArrayOf(), android.graphics.Rect(), 0, android.graphics.Rect(), 1)
    org.robolectric.Shadows.shadowOf(home).receiveResult(crop.intent, android.app.Activity.RESULT_OK,
        android.content.Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
    idle(1000)
    return gallery.intent to crop.intent
}
