package app.ui.list

import app.callback.RecyclerInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.pelsara.mogi.feature.setting_toko.product.promo.ProductPromoAddFragment
import com.pelsara.mogi.model.DataPromoTrxModel

//card clicker
class PromoTrxClickListener2(
    val owner: PromoTrxAdapter2,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The pending flag sits on the adapter, so after one accepted click, every card ignores
        // clicks for 250 ms.
        if (!owner.pending) {
            owner.pending = true
            Handler(Looper.getMainLooper()).postDelayed({ owner.pending = false }, 250)
            val data = owner.items[position]
            (owner.viewInterface as RecyclerInterface<DataPromoTrxModel>).onItemClick(position, data)
            owner.callback?.let{ handler->
                val fragment = ProductPromoAddFragment.newInstance(handler)
                // The item is passed to the fragment as JSON under the "data" key.
                val dataPass = Gson().toJson(owner.items[position])
                val bundle = Bundle()
                bundle.putString("data", dataPass)
                fragment.setArguments(bundle)

                handler.showFragment(fragment, true)
            }
        }
    }
}
