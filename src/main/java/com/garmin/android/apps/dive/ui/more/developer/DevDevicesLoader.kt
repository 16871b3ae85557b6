/*
 * Builds the developer device list. The entries are computed off the main thread, then shown in
 * the activity's lookup ListView, and item taps go to a ButtonComponent that shares the caller's
 * scope.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.widget.ArrayAdapter
import android.widget.ListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DevDevicesLoader(
    private val activity: DevDevicesActivity
) {
    suspend fun load(scope: CoroutineScope) {
        val entries = withContext(Dispatchers.Default) {
            DevDevicesLoadCoroutine(activity)(this)
        }
        // The views are touched after withContext returns to the caller's dispatcher, so load must
        // run on the main thread.
        val binding = activity.mBinding
        val deviceList = binding.lookup as ListView
        deviceList.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, entries)
        deviceList.onItemClickListener = ButtonComponent(activity, scope)
    }
}
