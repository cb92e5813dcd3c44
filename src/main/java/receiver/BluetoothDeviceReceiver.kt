/*
 * Receives broadcasts and reacts only to ACTION_FOUND, reading the device from EXTRA_DEVICE; other
 * actions, and intents that carry no device, are dropped.
 */
package receiver

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hands each device that a Bluetooth discovery finds (ACTION_FOUND) to onDeviceFound. */
abstract class BluetoothDeviceReceiver : BroadcastReceiver() {

    abstract fun onDeviceFound(device: BluetoothDevice)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothDevice.ACTION_FOUND) return
        // The untyped getParcelableExtra is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        device?.let { onDeviceFound(it) }
    }
}
