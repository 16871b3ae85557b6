/*
 * Converts compass directions between their JSON keys, localized display strings and bearings in
 * degrees. getString picks a string resource for each constant, while fromDegrees rounds a bearing
 * to one of sixteen 22.5-degree sectors by indexing into the constants' declaration order.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import com.squareup.moshi.Json
import kotlin.math.roundToInt

/**
 * The order runs clockwise from NNE and ends at N, and fromDegrees uses it as its index table, so
 * reordering constants changes which bearing maps where.
 */
enum class Direction {
  @Json(name = "nne") NNE,
  @Json(name = "ne") NE,
  @Json(name = "ene") ENE,
  @Json(name = "e") E,
  @Json(name = "ese") ESE,
  @Json(name = "se") SE,
  @Json(name = "sse") SSE,
  @Json(name = "s") S,
  @Json(name = "ssw") SSW,
  @Json(name = "sw") SW,
  @Json(name = "wsw") WSW,
  @Json(name = "w") W,
  @Json(name = "wnw") WNW,
  @Json(name = "nw") NW,
  @Json(name = "nnw") NNW,
  @Json(name = "n") N,
  @Json(name = "N/A") NotApplicable;

  /**
   * NotApplicable has no resource, so the let is skipped and orEmpty gives an empty result instead
   * of null.
   */
  fun getString(context: Context): String {
    return when (this) {
      NNE -> R.string.direction_nne
      NE -> R.string.direction_ne
      ENE -> R.string.direction_ene
      E -> R.string.direction_e
      ESE -> R.string.direction_ese
      SE -> R.string.direction_se
      SSE -> R.string.direction_sse
      S -> R.string.direction_s
      SSW -> R.string.direction_ssw
      SW -> R.string.direction_sw
      WSW -> R.string.direction_wsw
      W -> R.string.direction_w
      WNW -> R.string.direction_wnw
      NW -> R.string.direction_nw
      NNW -> R.string.direction_nnw
      N -> R.string.direction_n
      NotApplicable -> null
    }?.let {
      context.getString(it)
    }.orEmpty()
  }

  companion object {
    /**
     * A getter, so the filtered list of sixteen constants is rebuilt on every access.
     */
    private val validValues: List<Direction>
      get() = Direction.values().filter { it != NotApplicable }

    // Directions are 22.5 degree sectors; N is put in front of the valid values.
    fun fromDegrees(degrees: Float): Direction? {
      // Example: 100 / 22.5 = 4.44, which rounds to 4; with the leading N shifting NNE to index 1,
      // index 4 is E.
      val list = validValues.toMutableList()
      list.add(0, N)
      // The nearest sector: 0 and 360 both give N. getOrNull returns null outside 0..16 instead of
      // throwing.
      return list.getOrNull((degrees / 22.5).roundToInt())
    }
  }
}
