/*
 * Immutable record of one purchase, holding supplier, item, store, amounts, status and creator.
 * Every field is required and none is nullable.
 */
package app.purchase

data class PurchaseRecord(
    val idPurchase: String,

    val supplierName: String,

    val itemName: String,

    val date: String,

    val storeName: String,

    val storeId: String,

    val subTotal: Double,

    val status: String,

    val discount: Double,

    val extraCost: Double,

    val total: Double,

    val createdBy: String,

    val createdTime: String
) {
    /**
     * The labels in this output differ from the property names. For example, discount prints as
     * diskon.
     */
    override fun toString(): String {
        return "PembelianDBModel(idPurch=$idPurchase, nmSupplier=$supplierName, nmBarang=$itemName, tgl=$date, nmToko=$storeName, idToko=$storeId, subTotal=$subTotal, status=$status, diskon=$discount, biayalain=$extraCost, total=$total, crtusr=$createdBy, crttime=$createdTime)"
    }
}
