/*
 * Turns locale-change broadcasts into a producer: a receiver bound to the producer scope is
 * registered for ACTION_LOCALE_CHANGED, and the producer then suspends until it is closed.
 */
package app.background

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.clicks.DispatchAction
import app.dive.lambdas.AppBroadcastReceiver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class LocaleChangeReceiverJob(private val context: Context) {

    public suspend fun ProducerScope<*>.run() {
        val broadcastReceiver = AppBroadcastReceiver(this, 4)
        val intentFilter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        val context = this@LocaleChangeReceiverJob.context
        context.registerReceiver(broadcastReceiver, intentFilter)
        // awaitClose keeps the producer open, and its block runs on close or cancellation, which
        // is where the receiver's teardown action runs.
        awaitClose { DispatchAction(19, context, broadcastReceiver)() }
    }
}
