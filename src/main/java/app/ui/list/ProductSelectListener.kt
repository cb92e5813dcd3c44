/*
 * Raises a product's unit count by one on each tap, shows the new count and highlights the row,
 * but only for products whose isActive is not 0.
 */
package app.ui.list

import android.view.View
import androidx.core.content.ContextCompat
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel

class ProductSelectListener(private val position: Int, private val holder: ProductAssignAdapter2.ProductAssignViewHolder, private val data: DataProductModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        data.let{
            if(data.isActive != 0) {
                holder.let{ holder ->
                    holder.binding.let { binding ->
                        binding.formLayout.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.selected_card2))
                        // Each tap adds one; a null count becomes 1.
                        data.jmlSatuan = data.jmlSatuan?.plus(1) ?: 1
                        binding.nameField.setText(data.jmlSatuan.toString())
                        // This reports with the position captured when the listener was created,
                        // which may differ from the holder's current position after the list
                        // changes.
                        holder.viewInterface.onItemQuantityChanged(position, data)
                    }
                }
            }
        }
    }
}
