package app.ui.list

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.pelsara.mogi.feature.setting_toko.product.product_category.ProductCategoryAddFragment

/**
 * A tap on a category row. The row becomes the selected one, and when the adapter has a host the
 * category opens in ProductCategoryAddFragment, which reads it as JSON under the "data" key.
 * clickType 0 is the only kind CategoryAdapter sets.
 */
class CategoryItemClickListener(private val position: Int, private val clickType: Int, private val adapter: CategoryAdapter) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val item = adapter.items[position]
        adapter.recyclerInterface.onItemSelected(position, item)
        adapter.fragmentHost?.let { host ->
            val fragment = ProductCategoryAddFragment.newInstance(host)
            val args = Bundle()
            args.putString("data", Gson().toJson(item))
            fragment.arguments = args
            host.showFragment(fragment, true)
        }
    }
}
