/*
 * Exposes ActivityPenjualanAddBinding.inflate as a singleton function object, so code expecting a
 * LayoutInflater-to-binding function can build this binding.
 */
package com.pelsara.mogi.feature.penjualan

import android.view.LayoutInflater
import app.binding.ProfileBinding3 as ActivityPenjualanAddBinding

// Function reference to ActivityPenjualanAddBinding::inflate
internal object ActivityBindingInflater : Function1<LayoutInflater, ActivityPenjualanAddBinding> {
    override fun invoke(p0: LayoutInflater): ActivityPenjualanAddBinding {
        return ActivityPenjualanAddBinding.inflate(p0)
    }
}
