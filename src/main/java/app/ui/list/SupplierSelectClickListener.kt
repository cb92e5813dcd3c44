/*
 * Toggles a supplier's selected flag on click, with null becoming true, then reports the bind-time
 * position and the model to the holder's listener.
 */
package app.ui.list

import android.view.View
import com.pelsara.mogi.model.SupplierModel

class SupplierSelectClickListener(private val data: SupplierModel, private val holder: SupplierAdapter2.SupplierViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        data.selected = !(data.selected ?: false)
        holder.viewInterface?.onItemSelected(position, data)
    }

}
