/*
 * Gives any type with an antId a display name in layers: a provider's nickname first, then a
 * non-blank public name, then an ID padded to five digits.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import tsb.DiverInfoProvider
import tsb.TsbSessionMonitor

interface DiverIdentifiable {

    val antId: Long
    val displayId: String
        get() = formattedDisplayId(antId)

    val publicName: String?

    val networkDisplayName: String
        get() = publicName?.ifBlank { null }
            ?: displayId

    fun getDisplayName(diverProvider: DiverInfoProvider = TsbSessionMonitor): String =
        diverProvider.getDiverNickname(antId) ?: networkDisplayName

    /**
     * For an antId of 1234567 the display ID is 12345; for 42 it is 00042.
     */
    companion object {
        // Zero-padded to five digits, built from the first five characters of the ID.
        fun formattedDisplayId(antId: Long) =
            "%05d".format(antId.toString().take(5).toInt())
    }
}
