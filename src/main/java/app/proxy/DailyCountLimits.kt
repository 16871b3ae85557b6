package app.proxy

import app.dive.explore.CalendarDayCount
import app.dive.explore.TsbItem
import app.flow.Providers
import app.preferences.PreferencesUtil
import org.joda.time.DateTime

/**
 * Per-day limits on user actions (reviews written, reviews reported). Each [TsbItem] names its
 * preference key (label) and its limit (count); the stored value is a [CalendarDayCount] as JSON,
 * and a count from an earlier day counts as zero.
 */
private fun todaysCount(item: TsbItem, now: DateTime): Int {
    val stored = PreferencesUtil.getString(item.label, true) ?: return 0
    val record = Providers.json.decodeFromString(CalendarDayCount.serializer(), stored)
    return if (record.lastTimestamp.isBefore(now.withTimeAtStartOfDay())) 0 else record.count
}

fun AppUtils.Companion.hasReachedDailyLimit(item: TsbItem): Boolean =
    todaysCount(item, DateTime.now()) >= item.count

fun AppUtils.Companion.incrementDailyCount(item: TsbItem) {
    val now = DateTime.now()
    val updated = CalendarDayCount(todaysCount(item, now) + 1, now)
    PreferencesUtil.putString(item.label, Providers.json.encodeToString(CalendarDayCount.serializer(), updated), true)
}
