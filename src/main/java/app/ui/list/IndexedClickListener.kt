/*
 * Routes a row click by an integer type to one of two adapters' holders. Each branch casts both
 * the holder and the payload to the types that case expects.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.FaqQuestionModel

class IndexedClickListener(private val holder: RecyclerView.ViewHolder, private val payload: Any?, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // type 0 handles the FAQ "not helpful" click, any other type a product row's delete icon
        when(type) {
            0 -> {
                (holder as FaqAdapter.FaqViewHolder).viewInterface?.onNotHelpfulClick(holder.bindingAdapterPosition, payload as FaqQuestionModel)
                holder.binding.imageLeft.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_help_netral))
                holder.binding.imageRight.setImageDrawable(ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_not_help_active))
            }
            else -> {
                (holder as ProductAdapter3.ProductViewHolder).recyclerInterface.onDeleteClick(holder.bindingAdapterPosition, payload as DataProductModel)
            }
        }
    }

}
