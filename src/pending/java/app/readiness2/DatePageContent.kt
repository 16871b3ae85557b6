package app.readiness2

import actions.IntervalAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import callbacks.IntervalCallback
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.date.DateIntervalType
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import app.date.DateInterval
import app.datetime.toJodaLocalDate
import loading.LoadingIndicator
import app.readiness.DailyReadinessSource

class DatePageContent(val host: ReadinessDetailsActivity) {

    @Composable
    operator fun invoke(type: DateIntervalType, interval: DateInterval) {
        // The cache is keyed only by the interval's end date.
        val jodaLocal = interval.end.toJodaLocalDate()
        val readinessDetailsViewModel = host.viewModel
        // Reuse the source cached for this day, creating it only once
        var cachedSource = readinessDetailsViewModel.cache.get(jodaLocal)
        if (cachedSource == null) {
            cachedSource = DailyReadinessSource(jodaLocal)
            // putIfAbsent settles a race. If another caller stored a source for this day first,
            // that one is kept and the new one is dropped, so every page for the same end date
            // shares one source.
            val existing = readinessDetailsViewModel.cache.putIfAbsent(jodaLocal, cachedSource)
            if (existing != null) {
                cachedSource = existing
            }
        }
        val source = cachedSource
        // dayData stays null until the source's readiness flow first emits.
        val readinessState = source.readiness.collectAsState(null)
        val serverLoadingState = source.serverLoadingState.collectAsState()
        val refreshingState = source.refreshingState.collectAsState()
        val activityState = host.viewModel.state.collectAsState()
        Box(modifier = Modifier.fillMaxSize()) {
            val dayData = readinessState.value?.dayData
            // The view's own loading state applies only while a server load and a refresh are both
            // running.
            val isLoading = serverLoadingState.value && refreshingState.value
            val diveActivity = activityState.value
            // These are remembered per host and interval, so the same page keeps the same callback
            // instances across recompositions.
            val onItemAction = remember(host, interval) { IntervalCallback(2, host, interval) }
            val onAction = remember(host, interval) { IntervalAction(29, host, interval) }
            ReadinessDayView(dayData, isLoading, diveActivity, onItemAction, onAction)
            // Local refresh without a server load shows the indicator on top
            if (!serverLoadingState.value && refreshingState.value) {
                LoadingIndicator(0L, 0.0f)
            }
        }
    }
}
