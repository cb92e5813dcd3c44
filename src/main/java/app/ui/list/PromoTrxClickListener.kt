/*
 * Flips the promo's selected flag, with null counting as false, then reports the position and item
 * to the holder's listener.
 */
package app.ui.list

import android.view.View
import com.pelsara.mogi.model.DataPromoTrxModel

class PromoTrxClickListener(
    val data: DataPromoTrxModel,
    val holder: PromoTrxAdapter.PromoTrxViewHolder,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        data.selected = !(data.selected ?: false)
        holder.listener.onItemChanged(position, data)
    }
}
