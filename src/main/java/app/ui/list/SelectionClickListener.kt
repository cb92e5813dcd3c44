/*
 * Handles clicks for two kinds of row, chosen by type. ACTION_QUESTION_CLICKED expands or
 * collapses an answer in a FaqAdapter row, and any other value selects a unit in a SatuanAdapter
 * row. The holder and data are cast for their branch, so a type that does not match the objects
 * passed in throws ClassCastException.
 */
package app.ui.list

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.model.FaqQuestionModel
import com.pelsara.mogi.model.SatuanModel

class SelectionClickListener(
        private val holder: RecyclerView.ViewHolder,
        private val data: Any,
        private val type: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {

            // Click untuk Pertanyaan:
            ACTION_QUESTION_CLICKED -> {
                val vHolder = holder as FaqAdapter.FaqViewHolder
                val item = data as FaqQuestionModel

                // The holder's flag is flipped first. Expanding loads jawaban as HTML with no base
                // URL, a null treated as empty, and collapsing hides the content and loads an
                // empty page.
                val expanded = !vHolder.expanded
                vHolder.expanded = expanded
                if (vHolder.expanded) {
                    Log.e("dataJawaban", item.jawaban.toString())
                    vHolder.binding.contentLayout.visibility = View.VISIBLE
                    vHolder.binding.contentWebView.loadDataWithBaseURL(null, item.jawaban?:"", "text/html", "UTF-8", null)
                } else {
                    vHolder.binding.contentLayout.visibility = View.GONE
                    vHolder.binding.contentWebView.loadData("", "text/html", "UTF-8")
                }
            }

            // Click untuk Satuan:
            else -> {
                val vHolder = holder as SatuanAdapter.SatuanViewHolder
                val satuan = data as SatuanModel
                vHolder.binding.root.clearFocus()
                // The position is read at click time from bindingAdapterPosition and passed with
                // the unit to the holder's callback.
                vHolder.recyclerInterface.onItemSelected(vHolder.bindingAdapterPosition, satuan)
            }
        }
    }

    companion object {
        const val ACTION_QUESTION_CLICKED = 0
    }
}
