// A stand-in for Instacart's TrueTime (the library is not served on Maven Central): nothing here syncs with a time server, so it never counts as initialized and callers fall back to the device clock.
package com.instacart.library.truetime

import java.util.Date

object TrueTime {
    /** True once a time-server sync has succeeded; this stand-in never syncs. */
    @JvmStatic
    fun isInitialized(): Boolean = false

    /** The current time; without a sync this is the device clock. */
    @JvmStatic
    fun now(): Date = Date()
}
