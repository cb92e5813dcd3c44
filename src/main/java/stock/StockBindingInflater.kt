package stock

import android.view.LayoutInflater
import com.pelsara.mogi.databinding.FragmentStockBinding

/**
 * Inflater handed to the base fragment to build the binding.
 */
val StockBindingInflater: (LayoutInflater) -> FragmentStockBinding = FragmentStockBinding::inflate
