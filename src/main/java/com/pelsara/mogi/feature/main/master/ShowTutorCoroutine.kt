/*
 * After a half-second pause, starts the tutor activity when the constructor flag asks for it; with
 * the flag false it only waits.
 */
package com.pelsara.mogi.feature.main.master

import android.content.Intent
import com.pelsara.mogi.feature.tutor.TutorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowTutorCoroutine(private val showTutor: Boolean, private val activity: MainNewActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(500);

        if (showTutor) {
            val intent = Intent(activity, TutorActivity::class.java);
            activity.startActivity(intent);

        }
    }
}
