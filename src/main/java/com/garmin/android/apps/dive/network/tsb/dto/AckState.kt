/*
 * Acknowledgement states, each exposing its integer code through ValueSource's value property.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import app.flow.ValueSource
import kotlinx.serialization.Serializable

@Serializable
enum class AckState(override val value: Int) : ValueSource {
    Created(0),
    Transmitted(1),
    Relayed(2),
    Received(3),
    Complete(4),
    TimedOut(5)
}
