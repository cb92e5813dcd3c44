/*
 * Coroutine body that hides the TextView by making it GONE; a null view is skipped through the
 * safe call.
 */
package com.pelsara.mogi.feature.main.master

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope

class HideTextViewCoroutine(private val view: TextView?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) { view?.visibility = View.GONE }
}
