package com.garmin.android.apps.dive.util

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out request codes for activity results that are unique within the process. The codes stay
 * within the lower 16 bits, as FragmentActivity requires.
 */
object RequestCodeGenerator {
    private val lastCode = AtomicInteger(0x1000)

    @JvmStatic
    fun nextRequestCode(): Int = lastCode.incrementAndGet() and 0xFFFF
}
