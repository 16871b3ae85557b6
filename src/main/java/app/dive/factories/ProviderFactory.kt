/*
 * Acts as a single zero-argument function whose result depends on the integer kind fixed at
 * construction, so one class can supply many unrelated values: an image disk cache, a coroutine
 * dispatcher backed by a thread pool, a state flow seeded from preferences, serializers, date-time
 * formatters, list row delegates and fragments. Most branches build a new object on each
 * invocation, while others return a serializer object, a constant, or the result of a utility
 * call. Kinds with no branch fall through to a fresh Compose state holding null.
 */
package app.dive.factories

import android.os.Bundle
import android.os.StatFs
import androidx.compose.runtime.mutableStateOf
import app.accessibility.RtsLogger
import app.dive.util3.NotificationUtil
import app.dive.util3.SsoUtil
import app.onboarding.serializers.AssociationTypeSerializer
import app.onboarding.serializers.ItemStatusSerializer
import app.preferences.PreferencesUtil
import app.tsb.TsbConnectionManager
import app.ui.adapters.PlaceholderRowDelegate
import app.ui.adapters.TitleSubtitleRowDelegate
import com.garmin.android.apps.dive.managers.gear.GearReminderType
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import coil3.disk.DiskCache
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import paging.PagingStop
import kotlinx.coroutines.asCoroutineDispatcher
import okio.FileSystem

// Zero-argument providers, selected by [kind]
class ProviderFactory(@JvmField val kind: Int) : () -> Any? {
    /**
     * Kinds 6, 10, 14, 16, 17, 18 and 25 have no branch, so they reach the else case along with
     * negative values and values above 28.
     */
    override fun invoke(): Any? = when (kind) {
        // The library's disk cache in the temporary directory. Its builder sizes the cache at 2% of
        // the volume, clamped to 10 MB..250 MB.
        0 -> DiskCache.Builder().directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")).build()
        1 -> {
            SsoUtil.isAccountVerified()
        }
        2 -> {
            val defaultStarting = DiverCertificationsFilterActivity.FilterType.OldestFirst
            // A stored value is converted back into a filter type; when the preference is absent
            // the flow starts at OldestFirst.
            val startingValue = PreferencesUtil.getIntPreference("diverCertificationsFilterTypeKey", true)
            val finalStarting = if (startingValue != null) {
                DiverCertificationsFilterActivity.FilterType.fromValue(startingValue.toInt())
            } else {
                defaultStarting
            }
            // Each invocation creates an independent flow, so callers that need one shared value
            // must keep the flow they received.
            kotlinx.coroutines.flow.MutableStateFlow(finalStarting)
        }
        3 -> {
            // Core threads may time out, so every worker exits after 60 s idle. The queue is
            // unbounded, so a task is never rejected because the queue is full.
            val maxPoolSize = 24
            // Core equal to max matters here: with an unbounded queue the executor queues work
            // instead of adding threads beyond the core count, so a smaller core size would cap
            // concurrency below 24.
            val corePoolSize = maxPoolSize
            val keepAliveTime = 60L
            val timeUnit = TimeUnit.SECONDS
            val workQueue = LinkedBlockingQueue<Runnable>()
            val executor = ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, workQueue)
            executor.allowCoreThreadTimeOut(true)
            executor.asCoroutineDispatcher()
        }
        4 -> AssociationTypeSerializer
        5 -> ItemStatusSerializer
        7 -> RtsLogger("StringsHelper")
        // The serializers that the serialization plugin generates for the two enums.
        8 -> GearReminderType.serializer()
        9 -> GearServiceType.serializer()
        11 -> {
            TsbConnectionManager.refreshConnection()
            Unit
        }
        // Kinds 12 and 13 have the same body, both asking the notification utility for its next
        // id.
        12 -> NotificationUtil.nextNotificationId()
        13 -> NotificationUtil.nextNotificationId()
        15 -> false
        19 -> PlaceholderRowDelegate()
        20 -> TitleSubtitleRowDelegate()
        21 -> {
            // Uses the offset id form with colons, such as +01:00, and Z for a zero offset;
            // parsing ignores case, so z is accepted too.
            DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendOffsetId()
                .toFormatter()
        }
        22 -> {
            // Hours are required, and minutes and seconds are printed without colons only when
            // non-zero: +05:30 prints as +0530, +05:00 as +05, and a zero offset as Z.
            DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendOffset("+HHmmss", "Z")
                .toFormatter()
        }
        23 -> {
            // Hours and minutes are always printed without a colon, and a zero offset prints as
            // +0000 rather than Z; for example, +05:30 gives +0530.
            DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendOffset("+HHMM", "+0000")
                .toFormatter()
        }
        24 -> {
            // The year takes 4 to 10 digits and gets a sign only when it is negative or longer
            // than four digits, so March 2024 prints as 2024-03 and year 12345 as +12345-03.
            DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
                .appendLiteral('-')
                .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                .toFormatter()
        }
        26 -> PagingStop()
        27 -> {
            FenveTixListFragment().apply {
                // The list fragment gets this flag set to false in its arguments bundle, while
                // kind 28 builds the map fragment with no arguments.
                arguments = Bundle().apply { putBoolean("IsShowingAssociatedDiveLogsKey", false) }
            }
        }
        28 -> FenveTixListMapFragment()
        else -> {
            // A new holder is created on each call, so unmatched kinds never share state.
            mutableStateOf<Any?>(null)
        }
    }
}
