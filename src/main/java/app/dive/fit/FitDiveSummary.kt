/*
 * Immutable summary of a dive covering nitrogen and CNS percentages, depths, times,
 * gas-consumption rates, ascent and descent rates, and pool length. FitApneaMiniDive nests it.
 */
package app.dive.fit

import com.garmin.fit.DisplayMeasure

/**
 * Every property defaults to null, so an instance can be built with named arguments for only the
 * known values, and copy() can set the others.
 */
data class FitDiveSummary(
        val referenceMessage: Int? = null,
        val referenceIndex: Int? = null,
        val number: Long? = null,
        val percentStartN2: Int? = null,
        val percentEndN2: Int? = null,
        val percentStartCNS: Int? = null,
        val percentEndCNS: Int? = null,
        val o2Toxicity: Int? = null,
        val maxDepth: Float? = null,
        val averageDepth: Float? = null,
        val bottomTime: Float? = null,
        val surfaceInterval: Long? = null,
        val avgPSAC: Double? = null,
        val avgRMV: Double? = null,
        val avgVSAC: Double? = null,
        val hangTime : Float? = null,
        val avgAscentRate : Double? = null,
        val avgDescentRate : Double? = null,
        val maxAscentRate : Double? = null,
        val maxDescentRate : Double? = null,
        val ascentTime : Double? = null,
        val descentTime : Double? = null,
        val poolLength: Float? = null,
        val isPoolLengthUnitMetric: DisplayMeasure? = null,
)
