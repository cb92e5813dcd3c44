package com.pelsara.mogi.utils

import android.app.admin.DeviceAdminReceiver

/**
 * The app's device-admin component. It takes no policies; it lets the device be given to the app
 * as its owner, which BrandingAppsActivity checks and logs at start.
 */
class MyDeviceAdminReceiver : DeviceAdminReceiver()
