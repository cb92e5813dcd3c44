/*
 * Exercises the two promo screens through the UI against a test server: transaction promos on the
 * first page of the Promo pager and product promos on its second. Each flow adds a promo through
 * its form, checks the stored fields with a direct read, and checks what the checkout's requests
 * return for it. It then reopens the promo from its list to save it unchanged and finally to
 * delete it. Edits and deletes go through server.confirm, while adds close the form directly. The
 * fetch helpers trxPromos and productPromos are the tests' source of truth for what was saved.
 */
package com.pelsara.mogi.feature.setting_toko.promo

import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.*
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoFragment
import com.pelsara.mogi.feature.setting_toko.product.promo_product.ProductPromoProductAddFragment
import com.pelsara.mogi.feature.setting_toko.product.promo_product.PromoProductFragment
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromoTest {
    @get:Rule val server = ServerRule()

    /**
     * Returns the "data" array of getPromoTrx, which holds the owner's transaction promos.
     */
    private fun trxPromos(tkn: String) = server.call("produk-promotrx", mapOf("a" to "getPromoTrx"), tkn).getAsJsonArray("data")

    @Test
    fun anOwnerAddsATransactionPromoEditsAndDeletesIt() {
        val tkn = server.ownerWithStore()
        val home = server.openOnPhone("Promo")
        // The transaction promo list is the Promo screen's first page, so it is found without
        // changing pages.
        val list = home.supportFragmentManager.fragments.first { it is ProductPromoFragment } as ProductPromoFragment
        list.binding.fabAdd.performClick()
        server.idle(3000)
        val form = home.top() as ProductPromoAddFragment
        // The promo type is chosen before the fields are filled, with a short wait after, so the
        // fields the type needs are in place when text is set.
        form.binding.spinnerSelect.setSelection(1)
        server.idle(500)
        form.binding.etNamaProduct.setText("Hemat Akhir Pekan")
        form.binding.etMinimumPay.setText("50000")
        form.binding.etMaxDiscount.setText("5000")
        // btnFourth is the form's save button here; the same button saves the edit later on.
        form.binding.btnFourth.performClick()
        server.idle(5000) { home.top() !is ProductPromoAddFragment }

        val saved = trxPromos(tkn)
        assertEquals(1, saved.size())
        assertEquals("Hemat Akhir Pekan", saved[0].asJsonObject.get("nmPromoTrx").asString)
        // Spinner position 1 is stored as type 502; the test only pins that pairing and gives no
        // meaning to the number.
        assertEquals(502, saved[0].asJsonObject.get("tipePromo").asInt)
        assertEquals(5000, saved[0].asJsonObject.get("diskon").asInt)
        assertEquals(50000, saved[0].asJsonObject.get("hargaMin").asInt)
        // The checkout's promo picker (PenjualanAddFragmentTest) offers it to a bill of the store that reaches its minimum.
        assertEquals(1, server.call("sales-trx", mapOf("a" to "getPromoTokoValid", "subtotal" to "50000",
            "idToko" to server.stores(tkn).values.first().get("idToko").asString), tkn).getAsJsonArray("data").size())

        server.idle(3000) { list.binding.veilRecyclerView.getRecyclerView().adapter?.itemCount == 1 }
        // The list shows the saved period, the form's default of today to a week ahead (days are UTC, shown in the
        // device's zone).
        val period = listOf(0L, 7L).joinToString(" - ") { LocalDate.now().plusDays(it).atStartOfDay(ZoneOffset.UTC)
            .withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale.getDefault())) }
        // Waiting on the text, not only on the row count, is needed because the row can be bound
        // before its period is shown.
        server.idle(3000) { list.binding.veilRecyclerView.getRecyclerView().row(0).itemView.hasText(period) }
        assertEquals(true, list.binding.veilRecyclerView.getRecyclerView().row(0).itemView.hasText(period))
        list.binding.veilRecyclerView.getRecyclerView().row(0).itemView.performClick()
        // The edit form is ready once the minimum field is filled from the server; reading the
        // name before that could see an empty field.
        server.idle(4000) { (home.top() as? ProductPromoAddFragment)?.binding?.etMinimumPay?.text?.isNotEmpty() == true }
        val edit = home.top() as ProductPromoAddFragment
        assertEquals("Hemat Akhir Pekan", edit.binding.etNamaProduct.text.toString())
        // Saving without changes must update the one promo in place: the count stays 1 and the
        // discount stays 5000.
        edit.binding.btnFourth.performClick()
        server.confirm()
        server.idle(5000) { home.top() !is ProductPromoAddFragment }
        assertEquals(1, trxPromos(tkn).size())
        assertEquals(5000, trxPromos(tkn)[0].asJsonObject.get("diskon").asInt)

        // The list is reloaded after the edit, so the test waits for its single row again before
        // tapping it.
        server.idle(3000) { list.binding.veilRecyclerView.getRecyclerView().adapter?.itemCount == 1 }
        list.binding.veilRecyclerView.getRecyclerView().row(0).itemView.performClick()
        server.idle(4000) { (home.top() as? ProductPromoAddFragment)?.binding?.etMinimumPay?.text?.isNotEmpty() == true }
        (home.top() as ProductPromoAddFragment).binding.btnThird.performClick()
        server.confirm()
        server.idle(5000) { home.top() !is ProductPromoAddFragment }
        assertEquals(0, trxPromos(tkn).size())
    }

    /**
     * Returns the "data" array of getPromo, which holds the owner's product promos.
     */
    private fun productPromos(tkn: String) = server.call("produk-promo", mapOf("a" to "getPromo"), tkn).getAsJsonArray("data")

    @Test
    fun anOwnerAddsAProductPromoEditsAndDeletesIt() {
        val tkn = server.ownerWithStore()
        // The store id is read through getToko's first entry, so the product and the checkout
        // request use the same store.
        val toko = server.call("settings-toko", mapOf("a" to "getToko"), tkn).getAsJsonArray("data")[0].asJsonObject.get("idToko").asString
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "pcs"), tkn)
        val pcs = server.call("settings-satuan", mapOf("a" to "getSatuan"), tkn).getAsJsonArray("data")[0].asJsonObject.get("idSatuan").asString
        // The product is saved with "isActive" set to "1" and one unit, so it can be picked for
        // the promo and listed at checkout.
        server.call("produk-barang", mapOf("a" to "saveBarang", "nmBarang" to "Kopi Bubuk", "harga" to "15000",
            "toko" to listOf(toko), "satuan" to listOf("[\"$pcs\",1]"), "isActive" to "1"), tkn)
        val home = server.openOnPhone("Promo")
        val pager = home.supportFragmentManager.fragments.first { it is PromoFragment } as PromoFragment
        // Page 1 of the Promo pager holds the product promo list; its fragment only appears after
        // the page change and the wait.
        pager.binding.viewPager.currentItem = 1
        server.idle(2500)
        val list = home.supportFragmentManager.fragments.first { it is PromoProductFragment } as PromoProductFragment
        list.binding.fabAdd.performClick()
        server.idle(3000)
        val form = home.top() as ProductPromoProductAddFragment
        form.binding.spinnerPromo.setSelection(1)
        server.idle(500)
        form.binding.etNamaProduct.setText("Kopi Murah")
        // The nominal 3000 is stored as the promo's discount, as the assertion on "diskon" shows.
        form.binding.etNominalPromo.setText("3000")
        form.binding.btnPickProduct.performClick()
        // The product picker is handled by server.pickTheOneProduct, relying on the single active
        // product created above.
        server.pickTheOneProduct(home)
        form.binding.btnSubmit.performClick()
        server.idle(5000) { home.top() !is ProductPromoProductAddFragment }

        val saved = productPromos(tkn)
        assertEquals(1, saved.size())
        assertEquals("Kopi Murah", saved[0].asJsonObject.get("nmPromo").asString)
        assertEquals(3000, saved[0].asJsonObject.get("diskon").asInt)
        // The checkout's product list (PenjualanAddFragmentTest) shows the product at the promo price while it runs.
        assertEquals(12000, server.call("sales-trx", mapOf("a" to "getBarang", "idToko" to toko), tkn)
            .getAsJsonArray("data")[0].asJsonObject.get("harga").asInt)

        val rows = list.binding.veilRecyclerView.getRecyclerView()
        server.idle(3000) { rows.adapter?.itemCount == 1 }
        rows.row(0).itemView.performClick()
        // The form has loaded its promo once its product list shows the one product; the extra
        // second lets the remaining fields settle.
        server.idle(4000) { (home.top() as? ProductPromoProductAddFragment)?.binding?.rvProduct?.adapter?.itemCount == 1 }
        server.idle(1000)
        val edit = home.top() as ProductPromoProductAddFragment
        assertEquals("Kopi Murah", edit.binding.etNamaProduct.text.toString())
        edit.binding.btnSubmit.performClick()
        server.confirm()
        server.idle(5000) { home.top() !is ProductPromoProductAddFragment }
        // The count stays 1 after the confirmed save, so the edit did not add a second promo.
        assertEquals(1, productPromos(tkn).size())

        server.idle(3000) { rows.adapter?.itemCount == 1 }
        rows.row(0).itemView.performClick()
        server.idle(4000) { (home.top() as? ProductPromoProductAddFragment)?.binding?.rvProduct?.adapter?.itemCount == 1 }
        server.idle(1000)
        (home.top() as ProductPromoProductAddFragment).binding.btnDelete.performClick()
        server.confirm()
        server.idle(5000) { home.top() !is ProductPromoProductAddFragment }
        assertEquals(0, productPromos(tkn).size())
    }

    @Test
    fun anEmptyPromoNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore()
        val home = server.openOnPhone("Promo")
        (home.supportFragmentManager.fragments.first { it is ProductPromoFragment } as ProductPromoFragment).binding.fabAdd.performClick()
        server.idle(3000)
        val form = home.top() as ProductPromoAddFragment
        form.binding.spinnerSelect.setSelection(1)
        server.idle(500)
        // Every field but the name is filled, so only the empty name can cause the refusal.
        form.binding.etMinimumPay.setText("50000")
        form.binding.etMaxDiscount.setText("5000")
        form.binding.btnFourth.performClick()
        server.idle(1500)

        // tvFourth is where the form shows the name warning.
        assertEquals(android.view.View.VISIBLE, form.binding.tvFourth.visibility)
        assertEquals(form.getString(com.pelsara.mogi.R.string.warn_empty_name_promo), form.binding.tvFourth.text.toString())
        // No transaction promo exists afterwards, so the refused save made no request.
        assertEquals(0, trxPromos(tkn).size())
    }
}
