/*
 * Runnable that sets the activity binding's root layout to GONE at once, with no animation,
 * skipping a null rootLayout.
 */
package com.pelsara.mogi.feature.main.master

import android.view.View
import app.binding.AbstractHomeBinding as ActivityMainNewBinding

class HideViewRunnable(private val activity: MainNewActivity) : Runnable {
  override fun run() {
    (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
      view.visibility = View.GONE
    }

  }
}
