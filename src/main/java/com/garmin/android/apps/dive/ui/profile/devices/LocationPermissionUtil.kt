package com.garmin.android.apps.dive.ui.profile.devices

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks the permissions that a Bluetooth LE scan needs before a device is looked for: the
 * Bluetooth scan and connect permissions from Android 12, location before that.
 */
object LocationPermissionUtil {
    const val REQUEST_CODE = 1001

    /**
     * True when the scan may start. Otherwise the missing permissions are requested from
     * [activity] and false is returned.
     */
    fun leadBleWithPermissionCheck(activity: Activity): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            return true
        }
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
        return false
    }
}
