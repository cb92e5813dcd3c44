package com.pelsara.mogi.feature.setting_toko.supplier

import android.view.View
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupplierTest {
    @get:Rule val server = ServerRule()

    private fun suppliers(tkn: String) = server.call("settings-supplier", mapOf("a" to "getSupplier"), tkn).getAsJsonArray("data")

    @Test
    fun anOwnerAddsASupplierThenDeletesIt() {
        val tkn = server.ownerWithStore()
        val home = server.openOnPhone("Suplier/Distributor")
        (home.top() as SupplierFragment).binding.fabAdd.performClick()
        server.idle(1500)
        val form = home.top() as SupplierAddFragment
        form.binding.etNamaSupplier.setText("CV Sumber Rejeki")
        form.binding.etPhoneSupplier.setText("081211112222")
        form.binding.etAlamat.setText("Jl. Pasar 9")
        form.binding.etDescription.setText("Beras dan gula")
        form.binding.btnConfirm.performClick()
        server.idle(5000) { home.top() is SupplierFragment }

        val saved = suppliers(tkn)
        assertEquals(1, saved.size())
        assertEquals("CV Sumber Rejeki", saved[0].asJsonObject.get("nmSupplier").asString)
        val list = home.top() as SupplierFragment
        server.idle(3000) { list.binding.veilRecyclerView.getRecyclerView().adapter?.itemCount == 1 }
        list.binding.veilRecyclerView.getRecyclerView().row(0).itemView.performClick()
        server.idle(3000) { home.top() is SupplierAddFragment }
        val edit = home.top() as SupplierAddFragment
        assertEquals("CV Sumber Rejeki", edit.binding.etNamaSupplier.text.toString())
        edit.binding.btnAdd.performClick()
        confirm()
        server.idle(5000) { home.top() is SupplierFragment }
        assertEquals(0, suppliers(tkn).size())
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore()
        val home = server.openOnPhone("Suplier/Distributor")
        (home.top() as SupplierFragment).binding.fabAdd.performClick()
        server.idle(1500)
        val form = home.top() as SupplierAddFragment
        form.binding.etPhoneSupplier.setText("081211112222")
        form.binding.btnConfirm.performClick()
        server.idle(1500)

        assertEquals(View.VISIBLE, form.binding.tvPrice.visibility)
        assertEquals(form.getString(R.string.warn_empty_name_supplier), form.binding.tvPrice.text.toString())
        assertEquals(0, suppliers(tkn).size())
    }
}
