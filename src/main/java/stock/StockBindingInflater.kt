/*
 * Inflates the fragment's binding and is passed to the base fragment's constructor.
 */
package stock

import android.view.LayoutInflater
import app.binding.FabListBaseBinding as FragmentStockBinding

val StockBindingInflater: (LayoutInflater) -> FragmentStockBinding = FragmentStockBinding::inflate
