/*
 * A Runnable that loads one TokoAdapter item's image into an ImageView through Glide,
 * circle-cropped at 150 by 150, with the default round shop icon shown while loading and on error.
 */
package app.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R

class ImageLoadTask(val adapter: TokoAdapter, val position: Int, val imageView: ImageView) : Runnable {
    override fun run() {
        // The item is looked up when run() executes, not when the task is built.
        Glide.with(MultiDexApp.getInstance())
            .load(adapter.items[position].gambar)
            .placeholder(R.drawable.ic_default_toko_round)
            .error(R.drawable.ic_default_toko_round)
            .circleCrop()
            .override(150, 150)
            .into(imageView)
    }
}
