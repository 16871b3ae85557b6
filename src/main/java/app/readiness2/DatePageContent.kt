/*
 * Renders one readiness page for a date interval. It looks up the DailyReadinessSource for the
 * interval's end day in the host view model's cache, creating one only if the cache has none. It
 * collects that source's readiness, loading and refreshing flows, plus the view model's state. It
 * passes them, with two remembered action callbacks, to showReadinessDay. The cache hands out one
 * source per day, so repeated compositions of a page observe the same flows.
 */
package app.readiness2

import app.clicks.DispatchAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import explore.drawer.compose.DispatchingCallback
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessComponent
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.date.DateIntervalType
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import app.date.DateInterval
import app.datetime.toJodaLocalDate
import app.ui.compose2.showBlurredLoadingView
import app.readiness.DailyReadinessSource

class DatePageContent(val host: ReadinessDetailsActivity) {

    @Composable
    operator fun invoke(type: DateIntervalType, interval: DateInterval) {
        // The interval's end date, as a Joda date, is both the cache key and the day handed to any
        // new source.
        val jodaLocal = interval.end.toJodaLocalDate()
        val readinessDetailsViewModel = host.viewModel
        // Reuse the source cached for this day, creating it only once
        var cachedSource = readinessDetailsViewModel.cache.get(jodaLocal) as DailyReadinessSource?
        if (cachedSource == null) {
            cachedSource = DailyReadinessSource(jodaLocal)
            // If another caller stored a source for this day between the get and this put,
            // putIfAbsent returns that one and the freshly built source is dropped, so the page
            // uses the stored one.
            val existing = readinessDetailsViewModel.cache.putIfAbsent(jodaLocal, cachedSource) as DailyReadinessSource?
            if (existing != null) {
                cachedSource = existing
            }
        }
        val source = cachedSource
        // Readiness starts as null until the flow emits, so dayData is null on first frames; the
        // loading and refreshing flows are read with their current values.
        val readinessState = source.readinessData.collectAsState(null)
        val serverLoadingState = source.serverLoadingState.collectAsState()
        val refreshingState = source.refreshingState.collectAsState()
        val activityState = host.viewModel.state.collectAsState()
        Box(modifier = Modifier.fillMaxSize()) {
            val dayData = readinessState.value?.readiness
            // Example: server loading and refreshing both true gives isLoading true; refreshing
            // alone leaves it false and shows the blurred overlay below instead.
            val isLoading = serverLoadingState.value && refreshingState.value
            val diveActivity = activityState.value
            // These are remembered per host and interval, so the same page keeps the same callback
            // instances across recompositions.
            // Row indices follow ReadinessComponent's order.
            val onItemAction: (Int) -> Unit = remember(host, interval) {
                val callback = DispatchingCallback(2, host, interval)
                // A row index outside ReadinessComponent.entries throws when the callback runs.
                val action: (Int) -> Unit = { row -> callback(ReadinessComponent.entries[row]) }
                action
            }
            val onAction = remember(host, interval) { DispatchAction(29, host, interval) }
            showReadinessDay(dayData, isLoading, diveActivity, onItemAction, { onAction() })
            // Local refresh without a server load shows the indicator on top
            if (!serverLoadingState.value && refreshingState.value) {
                showBlurredLoadingView()
            }
        }
    }
}
