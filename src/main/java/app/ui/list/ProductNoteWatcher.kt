/*
 * Keeps a product's note in step with the priceInput field: after every edit it copies the text
 * into model.note and posts a kind 1 save runnable to the main thread 250 milliseconds later. Each
 * edit posts its own runnable; earlier ones are not cancelled.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import app.task.product.SafeRunnable as ProductNoteSaveRunnable
import app.ui.list.ProductSelectAdapter as ProductSaleAdapter
import com.pelsara.mogi.model.DataProductModel

class ProductNoteWatcher(val holder: ProductSaleAdapter.ProductSaleViewHolder, val model: DataProductModel) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
        model.note = holder.binding.priceInput.text.toString()
        Handler(Looper.getMainLooper()).postDelayed(ProductNoteSaveRunnable(1, holder, model), 250)
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

}
