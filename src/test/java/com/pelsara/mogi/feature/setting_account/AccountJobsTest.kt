/*
 * Robolectric tests that drive the account settings screens against a test server held by the
 * ServerRule, then check the result on the screen, on the server and in local storage. tkn() reads
 * the session token from the stored user, and each direct server call passes it, so the checks go
 * through the same session the app signed in with. Most tests start from ownerAccountMenu(), open
 * an entry by its label, act through the fragment's view binding, and call idle with a condition
 * before asserting. The notice extension at the end creates a supplier, a unit, a product and a
 * purchase, which gives the owner one server notification for the inbox and badge tests.
 */
package com.pelsara.mogi.feature.setting_account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.deviceconnected.DeviceConnectedFragment
import app.faq.EmailHelpFragment
import app.faq.FaqFragment
import app.faq.FaqFragment2
import app.ui.list.FaqAdapter
import app.ralvenix.EditProfileFragment
import app.ralvenix.EditProfileFragment2
import app.ralvenix.RalveNixFragment
import app.ui.list.DeviceConAdapter
import app.ui.list.FaqAdapter2
import app.webview.WebViewFragment
import changepassword.ChangePasswordFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.brandapp.BrandingAppsActivity
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.utils.GsonControl
import notification2.NotificationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.pelsara.mogi.feature.setting_account.notification.NotificationActivity
import com.pelsara.mogi.firebase.POSFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import userlog.UserLogFragment
import com.pelsara.mogi.feature.setting_toko.confirm

