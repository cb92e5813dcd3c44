package app.ui.list

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import stock.StockDetailFragment

/**
 * type 0 is a stock row of a StockProductAdapter: a tap opens that product's stock detail with
 * the row as Gson JSON under "data".
 */
class StockItemClickListener(val position: Int, val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val adapter = target as StockProductAdapter
                adapter.listener?.let { home ->
                    val fragment = StockDetailFragment.newInstance(home)
                    fragment.arguments = Bundle().apply {
                        putString("data", Gson().toJson(adapter.items[position]))
                    }
                    home.openFragment(fragment, true)
                }
            }
        }
    }
}
