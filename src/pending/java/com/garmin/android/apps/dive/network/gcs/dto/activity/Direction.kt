package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import h.o.a.q_2
import i.b.s.a

/**
 * Declaration order matters: fromDegrees indexes into this order, so reordering changes which
 * direction a bearing maps to.
 */
enum class Direction {
  @q_2(name = "nne") NNE,
  @q_2(name = "ne") NE,
  @q_2(name = "ene") ENE,
  @q_2(name = "e") E,
  @q_2(name = "ese") ESE,
  @q_2(name = "se") SE,
  @q_2(name = "sse") SSE,
  @q_2(name = "s") S,
  @q_2(name = "ssw") SSW,
  @q_2(name = "sw") SW,
  @q_2(name = "wsw") WSW,
  @q_2(name = "w") W,
  @q_2(name = "wnw") WNW,
  @q_2(name = "nw") NW,
  @q_2(name = "nnw") NNW,
  @q_2(name = "n") N,
  @q_2(name = "N/A") NotApplicable;

  /**
   * NotApplicable has no string resource and yields an empty string.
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
    private val validValues: List<Direction>
      get() = Direction.values().filter { it != NotApplicable }

    // Directions are 22.5 degree sectors; N is put in front of the valid values.
    fun fromDegrees(degrees: Float): Direction? {
      // With N prepended the list has 17 entries, with N at both index 0 and index 16.
      val list = validValues.toMutableList()
      list.add(0, N)
      // The index is offset by one, and getOrNull returns null outside 0..16 instead of throwing.
      return list.getOrNull(a.O2(degrees / 22.5) + 1)
    }
  }
}
