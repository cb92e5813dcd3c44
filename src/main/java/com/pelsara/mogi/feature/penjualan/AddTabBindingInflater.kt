/*
 * Exposes the binding class's static inflate method as a one-argument function, so code expecting
 * a LayoutInflater-to-binding function can take the shared instance.
 */
package com.pelsara.mogi.feature.penjualan

import android.view.LayoutInflater
import app.binding.FormScreenBinding as FragmentPenjualanTabAddBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [FragmentPenjualanTabAddBinding.inflate].
 */
internal class AddTabBindingInflater : FunctionReferenceImpl(
    1,
    FragmentPenjualanTabAddBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/pelsara/mogi/databinding/FragmentPenjualanTabAddBinding;",
    0
), Function1<LayoutInflater, Any?> {

    companion object {
        /**
         * One shared instance; its reference data is fixed at construction, so callers can reuse
         * it.
         */
        val instance = AddTabBindingInflater()
    }

    /**
     * The declared result narrows Any? to the binding type.
     */
    override fun invoke(inflater: LayoutInflater): FragmentPenjualanTabAddBinding =
        FragmentPenjualanTabAddBinding.inflate(inflater)
}
