package com.garmin.android.apps.dive.ui.common

import android.content.Context

/**
 * A unit that a value can be shown in, such as a depth or speed unit.
 */
interface DisplayUnit {
    /**
     * The localized name of the unit.
     */
    fun getName(context: Context): String

    /**
     * The value formatted with [precision] fraction digits, followed by the unit.
     */
    fun getValueLabelString(context: Context, number: Number, precision: Int): String

    fun isMetric(): Boolean
}
