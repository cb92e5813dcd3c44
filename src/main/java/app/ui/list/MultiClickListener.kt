/*
 * Turns a row click into a selection callback chosen by kind: 0 treats the pair as a
 * DeviceConAdapter holder and a DeviceConModel, 1 as a DataTokoModel and a TokoPickAdapter holder,
 * and any other value as a PromoTrxAdapter2 holder and a DataPromoTrxModel. The casts run inside
 * onClick, so a pair that does not match its kind fails with a ClassCastException when tapped
 * rather than at construction. Each path reports the holder's adapterPosition and the model to
 * that holder's listener.
 */
package app.ui.list

import android.view.View
import com.pelsara.mogi.model.DataPromoTrxModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.DeviceConModel

class MultiClickListener(kind: Int, holder: Any, data: Any) : View.OnClickListener {

    val kind = kind
    val holder = holder
    val data = data
    override fun onClick(p0: View?) {
        when(kind){
            0 -> {
               onSelect(holder,data)
            }
            1 -> {
                onTokoSelect(holder,data)
            }
            else ->  { onPromoSelect(holder, data)
            }
        }
    }

    private fun onSelect(holder: Any, data: Any) {
        holder as DeviceConAdapter.DeviceConViewHolder
        data as DeviceConModel
        holder.listener.onItemClick(holder.adapterPosition,data)
    }

    // for this kind the model comes first and the view holder second
    private fun onTokoSelect(holder: Any, data: Any) {
        val model = holder as DataTokoModel
        data as TokoPickAdapter.TokoPickViewHolder
        var showSelection = TokoPickAdapter.TokoPickViewHolder.viewType
        // The model is marked selected before the listener hears of it, and the listener call is
        // skipped when the listener is null.
        model.selected = true
        val selectListener = data.listener
        selectListener?.onItemSelected(data.adapterPosition,model)
    }

    private fun onPromoSelect(holder: Any, data: Any) {
        holder as PromoTrxAdapter2.PromoTrxViewHolder
        data as DataPromoTrxModel
        var selectedPosition = PromoTrxAdapter2.PromoTrxViewHolder.defaultIndex
        val selectListener = holder.recyclerInterface
        selectListener.onItemClick(holder.adapterPosition, data)
    }
}
