/*
 * Coroutine body that sets the TextView's text and then shows it; a null text becomes the
 * four-letter string null through toString.
 */
package com.pelsara.mogi.feature.main.master

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope

class ShowTextCoroutine(private val view: TextView?,
                        private val text: String?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    view?.text = text.toString(); view?.visibility = View.VISIBLE
  }
}
