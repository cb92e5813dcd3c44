/*
 * Shows a list of FAQ questions in a RecyclerView, with one inflated row per question. Each bind
 * writes the category name, collapses the detail area, clears the holder's checked flag, and gives
 * the question row and both vote icons fresh click listeners that share the holder and the
 * question model. The callback passed to the adapter is copied onto each holder at bind time, so
 * it can be reached from the holder. The private extension properties at the end map the row
 * binding's view names to the names used while binding.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticleBinding
import app.callback.FaqViewInterface
import com.pelsara.mogi.R
import com.pelsara.mogi.model.FaqQuestionModel

class FaqAdapter2 (private val context: Context?,
                           val items: ArrayList<FaqQuestionModel>,
                           private val viewInterface: FaqViewInterface?) : RecyclerView.Adapter<FaqAdapter2.FaqViewHolder>() {


    /**
     * Holds one row's binding, plus state kept on the holder rather than on the question model.
     */
    class FaqViewHolder(val binding: ArticleBinding) : RecyclerView.ViewHolder(binding.root) {
        var viewInterface:FaqViewInterface? = null

        var checked = false

    }

    // Every position is its own view type
    override fun getItemViewType(position: Int): Int {
        return position
    }


    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.viewInterface = this.viewInterface
        val data = items.get(position)

        val binding = holder.binding

        binding.textCategory.setText("${data.nmKat}")
        // Each bind starts collapsed, with the detail layout hidden and checked set to false,
        // whatever state the holder had before.
        binding.layoutDetail.setVisibility(View.GONE)
        holder.checked = false
        binding.layoutQuestion.setOnClickListener( DispatchClickListener( 0, holder, data) )

        // help and notHelp are string flags. Only "1" switches an icon to its active drawable, and
        // null counts as "0".
        if( (data.help?: "0") == "1" )
            binding.imageHelp.setImageDrawable( ContextCompat.getDrawable(binding.root.getContext(), R.drawable.ic_help_active) )

        if( (data.notHelp?: "0") == "1" )
            binding.imageNotHelp.setImageDrawable( ContextCompat.getDrawable(binding.root.getContext(), R.drawable.ic_not_help_active) )


        binding.imageHelp.setOnClickListener( SwitchClickListener( 0, holder, data) )
        binding.imageNotHelp.setOnClickListener( FaqVoteClickListener( holder, data, 0) )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        System.gc()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding: ArticleBinding =
            DataBindingUtil.inflate(inflater, R.layout.recycler_faq, parent, false)
        return FaqViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}

/* The names the row binding's views go by here */
private val ArticleBinding.textCategory get() = titleText
private val ArticleBinding.layoutDetail get() = layoutFirst
private val ArticleBinding.layoutQuestion get() = dividerView
private val ArticleBinding.imageHelp get() = imageFirst
private val ArticleBinding.imageNotHelp get() = imageSecond
