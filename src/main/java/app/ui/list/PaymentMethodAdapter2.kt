/*
 * Binds a list of payment methods, each drawn according to its tipe, highlighted when selected,
 * and wired to two click paths. onBindViewHolder sets visibility and text per type, tints the row
 * by the selected flag, then loads an image with Glide into ivPhoto. The adapter's readOnly flag
 * is copied into each holder on bind so PaymentMethodClickListener2 can ignore icon taps on a
 * read-only list, while row taps go through MultiSwitchClickListener.
 */
package app.ui.list

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.callback.HomeMainInterface
import app.callback.PaymentMethodListener
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.MethodePembayaranModel

/**
 * items is read by position on each bind and its size is the item count.
 */
class PaymentMethodAdapter2(
        val context: Context?,
        val items: ArrayList<MethodePembayaranModel>,
        val readOnly: Boolean,
        val interfaceMethodePembayaran: PaymentMethodListener,
        val handler: HomeMainInterface?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        // Because RecyclerView pools holders by view type, a holder is only rebound to the
        // position it was created for.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)
        // Every row inflates the same layout whatever its view type, unattached, leaving
        // RecyclerView to add it to the parent.
        val binding2 = DataBindingUtil.inflate<ListItemBinding>(layoutInflater, R.layout.recycler_pick_methode_pembayaran_list, parent, false, null)
        return PaymentMethodViewHolder(binding2 as ListItemBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as PaymentMethodViewHolder
        holder.readOnly = readOnly
        val model = items[position]
        val listener = interfaceMethodePembayaran
        // tipe is compared via toString, so a null tipe becomes "null" and matches none of the
        // types 1 to 4.
        val editText: Boolean = model.tipe.toString() == "2"
        val binding2 = holder.binding
        // types 2 and 3 show logo, name and number; type 4 shows machine number and payment name; type 1 shows the cash icon
        if (editText || model.tipe.toString() == "3") {
            binding2.ivPhoto.visibility = View.VISIBLE
            binding2.tvTitle.visibility = View.VISIBLE
            binding2.tvSubtitle.visibility = View.VISIBLE
            binding2.tvCount.visibility = View.GONE
            binding2.tvTime.visibility = View.GONE
            val binding = holder.binding
            binding.tvTitle.text = model.nama
            binding.tvSubtitle.text = model.nomor
        } else {
            // All five views are hidden first so only the ones the type needs are turned back on;
            // a type other than 1 to 4 leaves all of them hidden.
            binding2.tvCount.visibility = View.GONE
            binding2.ivPhoto.visibility = View.GONE
            binding2.tvTitle.visibility = View.GONE
            binding2.tvSubtitle.visibility = View.GONE
            binding2.tvTime.visibility = View.GONE
            if (model.tipe.toString() == "4") {
                binding2.tvTime.visibility = View.VISIBLE
                binding2.tvTime.text = model.noMesin
                binding2.tvCount.visibility = View.VISIBLE
                binding2.tvCount.text = model.nmPayment
            } else if (model.tipe.toString() == "1") {
                binding2.ivPhoto.visibility = View.VISIBLE
                val drawable2 = ContextCompat.getDrawable(binding2.root.context, R.drawable.ic_cash)
                val multiDexApp = MultiDexApp.instance
                val requestBuilder2 = Glide.with(multiDexApp).load(drawable2).centerCrop()
                requestBuilder2.apply(RequestOptions.placeholderOf(R.drawable.ic_default_bank).error(R.drawable.ic_default_bank)).apply(RequestOptions().transform(CenterCrop())).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(binding2.ivPhoto)
            }
        }

        // A null selected counts as not selected.
        val selected = model.selected == true
        if (selected) {
            binding2.layoutRoot.backgroundTintList = ContextCompat.getColorStateList(binding2.root.context, R.color.form_border_color_focused)
            binding2.tvTitle.setTextColor(binding2.root.context.getColor(R.color.white))
            binding2.tvSubtitle.setTextColor(binding2.root.context.getColor(R.color.white))
        } else {
            binding2.layoutRoot.backgroundTintList = ContextCompat.getColorStateList(binding2.root.context, R.color.white)
            binding2.tvTitle.setTextColor(binding2.root.context.getColor(R.color.text_color_p))
            binding2.tvSubtitle.setTextColor(binding2.root.context.getColor(R.color.text_color_p))
        }

        val requestBuilder: com.bumptech.glide.RequestBuilder<*>
        // This load runs for every type: types 2 and 3 fetch the logo, and all others, including
        // type 4 whose photo view is hidden, load the cash icon into ivPhoto.
        if (model.tipe.toString() == "2" || model.tipe.toString() == "3") {
            val multiDexApp = MultiDexApp.instance
            requestBuilder = Glide.with(multiDexApp).load(model.logo).centerCrop()
            // The placeholder and error image are both the default bank icon, the result is
            // cropped to a circle, and disk caching is turned off.
            requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.ic_default_bank).error(R.drawable.ic_default_bank)).apply(RequestOptions().transform(CenterCrop())).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(binding2.ivPhoto)
        } else {
            val drawable2 = ContextCompat.getDrawable(binding2.root.context, R.drawable.ic_cash)
            val multiDexApp = MultiDexApp.instance
            requestBuilder = Glide.with(multiDexApp).load(drawable2).centerCrop()
            requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.ic_default_bank).error(R.drawable.ic_default_bank)).apply(RequestOptions().transform(CenterCrop())).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(binding2.ivPhoto)
        }

        // The local name inverts the meaning: it is true when the list is editable, and only then
        // is ivIcon made visible; a read-only row leaves its visibility untouched.
        val readOnly = !holder.readOnly
        val containerView = binding2.ivIcon
        if (readOnly) {
            containerView.visibility = View.VISIBLE
        }

        // The icon listener checks holder.readOnly again at tap time, so it stays inert on
        // read-only lists even though it is always attached.
        containerView.setOnClickListener(PaymentMethodClickListener2(holder, listener, model))

        // Row taps pass the position captured at bind time, kind 1 and this adapter to
        // MultiSwitchClickListener.
        binding2.layoutRoot.setOnClickListener(MultiSwitchClickListener(position, 1, this))
    }

    /**
     * readOnly is overwritten on every bind from the adapter and read by
     * PaymentMethodClickListener2.
     */
    class PaymentMethodViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var readOnly = false
    }
}
