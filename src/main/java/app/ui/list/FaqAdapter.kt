package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArticleBinding2
import app.callback.FaqViewInterface
import com.pelsara.mogi.R
import com.pelsara.mogi.model.FaqQuestionModel

/**
 * Each row shows a question title and a collapsible content area. That area nests a FaqAdapter
 * built from the row's childs list, so child questions render recursively with no viewInterface.
 */
class FaqAdapter(private val context: Context?, val items: ArrayList<FaqQuestionModel>, private val viewInterface: FaqViewInterface?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FaqViewHolder).viewInterface = viewInterface
        val data = items[position]

        holder.binding.apply {
            // toString() turns a null nmKat into the text "null" rather than an empty title.
            titleText.setText(data.nmKat.toString())
        }

        holder.binding.apply {

            // Every bind starts collapsed, so the expanded flag and the visibility agree before
            // the toggle below reads the flag.
            contentLayout.visibility = View.GONE
            holder.expanded = false

            root.apply {

                // The nested adapter is rebuilt on each bind and replaces whatever adapter
                // recyclerList had before.
                val adapter = FaqAdapter(
                    root.context,
                    data.childs,
                    null
                )

                with (recyclerList) {
                    layoutManager = LinearLayoutManager(root.context)
                    this.adapter = adapter
                }

                with (contentWebView.settings) {
                    //set webView setLoadWithOverviewMode set to true
                    loadWithOverviewMode = true
                }

                // Tapping the divider flips the holder's expanded flag and shows or hides
                // contentLayout to match it.
                dividerView.setOnClickListener {
                    holder.expanded = if(holder.expanded) {
                        contentLayout.visibility = View.GONE
                        false
                    }
                    else {
                        contentLayout.visibility = View.VISIBLE
                        true
                    }
                }

                // Only the string "1" selects the active icon. A null flag is treated as "0", and
                // nothing here resets the icon for other values.
                if ((data.help ?: "0") == "1") {
                    imageLeft.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_help_active))
                }

                if ((data.notHelp ?: "0") == "1") {
                    imageRight.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.ic_not_help_active))
                }

                imageLeft.setOnClickListener(FaqHelpfulClickListener(holder, data))
                imageRight.setOnClickListener(IndexedClickListener(holder, data, 0))
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)

        val binding2 = ArticleBinding2.inflate(layoutInflater, viewGroup, false)
        return FaqViewHolder(binding2)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class FaqViewHolder(data: ArticleBinding2): RecyclerView.ViewHolder(data.root) {
        val binding: ArticleBinding2 = data
        var viewInterface: FaqViewInterface? = null

        var expanded = false
    }

}
