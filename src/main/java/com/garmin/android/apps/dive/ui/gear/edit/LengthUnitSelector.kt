package com.garmin.android.apps.dive.ui.gear.edit

/**
 * Maps the flag to one of two fixed integer values.
 */
object LengthUnitSelector : Function1<Boolean, Int> {
    // 1000 when the flag is set, otherwise 3282 (roughly 1000 m expressed in feet)
    override fun invoke(it: Boolean): Int = if (it) 1000 else 3282
}
