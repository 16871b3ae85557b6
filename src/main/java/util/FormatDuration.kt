package util

import android.content.Context
import app.dive.util3.DiveUtil
import app.dive.util3.ValueFormatter

/**
 * A duration in seconds as the detail cards show it; see ValueFormatter.formatDuration.
 */
fun formatDuration(context: Context, duration: Number?): String =
    ValueFormatter.formatDuration(context, duration)

/**
 * A duration in milliseconds as hours and minutes (and seconds when asked). A negative duration
 * always starts with "-"; addSign also puts "+" before a positive or zero one, as for an event's
 * time from the dive's start.
 */
fun formatDuration(durationMs: Long, addSign: Boolean, includeSeconds: Boolean): String {
    val text = DiveUtil.formatDuration(durationMs, includeSeconds, false)
    return if (addSign && durationMs >= 0L) "+$text" else text
}
