package listener

import android.bluetooth.BluetoothDevice

/** Told about each Bluetooth device a scan finds. */
interface BluetoothDeviceListener {
    fun onDeviceDiscovered(device: BluetoothDevice)
}
