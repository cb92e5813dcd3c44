package com.pelsara.mogi.feature.setting_toko.category

import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.*
import com.pelsara.mogi.feature.setting_toko.product.ProductFragment
import com.pelsara.mogi.feature.setting_toko.product.product_category.CategoryAssignFragment
import com.pelsara.mogi.feature.setting_toko.product.product_category.ProductCategoryAddFragment
import com.pelsara.mogi.feature.setting_toko.product.product_category.ProductCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    @get:Rule val server = ServerRule()

    private fun categories(tkn: String) = server.call("produk-kategori", mapOf("a" to "getKategori"), tkn)
        .getAsJsonArray("data").map { it.asJsonObject.get("nmKategori").asString }

    @Test
    fun anOwnerAddsACategoryAndDeletesItAndTheProductFormNoLongerOffersIt() {
        val tkn = server.ownerWithStore()
        server.call("produk-kategori", mapOf("a" to "saveKategori", "nmKategori" to "Makanan"), tkn)
        val home = server.openProductTab(0)
        (home.supportFragmentManager.fragments.first { it is ProductCategoryFragment } as ProductCategoryFragment).binding.addButton.performClick()
        server.idle(2000)
        val form = home.top() as ProductCategoryAddFragment
        form.binding.etNamaProduct.setText("Minuman")
        form.binding.fourthButton.performClick()
        server.idle(5000) { home.top() !is ProductCategoryAddFragment }
        assertEquals(listOf("Makanan", "Minuman"), categories(tkn).sorted())

        val list = home.supportFragmentManager.fragments.first { it is ProductCategoryFragment } as ProductCategoryFragment
        list.binding.swipeRefresh.pull()
        server.idle(3000) { list.binding.veilList.getRecyclerView().adapter?.itemCount == 2 }
        val rows = list.binding.veilList.getRecyclerView()
        val minuman = (rows.adapter as app.ui.list.CategoryAdapter).items.indexOfFirst { it.nmKategori == "Minuman" }
        rows.row(minuman).itemView.performClick()
        server.idle(2000) { home.top() is ProductCategoryAddFragment }
        (home.top() as ProductCategoryAddFragment).binding.thirdButton.performClick()
        confirm()
        server.idle(5000) { home.top() !is ProductCategoryAddFragment }
        assertEquals(listOf("Makanan"), categories(tkn))

        (home.supportFragmentManager.fragments.first { it is ProductFragment } as ProductFragment).binding.viewPager.currentItem = 2
        server.idle(2500)
        server.openProductForm(home).binding.btnPickCategory.performClick()
        server.idle(3000)
        val picker = home.top() as CategoryAssignFragment
        @Suppress("UNCHECKED_CAST")
        val offered = { CategoryAssignFragment::class.java.getDeclaredField("categories").apply { isAccessible = true }
            .get(picker) as List<com.pelsara.mogi.model.DataProductKategoriModel> }
        server.idle(2000) { offered().isNotEmpty() }
        assertEquals(listOf("Makanan"), offered().map { it.nmKategori })
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore()
        val home = server.openProductTab(0)
        (home.supportFragmentManager.fragments.first { it is ProductCategoryFragment } as ProductCategoryFragment).binding.addButton.performClick()
        server.idle(2000)
        val form = home.top() as ProductCategoryAddFragment
        form.binding.fourthButton.performClick()
        server.idle(1500)

        assertEquals(View.VISIBLE, form.binding.titleText.visibility)
        assertEquals(form.getString(R.string.warn_empty_name_cat), form.binding.titleText.text.toString())
        assertEquals(emptyList<String>(), categories(tkn))
    }
}
