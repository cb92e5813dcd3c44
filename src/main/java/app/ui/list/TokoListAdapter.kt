/*
 * Binds a list of DataTokoModel stores into AbstractStoreItemBinding rows. Each bind sets the
 * model on the binding and loads gambar into storeImage with Glide, centre-cropped, using
 * ic_default_toko as both placeholder and error image. It also wires the delete icon to
 * TokoDeleteClickListener with the holder, the adapter's ImageResultListener and the row position.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractStoreItemBinding
import app.callback.ImageResultListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTokoModel

class TokoListAdapter(
    val context: Context?,
    val items: ArrayList<DataTokoModel>,
    val showDelete: Boolean,
    val selectListener: ImageResultListener
) : RecyclerView.Adapter<TokoListAdapter.TokoViewHolder>() {


    class TokoViewHolder(val binding: AbstractStoreItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var showDelete = false
    }

    override fun onBindViewHolder(holder: TokoViewHolder, position: Int) {
        // The adapter-wide flag is copied onto the holder on every bind.
        holder.showDelete = showDelete
        val model: DataTokoModel = items[position]
        val listener = selectListener
        val binding = holder.binding
        binding.setModel(model)
        val deleteIcon = binding.deleteIcon
        // the icon is hidden while the flag is set
        if (holder.showDelete) {
            deleteIcon.visibility = View.GONE
        }
        // Glide is tied to the application instance, so the load follows the app's lifecycle
        // rather than a screen's.
        val app = MultiDexApp.getInstance()
        Glide.with(app)
            .load(model.gambar)
            .centerCrop()
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_toko)
                    .error(R.drawable.ic_default_toko)
            )
            .into(binding.storeImage)
        // The click listener receives the position of this bind.
        deleteIcon.setOnClickListener(TokoDeleteClickListener(holder, listener, position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokoViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val view = AbstractStoreItemBinding.inflate(inflater, parent, false)
        return TokoViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    override fun getItemViewType(position: Int): Int { return position }
}
