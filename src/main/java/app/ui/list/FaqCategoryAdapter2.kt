/*
 * Binds FAQ category rows showing the category title over a container that starts collapsed, and
 * puts a click listener on the separator that gets the holder and category.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.WebViewBinding2
import com.pelsara.mogi.R
import com.pelsara.mogi.model.FaqCatModel

class FaqCategoryAdapter2(
    val context: Context,
    val items: ArrayList<FaqCatModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class FaqCategoryViewHolder(val binding: WebViewBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Expanded state lives on the holder, not the model, so it is lost whenever the row is
         * rebound.
         */
        var isExpanded: Boolean = false
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as FaqCategoryViewHolder
        val categoryData = items[position]

        // Interpolation turns a null nmKat into the text "null".
        holder.binding.titleText.text = "${categoryData.nmKat}"

        // Collapses on each bind so a rebound row never shows an earlier expanded state.
        holder.binding.container.visibility = View.GONE
        holder.isExpanded = false

        val faqCatClickListener = FaqCatClickListener(holder, categoryData)
        holder.binding.separator.setOnClickListener(faqCatClickListener)
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)
        val binding: WebViewBinding2 = DataBindingUtil.inflate<WebViewBinding2>(
            layoutInflater,
            R.layout.recycler_faq_cat,
            viewGroup,
            false
        ) as WebViewBinding2
        return FaqCategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
