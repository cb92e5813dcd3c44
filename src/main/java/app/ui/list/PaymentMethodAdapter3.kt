/*
 * Binds payment method rows whose layout depends on tipe. 2 and 3 show a logo, name and number. 4
 * shows the engine number and payment name, and 1 shows a cash icon. Any other value hides the
 * image, title and first two labels. Every row is then tinted by its selected flag and greyed out
 * when isSet is 0. Each bind attaches a click listener holding the item, the callback interface
 * and the holder.
 */
package app.ui.list

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestBuilder
import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDataBinding
import app.callback.PaymentMethodInterface
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.MethodePembayaranDataModel

class PaymentMethodAdapter3(
    val context: Context,
    val items: ArrayList<MethodePembayaranDataModel>,
    val interfaceMethodePembayaran: PaymentMethodInterface,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class PaymentViewHolder(val binding: ItemDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as PaymentViewHolder
        val currentItem = items[position]
        /**
         * tipe is compared by its text form, so a value of 2 and of "2" both match; a null tipe
         * becomes "null" and falls to the else branch.
         */
        val isTriggerOne = "${currentItem.tipe}" == "2"
        val isTriggerTwo = "${currentItem.tipe}" == "3"

        if (isTriggerOne || isTriggerTwo) {
            holder.binding.image.visibility = View.VISIBLE
            holder.binding.title.visibility = View.VISIBLE
            holder.binding.labelOne.visibility = View.VISIBLE
            // labelTwo is not touched in this branch, so it keeps the visibility the layout gives
            // it.
            holder.binding.labelThree.visibility = View.GONE
            holder.binding.title.text = currentItem.nama
            holder.binding.labelOne.text = currentItem.nomor

            // Glide is bound to the application instance, so the load is not tied to an activity's
            // lifecycle. The logo is center-cropped, then circle-cropped, shows the default QR
            // drawable while loading or on error, and skips the disk cache.
            MultiDexApp.getInstance().run {
                (Glide.with(this)
                    .load(currentItem.logo)
                    .centerCrop() as RequestBuilder<*>)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.ic_default_qr)
                            .error(R.drawable.ic_default_qr)
                    )
                    .apply(RequestOptions().transform(CenterCrop()))
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(holder.binding.image)
            }
        } else {
            // Starts with all hidden and then reveals views per type; for types other than 4,
            // labelThree keeps whatever visibility it already had.
            holder.binding.image.visibility = View.GONE
            holder.binding.title.visibility = View.GONE
            holder.binding.labelOne.visibility = View.GONE
            holder.binding.labelTwo.visibility = View.GONE

            if ("${currentItem.tipe}" == "4") {
                holder.binding.labelTwo.visibility = View.VISIBLE
                holder.binding.labelTwo.text = currentItem.noMesin

                holder.binding.labelThree.visibility = View.VISIBLE
                holder.binding.labelThree.text = currentItem.nmPayment
            } else if ("${currentItem.tipe}" == "1") {
                holder.binding.image.visibility = View.VISIBLE
                // Same request chain as the logo, but the source is the local cash drawable.
                MultiDexApp.getInstance().run {
                    (Glide.with(this)
                        .load(
                            ContextCompat.getDrawable(
                                holder.binding.root.context,
                                R.drawable.ic_cash
                            )
                        )
                        .centerCrop() as RequestBuilder<*>)
                        .apply(
                            RequestOptions.placeholderOf(R.drawable.ic_default_qr)
                                .error(R.drawable.ic_default_qr)
                        )
                        .apply(RequestOptions().transform(CenterCrop()))
                        .apply(RequestOptions.circleCropTransform())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(holder.binding.image)
                }
            }
        }

        /**
         * A null selected counts as unselected. Selected rows get white text on the selected card
         * color, others the primary text color on white.
         */
        if (currentItem.selected == true) {
            holder.binding.rootLayout.backgroundTintList =
                ContextCompat.getColorStateList(holder.binding.root.context, R.color.selected_card)
            holder.binding.title.setTextColor(holder.binding.root.context.getColor(R.color.white))
            holder.binding.labelOne.setTextColor(holder.binding.root.context.getColor(R.color.white))
            holder.binding.labelTwo.setTextColor(holder.binding.root.context.getColor(R.color.white))
        } else {
            holder.binding.rootLayout.backgroundTintList =
                ContextCompat.getColorStateList(holder.binding.root.context, R.color.white)
            holder.binding.title.setTextColor(holder.binding.root.context.getColor(R.color.text_color_p))
            holder.binding.labelOne.setTextColor(holder.binding.root.context.getColor(R.color.text_color_p))
            holder.binding.labelTwo.setTextColor(holder.binding.root.context.getColor(R.color.text_color_p))
        }

        var matrix: ColorMatrix? = null
        var filter: ColorMatrixColorFilter? = null
        /**
         * Reset before checking isSet so that rebinding a row whose isSet changed from 0 removes
         * the grey filter and re-enables the label.
         */
        holder.binding.image.colorFilter = null
        holder.binding.labelThree.isEnabled = true
        currentItem.isSet?.run {
            // Saturation 0 renders the image in greyscale. Only the exact value 0 does this, and a
            // null isSet skips the block.
            if (this == 0) {
                // Grey out the image
                matrix = ColorMatrix()
                matrix!!.setSaturation(0.0f)
                filter = ColorMatrixColorFilter(matrix)
                holder.binding.image.colorFilter = filter

                // Disable the payment label
                holder.binding.labelThree.isEnabled = false
            }
        }

        val paymentMethodClickListener =
            PaymentMethodClickListener3(currentItem, interfaceMethodePembayaran, holder)
        /**
         * A new listener is made per bind, so it always holds the item bound last.
         */
        holder.binding.rootLayout.setOnClickListener(paymentMethodClickListener)
    }

    /**
     * Each position gets its own view type, so a holder is only rebound, as by refreshItems, at
     * its own position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val layoutInflater = LayoutInflater.from(context)
        val binding: ItemDataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.recycler_pick_methode_pembayaran_new,
            viewGroup,
            false,
            null
        ) as ItemDataBinding
        return PaymentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /** Redraws the first count rows, e.g. after the selection moved. */
    fun refreshItems(count: Int) = notifyItemRangeChanged(0, count)
}
