/*
 * Wraps the device's Bluetooth adapter for discovery. Devices found by a lazily created receiver
 * are forwarded to the supplied listener. Stopping discovery cancels it and can unregister that
 * receiver. A fluent setter marks location as required, so that build() asks for coarse location
 * permission before returning a scanner.
 */
package app.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.pelsara.mogi.MultiDexApp
import listener.BluetoothDeviceListener
import receiver.BluetoothDeviceReceiver

class BluetoothScanner(
    private val context: Context,
    private val listener: BluetoothDeviceListener
) {

    private var locationRequired: Boolean = false
    /**
     * Resolved on first use from the application context, not from the context given to the
     * constructor.
     */
    private val adapter: BluetoothAdapter by lazy {
        val manager = MultiDexApp.getAppContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        manager.adapter
    }

    /**
     * Reading these fields queries the lazy adapter on each access. Both reflect the current
     * adapter state.
     */
    private val enabled: Boolean get() = adapter.isEnabled
    private val discovering: Boolean get() = adapter.isDiscovering

    private val receiver: BluetoothDeviceReceiver by lazy {
        object : BluetoothDeviceReceiver() {
            override fun onDeviceFound(device: BluetoothDevice) {
                listener.onDeviceDiscovered(device)
            }
        }
    }

    private fun requestLocationPermissions() {
        // On API 23 and above, a permission that is not yet granted is requested with code 1001.
        // The context must then be an Activity, or the cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= 23 &&
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            (context as Activity).requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                1001
            )
        }
    }

    fun build(): BluetoothScanner {
        if (locationRequired) {
            requestLocationPermissions()
        }
        // Returns a new instance with the same context and listener. It starts with
        // locationRequired false, and its lazy members are not yet created.
        return BluetoothScanner(context, listener)
    }

    fun stopDiscovery() {
        if (enabled && discovering) {
            adapter.cancelDiscovery()
            // Unregisters only when discovery has stopped after the cancel call and the receiver
            // reports isOrderedBroadcast as true.
            if (!adapter.isDiscovering && receiver.isOrderedBroadcast) {
                context.unregisterReceiver(receiver)
            }
        }
    }

    fun setLocationRequired(enabled: Boolean): BluetoothScanner {
        this.locationRequired = enabled
        return this
    }

}
