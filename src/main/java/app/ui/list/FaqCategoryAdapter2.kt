package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.WebViewBinding2
import com.pelsara.mogi.R
import com.pelsara.mogi.model.FaqCatModel

/**
 * Lists FAQ categories. Each row is shown collapsed when bound, and FaqCatClickListener handles
 * taps.
 */
class FaqCategoryAdapter2(
    val context: Context,
    val items: ArrayList<FaqCatModel>
) : RecyclerView.e_2<RecyclerView.c0_2>() {
    class FaqCategoryViewHolder(val binding: WebViewBinding2) :
        RecyclerView.c0_2(binding.o) {
        var isExpanded: Boolean = false
    }

    override fun n(viewHolder: RecyclerView.c0_2, position: Int) {
        val holder = viewHolder as FaqCategoryViewHolder
        val categoryData = items[position]

        holder.binding.titleText.text = "${categoryData.nmKat}"

        // Hidden on every bind, so a reused holder always shows the row collapsed.
        holder.binding.container.visibility = View.GONE

        val faqCatClickListener = FaqCatClickListener(holder, categoryData)
        // Only the separator view takes the tap, not the whole row.
        holder.binding.separator.setOnClickListener(faqCatClickListener)
    }

    override fun f(position: Int): Int {
        return position
    }

    override fun o(viewGroup: ViewGroup): RecyclerView.c0_2 {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)
        val binding: WebViewBinding2 = ViewDataBinding.k(
            layoutInflater,
            R.layout.recycler_faq_cat,
            viewGroup,
            false,
            null
        ) as WebViewBinding2
        return FaqCategoryViewHolder(binding)
    }

    override fun d(): Int {
        return items.size
    }
}
