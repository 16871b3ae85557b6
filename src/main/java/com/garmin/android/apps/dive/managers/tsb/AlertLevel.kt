package com.garmin.android.apps.dive.managers.tsb

/**
 * Maps each level to raw resource IDs; the when covers every constant, so there is no fallback.
 */
enum class AlertLevel {
    Critical,
    Normal,
    Info;

    fun getIconResId(): Int {
        return when (this) {
            Critical -> 2131099939
            Normal -> 2131099940
            Info -> 2131099987
        }
    }

    fun getColorResId(): Int {
        return when (this) {
            Critical -> 2131100157
            Normal -> 2131100136
            Info -> 2131099873
        }
    }
}
