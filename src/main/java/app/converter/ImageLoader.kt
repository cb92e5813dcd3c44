package app.converter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelsara.mogi.R

/**
 * Loads the image URL of a list row into its view, showing a placeholder of the row's kind while
 * loading and when the URL is empty or fails.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = load(view, url, R.drawable.ic_default_product, false)

    @JvmStatic
    fun loadProductImage(view: ImageView, url: String?) = load(view, url, R.drawable.ic_default_product, false)

    @JvmStatic
    fun loadMemberImage(view: ImageView, url: String?) = load(view, url, R.drawable.ic_default_member, true)

    @JvmStatic
    fun loadSupplierImage(view: ImageView, url: String?) = load(view, url, R.drawable.ic_default_supplier, true)

    @JvmStatic
    fun loadCircleImage(view: ImageView, url: String?) = load(view, url, R.drawable.ic_default_profile, true)

    private fun load(view: ImageView, url: String?, placeholder: Int, circle: Boolean) {
        val request = Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
        (if (circle) request.circleCrop() else request.centerCrop()).into(view)
    }
}
