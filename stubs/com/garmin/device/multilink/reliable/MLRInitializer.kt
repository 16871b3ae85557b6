// Stand-in for the reliable-multilink (MLR) initializer, whose native library can't be had here: it never loads, so callers fall back to plain multilink.
package com.garmin.device.multilink.reliable

object MLRInitializer {
    private var debug = false
    private var loaded = false
    private var lastValidationResult: Boolean? = null

    /** Told the result of a validation that the reliable multilink layer performed. */
    interface MLRValidationListener {
        fun onPerformValidationResult(isValid: Boolean)
    }

    @JvmStatic
    fun initialize(debug: Boolean) {
        this.debug = debug
        // The native reliable-multilink library is not available, so it stays unloaded.
        loaded = false
    }

    @JvmStatic
    fun isDebug(): Boolean = debug

    @JvmStatic
    fun isLoaded(): Boolean = loaded

    @JvmStatic
    fun handleValidationResult(isValid: Boolean) {
        lastValidationResult = isValid
    }
}
