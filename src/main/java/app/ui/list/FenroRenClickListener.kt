/*
 * Routes taps from either a unit list adapter or a pager title, as chosen by clickType. For type 0
 * it reports the selected item through the adapter's recyclerInterface. Then, if a host callback
 * exists, it opens CalroZoFragment with that item as JSON. Other types forward the tap to the
 * title pager's click handler.
 */
package app.ui.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.pelsara.mogi.feature.data_toko.FenroRenParentFragment
import calrozo.CalroZoFragment

/**
 * clickType 0 expects a SatuanProductAdapter as data; any other value expects a
 * FenroRenParentFragment.
 */
class FenroRenClickListener(private val position: Int, private val clickType: Int, private val data: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(this.clickType){
            0 -> {
                (this@FenroRenClickListener.data as SatuanProductAdapter).let {
                    // Taps are only handled while enabled is false. It is set to true here, and
                    // activate is posted to run on the main looper 250 ms later.
                    if (!it.enabled) {
                        it.enabled = true
                        Handler(Looper.getMainLooper()).postDelayed(it::activate, 250)
                        val selectedItem = it.items[this@FenroRenClickListener.position]
                        // The selection is reported even when callback is null, and in that case
                        // no fragment is opened.
                        it.recyclerInterface.onItemSelected(position, selectedItem)
                        it.callback?.let { mainInterface ->
                            val fragment =
                                CalroZoFragment.newInstance(mainInterface).also { fragment ->
                                    val data = Bundle()
                                    val myJson = Gson().toJson(selectedItem)
                                    data.putString("data", myJson)
                                    fragment.arguments = data
                                }
                            mainInterface.openFragment(fragment, true)
                        }
                    }
                }
            }
            else -> (this@FenroRenClickListener.data as FenroRenParentFragment).let{
                FenroRenParentFragment.TitlePagerAdapter.onTitleClick(it, this@FenroRenClickListener.position, v)
            }
        }
    }

}
