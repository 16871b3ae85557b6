/*
 * Builds the readiness details screen: a date header over a horizontal pager of pages running from
 * the epoch day to today in the system time zone. A saveable DatePagerState and a saveable map of
 * last-shown dates per interval type survive state saving. Both are wrapped, with the pager's
 * scroll state, in a DatePagerRole that the header and the pager share. Each page is drawn by
 * DatePageContent for the interval the pager hands it.
 */
package app.readiness2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.date.DateIntervalType
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import app.date.DateInterval
import app.ui.datepager.DatePagerState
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
import app.pagerstate.DatePagerRole
import app.ui.pagerstate.PagerScrollState
import theme.DiveTheme

class ReadinessDetailsContent(val activity: ReadinessDetailsActivity) {

    @OptIn(ExperimentalTime::class)
    @Composable
    operator fun invoke() {
        val type = DateIntervalType.ONE_DAY
        val start = LocalDate.fromEpochDays(0)
        val zoneId = ZoneId.systemDefault()
        val zone = zoneId.toKotlinTimeZone()
        val currentTime = Clock.System.now()
        // Today's date comes from turning the current instant into a java.time date-time in the
        // system zone; a DateTimeException there is rethrown as kotlinx's
        // DateTimeArithmeticException.
        val time = try {
            val instant = Instant.ofEpochSecond(currentTime.epochSeconds, currentTime.nanosecondsOfSecond.toLong())
            LocalDateTime.ofInstant(instant, zone.toJavaZoneId())
        } catch (e: DateTimeException) {
            throw DateTimeArithmeticException(e)
        }
        val end = time.toLocalDate().toKotlinLocalDate()
        // Pages run from the epoch day up to today
        val interval = DateInterval(start, end)
        // The factory only runs when rememberSaveable has nothing restored, so a later change of
        // today's date does not replace an existing pager state.
        val createState = remember(type, interval) { { DatePagerState(type, interval) } }
        @Suppress("UNCHECKED_CAST")
        val state = rememberSaveable(saver = DatePagerState.Saver as Saver<DatePagerState, Any>, init = createState)
        // The date last shown for each interval type is saved by the type's name, as the date's
        // ISO text.
        val saver = remember {
            mapSaver<MutableMap<DateIntervalType, LocalDate>>(
                save = { dates -> dates.entries.associate { (dateType, date) -> dateType.name to date.toString() } },
                restore = { saved ->
                    saved.entries.associateTo(HashMap()) { (name, date) -> DateIntervalType.valueOf(name) to LocalDate.parse(date as String) }
                }
            )
        }
        val stateMap2 = rememberSaveable(saver = saver) { HashMap<DateIntervalType, LocalDate>() }
        // Pages run from the required interval's start up to the page of its end.
        val pageCount = remember(state) { { state.getPageCalculator().pageFor(state.requiredInterval.value.end) + 1 } }
        // Starts on today's page; the initial page only applies when the pager state is first
        // created.
        val state2 = rememberPagerState(state.getPageCalculator().pageFor(end), pageCount = pageCount)
        // Rebuilt on every composition around the remembered states.
        val controlsHost = DatePagerRole(PagerScrollState(state2), state, stateMap2)
        Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val headerModifier = Modifier.fillMaxWidth().background(DiveTheme.colors.background)
            DateIntervalHeader(headerModifier, controlsHost)
            // Weight 1 gives the pager all the height left below the header.
            DatePagerContent(Modifier.weight(1.0f), controlsHost, 0) { pageInterval ->
                DatePageContent(activity)(state.getIntervalType(), pageInterval)
            }
        }
    }
}
