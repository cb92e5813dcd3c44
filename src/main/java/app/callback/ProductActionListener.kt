package app.callback

import com.pelsara.mogi.model.DataProductModel

/** A screen that ProductTransactionAdapter tells about a tapped product row. */
interface ProductActionListener {
    fun onAction(position: Int, data: DataProductModel)
}
