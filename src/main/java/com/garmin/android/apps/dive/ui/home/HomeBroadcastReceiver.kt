/*
 * Reacts to broadcasts for the home fragment by launching the work in the fragment's lifecycle
 * scope on the default dispatcher, so onReceive returns at once. The kind fixed at construction
 * picks the branch, and the intent's action is checked only in the Bluetooth branch.
 */
package com.garmin.android.apps.dive.ui.home

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receiver of the home screen; [kind] 0 reacts to Bluetooth adapter state changes,
 * any other value refreshes the fragment.
 */
class HomeBroadcastReceiver(
    private val fragment: HomeFragment,
    private val kind: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // Int.MIN_VALUE as the default means a missing extra matches neither state, so
                    // a missing extra or a turning-on or turning-off state causes no refresh.
                    val adapterState = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        Int.MIN_VALUE,
                    )
                    if (adapterState == BluetoothAdapter.STATE_OFF ||
                        adapterState == BluetoothAdapter.STATE_ON
                    ) {
                        fragment.lifecycleScope.launch(Dispatchers.Default) {
                            DeviceRecordRefresher(fragment).refresh()
                        }
                    }
                }
            }

            else -> {
                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    fragment.loadPendingDevices()
                }
            }
        }
    }
}
