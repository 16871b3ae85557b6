/*
 * Starts an AppContextInitializer as a coroutine on GlobalScope once the device finishes booting,
 * with the initializer cast to a suspend block.
 */
package com.garmin.android.apps.dive.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.galmerel.AppContextInitializer

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action makes this comparison false, so nothing is launched.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            @Suppress("UNCHECKED_CAST")
            GlobalScope.launch(
                block = AppContextInitializer(context, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
