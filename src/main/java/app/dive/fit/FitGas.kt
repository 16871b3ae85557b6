/*
 * Holds one dive gas entry; every field except messageIndex may be absent.
 */
package app.dive.fit

import com.garmin.fit.DiveGasMode

data class FitGas(
    val messageIndex: Int,
    val heliumContent: Int?,
    val oxygenContent: Int?,
    val mode: DiveGasMode?,
    val status: Int?
)
