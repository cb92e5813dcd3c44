package com.pelsara.mogi.feature.setting_toko.karyawan

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.auth.login.LoginActivity
import com.pelsara.mogi.feature.main.kasir.MainKasirActivity
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import com.pelsara.mogi.feature.setting_toko.confirm
import com.pelsara.mogi.feature.setting_toko.hasText
import com.pelsara.mogi.feature.setting_toko.openStoreSettings
import com.pelsara.mogi.feature.setting_toko.ownerWithStore
import com.pelsara.mogi.feature.setting_toko.shown
import com.pelsara.mogi.feature.setting_toko.snackbar
import com.pelsara.mogi.feature.setting_toko.stores
import com.pelsara.mogi.feature.setting_toko.tapRow
import com.pelsara.mogi.feature.setting_toko.top
import com.pelsara.mogi.feature.main.master.MainNewActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Drives the employee screens ("Karyawan") reached from the phone home's store settings: a new
 * cashier is saved and then logs in, an employee is edited and deleted, an empty name is refused,
 * and a taken username shows the server's message. openAddForm and openAndi walk the home to the
 * form and wait until its roles and other choices have loaded; fill picks a role, types the fields
 * and taps submit. Checks read getUsers from the server and, in the login test, the activity the
 * login screen starts. Every test runs with a screen height of 1000dp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class KaryawanFragmentTest {
    @get:Rule val server = ServerRule()

    /**
     * Every employee record of the business as a JSON array.
     */
    private fun users(tkn: String) = server.call("settings-karyawan", mapOf("a" to "getUsers"), tkn).getAsJsonArray("data")

    /** The employee form opened with the add button of the home's employee list, once its choices came. */
    private fun openAddForm(home: MainNewActivity, listed: String? = null): KaryawanAddFragment {
        // shown waits until the settings fragment has a view, so that tapRow finds its laid-out
        // rows.
        server.shown<SettingTokoFragment>(home).binding.rvData.tapRow("Karyawan")
        val list = server.shown<KaryawanFragment>(home)
        // When listed is given, the list must show that name before the add button is tapped,
        // which proves that the seeded employee is listed.
        if (listed != null) {
            val rv = list.binding.veilList.getRecyclerView()
            server.idle(5000) { rv.hasText(listed) }
            assertEquals(true, rv.hasText(listed))
        }
        list.binding.addButton.performClick()
        val form = server.shown<KaryawanAddFragment>(home)
        server.idle(5000) { form.binding.spinnerSelect.count > 1 && form.binding.tvPrefix.text.contains("budi") }
        return form
    }

    private fun KaryawanAddFragment.fill(name: String, role: String) = with(binding) {
        // Selects the role by its label; if no entry matches, the spinner keeps its current
        // selection.
        for (i in 0 until spinnerSelect.count) if (spinnerSelect.getItemAtPosition(i) == role) spinnerSelect.setSelection(i)
        etNamaKaryawan.setText(name)
        etUsernameKaryawan.setText("kasir1")
        etPassKaryawan.setText("rahasia1")
        etPhoneKaryawan.setText("81234567892")
        server.idle(500)
        // tvFourth is the submit; the empty-name test checks that it stays visible after a
        // refusal.
        tvFourth.performClick()
    }

    @Test
    fun aNewCashierIsSavedListedAndLogsInToTheCashiersHome() {
        val tkn = server.ownerWithStore("budi@karyawan.example")
        val home = server.openStoreSettings()
        openAddForm(home).fill("Sari", "Kasir")
        // Polls the server until the new employee has been saved.
        server.idle(5000) { users(tkn).size() == 1 }

        val sari = users(tkn)[0].asJsonObject
        // The stored username is the prefix joined to the typed "kasir1": with the slug budi it
        // becomes "budi.kasir1".
        assertEquals("budi.kasir1", sari.get("u").asString)
        // 102 is the role the server stores for the Kasir choice; openAndi depends on the same
        // pairing when it seeds role 102 and waits for Kasir.
        assertEquals(102, sari.get("idRole").asInt)
        assertEquals("Toko Satu", sari.get("nmToko").asString)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Here etSlug takes the full username and etName the password, and btnBack sends them.
        login.binding.etSlug.setText("budi.kasir1")
        login.binding.etName.setText("rahasia1")
        login.binding.btnBack.performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var next: String? = null
        // The wait keeps the class name of the next activity that the application starts, and next
        // holds it for the assertion.
        server.idle(6000) { shadowOf(app).nextStartedActivity?.component?.className?.also { next = it } != null }
        assertEquals(MainKasirActivity::class.java.name, next)
    }

    /** An owner whose store has the cashier Andi; the edit form opened from Andi's row, once its roles and detail came. */
    private fun openAndi(email: String): Triple<String, MainNewActivity, KaryawanAddFragment> {
        val tkn = server.ownerWithStore(email)
        val idToko = server.stores(tkn)["Toko Satu"]!!.get("idToko").asString
        // Andi is seeded over the API as role 102 in the one store, so the edit form opens with
        // Kasir and one store.
        server.call("settings-karyawan", mapOf("a" to "saveUsers", "role" to 102, "nm" to "Andi", "u" to ".andi",
            "p" to "rahasia1", "noHp" to "81234567892", "idToko" to listOf(idToko)), tkn)
        val home = server.openStoreSettings()
        server.shown<SettingTokoFragment>(home).binding.rvData.tapRow("Karyawan")
        val rv = server.shown<KaryawanFragment>(home).binding.veilList.getRecyclerView()
        server.idle(5000) { rv.hasText("Andi") }
        rv.tapRow("Andi")
        val form = server.shown<KaryawanAddFragment>(home)
        // The form is ready once the spinner shows Kasir and its store list holds exactly the one
        // store.
        server.idle(5000) { form.binding.spinnerSelect.selectedItem == "Kasir" && form.binding.recyclerList.adapter!!.itemCount == 1 }
        assertEquals("Kasir", form.binding.spinnerSelect.selectedItem)
        return Triple(tkn, home, form)
    }

    /** Asserts, once the form closed back to the list, whether the list shows the name. */
    private fun assertListed(home: MainNewActivity, name: String, shown: Boolean) {
        // Polls until the list is back on top and shows the name, or no longer shows it, as shown
        // asks.
        server.idle(6000) { home.top() is KaryawanFragment && (home.top() as KaryawanFragment).binding.veilList.getRecyclerView().hasText(name) == shown }
        assertEquals(shown, server.shown<KaryawanFragment>(home).binding.veilList.getRecyclerView().hasText(name))
    }

    @Test
    fun anEmployeeIsEditedAndDeletedFromTheList() {
        val (tkn, home, form) = openAndi("budi@ubah.example")
        form.binding.etNamaKaryawan.setText("Andi Baru")
        form.binding.tvFourth.performClick()
        // Saving an edit raises a confirmation, and the form closes only after it.
        server.confirm()
        assertListed(home, "Andi Baru", true)
        val andi = users(tkn)[0].asJsonObject
        assertEquals("Andi Baru", andi.get("nm").asString)
        assertEquals(102, andi.get("idRole").asInt)

        val rv = server.shown<KaryawanFragment>(home).binding.veilList.getRecyclerView()
        rv.tapRow("Andi Baru")
        val again = server.shown<KaryawanAddFragment>(home)
        server.idle(3000)
        // btnFourth deletes the employee from the edit form, after confirmation.
        again.binding.btnFourth.performClick()
        server.confirm()
        assertListed(home, "Andi Baru", false)
        assertEquals(0, users(tkn).size())
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore("budi@kosong.example")
        val home = server.openStoreSettings()
        val form = openAddForm(home)
        // fill still submits, with the name left empty.
        form.fill("", "Kasir")
        server.idle(2000)

        // The name warning shows and nothing reached the server.
        assertEquals(View.VISIBLE, form.binding.tvNama.visibility)
        assertEquals(0, users(tkn).size())
        // Typing the phone hides its warning, not the submit
        assertEquals(View.VISIBLE, form.binding.tvFourth.visibility)
    }

    @Test
    fun theStoresEmployeesAreListedAndATakenUsernameShowsTheServersMessage() {
        val tkn = server.ownerWithStore("budi@dobel.example")
        // The first store from ddToko is the owner's only store.
        val idToko = server.call("settings-toko", mapOf("a" to "ddToko"), tkn).getAsJsonArray("data")[0].asJsonObject.get("idToko").asString
        // The seed uses the same "kasir1" that fill types, so the form's save collides with an
        // existing username.
        server.call("settings-karyawan", mapOf("a" to "saveUsers", "role" to 103, "nm" to "Andi", "u" to ".kasir1",
            "p" to "rahasia1", "idToko" to listOf(idToko)), tkn)
        val home = server.openStoreSettings()
        openAddForm(home, listed = "Andi").fill("Sari", "Kasir")

        // The snackbar carries the server's message, and only the seeded employee exists.
        assertEquals("Username sudah dipakai.", server.snackbar(home))
        assertEquals(1, users(tkn).size())
    }
}
