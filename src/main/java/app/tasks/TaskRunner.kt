/*
 * Runnable that picks one of three jobs by type code and casts taskObject and taskData to what
 * that job needs: 0 builds and stores a result, 1 forwards a product edit to a listener, and
 * anything else sets up fragment tabs.
 */
package app.tasks

import app.ralvenix.EditProfileFragment2
import app.request.RequestParams
import app.ui.list.ProductAdapter
import app.ui.list.etTotalProduct
import com.pelsara.mogi.model.DataProductModel

class TaskRunner(
    private val type: Int,
    private val taskObject: Any,
    private val taskData: Any
) : Runnable {

    override fun run() {
        // The object and data pair must match type; otherwise a cast throws ClassCastException
        // when run.
        when (type) {
            0 -> {
                // Membuat hasil dari permintaan lalu menyimpannya ke koleksi hasil
                val collector = taskObject as ResultCollector
                val req = taskData as RequestParams
                val data = collector.createResult(req)
                // A null result is skipped, so results gets only non-null entries.
                if (data != null) {
                    collector.results.add(data)
                }
            }
            1 -> {
                // Meneruskan produk dan kolom total produk ke listener item
                val viewHolder = taskObject as ProductAdapter.ProductViewHolder
                val product = taskData as DataProductModel
                viewHolder.listener?.onTotalProductEdit(product, viewHolder.binding.etTotalProduct)
            }
            else -> {
                // Penyetelan Tab (setupTabs)
                val fragment = taskObject as EditProfileFragment2
                val tabs = taskData as ArrayList<*>
                EditProfileFragment2.setupTabs(fragment, tabs)
            }
        }
    }
}
