/*
 * Binds product rows for a sale screen. Each row shows the price, a struck-out earlier price when
 * discounted, the shop stock, a quantity field and a unit spinner, tinted by selection and
 * quantity. onBindViewHolder copies the adapter's settings and callbacks onto the holder. It then
 * wires the row's views to listener objects built from the bind position, the product and a shared
 * colour reference. Those listeners get the product objects from items, so their edits land in the
 * list itself.
 */
package app.ui.list

import androidx.core.text.HtmlCompat
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductItemBinding4
import app.callback.ItemListener
import app.callback.PenjualanCallback
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class ProductAssignAdapter3(
    private val context: Context,
    private val items: ArrayList<DataProductModel>,
    private val viewInterface: ItemListener<DataProductModel>,
    private val penjualanInterface: PenjualanCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val showPrice: Boolean = true
    /**
     * Any value but 1 keeps selected_card as the highlight colour; 1 switches it to
     * selected_card2.
     */
    private val layoutMode: Int = 2

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val binding = ProductItemBinding4.inflate(
                LayoutInflater.from(context),
                viewGroup,
                false
        )
        return ProductAssignHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductAssignHolder
        holder.layoutMode = this.layoutMode
        holder.showPrice = this.showPrice
        holder.viewInterface = viewInterface
        holder.penjualanInterface = penjualanInterface

        val productModel = items[position]
        holder.binding.model = productModel
        var selectedColor = ContextCompat.getColorStateList(holder.binding.root.context, R.color.selected_card)

        if (holder.layoutMode == 1) {
            selectedColor =
                ContextCompat.getColorStateList(holder.binding.root.context, R.color.selected_card2)
        }
        // The row listeners read the colour through a shared reference.
        val colorRef = Ref.ObjectRef<ColorStateList>().apply { element = selectedColor }

        // harga is the current price shown below; hargaPrev is the earlier price, struck out when
        // isDiskon is 1.
        val defPrice = productModel.harga
        val discPrice = productModel.hargaPrev

        if (productModel.isDiskon == 1) {
            holder.binding.salesTitleLabel.text =
                    HtmlCompat.fromHtml("IDR <strike>${DateNumberFormatter.formatNumber("$discPrice")}</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY)

            holder.binding.salesTitleLabel.visibility = View.VISIBLE
        }

        // A null price is shown as 0.
        val defPriceFormat = DateNumberFormatter.formatNumber("${defPrice ?: BigDecimal.ZERO}")
        holder.binding.descriptionLabel.text = holder.binding.root.context.getString(
                R.string.placeholder_price,
                defPriceFormat
        )

        if (!holder.showPrice) {
            holder.binding.salesTitleLabel.visibility = View.GONE
            holder.binding.descriptionLabel.visibility = View.GONE
        }

        // Hidden by default and shown again only for inactive products further down.
        holder.binding.stockTitleLabel.visibility = View.INVISIBLE

        val backgroundColor = if (productModel.isSelectedProduct == true) {
            selectedColor
        } else {
            ContextCompat.getColorStateList(holder.binding.root.context, R.color.unselected_card)
        }
        holder.binding.detailLayout.backgroundTintList = backgroundColor

        val inputQuantity = (productModel.jmlSatuan ?: 0).toString()
        // The old watcher is detached before setText, so filling in this row's quantity does not
        // fire the previous watcher. The new watcher is attached only after the text is set.
        holder.quantityWatcher?.let { holder.binding.quantityInput.removeTextChangedListener(it) }
        holder.quantityWatcher = null
        holder.binding.quantityInput.setText(inputQuantity)

        holder.binding.editIcon.colorFilter = null
        // isActive 0 greys the icon with a zero-saturation matrix and shows the stock label.
        // isActive 1 tints the card by quantity: jmlSatuan 2 gives the highlight, and 0 or null
        // gives unselected_card. Any other value leaves both as they are.
        if (productModel.isActive == 0) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)

            val filter = ColorMatrixColorFilter(matrix)
            holder.binding.editIcon.colorFilter = filter

            holder.binding.stockTitleLabel.visibility = View.VISIBLE
        } else if (productModel.isActive == 1) {
            val backgroundFav = if ((productModel.jmlSatuan ?: 0) > 0) {
                selectedColor
            } else {
                ContextCompat.getColorStateList(holder.binding.root.context, R.color.unselected_card)
            }
            holder.binding.cardView.backgroundTintList = backgroundFav
        }

        val satuanList = productModel.satuan ?: arrayListOf()
        // Unit names feed the spinner in order, with a null name shown as empty text, so list
        // index i matches satuan index i.
        val convertedList = satuanList.mapTo(arrayListOf()) {
            it.nmSatuan ?: ""
        }

        holder.binding.rootLayout.visibility = View.VISIBLE
        if (convertedList.isEmpty()) holder.binding.rootLayout.visibility = View.GONE

        val adapter = ArrayAdapter(
                holder.binding.root.context,
                R.layout.simple_spinner_item,
                convertedList
        )
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        holder.binding.unitSpinner.adapter = adapter
        // satuanKnv is used as a spinner index and applied only when in range. For example, 2 with
        // two units is skipped and the spinner keeps its default.
        val selectedUnit = productModel.satuanKnv ?: 0
        if (selectedUnit in convertedList.indices) {
            holder.binding.unitSpinner.setSelection(selectedUnit)
        }
        holder.binding.unitSpinner.onItemSelectedListener = ProductSpinnerListener(productModel)
        // The watcher is stored on the holder so the next bind can detach it.
        val quantityWatcher = ProductQuantityWatcher2(
                position,
                holder,
                productModel,
                colorRef
        )
        holder.quantityWatcher = quantityWatcher
        holder.binding.quantityInput.addTextChangedListener(quantityWatcher)

        val stockText = HtmlCompat.fromHtml("Stok - <b>${productModel.stokToko}</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.binding.salesLabel.text = stockText

        // The photo, the delete icon and the whole row each get their own listener, all built with
        // the bind position and the same product.
        val incrementListener = ProductIncrementListener(
                position,
                holder,
                productModel,
                colorRef
        )
        val decrementListener = ProductDecrementListener(
                productModel,
                holder,
                position
        )
        val clickListener = ProductIncrementClickListener(
                position,
                holder,
                productModel,
                colorRef
        )

        holder.binding.photoView.setOnClickListener(incrementListener)
        holder.binding.deleteIcon.setOnClickListener(decrementListener)
        holder.itemView.setOnClickListener(clickListener)

        // Every row but the last sends the keyboard to the next field; the last row offers Done.
        holder.binding.quantityInput.imeOptions = EditorInfo.IME_ACTION_NEXT
        if (position == items.size - 1) {
            holder.binding.quantityInput.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each position gets its own type, so holders are created per position and only rebound to the
     * position they were made for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ProductAssignHolder(
        val binding: ProductItemBinding4
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind; reading it before the first bind throws.
         */
        lateinit var viewInterface: ItemListener<DataProductModel>
        var penjualanInterface: PenjualanCallback? = null
        var layoutMode: Int = 0
        var showPrice: Boolean = false
        /**
         * The watcher currently attached to quantityInput, kept so it can be removed on rebind.
         */
        var quantityWatcher: TextWatcher? = null
    }
}
