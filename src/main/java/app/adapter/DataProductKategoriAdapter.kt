/*
 * Binds DataProductKategoriModel entries to a spinner and shows each category's nmKategori, with
 * the logo slot hidden. The collapsed selection is drawn in the header layout and recycles
 * convertView. Every dropdown row gets a newly inflated item layout. getCount and getItem read the
 * same items list the ArrayAdapter was built with.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.converter.AppInfo
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataProductKategoriModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DataProductKategoriAdapter(
    context: Context,
    val items: ArrayList<DataProductKategoriModel>
) : ArrayAdapter<DataProductKategoriModel>(context, 0, items) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored here, so every call inflates a new row.
        val view = inflater.inflate(R.layout.toko_spinner_dropdown_item, parent, false)
        val item = items[position]
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val ivToko = view.findViewById<ImageView>(R.id.ivToko)

        tvName.text = item.nmKategori.toString()

        // hide logo
        ivToko.visibility = View.GONE

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.toko_spinner_dropdown_header, parent, false)
        }

        // The !! depends on the branch above, which replaced a null convertView with the inflated
        // header.
        val viewParent = view!!.findViewById<View>(R.id.viewParent) as View
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val ivToko = view.findViewById<ImageView>(R.id.ivToko)

        // hide background
        viewParent.setBackgroundColor(context.getColor(R.color.transparent))

        // hide logo
        ivToko.visibility = View.GONE

        // A failure while setting the name is sent to Crashlytics as a fresh Error holding the
        // AppInfo prefix and this class's name. The view is returned regardless.
        try {
            tvName.text = items[position].nmKategori
        }catch (e: Exception){
            val err = Error(AppInfo.getPrefix() + " TEST ERROR FORMAT in a file named: ${DataProductKategoriAdapter::class.java.name}")
            FirebaseCrashlytics.getInstance().recordException(err)
        }


        return view
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): DataProductKategoriModel = items[position]

    /**
     * Returns 0 for each row.
     */
    override fun getItemId(position: Int): Long = 0
}
