/*
 * Supplies a value by kind: kind 0 returns the prerequisite checker's logger, and any other kind
 * returns the device SDK level. CHECKER and SDK_VERSION are the shared instances.
 */
package app.devicescan.prereq

import android.os.Build
import kotlin.jvm.internal.Lambda
import logging.LoggerProvider

class PreReqSupplier(arity: Int, val kind: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> LoggerProvider.getLogger("DISC#PreReqChecker")
            else -> Build.VERSION.SDK_INT
        }
    }

    companion object {
        @JvmField
        val CHECKER = PreReqSupplier(0, 0)
        @JvmField
        val SDK_VERSION = PreReqSupplier(0, 1)
    }
}
