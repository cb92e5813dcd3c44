/*
 * Plain mutable holder of three nullable strings, each defaulting to empty.
 */
package com.pelsara.mogi.model

class BluetoothDeviceModel (
    var name: String? = "",
    var address: String? = "",
    var type: String? = ""
)
