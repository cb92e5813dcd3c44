/*
 * Robolectric tests of the checkout cart on the phone. They cover building a cart from the product
 * picker, adding a member and a transaction promo, and saving the cart as an open bill. They also
 * cancel a reopened open bill and show a product promo price in the picker. Each test starts from
 * a Shop, whose Kopi Susu sells at 15,000 and Teh Manis at 8,000, opens the sales entry with
 * openSales and moves between screens with top. Results are checked on the screen labels and on
 * the server through shop.bills.
 */
package com.pelsara.mogi.feature.penjualan

import app.ui.list.ProductAssignAdapter3
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.customer.MemberAssignPenjualanActivity
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPenjualanFragment
import com.pelsara.mogi.feature.setting_toko.product.promo.PromoAssignPenjualanActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.pelsara.mogi.feature.setting_toko.row
import com.pelsara.mogi.feature.setting_toko.confirm

@RunWith(RobolectricTestRunner::class)
class PenjualanAddFragmentTest {
    @get:Rule val server = ServerRule()

    @Test
    fun aCartWithMemberPromoTaxAndServiceIsSavedAsAnOpenBill() {
        val shop = Shop(server)
        // The tax of 10 and service of 5 act as percentages of the cart subtotal in the expected
        // labels below.
        shop.call("produk-tax", "saveTax", "idToko" to shop.idToko, "tax" to 10, "service" to 5)
        shop.call("settings-member", "saveMember", "nmMember" to "Ani", "noHp" to "81200000001")
        // The promo runs from yesterday to tomorrow, so it is active on any day the test runs; its
        // hargaMin of 20,000 is below the cart's 38,000.
        shop.call("produk-promotrx", "savePromoTrx", "nmPromoTrx" to "Hemat 10", "tipePromo" to 501, "diskon" to 10,
            "hargaMin" to 20000, "toko" to listOf(shop.idToko), "tgl0" to LocalDate.now().minusDays(1).toString(),
            "tgl1" to LocalDate.now().plusDays(1).toString())
        val (home, list) = openSales(server)

        list.binding.addButton.performClick()
        val pick = home.top<ProductAssignPenjualanFragment>(server)
        val grid = pick.binding.veilList.getRecyclerView()
        server.idle(3000) { grid.adapter!!.itemCount == 2 }
        // Kopi Susu twice, Teh Manis once (the grid is sorted by name).
        (grid.row(0) as ProductAssignAdapter3.ProductAssignHolder).binding.photoView.run { performClick(); performClick() }
        (grid.row(1) as ProductAssignAdapter3.ProductAssignHolder).binding.photoView.performClick()
        pick.binding.buttonSave.performClick()

        val cart = home.top<PenjualanAddFragment>(server)
        // Subtotal 2 × 15,000 + 8,000 = 38,000; tax at 10% is 3,800 and service at 5% is 1,900.
        server.idle(3000) { cart.binding.textLabel15.text.toString() == "Rp 38,000" }
        assertEquals("Rp 3,800", cart.binding.textLabel10.text.toString())
        assertEquals("Rp 1,900", cart.binding.textLabel9.text.toString())

        cart.binding.primaryButton.performClick()
        val members = home.top<MemberAssignPenjualanActivity>(server).also { m ->
            server.idle(3000) { m.binding.veilList.getRecyclerView().adapter!!.itemCount == 1 }
        }
        members.binding.veilList.getRecyclerView().row(0).itemView.performClick()
        members.binding.buttonSave.performClick()
        // Uses an identity comparison, so the same cart instance, with its lines, must be back on
        // top after the picker.
        server.idle(2000) { home.supportFragmentManager.fragments.last() === cart }
        assertEquals("Ani", cart.binding.textLabel4.text.toString())

        cart.binding.thirdButton.performClick()
        val promos = home.top<PromoAssignPenjualanActivity>(server).also { p ->
            server.idle(3000) { p.binding.veilList.getRecyclerView().adapter!!.itemCount == 1 }
        }
        promos.binding.veilList.getRecyclerView().row(0).itemView.performClick()
        promos.binding.buttonSave.performClick()
        server.idle(2000) { home.supportFragmentManager.fragments.last() === cart }
        // The promo takes 10% of 38,000 = 3,800. The total is 38,000 − 3,800 + 3,800 tax + 1,900
        // service = 39,900, so tax and service are still taken on the undiscounted subtotal.
        assertEquals("-Rp 3,800", cart.binding.textLabel5.text.toString())
        assertEquals("Rp 39,900", cart.binding.textLabel16.text.toString())

        cart.binding.fifthButton.performClick()
        server.confirm()
        // Status "1" lists open bills; the wait ends once the saved bill has reached the server.
        server.idle(4000) { shop.bills("1").isNotEmpty() }
        val bill = shop.bills("1").single()
        assertEquals("Ani", bill.get("nmMember").asString)
        assertEquals("Kopi Susu, Teh Manis", bill.get("nmBarang").asString)
        assertEquals(39900, bill.get("total").asInt)
        assertEquals(3800, bill.get("promo").asInt)
        // A delta of 0.0 makes this an exact comparison: the stored tax percent must be exactly
        // 10.
        assertEquals(10.0, bill.get("percentTax").asDouble, 0.0)
    }

