/*
 * Starts a companion-device check from the home screen when the database holds at least one paired
 * device. On Android 12 and later, it first requests the Bluetooth scan and connect permissions if
 * either is missing, and in that case returns without checking. Otherwise it launches
 * checkCompanionDevice in the given scope. The launch is skipped while the job stored on the
 * fragment is still active.
 */
package com.garmin.android.apps.dive.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.database2.DiveDatabaseAccess
import devicestore.getDevices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import permissions.AppUtils

suspend fun requestBluetoothScan(coroutineScope: CoroutineScope, fragment: HomeFragment) {
    val devices = DiveDatabaseAccess.getDatabase().deviceDao().getDevices()
    val pairedDevices = devices.filter { it.isPaired }
    if (pairedDevices.isEmpty()) return

    // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31, so older
    // versions go straight to the launch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val context = fragment.requireContext()
        val scanPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
        val connectPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)

        if (scanPermission != PackageManager.PERMISSION_GRANTED || connectPermission != PackageManager.PERMISSION_GRANTED) {
            AppUtils.requestBluetoothPermissions(fragment, fragment.requestCodeBluetoothPermission, null, null)
            return
        }
    }

    // Only one check runs at a time
    if (fragment.bluetoothScanJob?.isActive != true) {
        // Storing the job on the fragment lets a later call see whether it is still running. A
        // null or finished job lets a new check start.
        fragment.bluetoothScanJob = coroutineScope.launch {
            checkCompanionDevice(fragment)
        }
    }
}
