/*
 * Lists the Bluetooth devices already paired with the phone and hands back the one tapped. Each
 * bonded device becomes a model with a name, an address and a type label; the list's rows get
 * click listeners as they attach, and a tap sets the result and closes the screen.
 */
package com.pelsara.mogi.feature.setting_account

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListWithToolbarBinding
import app.ui.list.BluetoothDeviceAdapter
import com.pelsara.mogi.R
import com.pelsara.mogi.model.BluetoothDeviceModel

/**
 * Picks the printer for ReceiptPreviewActivity from the paired Bluetooth devices. A tap returns
 * the device's address under "DeviceAddress"; back returns nothing.
 */
@SuppressLint("MissingPermission")
class DeviceListActivity : AppCompatActivity() {

    private lateinit var binding: ListWithToolbarBinding
    private val devices = ArrayList<BluetoothDeviceModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.device_list)
        binding.toolbar.toolbarTitle.text = "Pilih Printer"
        binding.toolbar.toolbarTitle.setOnClickListener { finish() }
        binding.toolbar.ivBack.setOnClickListener { finish() }

        // A phone without Bluetooth gives a null adapter, which leaves the list empty.
        val adapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter
        adapter?.bondedDevices?.forEach { device ->
            val type = when (device.type) {
                android.bluetooth.BluetoothDevice.DEVICE_TYPE_LE -> "LE"
                android.bluetooth.BluetoothDevice.DEVICE_TYPE_DUAL -> "Dual"
                else -> "Classic"
            }
            // Devices without a name are listed under their address.
            devices.add(BluetoothDeviceModel(device.name ?: device.address, device.address, type))
        }

        val list = binding.tokoRecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = BluetoothDeviceAdapter(this, devices)
        // Listeners are set when a row attaches and cleared when it detaches. The position is read
        // at tap time, so a recycled row reports the item it currently shows.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener { onDevicePicked(list.getChildAdapterPosition(view)) }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                view.setOnClickListener(null)
            }
        })
    }

    private fun onDevicePicked(position: Int) {
        // A row tapped while its position is undetermined is ignored.
        if (position == RecyclerView.NO_POSITION) return
        setResult(Activity.RESULT_OK, Intent().putExtra("DeviceAddress", devices[position].address))
        finish()
    }
}
