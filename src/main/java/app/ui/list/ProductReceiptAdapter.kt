/*
 * Renders the product lines of a receipt as read-only rows. Each bind pushes the product model
 * into the binding, then fills the quantity, name, unit price, optional discount, line total and
 * optional note by hand. Rows with a positive discount show the two discount labels. A note, when
 * present, is shown after the prefix "Note: ".
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractItemDetailBinding
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import java.math.BigDecimal

class ProductReceiptAdapter (private val context: Context, private val items: ArrayList<DataProductModel>) : RecyclerView.Adapter<ProductReceiptAdapter.ProductReceiptViewHolder>() {


    class ProductReceiptViewHolder(val binding: AbstractItemDetailBinding) : RecyclerView.ViewHolder(binding.root) {


    }


    // Every position is its own view type
    override fun getItemViewType(position: Int): Int {
        return position
    }


    override fun onBindViewHolder(holder: ProductReceiptViewHolder, position: Int) {

        val data = items.get(position)

        val binding = holder.binding

        binding.setProduct( data )
        binding.labelFive.setText( data.jmlText ?: "")
        binding.labelSix.setText( data.nmBarang )
        binding.labelThree.setText( DateNumberFormatter.formatNumber((data.hargaPrev ?: BigDecimal.ZERO).toString()) )
        // The discount and note labels are hidden first and only shown again below, so a rebound
        // holder never keeps them from an earlier bind.
        binding.labelTwo.setVisibility(View.GONE)
        binding.labelOne.setVisibility(View.GONE)

        binding.labelSeven.setVisibility(View.GONE)
        // A null discount counts as zero. compareTo ignores scale, so both 0 and 0.00 count as no
        // discount.
        if( (data.diskon?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0 ){
            binding.labelTwo.setVisibility(View.VISIBLE)
            binding.labelOne.setVisibility(View.VISIBLE)
            binding.labelOne.setText( binding.root.getContext().getString(R.string.placeholder_minus_price, DateNumberFormatter.formatNumber((data.diskon?: BigDecimal.ZERO).toString()) ))

            binding.labelThree.setText( DateNumberFormatter.formatNumber((data.hargaPrev ?: BigDecimal.ZERO).toString()) )
        }


        // The line total uses hargaPrev, not a discounted price. For example, hargaPrev 15000 with
        // jmlSatuan 3 gives 45000, and a null quantity gives 0.
        val total = (data.hargaPrev?: BigDecimal.ZERO).multiply(BigDecimal.valueOf((data.jmlSatuan ?: 0).toLong()));
        binding.labelEight.setText( binding.root.getContext().getString(R.string.placeholder_price, DateNumberFormatter.formatNumber(total.toString())) )

        if( (data.note ?: "").isNotEmpty() ) {
            binding.labelSeven.setVisibility(View.VISIBLE)
            binding.labelSeven.setText( "Note: " + data.note )
        }

        // The quantity is shown as the count followed by x, for example 3x.
        binding.labelFour.setText( "${data.jmlSatuan}x" )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductReceiptViewHolder {
        System.gc()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding: AbstractItemDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.recycler_product_receipt_penjualan, parent, false)
        return ProductReceiptViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
