/*
 * Shows DataTokoModel shops in a spinner with each shop's name and a round image. The closed
 * header and each dropdown row set the name immediately, then post an ImageLoadTask to the main
 * looper that loads the image after a delay. Unlike the other spinner adapters here, the logo
 * stays visible and the header background keeps its layout value.
 */
package app.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pelsara.mogi.R
import com.pelsara.mogi.model.DataTokoModel

/**
 * ImageLoadTask reads entries from this list when it runs.
 */
class TokoAdapter(
    context: Context,
    public val items: ArrayList<DataTokoModel>
) : ArrayAdapter<DataTokoModel>(context, 0, items) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.toko_spinner_dropdown_item, parent, false)
        val item = items[position]
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val ivToko = view.findViewById<ImageView>(R.id.ivToko)

        tvName.text = item.nmToko.toString()

        // The delay is (1*100) as a Long, which is 100 ms. The task then rereads items[position],
        // so it loads whichever entry sits there when it fires.
        Handler(Looper.getMainLooper()).postDelayed(ImageLoadTask(this, position, ivToko), (1*100).toLong())

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.toko_spinner_dropdown_header, parent, false)
        }
        val ivToko = view!!.findViewById<ImageView>(R.id.ivToko) as ImageView
        val tvName = view.findViewById<TextView>(R.id.tvName)

        tvName.text = items[position].nmToko

        // Every bind, including a recycled header, posts its own delayed load into the same
        // ImageView.
        Handler(Looper.getMainLooper()).postDelayed(ImageLoadTask(this, position, ivToko), (1*100).toLong())

        return view
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): DataTokoModel = items[position]

    override fun getItemId(position: Int): Long = 0

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
