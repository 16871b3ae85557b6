/*
 * Converts between semicircles and degrees, where 2^31 semicircles equal 180 degrees.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlin.math.pow

fun semicircleToDegrees(semicircle: Double): Double = semicircle * 180 / 2.0.pow(31.0)

fun degreesToSemicircle(degrees: Double): Double = 2.0.pow(31.0) * degrees / 180
