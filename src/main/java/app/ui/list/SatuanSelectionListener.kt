/*
 * Updates a unit row when its spinner selection changes. The chosen name is looked up through the
 * row's RecyclerInterface, its id and name are copied into the SatuanModel, and the change is
 * reported.
 */
package app.ui.list

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.pelsara.mogi.model.SatuanModel

class SatuanSelectionListener(private val holder: SatuanAdapter.SatuanViewHolder, private val items: ArrayList<String>, private val model: SatuanModel): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        try {
            Log.e("dataisUpdating", "${holder.adapterPosition}")
            // The holder's selectable flag works as a busy marker here. While it is set,
            // selections are ignored, and it is cleared 100 ms after a handled selection, so any
            // events arriving in between are dropped.
            if(holder.selectable) return
            holder.selectable = true
            val satuan = holder.recyclerInterface.findSatuanByName(items[position])
            model.idSatuan = satuan.idSatuan
            model.nmSatuan = satuan.nmSatuan
            holder.recyclerInterface.onSatuanSelected(holder.adapterPosition, model)
            Handler(Looper.getMainLooper()).postDelayed({
                // Let the listener handle the next selection again
                holder.selectable = false
            }, 100)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    override fun onNothingSelected(p0: AdapterView<*>?) {

    }
}
