/*
 * Shows each Bluetooth device as a two-line row, with the address on the first text and the name
 * and type on the second, combined through a two-argument string resource. Rows are inflated with
 * data binding and filled by position from the list passed in.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.R
import com.pelsara.mogi.model.BluetoothDeviceModel
import app.binding.TextPairBinding

class BluetoothDeviceAdapter(
        private val mContext: Context,
        private val mDeviceArray: ArrayList<BluetoothDeviceModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class BluetoothDeviceViewHolder(val binding: TextPairBinding): RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(mContext)
        val binding: TextPairBinding = DataBindingUtil.inflate(
        inflater, R.layout.recycler_device_bt_list, parent, false, null) as TextPairBinding
        return BluetoothDeviceViewHolder(binding)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as BluetoothDeviceViewHolder
        val item = mDeviceArray[position]
        vHolder.binding.tvSecond.text = vHolder.binding.root.context.getString(R.string.placeholder_string_string, item.name, item.type)
        vHolder.binding.tvFirst.text = item.address
    }
    /**
     * Each position is reported as its own view type, so a holder is only rebound for the position
     * it was created for.
     */
    override fun getItemViewType(position: Int) = position
    override fun getItemCount() = mDeviceArray.size
}
