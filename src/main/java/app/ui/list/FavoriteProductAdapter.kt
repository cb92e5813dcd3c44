/*
 * Lists favourite products as summary cards and switches which detail views are visible according
 * to the adapter-wide selectedTab. Each bind copies selectedTab into the holder's viewMode and
 * fills name, description, sold count and stock. It also loads the product image with Glide and
 * numbers the row from 1. A change to selectedTab is only seen by rows bound after it is set.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ItemSummaryBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel

class FavoriteProductAdapter(
    private val context: Context?,
    private val items: ArrayList<DataProductModel>,
) : RecyclerView.Adapter<ViewHolder>() {

    class FavoriteViewHolder(val binding: ItemSummaryBinding) : ViewHolder(binding.root) {
        var viewMode = 0
    }

    /**
     * 0 selects the member, date and price layout; any other value selects the detail, stock and
     * total layout.
     */
    var selectedTab = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holder2 = holder as FavoriteViewHolder
        holder2.viewMode = selectedTab
        val currentData = items[position]
        val binding = holder2.binding
        binding.subtitleView.text = currentData.nmBarang
        binding.titleView.text = currentData.descBarang

        val mode = holder2.viewMode
        val dateView = binding.dateView
        val memberView = binding.memberView
        val stockView = binding.stockView

        val detailView = binding.detailView
        val priceView = binding.priceView
        val totalView = binding.totalView
        // Both branches set all six views, so a rebound holder never mixes the two layouts.
        if (mode == 0){
            detailView.visibility = View.GONE
            stockView.visibility = View.GONE
            totalView.visibility = View.GONE

            memberView.visibility = View.VISIBLE
            dateView.visibility = View.VISIBLE
            priceView.visibility = View.VISIBLE
        } else {
            detailView.visibility = View.VISIBLE
            stockView.visibility = View.VISIBLE
            totalView.visibility = View.VISIBLE

            memberView.visibility = View.GONE
            dateView.visibility = View.GONE
            priceView.visibility = View.GONE
        }

        // String templates turn a null terjual or stok into the text null.
        binding.priceView.text = "${currentData.terjual}"
        binding.totalView.text = "${currentData.stok}"

        // Loads through the application instance rather than the row's context. The image is
        // scaled to 100 by 100 and center-cropped, with the default product drawable shown while
        // loading and on error.
        MultiDexApp.instance.let {
            Glide.with(it)
                .load(currentData.gambar)
                .centerCrop()
                .override(100, 100)
                .apply(
                    RequestOptions()
                        .error(R.drawable.ic_default_product)
                        .placeholder(R.drawable.ic_default_product)
                )
                .into(binding.imageView)
        }
        // One-based rank: the row at adapter position 2 shows 3.
        binding.statusView.text = (holder2.bindingAdapterPosition + 1).toString()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        System.gc()
        val i = LayoutInflater.from(context)
        //Inflate XML layout using data binding
        val binding: ItemSummaryBinding =
            ItemSummaryBinding.inflate(i, viewGroup, false)
        return FavoriteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    } // return the number of the items in the list
    override fun getItemViewType(p: Int): Int { // One view type per position
        return p
    }

}