    @Test
    fun aCancelledOpenBillLeavesTheStockAsItWas() {
        val shop = Shop(server)
        // The open bill holds 2 Kopi Susu; Shop bought in 20 of them.
        val id = shop.openBill(shop.kopi to 2)
        val (home, list) = openSales(server)
        list.binding.veilList.getRecyclerView().row(0).itemView.performClick()
        val bill = home.top<PenjualanAddFragment>(server)
        server.idle(3000) { bill.binding.recyclerList.adapter!!.itemCount == 1 }

        bill.binding.fourthButton.performClick()
        server.confirm()
        server.idle(4000) { shop.bills("3").isNotEmpty() }

        assertEquals(id, shop.bills("3").single().get("idTrx").asString)
        assertEquals(emptyList<Any>(), shop.bills("1"))
        // 20 is the amount Shop bought in, so after the bill is opened and cancelled the Kopi Susu
        // stock is as it was.
        assertEquals(20L, shop.stock(shop.kopi))
    }

    @Test
    fun aRunningProductPromoLowersThePriceInTheCheckoutsProductList() {
        val shop = Shop(server)
        // A promo of 3,000 off Kopi Susu only, active from yesterday to tomorrow.
        shop.call("produk-promo", "savePromo", "nmPromo" to "Kopi Murah", "tipePromo" to 502, "diskon" to 3000,
            "toko" to listOf(shop.idToko), "barang" to listOf(shop.kopi), "tgl0" to LocalDate.now().minusDays(1).toString(),
            "tgl1" to LocalDate.now().plusDays(1).toString())
        val (home, list) = openSales(server)

        list.binding.addButton.performClick()
        val pick = home.top<ProductAssignPenjualanFragment>(server)
        val grid = pick.binding.veilList.getRecyclerView()
        server.idle(3000) { grid.adapter!!.itemCount == 2 }
        val kopi = (grid.row(0) as ProductAssignAdapter3.ProductAssignHolder).binding
        // Row 0 is Kopi Susu. descriptionLabel shows the promo price, 15,000 − 3,000 = 12,000,
        // while salesTitleLabel keeps the list price with an IDR prefix.
        assertEquals("Rp 12,000", kopi.descriptionLabel.text.toString())
        assertEquals("IDR 15,000", kopi.salesTitleLabel.text.toString())
        kopi.photoView.performClick()
        pick.binding.buttonSave.performClick()

        val cart = home.top<PenjualanAddFragment>(server)
        // One tap added one Kopi Susu, so the cart subtotal is the promo price of 12,000.
        server.idle(3000) { cart.binding.textLabel15.text.toString() == "Rp 12,000" }
        assertEquals("Rp 12,000", cart.binding.textLabel15.text.toString())
    }
}
