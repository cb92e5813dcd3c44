/*
 * Shows FAQ categories as rows of a name and a Glide-loaded image, and attaches to each row a
 * click listener built from the holder and its category. The listener given to the adapter is
 * copied onto each holder on bind, so code that has the holder can reach it.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.FaqCatModel
import app.callback.HomeMainInterface
import java.util.ArrayList

class FaqCategoryAdapter(val context: Context, val items: ArrayList<FaqCatModel>, val listener: HomeMainInterface?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val inf = LayoutInflater.from(context)
        val v = TextImageBinding.inflate(inf, viewGroup, false)
        return FaqCategoryViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder: FaqCategoryViewHolder = viewHolder as FaqCategoryViewHolder
        holder.listener = listener
        val data = items[position]
        holder.binding.textView.text = data.nmKat
        val app = MultiDexApp.appContext()
        // Glide gets the application context, so the request follows the app's lifecycle rather
        // than a screen's; one drawable stands in both while loading and when loading fails.
        Glide.with(app).load(data.gambar).centerCrop()
                .apply(RequestOptions().placeholder(R.drawable.ic_ilustrate_beranda_menu_unselected)
                        .error(R.drawable.ic_ilustrate_beranda_menu_unselected))
                .into(holder.binding.imageView)

        holder.itemView.setOnClickListener(MultiActionClickListener(0, holder, data))
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class FaqCategoryViewHolder(val binding: TextImageBinding):RecyclerView.ViewHolder(binding.root) {
        var listener: HomeMainInterface? = null

    }
}
