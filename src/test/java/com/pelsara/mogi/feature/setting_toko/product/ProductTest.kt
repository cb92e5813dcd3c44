package com.pelsara.mogi.feature.setting_toko.product

import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.setting_toko.*
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductListFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductTest {
    @get:Rule val server = ServerRule()

    private fun products(tkn: String) = server.call("produk-barang", mapOf("a" to "getBarang"), tkn).getAsJsonArray("data")

    /** The store settings' product tabs on the phone, on the products tab, with the add form open. */
    private fun openAddForm(): Pair<MainNewActivity, ProductAddFragment> {
        val home = server.openOnPhone("Barang")
        (home.supportFragmentManager.fragments.first { it is ProductFragment } as ProductFragment).binding.viewPager.currentItem = 2
        server.idle(2000)
        (home.supportFragmentManager.fragments.first { it is ProductListFragment } as ProductListFragment).binding.fab.performClick()
        server.idle(3000)
        return home to home.top() as ProductAddFragment
    }

    @Test
    fun anOwnerAddsAProductWithItsUnitToHerStore() {
        val tkn = server.ownerWithStore()
        server.call("settings-satuan", mapOf("a" to "svSatuan", "nmSatuan" to "Gelas"), tkn)
        val (home, form) = openAddForm()
        form.binding.etNamaProduct.setText("Kopi Susu")
        form.binding.etDescriptionProduct.setText("Gelas besar")
        form.binding.etHargaProduct.setText("12000")
        form.binding.btnAddSatuan.performClick()
        server.idle(500)
        form.binding.rvSatuan.row(0)
        server.idle(500)
        form.binding.btnSave.performClick()
        server.idle(5000) { home.top() !is ProductAddFragment }

        val saved = products(tkn)
        assertEquals(1, saved.size())
        val kopi = saved[0].asJsonObject
        assertEquals("Kopi Susu", kopi.get("nmBarang").asString)
        assertEquals(12000.0, kopi.get("harga").asDouble, 0.0)
        assertEquals("Gelas", kopi.getAsJsonArray("satuan")[0].asJsonObject.get("nmSatuan").asString)
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore()
        val (_, form) = openAddForm()
        form.binding.etDescriptionProduct.setText("Gelas besar")
        form.binding.etHargaProduct.setText("12000")
        form.binding.btnSave.performClick()
        server.idle(1500)

        assertEquals(View.VISIBLE, form.binding.tvErrorNama.visibility)
        assertEquals(form.getString(R.string.warn_empty_name_product), form.binding.tvErrorNama.text.toString())
        assertEquals(0, products(tkn).size())
    }
}
