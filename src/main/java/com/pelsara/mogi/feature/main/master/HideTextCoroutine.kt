/*
 * Suspend block for a coroutine launch that sets the given TextView to GONE, doing nothing when
 * the view is null.
 */
package com.pelsara.mogi.feature.main.master

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope

class HideTextCoroutine(private val view: TextView?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    view?.visibility = View.GONE
  }
}
