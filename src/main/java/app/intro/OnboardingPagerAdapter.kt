/*
 * Supplies onboarding pages to a looping view pager, filling one inflated layout per page from the
 * OnboardingModel at that position. Text and image size both follow the hosting activity's screen
 * scale, with a lower bound. Tablets hide both texts and halve the scale. The view's context must
 * be a BaseVMActivity, because bindView casts it.
 */
package app.intro

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseActivity2 as BaseVMActivity
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.OnboardingModel

class OnboardingPagerAdapter(
    itemList: ArrayList<OnboardingModel>?,
    isInfinite: Boolean
) : LoopingPagerAdapter<OnboardingModel?>(itemList, isInfinite) {

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return LayoutInflater.from(container.context)
            .inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {

        var titleTop: TextView = convertView.findViewById<TextView>(R.id.text_onboarding_title_top)
        // If the list or the item is null, toString on the null result sets the literal text
        // "null".
        titleTop.text = itemList?.get(listPosition)?.let { it.titleOnboarding }.toString()

        var title: TextView = convertView.findViewById<TextView>(R.id.text_onboarding_title)
        title.text = itemList?.get(listPosition)?.let { it.descOnboarding }.toString()

        var scaleFactor = (convertView.context as BaseVMActivity<*, *>).getScreenScale()
        // For example, a scale of 0.4 is raised to 0.57, giving text of 17 × 0.57 ≈ 9.69 sp. On a
        // tablet it then drops to 0.285.
        if (scaleFactor < 0.57) {
            scaleFactor = 0.57
        }

        if ((convertView.context as BaseVMActivity<*, *>).isTablet) {
            titleTop.visibility = android.view.View.GONE
            title.visibility = android.view.View.GONE

            scaleFactor *= (0.5).toDouble()
        }

        val textSize = (17 * scaleFactor).toFloat()
        titleTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        var imageOnboarding = itemList?.get(listPosition)?.let { it.imageOnboarding }
        if (imageOnboarding != null) {
            imageOnboarding = imageOnboarding.toInt()
        }

        val photo: ImageView = convertView.findViewById(R.id.ivPhoto)
        if (imageOnboarding != null) {
            var drawable = BitmapFactory.decodeResource(convertView.context.resources, imageOnboarding)
            // The bitmap is made square, with sides of 2560 × scale, so the decoded aspect ratio
            // is not kept. For example, the sides are 1459 px at the 0.57 floor, or 729 px on a
            // tablet at that floor.
            val drawableWidth = (2560 * scaleFactor).toInt()
            drawable = Bitmap.createScaledBitmap(drawable, drawableWidth, drawableWidth, false)
            photo.setImageBitmap(drawable)
        }

    }

}
