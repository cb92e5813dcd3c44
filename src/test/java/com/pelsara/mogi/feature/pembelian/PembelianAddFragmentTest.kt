/*
 * Drives the owner's purchase form. Each test starts from the purchase list, reached through menu
 * 1 of the home, and newPurchase adds one product through the product picker and fills in its
 * quantity and buy price. The tests cover finishing a purchase with a supplier and checking stock,
 * retyping a quantity, saving, reopening and cancelling a draft, reopening a draft whose product
 * was deleted, and trying to finish without a supplier. StoreFixture supplies the products, the
 * token and stock read-backs.
 */
package com.pelsara.mogi.feature.pembelian

import android.widget.TextView
import com.pelsara.mogi.Homes
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.StoreFixture
import com.pelsara.mogi.adapter.recyclerview.ProductPembelian2Adapter
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAssignPembelianFragment
import com.pelsara.mogi.feature.setting_toko.supplier.SupplierAssignFragment
import com.pelsara.mogi.laidOut
import com.pelsara.mogi.openMenu
import com.pelsara.mogi.tapRow
import com.pelsara.mogi.top
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PembelianAddFragmentTest {
    @get:Rule val server = ServerRule()
    @get:Rule val homes = Homes()
    private lateinit var shop: StoreFixture
    private lateinit var home: MainNewActivity

    @Before
    fun home() {
        shop = StoreFixture(server)
        home = homes.start(MainNewActivity::class.java)
        server.idle(3000)
        home.openMenu(server, 1)
    }

    /**
     * The list page is a child of PembelianParentFragment; first() throws if it is not there.
     */
    private fun purchaseList() =
        home.top<PembelianParentFragment>().childFragmentManager.fragments.filterIsInstance<PembelianFragment>().first()

    /** From the list's add button: picks the product in the picker and fills its quantity and buy price. */
    private fun newPurchase(product: String, qty: Int, price: Int): PembelianAddFragment {
        purchaseList().getBinding().fab.performClick()
        server.idle(3000)
        val picker = home.top<ProductAssignPembelianFragment>()
        val rows = picker.getBinding().veilList.getRecyclerView()
        // The index comes from the picker's own product list, so it matches the row order; an
        // unknown name gives -1.
        val row = picker.productNames().indexOf(product)
        rows.tapRow(row)
        rows.tapRow(row)
        picker.getBinding().buttonSave.performClick()
        server.idle(1000)
        val form = home.top<PembelianAddFragment>()
        // laidOut is applied so the first line has a view holder; the cast expects
        // ProductPembelian2Adapter's holder.
        val line = laidOut(form.getBinding().rvProduct).findViewHolderForAdapterPosition(0) as ProductPembelian2Adapter.ProductViewHolder
        line.binding.etTotalProduct.setText("$qty")
        line.binding.etBuyProduct.setText("$price")
        // The pause lets the form recompute its total from the typed values.
        server.idle(1500)
        return form
    }

    private fun ProductAssignPembelianFragment.productNames(): List<String> {
        // Reads the private productList field by reflection. Renaming that field makes this throw
        // NoSuchFieldException, and a null nmBarang throws at !!.
        val field = ProductAssignPembelianFragment::class.java.getDeclaredField("productList").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(this) as List<com.pelsara.mogi.model.DataProductModel>).map { it.nmBarang!! }
    }

    @Test
    fun aFinishedPurchaseFromASupplierRaisesTheStock() {
        val form = newPurchase("Kopi Bubuk", 5, 12000)
        form.getBinding().btAddSupplier.performClick()
        server.idle(3000)
        val suppliers = home.top<SupplierAssignFragment>()
        suppliers.getBinding().veilList.getRecyclerView().tapRow(0)
        suppliers.getBinding().buttonSave.performClick()
        server.idle(1000)
        with(form.getBinding()) {
            assertEquals("CV Sumber Rejeki", tvSupplierName.text.toString())
            etBiayaLain.setText("2000")
            etDiskon.setText("1000")
        }
        server.idle(1000)
        // 5 x 12,000 = 60,000, plus 2,000 in other costs, minus a 1,000 discount, gives IDR
        // 61,000.
        assertEquals("IDR 61,000", form.getBinding().tvTotal.text.toString())

        form.getBinding().btPay.performClick()
        server.idle(5000) { home.supportFragmentManager.fragments.lastOrNull() is PembelianParentFragment }
        assertEquals(PembelianParentFragment::class.java, home.supportFragmentManager.fragments.last().javaClass)
        // Stock rises only for the product that was bought; the other product stays at 0.
        assertEquals(5L, shop.stock("Kopi Bubuk"))
        assertEquals(0L, shop.stock("Gula Pasir"))
    }

    @Test
    fun aQuantityClearedAndTypedAgainIsTheTypedNumber() {
        val form = newPurchase("Kopi Bubuk", 3, 12000)
        val qty = (laidOut(form.getBinding().rvProduct).findViewHolderForAdapterPosition(0) as ProductPembelian2Adapter.ProductViewHolder)
            .binding.etTotalProduct
        qty.setText("")
        // The owner types 5 where the field leaves the cursor.
        qty.text.insert(qty.selectionStart, "5")
        // Waits for the total to move away from the 3 x 12,000 figure.
        server.idle(3000) { form.getBinding().tvTotal.text.toString() != "IDR 36,000" }
        assertEquals("IDR 60,000", form.getBinding().tvTotal.text.toString())
    }

    /** Saves a new purchase of the product as a draft; the list shows it. */
    private fun saveDraft(product: String, qty: Int, price: Int) {
        newPurchase(product, qty, price).getBinding().btSave.performClick()
        server.idle(5000) { home.supportFragmentManager.fragments.lastOrNull() is PembelianParentFragment }
    }

    /** Taps the one draft of the list; returns the form it opens. */
    private fun openDraft(): PembelianAddFragment {
        val rows = purchaseList().getBinding().veilList.getRecyclerView()
        // Only the one saved draft is expected in the list.
        server.idle(3000) { rows.adapter!!.itemCount == 1 }
        rows.tapRow(0)
        server.idle(3000)
        return home.top<PembelianAddFragment>()
    }

    @Test
    fun aDraftIsOpenedAgainAndCancelledWithoutStock() {
        saveDraft("Gula Pasir", 3, 14000)
        val draft = openDraft()
        // 3 x 14,000 = IDR 42,000, restored from the draft.
        assertEquals("IDR 42,000", draft.getBinding().tvTotal.text.toString())
        draft.getBinding().btCancel.performClick()
        server.idle(5000) { home.supportFragmentManager.fragments.lastOrNull() is PembelianParentFragment }

        // The list with status "3" should then hold exactly this purchase, and no stock should
        // have been added.
        val cancelled = server.call("purchase-trx", mapOf("a" to "getListPurchase", "status" to "3"), shop.token())
            .getAsJsonArray("data")
        assertEquals(1, cancelled.size())
        assertEquals(0L, shop.stock("Gula Pasir"))
    }

    @Test
    fun aDraftWhoseProductIsGoneKeepsItsLinesUnit() {
        saveDraft("Gula Pasir", 3, 14000)
        // The product is deleted after the draft is saved; reopening the draft must keep the
        // line's own unit, pcs.
        server.call("produk-barang", mapOf("a" to "delBarang", "idBarang" to shop.products["Gula Pasir"]), shop.token())
        val lines = laidOut(openDraft().getBinding().rvProduct)
        server.idle(1000)
        assertEquals("pcs", (lines.adapter as ProductPembelian2Adapter).items[0].nmSatuan)
    }

    @Test
    fun finishingWithoutASupplierIsRefusedAndNothingIsSent() {
        val form = newPurchase("Kopi Bubuk", 5, 12000)
        form.getBinding().btPay.performClick()
        server.idle(1000)
        // The refusal is read from the snackbar text. The form stays on top, and the server holds
        // no purchase.
        assertEquals("Supplier belum dipilih.", home.window.decorView.findViewById<TextView>(
            com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(PembelianAddFragment::class.java, home.supportFragmentManager.fragments.last().javaClass)
        assertEquals(0, server.call("purchase-trx", mapOf("a" to "getListPurchase"), shop.token()).getAsJsonArray("data").size())
    }
}
