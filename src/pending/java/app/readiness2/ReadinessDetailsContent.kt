package app.readiness2

import adapters.HeaderCallback
import app.adapters.MultiTaskHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.date.DateIntervalType
import com.garmin.android.apps.dive.ui.profile.devices.StateFactory
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import app.date.DateInterval
import datepager.DatePager
import app.ui.datepager.DatePagerState
import datepager.PageCountFunction
import factories.MapFactory
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.toKotlinTimeZone
import app.ui.datepager.DatePagerContent
import pagerheader.DateIntervalHeader
import restorers.RestoreFunction
import savers.SaveFunction
import theme.DiveTheme

class ReadinessDetailsContent(val activity: ReadinessDetailsActivity) {

    @OptIn(ExperimentalTime::class)
    @Composable
    operator fun invoke() {
        val type = DateIntervalType.ONE_DAY
        val start = LocalDate.fromEpochDays(0)
        // Today is taken in the device's default zone. For example, 23:30 UTC is 01:30 the next
        // day in a UTC+2 zone, so end becomes that later date.
        val zoneId = ZoneId.systemDefault()
        val zone = zoneId.toKotlinTimeZone()
        val currentTime = Clock.System.now()
        // LocalDateTime.ofInstant throws DateTimeException when the result is outside its
        // supported range. It is rethrown as the kotlinx DateTimeArithmeticException.
        val time = try {
            val instant = Instant.ofEpochSecond(currentTime.epochSeconds, currentTime.nanosecondsOfSecond.toLong())
            LocalDateTime.ofInstant(instant, zone.toJavaZoneId())
        } catch (e: DateTimeException) {
            throw DateTimeArithmeticException(e)
        }
        val end = time.toLocalDate().toKotlinLocalDate()
        // Pages run from the epoch day up to today
        val interval = DateInterval(start, end)
        // The factory is rebuilt only when type or interval changes.
        val createState = remember(type, interval) { StateFactory(26, type, interval) }
        // DatePagerState.Saver lets the pager state survive recreation. createState runs only when
        // nothing was restored.
        val state = rememberSaveable(saver = DatePagerState.Saver, init = createState)
        val save = remember { SaveFunction(5) }
        val restore = remember { RestoreFunction(11) }
        val saver = mapSaver(save, restore)
        val createMap = remember { MapFactory(12) }
        // The map state is saved and restored through the custom mapSaver built above.
        val stateMap2 = rememberSaveable(saver = saver, init = createMap)
        val pageCount = remember(state) { PageCountFunction(state, 2) }
        // The pager opens on the page for end, which is today.
        val state2 = rememberPagerState(state.pageCalculator.index(end), pageCount = pageCount)
        val controlsHost = DatePagerContent(MultiTaskHandler(state2), state, stateMap2)
        Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val headerModifier = Modifier.fillMaxWidth().background(DiveTheme.colors.background)
            val headerOptions = remember { DateHeaderOptions() }
            DateIntervalHeader(headerModifier, HeaderCallback(controlsHost, 16), headerOptions)
            // weight(1.0f) gives the pager all the height left below the header.
            DatePager(Modifier.weight(1.0f), controlsHost, 0) { pageType, pageInterval ->
                DatePageContent(activity)(pageType, pageInterval)
            }
        }
    }
}
