package vibration

import android.os.VibrationEffect

/** The buzz that goes with a message: one 250 ms pulse at the default strength. */
object VibrationEffects {
    fun defaultEffect(): VibrationEffect = VibrationEffect.createOneShot(250L, VibrationEffect.DEFAULT_AMPLITUDE)
}
