/*
 * Shows one row per connected device from a caller-owned list, binding each DeviceConModel into an
 * ActionDialogBinding layout. Each bind writes the device name and a last-active line built from
 * the reformatted time, and shows the action button only for rows whose isYou is 0. The holder's
 * listener is set on every bind before the button's click listener is attached.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ActionDialogBinding
import app.converter.DateNumberFormatter
import app.callback.RecyclerInterface
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DeviceConModel

class DeviceConAdapter (
    private val context: Context?,
    private val items: ArrayList<DeviceConModel>,
    private val recyclerInterface: RecyclerInterface<DeviceConModel>
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holder2 = holder as DeviceConAdapter.DeviceConViewHolder
        holder2.listener = recyclerInterface
        val currentData = items[position]

        val binding = holder2.binding

        binding.tvSubtitle.text = currentData.device
        // A null time is passed as an empty string, and the result is appended to the fixed
        // prefix.
        binding.tvTitle.text = "Terakhir Aktif pada "+DateNumberFormatter.reformatDateString(currentData.time ?: "","dd MMM yyyy HH:mm", "yyyy-MM-dd'T'HH:mm:ss.SSS")
        // Hide the button first so a rebound holder never keeps it visible; a null isYou also
        // leaves it hidden.
        binding.btnAction.visibility = View.GONE
        if (currentData.isYou == 0) {
            binding.btnAction.visibility = View.VISIBLE
        }

        binding.btnAction.setOnClickListener(MultiClickListener(0, holder2, currentData))
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        System.gc()
        val i = LayoutInflater.from(context)
        //Inflate XML layout using data binding
        val binding: ActionDialogBinding =
            ActionDialogBinding.inflate(i, viewGroup, false)

        return DeviceConViewHolder(binding)
    }
    override fun getItemCount(): Int {
        return items.size
    } // return the number of the items in the list
    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(p: Int): Int { // One view type per position
        return p
    }

    class DeviceConViewHolder(val binding: ActionDialogBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var listener: RecyclerInterface<DeviceConModel>
    }
}
