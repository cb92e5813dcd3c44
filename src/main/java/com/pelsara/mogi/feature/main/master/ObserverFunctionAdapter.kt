/*
 * Adapts a one-argument Kotlin function to a LiveData Observer by passing each changed value to
 * it. Equality and hash code come from the wrapped function, so two adapters around the same
 * function count as one observer, for example when removing it.
 */
package com.pelsara.mogi.feature.main.master

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<*, *>) :
  Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function as Function<*>
  override fun onChanged(value: Any?) {
    (function as Function1<Any?, *>).invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*>) return false
    if (other !is FunctionAdapter) return false
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
