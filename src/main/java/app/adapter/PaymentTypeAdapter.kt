/*
 * Fills a spinner from the list of payment models passed in, keeping the same list for its count
 * and items. Each row shows the model's nmPayment. The closed view uses the header layout on a
 * transparent background, while each dropdown row uses the dropdown item layout. Both hide the
 * ivToko image.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pelsara.mogi.R
import com.pelsara.mogi.model.TipePembayaranModel

/**
 * Spinner adapter that shows the payment services of a type by nmPayment, with the logo hidden in
 * both views.
 */
class PaymentTypeAdapter(
    context: Context,
    val items: ArrayList<TipePembayaranModel>
) : ArrayAdapter<TipePembayaranModel>(context, 0, items) {

    /**
     * Created once from the constructor's context and shared by both view methods.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Ignores convertView, so every dropdown row is inflated anew.
        val view = inflater.inflate(R.layout.toko_spinner_dropdown_item, parent, false)
        view.findViewById<TextView>(R.id.tvName).text = items[position].nmPayment.toString()
        view.findViewById<ImageView>(R.id.ivToko).visibility = View.GONE
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The closed view reuses convertView when given and only inflates when it is null.
        val view = convertView ?: inflater.inflate(R.layout.toko_spinner_dropdown_header, parent, false)
        view.findViewById<View>(R.id.viewParent).setBackgroundColor(context.getColor(R.color.transparent))
        view.findViewById<ImageView>(R.id.ivToko).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvName).text = items[position].nmPayment
        return view
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): TipePembayaranModel = items[position]

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0
}
