/*
 * Binds editable product rows where the user picks a unit and sets a quantity, and writes those
 * choices straight back into each DataProductModel in the list. Every bind rebuilds the unit
 * spinner from the product's satuan list and greys out inactive products. It also attaches fresh
 * listeners built from the position, holder and data. The quantity field's watcher is detached
 * before the text is set and a new one is attached afterwards, so setting the text from the model
 * reaches no watcher. The holder keeps its watcher so the next bind can remove it.
 */
package app.ui.list

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ProductFormBinding
import app.callback.ItemListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.SatuanModel

class ProductAssignAdapter2(
    private val context: Context?,
    private val items: ArrayList<DataProductModel>,
    private val viewInterface: ItemListener<DataProductModel>
) : RecyclerView.Adapter<ViewHolder>() {
    class ProductAssignViewHolder(val binding: ProductFormBinding) :
        ViewHolder(binding.root) {
        /**
         * Set on each bind; reading it before the first bind throws.
         */
        lateinit var listener: ItemListener<DataProductModel>
        /**
         * The watcher currently attached to nameField, kept so that a rebind can detach it before
         * adding a new one.
         */
        var totalWatcher: TextWatcher? = null
        /** The name the row listeners and ProductTotalWatcher use for listener. */
        val viewInterface get() = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holder2 = holder as ProductAssignViewHolder
        val binding = holder2.binding
        binding.nameField.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Only the last row offers Done on the keyboard; the others offer Next.
        if (position ==  items.size - 1) {
            binding.nameField.imeOptions = EditorInfo.IME_ACTION_DONE
        }
        holder2.listener = viewInterface
        val currentData = items[position]

        binding.setVariable(0, currentData)
        binding.stockText.visibility = View.INVISIBLE
        val categorySpinner: AppCompatSpinner = binding.categorySpinner
        // Spinner of the product's unit names
        val data: Collection<SatuanModel> = currentData.satuan ?: ArrayList()
        val categories2 = ArrayList<String>(data.size)
        data.forEach {
            categories2.add(
                it.nmSatuan ?: ""
            )
        }
        binding.photoContainer.visibility = View.VISIBLE
        if (categories2.size < 1) {
            binding.photoContainer.visibility = View.GONE
        }
        val adapter2 = ArrayAdapter(
            binding.root.context,
            R.layout.simple_spinner_item,
            categories2
        )
        adapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        categorySpinner.adapter = adapter2
        val selectedUnit = currentData.satuanKnv ?: 0
        // Out-of-range indexes are skipped: satuanKnv 5 with three units leaves the spinner's own
        // selection in place.
        if (selectedUnit in categories2.indices) {
            categorySpinner.setSelection(selectedUnit)
        }


        categorySpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long,
            ) {
                val selectedItem = parent.getItemAtPosition(position).toString()
                // The chosen name and index are written into the model, so they survive rebinding
                // and reach any code that reads the list.
                currentData.nmSatuan = selectedItem
                currentData.satuanKnv = position
            }
        }
        // Zero saturation renders the photo in greyscale. Active rows clear the filter so that a
        // reused holder loses it.
        if (currentData.isActive == 0) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            binding.photoView2.colorFilter = filter
            binding.stockText.visibility = View.VISIBLE
        } else {
            binding.photoView2.clearColorFilter()
        }
        holder2.totalWatcher?.let { binding.nameField.removeTextChangedListener(it) }
        binding.nameField.setText((currentData.jmlSatuan ?: 0).toString())

        // Only active rows get a background: the selected colour once the quantity is above 0,
        // otherwise the unselected one.
        if (currentData.isActive == 1) {
            val colorRes = if ((currentData.jmlSatuan ?: 0) > 0)  R.color.selected_card2 else R.color.unselected_card
            binding.formLayout.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, colorRes)
            )
        }

        val totalWatcher = ProductTotalWatcher(position, holder2, currentData)
        holder2.totalWatcher = totalWatcher
        binding.nameField.addTextChangedListener(totalWatcher)
        binding.photoView1.setOnClickListener(
            ProductSelectListener(
                position,
                holder2,
                currentData
            )
        )
        binding.photoView3.setOnClickListener(
            ProductQuantityDecrementListener(
                position,
                holder2,
                currentData
            )
        )
        // Tapping anywhere on the row increments; photoView3 decrements and photoView1 selects.
        holder2.itemView.setOnClickListener(
            ProductQuantityIncrementListener(
                position,
                holder2,
                currentData
            )
        )
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        System.gc()
        val i = LayoutInflater.from(context)
        //Inflate XML layout using data binding
        val binding: ProductFormBinding =
            ProductFormBinding.inflate(i, viewGroup, false)
        return ProductAssignViewHolder(binding)

    }
    override fun getItemCount(): Int {
        return items.size
    } // return the number of the items in the list
    override fun getItemViewType(p: Int): Int { // One view type per position
        return p
    }
}
