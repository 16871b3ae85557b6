/*
 * Immutable sample of dive measurements taken at one timestamp.
 */
package app.dive.fit

import org.joda.time.DateTime

/**
 * All fields are nullable, so any measurement, including the timestamp, may be absent. ascentRate
 * is Float while the rest are Double.
 */
data class FitDiveRecord(
    val timestamp: DateTime?,
    val enhancedAltitude: Double?,
    val altitude: Double?,
    val depth: Double?,
    val nextStopDepth: Double?,
    val temperature: Double?,
    val heartRate: Double?,
    val po2: Double?,
    val rmv: Double?,
    val volumeSac: Double?,
    val pressureSac: Double?,
    val ascentRate: Float?
)
