/*
 * Removes the veil placeholders from the stock fragment's product list when run.
 */
package stock

class HideLoadingRunnable(private val fragment: StockFragment) : Runnable {
    override fun run() {
        fragment.binding.rvList.unVeil()
    }
}
