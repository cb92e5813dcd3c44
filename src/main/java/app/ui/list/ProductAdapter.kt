/*
 * Binds DataProductModel rows of a purchase list into ProductFormBinding3 views, where each row
 * shows quantity, buy price, unit and a bold IDR line total. onBindViewHolder gives the holder the
 * adapter's mode and both callback interfaces, then installs fresh text watchers, click listeners
 * and touch and focus listeners built around the holder and the bound model. Those listeners
 * report back through holder.listener and holder.recyclerInterface. The holder also keeps the
 * debounce state that the quantity watcher shares across edits, delayMillis and the disposables
 * container. The extension properties at the end map the layout's generic view names to the
 * purchase-row names used here.
 */
package app.ui.list

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.task3.ActionRunnable
import app.binding.ProductFormBinding3
import app.callback.EditTextInterface
import app.callback.ItemListener
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.SatuanModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import app.ui.list.TotalFocusTouchListener as QuantityTouchListener
import app.ui.list.BuyFocusTouchListener as BuyPriceTouchListener
import app.ui.list.TotalProductFocusListener as QuantityFocusListener
import app.ui.list.BuyProductFocusListener as BuyPriceFocusListener

class ProductAdapter(
    val context: Context?,
    val products: ArrayList<DataProductModel>,
    val mode : Int,
    val viewInterface : ItemListener<DataProductModel>,
    val editTextInterface: EditTextInterface) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    class ProductViewHolder(val binding: ProductFormBinding3): RecyclerView.ViewHolder(binding.getRoot()) {
        companion object {
            const val DEFAULT_MODE = 0
        }
        /**
         * Set on every bind before any listener created there can run; reading it on a holder that
         * was never bound throws UninitializedPropertyAccessException.
         */
        lateinit var viewInterface: ItemListener<DataProductModel>
        /**
         * Each bind replaces the holder's watchers with ones for the bound model.
         */
        var watcherAttached = false
        var watcherAttached2 = false
        /**
         * The watchers currently attached to etTotalProduct and etBuyPrice, kept so the next bind
         * can remove them before attaching new ones.
         */
        var quantityWatcher: TextWatcher? = null
        var buyPriceWatcher: TextWatcher? = null
        var mode = DEFAULT_MODE
        lateinit var editTextInterface: EditTextInterface
        /**
         * Debounce length read by ProductQuantityWatcher, which sets it to 750 ms before it starts
         * a timer.
         */
        var delayMillis: Long = 0
        /**
         * Serves as the debounce gate: a quantity edit starts a timer only while this is empty,
         * and showTotal disposes it and stores a new empty one so that the next edit can start
         * another.
         */
        var disposables = CompositeDisposable()
        var enabled = true
        val listener get() = editTextInterface
        val recyclerInterface get() = viewInterface
        /** The row whose price field PriceTextWatcher last opened for editing. */
        var holderPos = RecyclerView.NO_POSITION

        /** The end of PriceTextWatcher's debounce: the row total is recomputed and reported. */
        fun updateData(data: DataProductModel) = StockTotalUpdateTask(this, data).run()

    }


    /**
     * holder.mode is assigned before the read-only check below reads it, and the interfaces are
     * assigned before any listener created here can fire.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {

        holder.viewInterface = viewInterface
        holder.mode = this.mode
        holder.editTextInterface = editTextInterface
        val model = products[position]
        val binding = holder.binding
        binding.setModel(model)
        // A missing jml or hargaBeli counts as zero. For example, jml 3 at hargaBeli 2500 gives
        // 7500 for the IDR line.
        val quantity = BigDecimal.valueOf((model.jml ?: 0).toLong())
        val hargaBeli = model.hargaBeli ?: BigDecimal.ZERO
        val total = quantity.multiply(hargaBeli)
        val spanned: Spanned = HtmlCompat.fromHtml(
            " <b>IDR " + DateNumberFormatter.formatNumber(total.toString()) + " </b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.priceText.text = spanned
        // These three views start in their editable state on every bind, and the read-only branch
        // below then switches them.
        binding.unitText.visibility = View.GONE
        binding.deleteButton.visibility = View.VISIBLE
        binding.unitLayout.visibility = View.VISIBLE
        // modes 2 and 3 show the product read-only
        if (holder.mode == 2 || holder.mode == 3) {
            binding.etBuyPrice.isEnabled = false
            binding.etTotalProduct.isEnabled = false
            binding.deleteButton.visibility = View.GONE
            binding.unitLayout.visibility = View.GONE
            binding.unitText.visibility = View.VISIBLE
            binding.unitLayout.isEnabled = false
            binding.unitSpinner.isEnabled = false
            binding.minusButton.visibility = View.GONE
            binding.plusButton.visibility = View.GONE
            binding.unitText.text = model.nmSatuan ?: ""
        }
        // On a rebind, the quantity watcher from an earlier bind is removed before this setText.
        holder.quantityWatcher?.let {
            binding.etTotalProduct.removeTextChangedListener(it)
            holder.watcherAttached = false
        }
        // A null jml sets null text, which the field shows as empty. None of this adapter's
        // watchers is attached at this point, so this setText does not trigger one.
        binding.etTotalProduct.setText(model.jml?.toString())
        binding.etTotalProduct.setOnEditorActionListener(ProductEditorActionListener(holder, model))
        val quantityWatcher = ProductQuantityWatcher(holder, model)
        // watcherAttached is cleared above whenever an old watcher existed, so each bind attaches
        // its new watcher and records it for the next bind.
        if (!holder.watcherAttached) {
            holder.watcherAttached = true
            holder.quantityWatcher = quantityWatcher
            binding.etTotalProduct.addTextChangedListener(quantityWatcher)
        }
        val buyPriceWatcher = BuyPriceWatcher(holder, model)
        holder.buyPriceWatcher?.let {
            binding.etBuyPrice.removeTextChangedListener(it)
            holder.watcherAttached2 = false
        }
        if (!holder.watcherAttached2) {
            holder.watcherAttached2 = true
            holder.buyPriceWatcher = buyPriceWatcher
            binding.etBuyPrice.addTextChangedListener(buyPriceWatcher)
        }
        // Unlike the quantity text, the price text is set after its new watcher is attached, so
        // BuyPriceWatcher receives this bind's value.
        binding.etBuyPrice.setText(hargaBeli.toString())
        // Unit names come from satuan, with null names as empty strings. With no satuan the row
        // falls back to nmSatuan alone, and with neither the unit picker is hidden.
        val satuan: List<SatuanModel> = model.satuan ?: ArrayList()
        val units = ArrayList(satuan.map { it.nmSatuan ?: "" })
        if (units.isEmpty()) {
            if ((model.nmSatuan ?: "").isNotEmpty()) {
                units.add(model.nmSatuan ?: "")
            } else {
                binding.unitLayout.visibility = View.GONE
            }
        }
        val adapter = ArrayAdapter(binding.getRoot().context, R.layout.simple_spinner_item, units)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        val size = units.size
        var selectedIndex = 0
        // index of the model's unit in the unit list, -1 when missing
        while (true) {
            if (selectedIndex >= size) {
                selectedIndex = -1
                break
            }
            val unitName = units[selectedIndex]
            // The match is on exact strings, so units [pcs, box] with nmSatuan box select index 1.
            if (unitName == (model.nmSatuan ?: "")) {
                break
            }
            selectedIndex++
        }
        binding.unitSpinner.adapter = adapter
        binding.unitSpinner.setSelection(selectedIndex)
        // A new unit listener is created on each bind, tied to this row's model.
        binding.unitSpinner.onItemSelectedListener = UnitSelectedListener(model)
        binding.minusButton.setOnClickListener(ProductActionListener(ProductActionListener.TYPE_3, model, holder))
        binding.plusButton.setOnClickListener(QuantityClickListener(1, model, holder))
        // Runs ActionRunnable for this holder on the main thread 250 ms after binding.
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(1, holder), 250)
        binding.deleteButton.setOnClickListener(ProductRemoveClickListener(holder, model))
        binding.etTotalProduct.inputType = 2
        binding.etTotalProduct.tag = "totalProduct " + position + ".toString()"
        binding.etBuyPrice.tag = "buyProduct " + position + ".toString()"
        // A fresh pair of flags is made on each bind. Both touch listeners share both flags, and
        // each focus listener gets the flag of its own field.
        val totalTouched = Ref.BooleanRef()
        val buyTouched = Ref.BooleanRef()
        binding.etTotalProduct.setOnTouchListener(QuantityTouchListener(buyTouched, totalTouched, this, position, holder))
        binding.etBuyPrice.setOnTouchListener(BuyPriceTouchListener(buyTouched, totalTouched, this, position, holder))
        binding.etTotalProduct.onFocusChangeListener = QuantityFocusListener(totalTouched, this, position, holder)
        binding.etBuyPrice.onFocusChangeListener = BuyPriceFocusListener(buyTouched, this, position, holder)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val view = ProductFormBinding3.inflate(inflater,parent,false)
        return ProductViewHolder(view)
    }

    override fun getItemCount(): Int = products.size

    // The name the focus and touch listeners read the rows under.
    val items get() = products

    /**
     * Every position is its own view type, so RecyclerView keeps a separate recycled pool per
     * position and never hands one row's holder to a different position's type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}

// The names the purchase rows use for the views of recycler_product_pembelian.
val ProductFormBinding3.etTotalProduct get() = stockInput
val ProductFormBinding3.etBuyProduct get() = priceInput
/**
 * etBuyProduct and etBuyPrice refer to the same priceInput view, just as etTotalProduct and
 * quantityInput both refer to stockInput.
 */
val ProductFormBinding3.etBuyPrice get() = priceInput
val ProductFormBinding3.unitLayout get() = formLayout
val ProductFormBinding3.unitText get() = subtitleText
val ProductFormBinding3.plusButton get() = productImage
val ProductFormBinding3.minusButton get() = imageThird
val ProductFormBinding3.deleteButton get() = editIcon
val ProductFormBinding3.quantityInput get() = stockInput
val ProductFormBinding3.priceLayout get() = cardView
