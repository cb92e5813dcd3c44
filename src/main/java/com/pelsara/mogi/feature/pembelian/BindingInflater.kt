/*
 * Singleton function object that inflates the aliased view binding from a LayoutInflater, usable
 * wherever a binding factory lambda is expected.
 */
package com.pelsara.mogi.feature.pembelian

import android.view.LayoutInflater
import app.binding.ProductSearchBinding5 as FragmentPembelianTabAddBinding

object BindingInflater : (LayoutInflater) -> FragmentPembelianTabAddBinding {
    override fun invoke(inflater: LayoutInflater): FragmentPembelianTabAddBinding {
        return FragmentPembelianTabAddBinding.inflate(inflater)
    }
}
