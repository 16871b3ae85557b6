/*
 * Creates a TimingEventListener per call with a sequential id starting at 1, the request URL and
 * the current time. logger and enabled are read at creation, so changing them affects only later
 * calls.
 */
package net.lorrivex

import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.EventListener

internal object TimingEventListenerFactory : EventListener.Factory {

    var logger: (String) -> Unit = AddressFunction.ignoredStringFunction
    var enabled = false

    private val callCounter = AtomicLong(1L)

    override fun create(call: Call): EventListener {
        val nextCallId = callCounter.getAndIncrement()
        return TimingEventListener(
                nextCallId,
                call.request().url,
                System.currentTimeMillis(),
                enabled,
                logger
        )
    }
}
