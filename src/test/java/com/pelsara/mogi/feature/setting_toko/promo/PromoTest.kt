package com.pelsara.mogi.feature.setting_toko.promo

import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.*
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromoTest {
    @get:Rule val server = ServerRule()

    private fun trxPromos(tkn: String) = server.call("produk-promotrx", mapOf("a" to "getPromoTrx"), tkn).getAsJsonArray("data")

    @Test
    fun anOwnerAddsATransactionPromoEditsAndDeletesIt() {
        val tkn = server.ownerWithStore()
        val home = server.openOnPhone("Promo")
        val list = home.supportFragmentManager.fragments.first { it is ProductPromoFragment } as ProductPromoFragment
        list.binding.fabAdd.performClick()
        server.idle(3000)
        val form = home.top() as ProductPromoAddFragment
        form.binding.spinnerSelect.setSelection(1)
        server.idle(500)
        form.binding.etNamaProduct.setText("Hemat Akhir Pekan")
        form.binding.etMinimumPay.setText("50000")
        form.binding.etMaxDiscount.setText("5000")
        form.binding.btnFourth.performClick()
        server.idle(5000) { home.top() !is ProductPromoAddFragment }

        val saved = trxPromos(tkn)
        assertEquals(1, saved.size())
        assertEquals("Hemat Akhir Pekan", saved[0].asJsonObject.get("nmPromoTrx").asString)
        assertEquals(502, saved[0].asJsonObject.get("tipePromo").asInt)
        assertEquals(5000, saved[0].asJsonObject.get("diskon").asInt)
        assertEquals(50000, saved[0].asJsonObject.get("hargaMin").asInt)

        server.idle(3000) { list.binding.veilRecyclerView.getRecyclerView().adapter?.itemCount == 1 }
        list.binding.veilRecyclerView.getRecyclerView().row(0).itemView.performClick()
        server.idle(4000) { (home.top() as? ProductPromoAddFragment)?.binding?.etMinimumPay?.text?.isNotEmpty() == true }
        val edit = home.top() as ProductPromoAddFragment
        assertEquals("Hemat Akhir Pekan", edit.binding.etNamaProduct.text.toString())
        edit.binding.btnFourth.performClick()
        confirm()
        server.idle(5000) { home.top() !is ProductPromoAddFragment }
        assertEquals(1, trxPromos(tkn).size())
        assertEquals(5000, trxPromos(tkn)[0].asJsonObject.get("diskon").asInt)

        server.idle(3000) { list.binding.veilRecyclerView.getRecyclerView().adapter?.itemCount == 1 }
        list.binding.veilRecyclerView.getRecyclerView().row(0).itemView.performClick()
        server.idle(4000) { (home.top() as? ProductPromoAddFragment)?.binding?.etMinimumPay?.text?.isNotEmpty() == true }
        (home.top() as ProductPromoAddFragment).binding.btnThird.performClick()
        confirm()
        server.idle(5000) { home.top() !is ProductPromoAddFragment }
        assertEquals(0, trxPromos(tkn).size())
    }
}
