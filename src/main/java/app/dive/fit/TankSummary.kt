/*
 * Summarises one tank's start and end pressures and the volume used.
 */
package app.dive.fit

data class TankSummary(
    val antChannelId: Long?,
    val startingPressure: Float?,
    val endingPressure: Float?,
    val volumeUsed: Float?
)
