/*
 * Tests the add-store form, reached from store settings through the Profil Toko row and the store
 * list's add button. The successful test picks a logo through the gallery and the cropper,
 * submits, and polls the server's stores, which are keyed by name. The two refusal tests submit
 * bad input and check a warning view while the stores keep only the fixture's "Toko Satu". The
 * class runs on a screen 1000dp tall.
 */
package fenroren

import android.content.Intent
import android.view.View
import com.canhub.cropper.CropImageActivity
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.setting_toko.SettingTokoFragment
import com.pelsara.mogi.feature.setting_toko.list_toko.ListTokoFragment
import com.pelsara.mogi.feature.setting_toko.openStoreSettings
import com.pelsara.mogi.feature.setting_toko.ownerWithStore
import com.pelsara.mogi.feature.setting_toko.shown
import com.pelsara.mogi.feature.setting_toko.stores
import com.pelsara.mogi.feature.setting_toko.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.pelsara.mogi.feature.setting_toko.pickPicture

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AddTokoFragmentTest {
    @get:Rule val server = ServerRule()

    /**
     * Each shown call yields the screen of the given type on the home, so the three steps run in
     * order: settings, then the store list, then the form.
     */
    private fun openAddForm(home: MainNewActivity): AddTokoFragment {
        server.shown<SettingTokoFragment>(home).binding.rvData.tapRow("Profil Toko")
        server.shown<ListTokoFragment>(home).binding.fabAdd.performClick()
        return server.shown<AddTokoFragment>(home)
    }

    @Test
    fun aStoreIsAddedWithALogoFromTheGallery() {
        val tkn = server.ownerWithStore("budi@tambah.example")
        val home = server.openStoreSettings()
        val form = openAddForm(home)

        // The logo: the gallery hands back a picture, the cropper its cropped copy.
        val (gallery, crop) = server.pickPicture(home, form.binding.ivFotoTokoDel)
        assertEquals(Intent.ACTION_PICK, gallery.action)
        assertEquals(CropImageActivity::class.java.name, crop.component!!.className)

        // etEmail carries the store's name and etName its address, as the later checks on the
        // stored name and alamat show.
        form.binding.etEmail.setText("Toko Cabang")
        form.binding.etName.setText("Jl. Kenanga 3")
        form.binding.etPhone.setText("81234567893")
        form.binding.btnSubmit.performClick()
        server.idle(5000) { "Toko Cabang" in server.stores(tkn) }

        val added = server.stores(tkn)["Toko Cabang"]!!
        assertEquals("Jl. Kenanga 3", added.get("alamat").asString)
        // A stored gambar path containing /uploads/ shows that the cropped logo was uploaded, not
        // just set locally.
        assertTrue(added.get("gambar").asString.contains("/uploads/"))
    }

    @Test
    fun anEmptyStoreNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore("budi@tanpanama.example")
        val home = server.openStoreSettings()
        val form = openAddForm(home)
        form.binding.etName.setText("Jl. Kenanga 3")
        form.binding.etPhone.setText("81234567893")
        form.binding.btnSubmit.performClick()
        server.idle(1000)

        // With no name set, tvSubtitle turns visible as the warning, and the store names are still
        // only the fixture's, so no store was saved.
        assertEquals(View.VISIBLE, form.binding.tvSubtitle.visibility)
        assertEquals(setOf("Toko Satu"), server.stores(tkn).keys)
    }

    @Test
    fun aTooShortPhoneIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore("budi@hppendek.example")
        val home = server.openStoreSettings()
        val form = openAddForm(home)
        form.binding.etEmail.setText("Toko Cabang")
        form.binding.etName.setText("Jl. Kenanga 3")
        // Six digits here, against the eleven in "81234567893" that the first test saves
        // successfully.
        form.binding.etPhone.setText("812345")
        form.binding.btnSubmit.performClick()
        server.idle(1000)

        assertEquals(View.VISIBLE, form.binding.tvNote.visibility)
        assertEquals("Nomor HP terlalu pendek", form.binding.tvNote.text.toString())
        assertEquals(setOf("Toko Satu"), server.stores(tkn).keys)
    }
}
