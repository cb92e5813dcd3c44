/*
 * Lists the products of a sale with price, unit, quantity, note and line total, in either editable
 * or read-only mode. Each bind first sets every control to read-only and hidden, then turns the
 * buttons, note field and unit picker back on only when editable. In read-only mode the unit is
 * shown as plain text instead of the spinner. Listeners for the unit spinner, the increment and
 * decrement buttons, the note text, the action button and the whole-row click are built fresh on
 * every bind from the same holder and product. The holder keeps the current note watcher so that
 * the next bind can detach it.
 */
package app.ui.list

import androidx.core.text.HtmlCompat
import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductDetailBinding3
import app.callback.ItemListener
import app.converter.DateNumberFormatter
import app.converter.NameInputFilter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

class ProductSelectAdapter (private val context: Context?,
                                          private val items: ArrayList<DataProductModel>,
                                         private val viewInterface: ItemListener<DataProductModel>,
                                         private val editable: Boolean ) : RecyclerView.Adapter<ProductSelectAdapter.ProductSaleViewHolder>() {


    class ProductSaleViewHolder(val binding: ProductDetailBinding3) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This is set on every bind before any listener is attached.
         */
        lateinit var viewInterface:ItemListener<DataProductModel>

        var satuanName: String = ""

        /**
         * This is the watcher attached at the last bind. It is kept so it can be removed before
         * the note text is rewritten.
         */
        var noteWatcher: TextWatcher? = null

    }


    // Every position is its own view type
    override fun getItemViewType(position: Int): Int {
        return position
    }


    override fun onBindViewHolder(holder: ProductSaleViewHolder, position: Int) {
        holder.viewInterface = this.viewInterface
        val data = items[position]

            val binding = holder.binding

        binding.textDiscountPrice.setVisibility(View.GONE)

        // A null isDiskon counts as not discounted. When it is 1, hargaPrev is shown struck
        // through, with harga shown beneath it as the discount price.
        if( data.isDiskon?:0 == 1 ){
            binding.textDiscountPrice.setVisibility(View.VISIBLE)

            binding.textUnitPrice.setText(HtmlCompat.fromHtml( "Harga Satuan: IDR <strike>" + DateNumberFormatter.formatNumber((data.hargaPrev?: BigDecimal.ZERO).toString()) + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY ))

            binding.textDiscountPrice.setText("Harga Diskon: IDR " + DateNumberFormatter.formatNumber((data.harga?: BigDecimal.ZERO).toString()) )
            binding.textDiscountPrice.setVisibility(View.VISIBLE)
        } else{
            binding.textUnitPrice.setText("Harga Satuan: IDR " + DateNumberFormatter.formatNumber((data.hargaPrev?: BigDecimal.ZERO).toString()) )
        }

        binding.setProduct(data)

            // Everything defaults to read-only with the buttons hidden, so the editable branch
            // only has to switch things on.
            binding.buttonDecrement.setVisibility(View.GONE)
            binding.buttonIncrement.setVisibility(View.GONE)

            binding.textQuantity.setEnabled(false)
            binding.editNote.setEnabled(false)
            binding.buttonAction.setVisibility(View.GONE)
            binding.layoutSatuan.setVisibility(View.VISIBLE)

            binding.layoutSatuan.setEnabled(false)
            binding.spinnerSatuan.setEnabled(false)
            if(this.editable) {
                binding.buttonDecrement.setVisibility(View.VISIBLE)
                binding.buttonIncrement.setVisibility(View.VISIBLE)
                binding.buttonAction.setVisibility(View.VISIBLE)

                binding.textQuantity.setEnabled(true)
                binding.editNote.setEnabled(true)
                binding.layoutSatuan.setEnabled(true)
                binding.spinnerSatuan.setEnabled(true)

            } else {
                // INVISIBLE rather than GONE keeps the unit layout's space while the unit name is
                // shown as text.
                binding.layoutSatuan.setVisibility(View.INVISIBLE)
                holder.satuanName = data.nmSatuan ?: ""

                    binding.textSatuan.setText( holder.satuanName )
                    binding.textSatuan.setVisibility(View.VISIBLE)


            }

        val totalSatuan: BigDecimal = BigDecimal.valueOf((data.jmlSatuan ?: 0).toLong())
        val multiplier: BigDecimal = BigDecimal.valueOf((data.multiplier ?: 1).toLong())

        // The line total is quantity × multiplier × harga, with nulls treated as 0, 1 and 0. For
        // example, 2 units with multiplier 12 at 5000 give 120000.
        val total = totalSatuan.multiply(multiplier).multiply(data.harga ?: BigDecimal.ZERO);

            binding.textTotal.setText(HtmlCompat.fromHtml("Total: <b>IDR " + DateNumberFormatter.formatNumber(total.toString()) + " </b>", HtmlCompat.FROM_HTML_MODE_LEGACY))

            // Note input passes through NameInputFilter and is capped at the max_note_length
            // integer resource.
            binding.editNote.filters = arrayOf(NameInputFilter(), InputFilter.LengthFilter(binding.root.getResources().getInteger(R.integer.max_note_length)))

            // The old watcher is detached before setText, so writing this item's note does not
            // fire a watcher tied to the previously bound product.
            holder.noteWatcher?.let { binding.editNote.removeTextChangedListener(it) }
            binding.editNote.setText(data.note ?: "")
            binding.textQuantity.setText("${data.jmlSatuan ?:0}")
            // The quantity field is disabled again after the editable branch, so it is read-only
            // in both modes.
            binding.textQuantity.setEnabled(false)


                val listSatuan: ArrayList<String> = ArrayList()
                for(i in data.satuan ?: ArrayList()) {
                    listSatuan.add(i.nmSatuan ?: "")
                }

                var finalList = ArrayList<String>(listSatuan)

                // With no unit list, the spinner falls back to the item's own unit name. With
                // neither, the unit row is hidden and its height is set to 40 pixels.
                if (finalList.isEmpty()) {

                    if( (data.nmSatuan ?: "" ).isNotEmpty() )
                        finalList.add(data.nmSatuan ?: "")
                    else{
                        binding.layoutSatuan.setVisibility(View.INVISIBLE)
                        val params = binding.layoutSatuan.getLayoutParams();
                        params.height = 40;// 40 is height you want Dynamically

                        binding.layoutSatuan.setLayoutParams(params);
                    }

                }

                val dataAdapterSpinner =
                    ArrayAdapter(binding.root.getContext(), R.layout.simple_spinner_item, finalList)
                dataAdapterSpinner.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

                // stays -1 when the item's unit is not among the units
                var selectedIndex = -1
                // These indices match the spinner list because that list was built from satuan in
                // the same order. For units [pcs, box] and nmSatuan box, the index is 1.
                for( i in 0 until (data.satuan ?: ArrayList()).size ){
                    val iData = data.satuan?.get(i)
                    val iSatuan = iData?.nmSatuan?:""

                    val nmSatuan = data.nmSatuan ?:""

                    if(iSatuan == nmSatuan){
                        selectedIndex = i
                        break
                    }
                }


                binding.spinnerSatuan.setAdapter(dataAdapterSpinner)
                binding.spinnerSatuan.setSelection(selectedIndex)
                binding.spinnerSatuan.setOnItemSelectedListener(
                    SatuanSelectedListener(
                        this.editable,
                        data,
                        holder
                    )
                )

                binding.buttonIncrement.setOnClickListener(ProductIncrementListener2( this.editable,  data, holder) )
                binding.buttonDecrement.setOnClickListener(ProductDecrementListener2( this.editable,  data, holder))

                val noteWatcher = ProductNoteWatcher(
                        holder,
                        data
                    )
                holder.noteWatcher = noteWatcher
                binding.editNote.addTextChangedListener(noteWatcher)

                binding.buttonAction.setOnClickListener(MultiActionClickListener( 2, holder, data) )
                // The whole row gets its own click listener, built like the others from editable,
                // the product and the holder.
                holder.itemView.setOnClickListener(QuantityIncrementListener( this.editable, data, holder));

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSaleViewHolder {
        System.gc()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding: ProductDetailBinding3 =
            DataBindingUtil.inflate(inflater, R.layout.recycler_product_penjualan, parent, false)
        return ProductSaleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
