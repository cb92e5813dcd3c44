/*
 * Feeds tutorial screens to a non-looping view pager and wires each page's buttons to the tutorial
 * navigator. Every bind shows both buttons and hides back on the first page. The back button gets
 * DispatchClickListener kind 0, and next gets IndexedClickListener kind 0 with the page position,
 * both targeting this adapter. Clicks do nothing until navigator is assigned.
 */
package app.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity2 as BaseVMActivity
import app.navigation.TutorNavigator
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.model.TutorModel
import app.converter.DensityUtils

class TutorPagerAdapter(itemList: ArrayList<TutorModel>) :
    LoopingPagerAdapter<TutorModel?>(itemList, false) {

    var navigator: TutorNavigator? = null
    /**
     * Only the value true skips the margin and label setup in bindView. Within this class the
     * field is only read, so that setup runs on every bind.
     */
    var marginsApplied: Boolean? = null

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(container.context)
            .inflate(R.layout.fragment_tutor_screen, container, false)
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val btBack = convertView.findViewById<Button>(R.id.btBack)

        val btNext = convertView.findViewById<Button>(R.id.btNext)

        btBack.visibility = android.view.View.VISIBLE
        btNext.visibility = android.view.View.VISIBLE

        if (listPosition == 0) {
            btBack.visibility = android.view.View.GONE
        }

        if (marginsApplied != true) {
            val params = btBack.layoutParams as ConstraintLayout.LayoutParams

            val params2 = btNext.layoutParams as ConstraintLayout.LayoutParams
            // Adjusting the button margin top to the device aspect ratio
            val screen = (convertView.context as BaseVMActivity<*, *>).getScreenAspectRatio()
            // Top margin in dp is chosen from the screen aspect height. A height of 20.0 or more
            // gives 475, 18.7 up to 20 gives 425, and anything lower, or null, gives 400. For
            // example, a height of 19.5 gives 425.
            val marginTop = if (screen.height ?: 0.0 >= 20.0) 475 else if (screen.height ?: 0.0 >= 18.7) 425 else 400
            params.topMargin = DensityUtils.dpToPx(marginTop)
            params2.topMargin = DensityUtils.dpToPx(marginTop)

            btNext.text = "Lanjut"

            val itemsTutorialTemp = itemList
            val sizeItems = if (itemsTutorialTemp == null) 0 else itemsTutorialTemp.size
            val indexLayout = sizeItems - 1 // indexLayout will be Zero Based
            // For example, with 5 items only position 4 shows "Selesai", and the other pages keep
            // "Lanjut".
            if (indexLayout == listPosition)
                btNext.text = "Selesai"

            btBack.layoutParams = params
            btNext.layoutParams = params2
        }

        btBack.setOnClickListener(DispatchClickListener(0, this))
        btNext.setOnClickListener(IndexedClickListener(listPosition, 0, this))

        var img: ImageView = convertView.findViewById(R.id.ivPhoto)
        // Glide is tied to the application instance rather than the page view, and the placeholder
        // shows until the image loads.
        MultiDexApp.INSTANCE.let {
            var dataGambar = itemList?.get(listPosition)?.let { it.gambar }

            Glide.with(it)
                .load(dataGambar)
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_account_sample)
                )
                .into(img)

        }
    }
}
