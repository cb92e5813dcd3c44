/*
 * Supplies the view-binding inflate step for the promo screen's fragment as a function object
 * handed to its base class.
 */
package com.pelsara.mogi.feature.setting_toko.promo

import android.view.LayoutInflater
import app.binding.IndicatorPagerIncludeBinding as FragmentProductBinding

internal object BindingInflater : (LayoutInflater) -> FragmentProductBinding {
    override fun invoke(inflater: LayoutInflater): FragmentProductBinding {
        return FragmentProductBinding.inflate(inflater)
    }

}
