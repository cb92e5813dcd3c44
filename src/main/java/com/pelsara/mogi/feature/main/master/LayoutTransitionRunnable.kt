/*
 * Runnable that animates the activity's root layout out with slideOutDown, rather than hiding it
 * at once, when the binding has that view.
 */
package com.pelsara.mogi.feature.main.master

import app.binding.AbstractHomeBinding as ActivityMainNewBinding
import app.converter.ViewSlide.slideOutDown

class LayoutTransitionRunnable(private val activity: MainNewActivity) : Runnable {
  override fun run() {
    (activity.binding as ActivityMainNewBinding).rootLayout?.let { view ->
      slideOutDown(view)
    }

  }
}
