/*
 * A zero-argument factory, shared through the companion, that asks LoggerProvider for a logger
 * tagged "DM#SharedDeviceManager" on each call.
 */
package app.sharing

import kotlin.jvm.internal.Lambda
import logging.LoggerProvider

class SharedDeviceLogger(arity: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any = LoggerProvider.create("DM#" + "SharedDeviceManager")

    companion object {
        @JvmField val logger = SharedDeviceLogger(0)
    }
}
