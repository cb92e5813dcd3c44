/*
 * Coroutine body that loads the user profile, refreshes the notification count, then calls
 * loadTokoData2, fetching the token from the activity separately for each load.
 */
package com.pelsara.mogi.feature.main.master

import kotlinx.coroutines.CoroutineScope

class InitUiCoroutine(private val activity: MainNewActivity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    activity.loadUserProfile2(activity.getToken()); activity.refreshNotificationCount(); activity.loadTokoData2(
      activity.getToken()
    )
  }
}
