/*
 * Exposes the binding's inflate method as a one-argument function object that takes a
 * LayoutInflater and returns the inflated binding; the superclass arguments describe that method
 * reference.
 */
package com.pelsara.mogi.feature.main.master

import android.view.LayoutInflater
import app.binding.AbstractHomeBinding as ActivityMainNewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object ActivityInflaterFunction : FunctionReferenceImpl(
  1, ActivityMainNewBinding::class.java, "inflate",
  "inflate(Landroid/view/LayoutInflater;)Lcom/pelsara/mogi/databinding/ActivityMainNewBinding;", 0
), Function1<LayoutInflater, Any?> {
  override fun invoke(p0: LayoutInflater): ActivityMainNewBinding = ActivityMainNewBinding.inflate(p0)
}
