/*
 * Lists DataTrxModel transactions as open-bill rows, filling the labels with ID, creator, member,
 * goods name, total and creation time. Each bind attaches a SalesOpenBillClickListener that holds
 * this adapter and the row position. That listener reads items, navigator, tabMode and clickLocked
 * back from the adapter to choose which screen to open.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailInfoBinding
import app.converter.DateNumberFormatter
import app.callback.HomeMainInterface
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTrxModel

class SalesReportAdapter(
    val context: Context,
    val navigator: HomeMainInterface?,
    val items: ArrayList<DataTrxModel>,
    val tabMode: Boolean
) : RecyclerView.Adapter<SalesReportAdapter.SalesReportViewHolder>() {

    // Set while a click is being handled to ignore repeated taps
    var clickLocked: Boolean = false
    /**
     * Each position gets its own view type, so a holder is reused only for the same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(viewHolder: SalesReportViewHolder, position: Int) {
        val mArrayList = items
        val model = mArrayList[position]
        val u = viewHolder.binding

        u.model = model

        // A null idTrx still shows the " - " prefix.
        u.label2.text = " - ${model.idTrx.orEmpty()}"

        // Every row gets the open-bill title, whatever the transaction's state.
        u.label6.text = u.root.context.getText(R.string.title_screen_open_bill)

        u.label5.text = model.crtusr
        u.label4.text = " - ${model.nmMember.orEmpty()}"
        u.label3.text = model.nmBarang
        u.label8.text =
            u.root.context.getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatNumberSafe(model.total.toString())
            )
        // formatWithPatternSafe renders crttime as day, full month name and year, followed by
        // 24-hour time.
        u.label1.text =
            DateNumberFormatter.formatWithPatternSafe(model.crttime, "dd MMMM yyyy - HH:mm")

        val listener = SalesOpenBillClickListener(
            this,
            position
        )
        viewHolder.itemView.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SalesReportViewHolder {
        System.gc()
        return SalesReportViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.recycler_laporan_penjualan,
                viewGroup,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class SalesReportViewHolder(val binding: DetailInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
