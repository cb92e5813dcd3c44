package app.callback

import com.pelsara.mogi.model.DataProductModel

/** A sale screen told when a product's quantity changes or runs into its stock. */
interface PenjualanCallback {
    fun onQuantityChanged(position: Int, data: DataProductModel)
    /** A product tile of the sale grid was tapped (its quantity already raised). */
    fun onProductClick(position: Int, data: DataProductModel) = onQuantityChanged(position, data)
    /** More was asked for than the store has. */
    fun onMaxQuantityReached()
    /** The product has no stock at all. */
    fun onStockEmpty()
    fun onStockExceeded() = onMaxQuantityReached()
    fun onStockLimit() = onMaxQuantityReached()
    fun onOutOfStock() = onStockEmpty()
}
