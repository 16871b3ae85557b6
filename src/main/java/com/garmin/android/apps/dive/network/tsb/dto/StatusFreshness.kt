/*
 * Sorts the seconds since a unit's last status update into freshness buckets and turns each bucket
 * into localized text. getMinSecondsSinceUpdate gives each bucket's lower bound, and freshness
 * uses those bounds as its thresholds. Buoys get an extra ten-second step that other units skip.
 * The two text methods choose their phrase the same way: one wraps it in an accessibility
 * template, and the other returns visible text.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.content.Context
import com.garmin.android.apps.dive.R
import java.text.NumberFormat

/**
 * Indicates the freshness of a unit status, based on the seconds since its last update.
 */
enum class StatusFreshness {
  /**
   * Only the buoy branch of freshness returns TenSeconds.
   */
  Fresh,        // < 10s - buoys; < 30s - other units
  TenSeconds,   // >= 10s to < 30s - buoys
  ThirtySeconds, // >= 30s to < 60s
  OneMinute, // >= 60s to 120s
  TwoMinutes, // >= 120s to 180s
  NoSignal; // >= 180s to more

  /**
   * Bounds rise in declaration order. freshness reads its thresholds from here, so changing a
   * value moves the cutoffs for buoys and other units alike.
   */
  fun getMinSecondsSinceUpdate(): Int {
    return when (this) {
      Fresh -> 0
      TenSeconds -> 10
      ThirtySeconds -> 30
      OneMinute -> 60
      TwoMinutes -> 120
      NoSignal -> 180
    }
  }

  /**
   * Puts the bucket's phrase into the status_freshness_content_description template.
   */
  fun getTimeoutContentDescription(context: Context): String {
    return context.getString(
      R.string.status_freshness_content_description,
      when (this) {
        Fresh -> context.getString(R.string.status_freshness_not_timed_out)
        // The seconds shown are the lower bound, so ThirtySeconds reads "30".
        TenSeconds, ThirtySeconds -> context.getString(
          R.string.status_freshness_timing_out_seconds,
          NumberFormat.getIntegerInstance().format(getMinSecondsSinceUpdate())
        )

        // Minute counts are fixed at 1 or 2 and are not taken from getMinSecondsSinceUpdate.
        OneMinute, TwoMinutes -> {
          context.getString(
            R.string.status_freshness_timing_out_minutes,
            NumberFormat.getIntegerInstance().format(if (this == OneMinute) 1L else 2L)
          )
        }

        NoSignal -> {
          context.getString(R.string.status_freshness_no_signal)
        }
      }
    )
  }

  /**
   * Picks the same bucket phrases as the content description but uses the _visual strings and no
   * outer template.
   */
  fun getTimeoutDisplayString(context: Context): String {
    return when (this) {
      Fresh -> context.getString(R.string.status_freshness_not_timed_out)
      TenSeconds, ThirtySeconds -> context.getString(
        R.string.status_freshness_timing_out_seconds_visual,
        NumberFormat.getIntegerInstance().format(getMinSecondsSinceUpdate())
      )

      OneMinute, TwoMinutes -> context.getString(
        R.string.status_freshness_timing_out_minutes_visual,
        NumberFormat.getIntegerInstance().format(if (this == OneMinute) 1L else 2L)
      )

      NoSignal -> context.getString(R.string.status_freshness_no_signal)
    }
  }

  companion object {
    /**
     * Compares timeDifference as seconds against the bucket bounds, and any negative value counts
     * as Fresh. For example, 15 seconds gives TenSeconds for a buoy but Fresh for another unit,
     * and 45 seconds gives ThirtySeconds for both.
     */
    fun freshness(timeDifference: Long, isBuoy: Boolean): StatusFreshness {
      return if (isBuoy) {
        when {
          timeDifference < TenSeconds.getMinSecondsSinceUpdate() -> Fresh
          timeDifference >= ThirtySeconds.getMinSecondsSinceUpdate() -> {
            when {
              timeDifference >= OneMinute.getMinSecondsSinceUpdate() -> {
                when {
                  timeDifference >= TwoMinutes.getMinSecondsSinceUpdate() -> {
                    when {
                      timeDifference < NoSignal.getMinSecondsSinceUpdate() -> TwoMinutes
                      else -> NoSignal
                    }
                  }

                  else -> OneMinute
                }
              }

              else -> ThirtySeconds
            }
          }

          else -> TenSeconds
        }
      } else {
        // With no ten-second step, 30 to 59 seconds gives ThirtySeconds, and 200 seconds gives
        // NoSignal.
        when {
          timeDifference < ThirtySeconds.getMinSecondsSinceUpdate() -> Fresh
          else -> {
            when {
              timeDifference >= OneMinute.getMinSecondsSinceUpdate() -> {
                when {
                  timeDifference >= TwoMinutes.getMinSecondsSinceUpdate() -> {
                    when {
                      timeDifference < NoSignal.getMinSecondsSinceUpdate() -> TwoMinutes
                      else -> NoSignal
                    }
                  }

                  else -> OneMinute
                }
              }

              else -> ThirtySeconds
            }
          }
        }
      }
    }
  }
}
