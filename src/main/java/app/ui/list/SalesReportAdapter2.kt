/*
 * Lists sales transactions as info cards with the id, product, creator, store, member, status, a
 * date and the formatted total. Status "1" shows open bill and hides the store line, "2" shows
 * paid, and any other value shows cancelled. The date comes from tgl for paid rows and from
 * crttime otherwise, as a bold day followed by the time. Each row gets an ActionClickListener
 * built from its position, 0 and the adapter.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailInfoBinding
import app.callback.HomeMainInterface
import app.converter.DateNumberFormatter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTrxModel

class SalesReportAdapter2(
    val context: Context?,
    val items: ArrayList<DataTrxModel>,
    val callback: HomeMainInterface?,
) :
    RecyclerView.Adapter<SalesReportAdapter2.SalesReportViewHolder>() {
    var enabled = false
    val query = ""

    class SalesReportViewHolder(val binding: DetailInfoBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesReportViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val binding = DetailInfoBinding.inflate(
            inflater,
            parent, false
        )
        return SalesReportViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every position is a separate view type, so holders are reused only at the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: SalesReportViewHolder, position: Int) {
        val detailTrx = items[position]
        with(holder.binding) {
            //idTrx
            label2.text = " ${detailTrx.idTrx}"
            //nama produk
            label3.text = detailTrx.nmBarang
            // The status switch below assigns label6 again in every case and decides its final
            // text.
            val status = root.context.getText(R.string.title_screen_paid_bill)
             label6.text = status
            label5.text = detailTrx.crtusr
            //nama toko
            label7.text = detailTrx.nmToko

            label4.text =
                when {
                    // A null or empty member name shows a dash. Both branches keep the leading
                    // space.
                    detailTrx.nmMember != "" && detailTrx.nmMember != null -> " ${detailTrx.nmMember}"
                    else -> " -"
                }

            // Status "1" hides the store line, so it is reset to visible on every bind before the
            // switch runs.
            label7.visibility = View.VISIBLE

            label6.text = when (detailTrx.status) {
                "1" -> {
                    label7.visibility = View.GONE
                    root.context.getText(R.string.title_screen_open_bill)
                }

                "2" -> {
                    root.context.getText(R.string.title_screen_paid_bill)
                }
                else -> {
                    root.context.getText(R.string.title_screen_cancelled)
                }
            }

            // isPaid must be exactly true for tgl to be used. A null or false value falls back to
            // crttime. A null date string is passed as an empty string in both branches.
            val date = if (detailTrx.isPaid == true) {
                val formattedDate =
                    DateNumberFormatter.formatWithPatternNullSafe(detailTrx.tgl ?: "", "dd MMM yyyy")
                val formattedTime = DateNumberFormatter.formatWithPatternNullSafe(
                    detailTrx.tgl ?: "",
                    "HH:mm"
                )
                "<b>$formattedDate</b> $formattedTime"
            } else {
                val formattedDate = DateNumberFormatter
                    .formatWithPatternNullSafe(detailTrx.crttime ?: "", "dd MMM yyyy")
                val formattedTime = DateNumberFormatter.formatWithPatternNullSafe(
                    detailTrx.crttime ?: "",
                    "HH:mm"
                )
                "<b>$formattedDate</b> $formattedTime"
            }

            // parseAsHtml renders the b tags, so only the day is bold and the time stays regular.
            label1.text = date.parseAsHtml()

            val hargaTotal = detailTrx.total
            val formattedHargaTotal =
                DateNumberFormatter.formatNumber(hargaTotal.toString())
            // The total is turned into a string, then formatNumber formats it, and
            // placeholder_price wraps it.
            label8.text = root.context.getString(R.string.placeholder_price, formattedHargaTotal)

            holder.itemView.setOnClickListener(ActionClickListener(position, 0, this@SalesReportAdapter2))
        }
    }
}
