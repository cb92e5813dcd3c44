/*
 * Runnable that asks the activity to clear its fragments; CheckFragmentRunnable posts it ahead of
 * the menu resync.
 */
package com.pelsara.mogi.feature.main.master

class PostSetupRunnable(private val activity: MainNewActivity) : Runnable {
  override fun run() {
    activity.clearFragments()
  }
}
