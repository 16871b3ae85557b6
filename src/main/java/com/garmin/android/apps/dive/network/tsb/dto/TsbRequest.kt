package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.Serializable

/**
 * Base request object for TSB
 *
 * @property command    Command to be issued
 */
@Serializable
data class TsbRequest(val command: TsbCommand)
