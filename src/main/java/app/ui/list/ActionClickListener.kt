/*
 * Handles taps on list items according to clickType: type 0 opens a detail screen for one sales
 * report item and passes that item as JSON, and any other type moves the dashboard pager to the
 * tapped position.
 */
package app.ui.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.pelsara.mogi.feature.dashboard.DashboardFragment
import com.pelsara.mogi.feature.penjualan.PenjualanDetailFragment

class ActionClickListener(private val position: Int, private val clickType: Int, private val data: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(this.clickType){
            0 -> {
                (this@ActionClickListener.data as SalesReportAdapter2).let {
                    // The adapter's enabled flag works as a short tap lock. It is set here and
                    // cleared 250 ms later on the main thread, so repeat taps in that window do
                    // nothing.
                    if (!it.enabled) {
                        it.enabled = true
                        Handler(Looper.getMainLooper()).postDelayed({ it.enabled = false }, 250)
                        it.callback?.let{ mainInterface ->
                            val fragment = PenjualanDetailFragment.newInstance(mainInterface).also { fragment ->
                                val data = Bundle()
                                // The item at this listener's fixed position is passed as a JSON
                                // string under the "data" argument key.
                                val myJson = Gson().toJson(it.items[this@ActionClickListener.position])
                                data.putString("data",myJson)
                                fragment.arguments = data
                            }
                            mainInterface.showFragment(fragment, true)
                        }
                    }
                }
            }
            else -> (this@ActionClickListener.data as DashboardFragment).let{
                    it.binding.viewPager.currentItem = this@ActionClickListener.position
            }
        }
    }

}