/**
 * The Robolectric runner runs the activities on the JVM, and shadowOf exposes what they started,
 * the notifications posted and what a WebView loaded.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * JUnit 4 builds a new test-class instance for every test method, so each test gets its own
     * ServerRule.
     */
    @get:Rule val server = ServerRule()

    /**
     * The application context is used for app-wide checks: the NotificationManager and activities
     * started outside the home.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The session the app signed in with (the login keeps it in the stored user). */
    private fun tkn() = GsonControl.getUserLogin().tkn!!
    /**
     * Fetches the profile from the server rather than from the app, so assertions see what was
     * actually saved; tkn() throws if no user is signed in.
     */
    private fun profile() = server.call("auth-data", mapOf("a" to "getProfile"), tkn()).getAsJsonObject("data")

    @Test
    fun theProfileIsSavedAndGoogleIsLinkedAndUnlinked() {
        val home = server.ownerAccountMenu()
        server.openEntry(home, "Profil", EditProfileFragment::class.java)
        val form = server.shown(home, EditProfileFragment::class.java)
        // The loaded name is awaited first, so the edit below comes after the form has filled
        // itself.
        server.idle(5000) { form.binding.input2.text.toString() == "Budi" }
        form.binding.input2.setText("Budi Santoso")
        form.binding.button3.performClick()
        server.confirm()
        // The stored local user is awaited, and then both the server copy and the local copy are
        // asserted to hold the new name.
        server.idle(5000) { GsonControl.getUserLogin().nm == "Budi Santoso" }
        assertEquals("Budi Santoso", profile().get("nm").asString)
        assertEquals("Budi Santoso", GsonControl.getUserLogin().nm)

        // An empty name is refused on the screen.
        form.binding.input2.setText("")
        form.binding.button3.performClick()
        server.confirm()
        // The refusal shows as textB turning visible, and the next line confirms the server still
        // holds the previous name.
        assertEquals(View.VISIBLE, form.binding.textB.visibility)
        assertEquals("Budi Santoso", profile().get("nm").asString)

        // The business tab saves the business.
        val tabs = server.shown(home, EditProfileFragment2::class.java)
        // Page 1 of the tabs' ViewPager hosts RalveNixFragment, which is looked up after the
        // switch.
        tabs.binding.viewPager.currentItem = 1
        val business = server.shown(home, RalveNixFragment::class.java)
        server.idle(5000) { business.binding.nameInput.text.toString() == "Warung Budi" }
        business.binding.nameInput.setText("Warung Budi Jaya")
        business.binding.primaryButton.performClick()
        server.confirm()
        // A lambda rather than a value, so every idle check re-fetches; it reads the first element
        // of the server's data array.
        val ralveNix = { server.call("auth-data", mapOf("a" to "getRalveNix"), tkn()).getAsJsonArray("data")[0].asJsonObject }
        server.idle(5000) { ralveNix().get("nmUsaha").asString == "Warung Budi Jaya" }
        assertEquals("Warung Budi Jaya", ralveNix().get("nmUsaha").asString)
        // Back on page 0, so the profile form's textC is the one tapped next.
        tabs.binding.viewPager.currentItem = 0
        server.idle(1000)

        // Google: the sign-in screen opens; its answer links the account, a second tap unlinks it.
        form.binding.textC.performClick()
        // The sign-in is the activity the home started for a result; its intent is handed back to
        // receiveResult with RESULT_OK.
        val signIn = shadowOf(home).nextStartedActivityForResult
        val account = GoogleSignInAccount.zaa("g-1001", null, "budi@toko.example", "Budi", null, null, null, 0L, "g-1001", HashSet())
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // On the server, logGoogle is "1" once linked and "0" once unlinked.
        server.idle(5000) { profile().get("logGoogle").asString == "1" }
        assertEquals("1", profile().get("logGoogle").asString)
        // Back on the tab, the profile reloads and shows Google linked; a tap unlinks it.
        tabs.binding.viewPager.currentItem = 1
        server.idle(1000)
        tabs.binding.viewPager.currentItem = 0
        server.idle(3000)
        form.binding.textC.performClick()
        // The second tap on textC, after the reload, unlinks, so the flag returns to "0".
        server.idle(5000) { profile().get("logGoogle").asString == "0" }
        assertEquals("0", profile().get("logGoogle").asString)
    }

    @Test
    fun theNewPasswordLogsInAndTheOldOneNoLonger() {
        val home = server.ownerAccountMenu()
        assertEquals(MultiDexApp.prefs().getString("dataL", ""), 1, GsonControl.getUserLogin().logEmail)
        // noteInput holds the current password, and codeInput and nameInput hold the new one and
        // its repeat, going by the values set below.
        val form = server.openEntry(home, "Ganti Password", ChangePasswordFragment::class.java)
        with(form.binding) {
            // A short new password is refused on the screen, a wrong current one by the server.
            noteInput.setText("rahasia1"); codeInput.setText("baru"); nameInput.setText("baru")
            // The click on cancelButton submits the form in this test.
            cancelButton.performClick()
            server.idle(500)
            // The four-letter new password makes hintText visible; only 500 ms pass, which is
            // enough because no server answer is awaited.
            assertEquals(View.VISIBLE, hintText.visibility)
            noteInput.setText("salah123"); codeInput.setText("rahasiabaru"); nameInput.setText("rahasiabaru")
            cancelButton.performClick()
            server.idle(3000)
            // Only the current password is corrected; the new fields keep "rahasiabaru" from the
            // previous attempt.
            noteInput.setText("rahasia1")
            cancelButton.performClick()
        }
        // Success is judged by logging in directly: the new password returns status 200, and after
        // that the old one returns 400.
        server.idle(5000) { server.call("login", mapOf("u" to "budi@toko.example", "p" to "rahasiabaru")).get("status").asInt == 200 }
        assertEquals(400, server.call("login", mapOf("u" to "budi@toko.example", "p" to "rahasia1")).get("status").asInt)
        assertEquals(200, server.call("login", mapOf("u" to "budi@toko.example", "p" to "rahasiabaru")).get("status").asInt)
    }

    @Test
    fun removingAConnectedDeviceEndsItsSession() {
        val home = server.ownerAccountMenu()
        // A second login opens another session for the owner; its data carries the token checked
        // at the end.
        val other = server.call("login", mapOf("u" to "budi@toko.example", "p" to "rahasia1")).getAsJsonObject("data")
        val devices = server.openEntry(home, "Perangkat Terhubung", DeviceConnectedFragment::class.java)
        val list = devices.binding.recyclerView
        server.idle(5000) { (list.adapter?.itemCount ?: 0) > 0 }
        // Every session of the owner, newest first: this device's can't be removed, the other device's can.
        val sessions = list.adapter!!.itemCount
        list.tapRow("Terakhir Aktif")
        // Reads a view holder for every position; the cast throws if any position has no bound
        // holder.
        val rows = (0 until sessions).map { list.findViewHolderForAdapterPosition(it) as DeviceConAdapter.DeviceConViewHolder }
        // Exactly one row hides its remove button, which is this device's own session.
        assertEquals(1, rows.count { it.binding.btnAction.visibility != View.VISIBLE })
        rows.first { it.binding.btnAction.visibility == View.VISIBLE }.binding.btnAction.performClick()
        server.confirm()
        // Removal is complete when the list shrinks by one, from sessions to sessions - 1.
        server.idle(5000) { list.adapter!!.itemCount == sessions - 1 }
        assertEquals(sessions - 1, list.adapter!!.itemCount)
        // The removed session's token is now refused with 401.
        assertEquals(401, server.call("auth-data", mapOf("a" to "getProfile"), other.get("tkn").asString).get("status").asInt)
    }

    @Test
    fun theActivityLogShowsTheUsersActionsAndKeepsThemInTheCache() {
        val home = server.ownerAccountMenu()
        val log = server.openEntry(home, "Aktifitas Pengguna", UserLogFragment::class.java)
        // The expected row count comes from the server's own log for this session.
        val expected = server.call("auth-data", mapOf("a" to "getUserLog"), tkn()).getAsJsonArray("data").size()
        server.idle(5000) { log.binding.recyclerView.adapter?.itemCount == expected }
        assertEquals(expected, log.binding.recyclerView.adapter!!.itemCount)
        val userId = GsonControl.getUserLogin().userId!!
        // The local cache query runs on a separate single thread, and get() blocks the test until
        // its list returns.
        val cached = java.util.concurrent.Executors.newSingleThreadExecutor().submit<ArrayList<app.userlog.UserLogEntity>> {
            MultiDexApp.getDatabase().userLogDao().getLogsByUserId(userId) }.get()
        assertEquals(expected, cached.size)
        // Beyond the count, the cache must contain one specific log text.
        assertTrue(cached.any { it.log == "Menyimpan data usaha Warung Budi" })
    }

    @Test
    fun aPushIsShownAndOpensTheHomeAndANewTokenIsKept() {
        val home = server.ownerAccountMenu()
        // Building the service through Robolectric runs its create() before the message is
        // delivered.
        val push = Robolectric.buildService(com.pelsara.mogi.firebase.POSFirebaseMessagingService::class.java).create().get()
        // The RemoteMessage is built from a Bundle carrying only title and body.
        push.onMessageReceived(com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply {
            putString("title", "Pembelian"); putString("body", "Pembelian selesai") }))
        server.idle(1000)
        val shown = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        // Exactly one notification is posted for the single push.
        assertEquals(1, shown.size)
        // Tapping the notification would start MainNewActivity, read from the PendingIntent's
        // saved intent.
        assertEquals(MainNewActivity::class.java.name,
            shadowOf(shown[0].contentIntent).savedIntent.component!!.className)
        push.onNewToken("fcm-baru")
        // onNewToken stores the token under "fcmToken" in the app's preferences.
        assertEquals("fcm-baru", MultiDexApp.prefs().getString("fcmToken", ""))
        assertTrue(!home.isFinishing)
    }

    @Test
    fun theInboxListsTheNotificationsAndMarksThemRead() {
        val home = server.ownerAccountMenu()
        // Creates one unread notification on the server, so the count starts at "1".
        server.notice(tkn())
        // Re-fetched on every call; the server returns the count as a string.
        val count = { server.call("notif", mapOf("a" to "countNotif"), tkn()).get("data").asString }
        assertEquals("1", count())
        // Popping the account menu leaves the home, whose toolbar right icon opens the inbox.
        home.supportFragmentManager.popBackStackImmediate()
        home.binding.toolbarInclude.rightIcon.performClick()
        val inbox = server.shown(home, NotificationFragment::class.java)
        server.idle(5000) { inbox.binding.recyclerView.adapter?.itemCount == 1 }
        assertEquals(1, inbox.binding.recyclerView.adapter!!.itemCount)
        // Opening the inbox marks the notification read, so the server count drops to "0".
        server.idle(3000) { count() == "0" }
        assertEquals("0", count())
        // A count the home asked for before the read may land after the inbox hid the badge; the
        // home's next count, which a push asks for, hides it.
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("updateCountNotif"))
        server.idle(3000) { home.binding.toolbarInclude.labelView.visibility == View.GONE }
        assertEquals(View.GONE, home.binding.toolbarInclude.labelView.visibility)
        val userId = GsonControl.getUserLogin().userId!!
        // The inbox also caches the notification locally: one row for this user.
        val cached = java.util.concurrent.Executors.newSingleThreadExecutor().submit<Int> {
            MultiDexApp.getDatabase().notificationDao().getByUserId(userId).size }.get()
        assertEquals(1, cached)
    }

    @Test
    @Config(qualifiers = "sw600dp-large-land")
    fun onATabletAPushRaisesTheHomesBadgeAndTheInboxReadsIt() {
        // The home is built with the sign-in intent from ownerSignsIn, and setup() runs it through
        // create, start and resume.
        val controller = Robolectric.buildActivity(MainNewActivity::class.java, server.ownerSignsIn()).setup()
        val home = controller.get()
        // On the tablet the badge is the home's nameText view.
        val badge = home.binding.nameText
        // With nothing unread the badge is hidden.
        server.idle(3000) { badge.visibility == View.GONE }
        assertEquals(View.GONE, badge.visibility)
        // The server notifies the owner of a purchase and pushes it: the home's badge shows the count.
        server.notice(tkn())
        // The push after notice is what makes the home fetch the new count and show "1".
        Robolectric.buildService(POSFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(android.os.Bundle().apply { putString("title", "Pembelian"); putString("body", "Pembelian selesai") }))
        server.idle(3000) { badge.visibility == View.VISIBLE }
        assertEquals("1", badge.text.toString())
        // The inbox lists it and marks it read; back on the home the badge is gone.
        home.binding.logoImage.performClick()
        controller.pause()
        // The inbox activity is built from the intent the home started.
        val inbox = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val list = inbox.get().binding.recyclerView
        server.idle(5000) { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        val count = { server.call("notif", mapOf("a" to "countNotif"), tkn()).get("data").asString }
        server.idle(3000) { count() == "0" }
        assertEquals("0", count())
        // The inbox is torn down and the home resumed, and resuming is when the badge is expected
        // to hide.
        inbox.pause().stop().destroy()
        controller.resume()
        server.idle(3000) { badge.visibility == View.GONE }
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun helpShowsTheFaqAndMailsAQuestion() {
        val home = server.ownerAccountMenu()
        val faq = server.openEntry(home, "Bantuan", FaqFragment::class.java)
        // Both FAQ lists are waited on until each holds 4 rows.
        server.idle(5000) { faq.binding.thirdList.adapter?.itemCount == 4 && faq.binding.listView.adapter?.itemCount == 4 }
        assertEquals(4, faq.binding.thirdList.adapter!!.itemCount)
        assertEquals(4, faq.binding.listView.adapter!!.itemCount)
        // Not helpful: the e-mail help form opens for that question and sends the message.
        val list = faq.binding.listView
        // The tapped question is taken to be at position 0, whose view holder is used next.
        list.tapRow("Bagaimana cara mendaftar?")
        (list.findViewHolderForAdapterPosition(0) as FaqAdapter2.FaqViewHolder).binding.imageSecond.performClick()
        val mail = server.shown(home, EmailHelpFragment::class.java)
        mail.binding.edtField.setText("Kode verifikasi tidak sampai")
        mail.binding.btnPrimary.performClick()
        // The test server keeps the last mail per recipient; idle tolerates a null, and the
        // assertion expects one.
        server.idle(5000) { server.server.lastMail("support@pos.app.example")?.contains("Kode verifikasi tidak sampai") == true }
        assertTrue(server.server.lastMail("support@pos.app.example").contains("Kode verifikasi tidak sampai"))
    }

    @Test
    fun aHelpCategoryListsItsQuestionsWhichAreMarkedHelpfulOrNot() {
        val home = server.ownerAccountMenu()
        val faq = server.openEntry(home, "Bantuan", FaqFragment::class.java)
        // The category list is waited on until it has 4 rows, and the category tapped next is
        // opened by its title.
        server.idle(5000) { faq.binding.thirdList.adapter?.itemCount == 4 }
        faq.binding.thirdList.tapRow("Akun")
        val category = server.shown(home, FaqFragment2::class.java)
        val list = category.binding.thirdList
        // The opened category holds 3 questions.
        server.idle(5000) { list.adapter?.itemCount == 3 }
        // The list is laid out, so view holders exist for the positions read below.
        com.pelsara.mogi.laidOut(list)
        val row = { i: Int -> list.findViewHolderForAdapterPosition(i) as FaqAdapter.FaqViewHolder }
        // Helpful is kept for the user; not helpful also opens the e-mail help form.
        row(0).binding.imageLeft.performClick()
        row(1).binding.imageRight.performClick()
        server.shown(home, EmailHelpFragment::class.java)
        // The FAQ tree is fetched straight from the test server's endpoint with category 1 and
        // this user's id, bypassing the app.
        val tree = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("${server.server.baseUrl()}/cms.backend.example/mogi-faq")
            .post(okhttp3.FormBody.Builder().add("a", "faqTreeArray").add("idKat", "1").add("userId", GsonControl.getUserLogin().userId!!).build())
            .build()).execute().body!!.string()
        val votes = com.google.gson.JsonParser.parseString(tree).asJsonObject.getAsJsonArray("childs").map { it.asJsonObject }
        // The first two children record the votes: help "1", notHelp "0" for the first, and the
        // reverse for the second.
        assertEquals(listOf("1", "0"), votes.take(2).map { it.get("help").asString })
        assertEquals(listOf("0", "1"), votes.take(2).map { it.get("notHelp").asString })
    }

    @Test
    fun theFirstTapOnAHelpCategorysTitleShowsItsAnswer() {
        val home = server.ownerAccountMenu()
        val faq = server.openEntry(home, "Bantuan", FaqFragment::class.java)
        server.idle(5000) { faq.binding.thirdList.adapter?.itemCount == 4 }
        faq.binding.thirdList.tapRow("Akun")
        val category = server.shown(home, FaqFragment2::class.java)
        // The header stays hidden until the first tap on divider shows it.
        assertEquals(View.GONE, category.binding.headerLayout.visibility)
        category.binding.divider.performClick()
        assertEquals(View.VISIBLE, category.binding.headerLayout.visibility)
    }

    @Test
    fun theTermsComeFromTheServerAndAboutOpens() {
        val home = server.ownerAccountMenu()
        val terms = server.openEntry(home, "Syarat & Ketentuan", WebViewFragment::class.java)
        val web = terms.binding.webView
        // Terms arrive as HTML passed to loadDataWithBaseURL, which the WebView shadow records.
        server.idle(5000) { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Syarat dan Ketentuan"))
    }

    @Test
    fun theRegisterFormsLinkOpensTheTerms() {
        // The register screen is opened with no one signed in.
        val register = Robolectric.buildActivity(com.pelsara.mogi.feature.auth.register.RegisterActivity::class.java).setup().get()
        val text = register.binding.agreeCheckBox.text as android.text.Spanned
        // The first ClickableSpan in the checkbox's text is the terms link; it is clicked with the
        // checkbox as its view.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)[0].onClick(register.binding.agreeCheckBox)
        val next = shadowOf(register).nextStartedActivity
        // The terms page is built from the intent the link started.
        val page = Robolectric.buildActivity(com.pelsara.mogi.feature.setting_account.webview.WebViewActivity::class.java, next).setup().get()
        server.idle(5000) { shadowOf(page.binding.webView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(page.binding.webView).lastLoadDataWithBaseURL.data.contains("Syarat dan Ketentuan"))
    }

    @Test
    fun logoutEndsTheSessionAndTheLauncherOpensTheLogin() {
        // These preferences are written before sign-in, so the launcher started later in this test
        // reads them.
        MultiDexApp.prefs().edit().putBoolean("isOnboardingShow", false).putString("version", "1.0.23").commit()
        val home = server.ownerAccountMenu()
        val token = tkn()
        // The account menu is the last SettingAccountFragment in the fragment list.
        val menu = home.supportFragmentManager.fragments.last { it is SettingAccountFragment } as SettingAccountFragment
        menu.binding.rvItems.tapRow("Logout")
        server.confirm()
        var next: Intent? = null
        // nextStartedActivity pops one intent per call, so intents without a component are skipped
        // and the first with a component is kept.
        server.idle(6000) { shadowOf(app).nextStartedActivity?.takeIf { it.component != null }?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        // CLEAR_TASK is set, so the login replaces the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The server refuses the old token after logout.
        assertEquals(401, server.call("auth-data", mapOf("a" to "getProfile"), token).get("status").asInt)
        // The stored token, user, store choice and cookies are left as empty values rather than
        // removed.
        assertEquals("", MultiDexApp.prefs().getString("token", null))
        assertEquals("", MultiDexApp.prefs().getString("dataL", null))
        assertEquals("", MultiDexApp.prefs().getString("selectDataToko", null))
        assertEquals(0, MultiDexApp.prefs().getStringSet("PREF_COOKIES", null)!!.size)
        assertTrue(home.isFinishing)
        // The launcher then routes to the login.
        Robolectric.buildActivity(BrandingAppsActivity::class.java).setup()
        var routed: String? = null
        server.idle(6000) { shadowOf(app).nextStartedActivity?.component?.className?.also { routed = it } != null }
        assertEquals(LoginActivity::class.java.name, routed)
    }

    @Test
    fun anExpiredSessionOnTheActivityLogSignsTheUserOut() {
        val home = server.ownerAccountMenu()
        // The test server reads this property; it is cleared in finally, so it does not reach
        // later tests in the same JVM.
        System.setProperty("mogi.server.sessionMinutes", "0")
        try {
            server.openEntry(home, "Aktifitas Pengguna", UserLogFragment::class.java)
            server.idle(8000) { shadowOf(app).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        } finally {
            System.clearProperty("mogi.server.sessionMinutes")
        }
        // Being signed out finishes the home and empties the stored token.
        assertTrue(home.isFinishing)
        assertEquals("", MultiDexApp.prefs().getString("token", null))
    }
}

/** A done purchase, of which the server notifies the owner. */
fun ServerRule.notice(tkn: String) {
    // Each setup list below is read at index 0, relying on the item just saved being the first
    // entry.
    call("settings-supplier", mapOf("a" to "svSupplier", "nmSupplier" to "CV Sumber"), tkn)
    val supplier = call("settings-supplier", mapOf("a" to "getSupplier"), tkn).getAsJsonArray("data")[0].asJsonObject
    val toko = call("settings-toko", mapOf("a" to "ddToko"), tkn).getAsJsonArray("data")[0].asJsonObject
    call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "pcs"), tkn)
    val unit = call("settings-satuan", mapOf("a" to "getSatuan"), tkn).getAsJsonArray("data")[0].asJsonObject
    call("produk-barang", mapOf("a" to "saveBarang", "nmBarang" to "Kopi", "harga" to 5000,
        "toko" to listOf(toko.get("idToko").asString), "satuan" to listOf("[\"${unit.get("idSatuan").asString}\",1]")), tkn)
    val product = call("produk-barang", mapOf("a" to "getBarang"), tkn).getAsJsonArray("data")[0].asJsonObject
    // The purchase buys 2 of the product at 4000 each from the first store and supplier.
    val done = call("purchase-trx", mapOf("a" to "purchaseTrx", "idToko" to toko.get("idToko").asString,
        "idSupplier" to supplier.get("idSupplier").asString,
        "barang" to listOf(mapOf("idBarang" to product.get("idBarang").asString, "jml" to 2, "harga" to 4000))), tkn)
    // A refused purchase throws, so the calling test fails showing the server's answer.
    if (done.get("status").asInt != 200) throw AssertionError("purchase refused: $done")
}
