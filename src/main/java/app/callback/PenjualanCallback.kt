package app.callback

import com.pelsara.mogi.model.DataProductModel

/** A sale screen told when a product's quantity changes or runs into its stock. */
interface PenjualanCallback {
    fun onQuantityChanged(position: Int, data: DataProductModel)
    /** More was asked for than the store has. */
    fun onMaxQuantityReached()
    /** The product has no stock at all. */
    fun onStockEmpty()
    fun onStockExceeded() = onMaxQuantityReached()
    fun onStockLimit() = onMaxQuantityReached()
    fun onOutOfStock() = onStockEmpty()
}
