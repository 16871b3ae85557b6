/*
 * Renders one day of dive readiness as a scrolling Compose screen, or a placeholder when no day is
 * loaded. showReadinessDay wraps either dataDayView or emptyDayView in a pull-to-refresh box.
 * dataDayView stacks a sync-time line, readinessGauge, an optional warningCard, feedback text, a
 * session section shown only for recent data, and the seven-day factor rows built with linkRow.
 * Each row reports a tap through onRowSelected with its own fixed index from 0 to 6, which the
 * caller maps to a destination. shortSubtitle and isSignificant decide whether the diving-status
 * row appears and what it says, and every value shown is read from the ReadinessDayData passed in.
 */
package app.readiness2

import androidx.compose.ui.platform.LocalDensity
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.type.DiveReadinessFactorClassification
import theme.DiveTheme
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.ArcGauge
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.GaugeSection
import com.garmin.android.apps.dive.ui.common.states.DiveReadinessState
import com.garmin.android.apps.dive.ui.common.states.SleepState
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFeedback
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessJetLagSeverity
import com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus
import typography.AppTypography
import theme2.ThemeTextStyles
import theme.GdsTheme
import utils.AppUtils
import app.dive.util3.DiveUtil
import annotations.CommonUtils
import app.onboarding3.addSpacerHeight
import strings.joinToDisplayString
import ui.components.HeaderRow
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Builds the whole day screen inside one vertically scrolling Column. The inner Column is the
 * padded summary block on the theme background. The session and seven-day rows below it sit at
 * full width without that padding. The caller must pass a non-null day; showReadinessDay makes
 * that check.
 */
@Composable
internal fun dataDayView(
    day: ReadinessDayData,
    activity: DiveActivity?,
    onRowSelected: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16 dp padding and background apply only to this summary block (sync line, gauge,
        // warning, feedback), not to the header and link rows that follow.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = GdsTheme.colors.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The update time is stamped with a date. If that date is today's local date or
            // earlier, the text is "last sync" plus a relative phrase, weekday or date. For a later
            // date, only its short clock time is shown, with no date.
            val lastUpdatedString = day.lastUpdatedLocal.let { updateDate ->
                if (!updateDate.toLocalDate().isAfter(LocalDate())) {
                    // The current time comes from rememberCurrentTime. The when takes the first
                    // bucket that matches, so the branch order decides the text. For example, with
                    // now at 10:00 and an update at 04:00 the day before, the gap is 30 hours, so
                    // the 25-hour test fails and the text becomes "yesterday".
                    val timeDiffString = AppUtils.rememberCurrentTime().run {
                        val now = value.dateTime
                        when {
                            // Any update less than 25 hours old takes this branch, even when it
                            // falls on yesterday's date. If the relative-time helper returns null,
                            // the phrase is the empty string and no later branch is tried.
                            Hours.hoursBetween(updateDate, now).hours < 25 -> {
                                DiveUtil.relativeTimeLastSyncTodayOrNull(updateDate, now) ?: ""
                            }

                            // Compares calendar dates, not elapsed time. It only sees updates at
                            // least 25 hours old that still fall on the previous local date.
                            updateDate.toLocalDate() == now.toLocalDate().minusDays(1) -> {
                                stringResource(R.string.dayNameYesterday)
                            }

                            // Days.daysBetween counts whole 24-hour periods. So an update 3 days
                            // and 20 hours back gives 3, and the full weekday name is shown.
                            Days.daysBetween(updateDate, now).days < 7 -> {
                                // Weekday
                                val locale = CommonUtils.getLocale()
                                // getBestDateTimePattern turns the skeleton into the locale's own
                                // ordering and wording for a weekday-only pattern. It is then
                                // formatted with the ICU SimpleDateFormat for the same locale.
                                val weekDayFormat = DateFormat.getBestDateTimePattern(locale, "EEEE")
                                val weekDayDateFormat =
                                    SimpleDateFormat(weekDayFormat, locale).format(updateDate.toDate())
                                weekDayDateFormat
                            }

                            // Reached for updates at least 7 whole days old within the same year
                            // of era. These show an abbreviated month with the day number in the
                            // locale's preferred order.
                            updateDate.yearOfEra == now.yearOfEra -> {
                                // Day and month
                                val locale = CommonUtils.getLocale()
                                val dayAndMonthFormat =
                                    DateFormat.getBestDateTimePattern(locale, "MMM d")
                                val dayAndMonthDateFormat =
                                    SimpleDateFormat(dayAndMonthFormat, locale).format(updateDate.toDate())
                                dayAndMonthDateFormat
                            }

                            else -> {
                                // Updates from an earlier year fall through to Joda's medium date
                                // style, which includes the year.
                                updateDate.toString(DateTimeFormat.mediumDate())
                            }
                        }
                    }
                    // The phrase is inserted into the prefix string. The result's first character
                    // is title-cased only if it is lower case, so a locale whose weekday or
                    // relative phrase starts in lower case still begins with a capital. The
                    // default Locale is used for this, not the one from CommonUtils.
                    stringResource(R.string.lastSyncPrefix_dDDD, timeDiffString).replaceFirstChar {
                        if (it.isLowerCase()) {
                            it.titlecase(Locale.getDefault())
                        } else {
                            it.toString()
                        }
                    }
                } else {
                    // An update dated after today's local date shows only its short clock time,
                    // through a different one-argument prefix resource.
                    val timeOnly = DateTimeFormat.shortTime().print(updateDate)
                    stringResource(R.string.lastSyncPrefix_d, timeOnly)
                }
            }

            // Secondary-colour body text for the sync line built above.
            Text(
                text =
                    lastUpdatedString,
                style = theme2.ThemeTextStyles.secondaryColor(
                    AppTypography.bodyStyle
                ),
            )

            // Fixed 16 dp gap between the sync line and the gauge.
            Spacer(Modifier.height(16.dp))

            // The gauge centres itself within the start-aligned column through its own align
            // modifier.
            readinessGauge(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                day = day
            )

            // A 40 dp gap separates the gauge from the warning card or feedback text.
            Spacer(
                modifier = Modifier.height(40.dp)
            )

            // The classification may be null. The comparison with true below treats null the same
            // as not significant.
            val significant = day.recentDiveClassification

            // DCS risk or residual tissue load shows the card whatever the recent dive's
            // classification is. Otherwise, only a significant recent dive shows it. Both branches
            // draw the same card and 24-unit spacer, so at most one card ever appears.
            if (day.dcsRisk || day.residualTissueLoad) {
                warningCard(
                    Modifier.fillMaxWidth(),
                    day = day,
                    activity = activity,
                )
                // The spacer follows the card only when a card is drawn, so the feedback text sits
                // directly under the gauge gap otherwise.
                addSpacerHeight(
                    24f,
                    modifier = Modifier
                )
            } else if (significant?.isSignificant() == true) {
                // Same card as the branch above, reached only when neither tissue flag is set but
                // the recent dive counts as significant.
                warningCard(
                    Modifier.fillMaxWidth(),
                    day = day,
                    activity = activity,
                )
                addSpacerHeight(
                    24f,
                    modifier = Modifier
                )
            }

            // Headline line of feedback. It is skipped when there is no feedback phrase or when
            // getDisplayText returns null.
            day.feedbackPhrase?.getDisplayText(LocalContext.current)?.let {
                Text(
                    text = it,
                    style = theme2.ThemeTextStyles.mediumWeight(
                        theme2.ThemeTextStyles.defaultColor(
                            AppTypography.headlineStyle
                        )
                    )
                )
            }

            // If the phrase is the same, it will be duplicated.
            if (day.noSleepData && day.feedbackPhrase != DiveReadinessFeedback.NoSleepData) {
                // Caption shown when there is no sleep data, followed by a 16-unit spacer. It is
                // skipped when the feedback is already NoSleepData, because the detailed phrase
                // below resolves to this same NoSleepData string.
                Text(
                    text = stringResource(R.string.NoSleepData),
                    style = theme2.ThemeTextStyles.secondaryColor(
                        AppTypography.captionStyle
                    )
                )

                addSpacerHeight(
                    16f,
                    modifier = Modifier
                )
            }

            // Detailed feedback caption that maps every DiveReadinessFeedback value to a string
            // resource. The when is used as an expression with no else, so a new enum constant
            // will not compile until it gets a branch here.
            day.feedbackPhrase?.let {
                val trainingStatus = day.trainingStatus
                val recoveryTimeMins = day.recoveryTimeMins

                // Most cases resolve a string through the current Context. Only Good100 depends on
                // further data from the day.
                val phraseFull =
                    when (it) {
                        // NoData and NoSleepData reuse the plain status strings instead of a
                        // dedicated long phrase.
                        DiveReadinessFeedback.NoData -> LocalContext.current.getString(
                            R.string.NoData
                        )

                        DiveReadinessFeedback.NoSleepData -> LocalContext.current.getString(
                            R.string.NoSleepData
                        )

                        // Good100 picks its text by priority: Productive status first, then
                        // Maintaining, then a recovery time under 1080 minutes (18 hours), then a
                        // random generic line. For example, a Peaking status with 600 recovery
                        // minutes gives the body-battery text, while a null recovery time falls
                        // through to the random pick.
                        DiveReadinessFeedback.Good100 ->
                            when {
                                trainingStatus == TrainingHistoryTrainingStatus.Productive -> LocalContext.current.getString(
                                    R.string.Good100_Boost_Productive
                                )

                                trainingStatus == TrainingHistoryTrainingStatus.Maintaining -> LocalContext.current.getString(
                                    R.string.Good100_Boost_Maintaining
                                )

                                // Recovery time is nullable; the let with == true makes null count
                                // as not under the limit.
                                recoveryTimeMins?.let { minutes ->
                                    minutes < 1080
                                } == true -> LocalContext.current.getString(
                                    R.string.Good100_Boost_BodyBattery
                                )

                                else -> {
                                    // listOfNotNull keeps all four strings because getString
                                    // returns non-null text. The remember key compares list
                                    // contents, so the pick is only redone if the resolved strings
                                    // change, such as after a locale switch.
                                    val l = listOfNotNull(
                                        LocalContext.current.getString(R.string.Good100_1),
                                        LocalContext.current.getString(R.string.Good100_2),
                                        LocalContext.current.getString(R.string.Good100_3),
                                        LocalContext.current.getString(R.string.Good100_4)
                                    )
                                    // The pick is remembered for this list, so the phrase stays
                                    // the same across recompositions. random() throws
                                    // NoSuchElementException on an empty list.
                                    remember(l) { l.random() }
                                }
                            }

                        // Strained and Overreaching training statuses share one combined message.
                        DiveReadinessFeedback.GoodTrainingStatusStrained,
                        DiveReadinessFeedback.GoodTrainingStatusOverreaching -> LocalContext.current.getString(
                            R.string.GoodTrainingHistoryStrainedOverreaching
                        )

                        // Sleep-history good feedback uses its own resource, with no extra data.
                        DiveReadinessFeedback.GoodSleepHistory -> LocalContext.current.getString(
                            R.string.GoodSleepHistory
                        )

                        // Generic good feedback when no specific factor applies.
                        DiveReadinessFeedback.GoodGeneric -> LocalContext.current.getString(R.string.GoodGeneric)
                        DiveReadinessFeedback.ModerateOneSleepScore -> LocalContext.current.getString(
                            R.string.ModerateOneSleepScore
                        )

                        DiveReadinessFeedback.ModerateOneRecoveryTime -> LocalContext.current.getString(
                            R.string.ModerateOneRecoveryTime
                        )

                        DiveReadinessFeedback.ModerateOneJetLag -> LocalContext.current.getString(
                            R.string.ModerateOneJetLag
                        )

                        // The morning body-battery cases share the Moderate string for both
                        // Moderate and Low levels. The Low day, evening and past-sleep-time cases
                        // below keep their own strings.
                        DiveReadinessFeedback.ModerateOneBodyBatteryMorning,
                        DiveReadinessFeedback.LowOneBodyBatteryMorning -> LocalContext.current.getString(
                            R.string.ModerateOneBodyBatteryMorning
                        )

                        DiveReadinessFeedback.ModerateOneBodyBatteryDay -> LocalContext.current.getString(
                            R.string.ModerateOneBodyBatteryDay
                        )

                        DiveReadinessFeedback.ModerateOneBodyBatteryEvening -> LocalContext.current.getString(
                            R.string.ModerateOneBodyBatteryEvening
                        )

                        DiveReadinessFeedback.ModerateOneBodyBatteryPastSleepTime -> LocalContext.current.getString(
                            R.string.ModerateOneBodyBatteryPastSleepTime
                        )

                        DiveReadinessFeedback.ModerateTwoSleepBodyBattery -> LocalContext.current.getString(
                            R.string.ModerateTwoSleepBodyBattery
                        )

                        DiveReadinessFeedback.ModerateTwoSleepRecoveryTime -> LocalContext.current.getString(
                            R.string.ModerateTwoSleepRecoveryTime
                        )

                        DiveReadinessFeedback.ModerateTwoSleepJetLag -> LocalContext.current.getString(
                            R.string.ModerateTwoSleepJetLag
                        )

                        DiveReadinessFeedback.ModerateTwoSleepHistory -> LocalContext.current.getString(
                            R.string.ModerateTwoSleepHistory
                        )

                        DiveReadinessFeedback.ModerateTwoBodyBatteryRecoveryTime -> LocalContext.current.getString(
                            R.string.ModerateTwoBodyBatteryRecoveryTime
                        )

                        DiveReadinessFeedback.ModerateTwoBodyBatteryJetLag -> LocalContext.current.getString(
                            R.string.ModerateTwoBodyBatteryJetLag
                        )

                        DiveReadinessFeedback.ModerateTwoBodyBatterySleepHistory -> LocalContext.current.getString(
                            R.string.ModerateTwoBodyBatterySleepHistory
                        )

                        DiveReadinessFeedback.ModerateTwoRecoveryTimeJetLag -> LocalContext.current.getString(
                            R.string.ModerateTwoRecoveryTimeJetLag
                        )

                        DiveReadinessFeedback.ModerateTwoRecoveryTimeSleepHistory -> LocalContext.current.getString(
                            R.string.ModerateTwoRecoveryTimeSleepHistory
                        )

                        DiveReadinessFeedback.ModerateTwoJetLagSleepHistory -> LocalContext.current.getString(
                            R.string.ModerateTwoJetLagSleepHistory
                        )

                        // Generic moderate feedback is not tied to any single factor.
                        DiveReadinessFeedback.ModerateGeneric -> LocalContext.current.getString(R.string.ModerateGeneric)
                        DiveReadinessFeedback.LowOneSleepScore -> LocalContext.current.getString(R.string.LowOneSleepScore)
                        DiveReadinessFeedback.LowOneRecoveryTime -> LocalContext.current.getString(
                            R.string.LowOneRecoveryTime
                        )

                        DiveReadinessFeedback.LowOneJetLag -> LocalContext.current.getString(R.string.LowOneJetLag)
                        DiveReadinessFeedback.LowOneBodyBatteryDay -> LocalContext.current.getString(
                            R.string.LowOneBodyBatteryDay
                        )

                        DiveReadinessFeedback.LowOneBodyBatteryEvening -> LocalContext.current.getString(
                            R.string.LowOneBodyBatteryEvening
                        )

                        DiveReadinessFeedback.LowOneBodyBatteryPastSleepTime -> LocalContext.current.getString(
                            R.string.LowOneBodyBatteryPastSleepTime
                        )

                        DiveReadinessFeedback.LowTwoSleepBodyBattery -> LocalContext.current.getString(
                            R.string.LowTwoSleepBodyBattery
                        )

                        DiveReadinessFeedback.LowTwoSleepRecoveryTime -> LocalContext.current.getString(
                            R.string.LowTwoSleepRecoveryTime
                        )

                        DiveReadinessFeedback.LowTwoSleepJetLag -> LocalContext.current.getString(
                            R.string.LowTwoSleepJetLag
                        )

                        DiveReadinessFeedback.LowTwoBodyBatteryRecoveryTime -> LocalContext.current.getString(
                            R.string.LowTwoBodyBatteryRecoveryTime
                        )

                        DiveReadinessFeedback.LowTwoBodyBatteryJetLag -> LocalContext.current.getString(
                            R.string.LowTwoBodyBatteryJetLag
                        )

                        DiveReadinessFeedback.LowTwoRecoveryTimeJetLag -> LocalContext.current.getString(
                            R.string.LowTwoRecoveryTimeJetLag
                        )

                        // Generic low feedback is not tied to any single factor.
                        DiveReadinessFeedback.LowGeneric -> LocalContext.current.getString(R.string.LowGeneric)
                        DiveReadinessFeedback.PoorOneSleepScore -> LocalContext.current.getString(R.string.PoorOneSleepScore)
                        DiveReadinessFeedback.PoorOneRecoveryTime -> LocalContext.current.getString(
                            R.string.PoorOneRecoveryTime
                        )

                        DiveReadinessFeedback.PoorOneJetLag -> LocalContext.current.getString(R.string.PoorOneJetLag)
                        DiveReadinessFeedback.PoorOneBodyBattery -> LocalContext.current.getString(R.string.PoorOneBodyBattery)
                        DiveReadinessFeedback.PoorTwoSleepBodyBattery -> LocalContext.current.getString(
                            R.string.PoorTwoSleepBodyBattery
                        )

                        DiveReadinessFeedback.PoorTwoSleepRecoveryTime -> LocalContext.current.getString(
                            R.string.PoorTwoSleepRecoveryTime
                        )

                        DiveReadinessFeedback.PoorTwoSleepJetLag -> LocalContext.current.getString(
                            R.string.PoorTwoSleepJetLag
                        )

                        DiveReadinessFeedback.PoorTwoBodyBatteryRecoveryTime -> LocalContext.current.getString(
                            R.string.PoorTwoBodyBatteryRecoveryTime
                        )

                        DiveReadinessFeedback.PoorTwoBodyBatteryJetLag -> LocalContext.current.getString(
                            R.string.PoorTwoBodyBatteryJetLag
                        )

                        DiveReadinessFeedback.PoorTwoRecoveryTimeJetLag -> LocalContext.current.getString(
                            R.string.PoorTwoRecoveryTimeJetLag
                        )

                        // Generic poor feedback; the remaining cases cover DCS, decompression,
                        // oxygen exposure and surface interval conditions.
                        DiveReadinessFeedback.PoorGeneric -> LocalContext.current.getString(R.string.PoorGeneric)
                        // DCS-risk phrases are detailed text only. Whether the warning card
                        // appears depends on the day's flags checked earlier, not on this value.
                        DiveReadinessFeedback.IncreasedDcsRiskRecoveryTime -> LocalContext.current.getString(
                            R.string.IncreasedDcsRiskRecoveryTime
                        )

                        DiveReadinessFeedback.IncreasedDcsRiskVeryRecentExercise -> LocalContext.current.getString(
                            R.string.IncreasedDcsRiskVeryRecentExercise
                        )

                        DiveReadinessFeedback.IncreasedDcsRiskRecentIntenseExercise -> LocalContext.current.getString(
                            R.string.IncreasedDcsRiskRecentIntenseExercise
                        )

                        // Decompression cases each get their own detail text. shortSubtitle gives
                        // both of them the same missed-deco status row.
                        DiveReadinessFeedback.ViolatedDecoCeiling -> LocalContext.current.getString(
                            R.string.ViolatedDecoCeiling
                        )

                        DiveReadinessFeedback.MissedDecoStop -> LocalContext.current.getString(
                            R.string.MissedDecoStop
                        )

                        // The CNS and OTU cases use the Row2 resources here, while shortSubtitle
                        // supplies the matching row with the numeric CNS or OTU value.
                        DiveReadinessFeedback.CNSOverLimit -> LocalContext.current.getString(
                            R.string.DiveReadinessCnsOverlimitRow2
                        )

                        DiveReadinessFeedback.OTUOverLimit -> LocalContext.current.getString(
                            R.string.DiveReadinessOtuOverlimitRow2
                        )

                        DiveReadinessFeedback.CNSNearLimit -> LocalContext.current.getString(
                            R.string.DiveReadinessCnsNearlimitRow2
                        )

                        DiveReadinessFeedback.OTUNearLimit -> LocalContext.current.getString(
                            R.string.DiveReadinessOtuNearlimitRow2
                        )

                        // CNSElevated has no OTU counterpart in this mapping.
                        DiveReadinessFeedback.CNSElevated -> LocalContext.current.getString(
                            R.string.DiveReadinessCnsElevatedRow2
                        )

                        // Surface-interval cases pair with shortSubtitle, which shows the relative
                        // time since the activity started.
                        DiveReadinessFeedback.SurfaceInterval10Min -> LocalContext.current.getString(
                            R.string.surfaceInterval10MinsRow2
                        )

                        DiveReadinessFeedback.SurfaceInterval1Hr -> LocalContext.current.getString(
                            R.string.surfaceInterval1HrRow2
                        )
                    }

                // The detailed phrase is always drawn as a secondary-colour caption under the
                // headline.
                Text(
                    text = phraseFull,
                    style = theme2.ThemeTextStyles.secondaryColor(
                        AppTypography.captionStyle
                    )
                )
            }
        }

        // The cutoff is the current epoch time minus two days (172,800,000 ms). Epoch milliseconds
        // do not depend on time zone, so the UTC Calendar only supplies "now".
        val lastSynced =
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis - 2.toDuration(DurationUnit.DAYS).inWholeMilliseconds
        // Session details are only shown for data from the last two days.
        val wasRecentlySynced = day.lastUpdatedUtc.dateTime.millis >= lastSynced
        // The comparison is inclusive, so data updated exactly 48 hours ago still shows the
        // session section.
        if (wasRecentlySynced) {
            // The session section header and its rows appear only inside this recent-data branch.
            HeaderRow(stringResource(R.string.sessionDetailsTitle))
            // shortSubtitle returns null unless the recent dive is significant and it has text to
            // show. The diving-status row is omitted on null.
            shortSubtitle(
                day,
                activity
            )?.let {
                // Non-clickable row whose subtitle is the short status text computed just above.
                titleSubtitleRow(
                    title =
                        stringResource(R.string.divingStatusTitle),
                    subtitle = it
                )
            }

            // The details row has no icon and reports index 0. Its subtitle depends only on
            // whether the day has dives.
            linkRow(
                title = stringResource(R.string.tabLabelDetails),
                subtitle = stringResource(if (day.hasDives) R.string.sessionDescription_Two else R.string.sessionDescription_Unknown),
                showIcon = false,
                onClick = {
                    onRowSelected(0)
                }
            )
        }

        // The seven-day header and the factor rows below are shown whether or not the data is
        // recent.
        HeaderRow(stringResource(R.string.sevenDayTitle))

        // The jet-lag row is hidden when the status is null or Unknown. Otherwise each severity
        // maps to its own status string, and a tap reports index 1.
        day.jetLagStatus?.let { jetLagStatus ->
            if (jetLagStatus != DiveReadinessJetLagSeverity.Unknown) {
                linkRow(
                    title = stringResource(R.string.readinessFactorTitle_JetLag),
                    subtitle =
                        stringResource(
                            when (jetLagStatus) {
                                DiveReadinessJetLagSeverity.Unknown -> R.string.unknownStatus
                                DiveReadinessJetLagSeverity.None -> R.string.diveReadiness_noneStatus
                                DiveReadinessJetLagSeverity.Slight -> R.string.diveReadiness_slightStatus
                                DiveReadinessJetLagSeverity.Moderate -> R.string.diveReadiness_moderateStatus
                                DiveReadinessJetLagSeverity.Significant -> R.string.diveReadiness_significantStatus
                                DiveReadinessJetLagSeverity.Severe -> R.string.diveReadiness_severeStatus
                            }
                        ),
                    showIcon = true,
                    onClick = {
                        onRowSelected(1)
                    }
                )
            }
        }

        // Sleep row, index 2. Scores below 60 are Poor, 60 to 79 Fair, 80 to 89 Good, and 90 and
        // up Excellent, so 85 shows as Good. A null score shows "--".
        linkRow(
            title = stringResource(R.string.executiveFunction_sleepTitle),
            subtitle =
                day.sleepScore?.let { sleepScore ->
                    val sleepState = when {
                        sleepScore < 60 -> {
                            SleepState.Poor
                        }

                        sleepScore < 80 -> {
                            SleepState.Fair
                        }

                        sleepScore < 90 -> {
                            SleepState.Good
                        }

                        else -> {
                            SleepState.Excellent
                        }
                    }

                    // The state label and the integer-formatted score are joined for display.
                    // Integer formatting follows the default locale's digits and grouping.
                    listOfNotNull(
                        sleepState.displayString(),
                        NumberFormat.getIntegerInstance().format(day.sleepScore)
                    ).joinToDisplayString()
                } ?: "--",
            showIcon = true,
            onClick = {
                onRowSelected(2)
            }
        )

        // Recovery row, index 3. It converts minutes to a readable span and shows "--" when
        // recovery time is null.
        linkRow(
            title = stringResource(R.string.readinessFactorTitle_RecoveryTime),
            subtitle =
                day.recoveryTimeMins?.let { recoveryTimeMins ->
                    val duration = recoveryTimeMins.toDuration(DurationUnit.MINUTES)
                    let {
                        val recoveryHours =
                            duration.toLong(DurationUnit.HOURS).toInt()
                        // Truncated hour count formatted as an integer for the hour-based strings.
                        val hourFormat =
                            NumberFormat.getIntegerInstance().format(recoveryHours)
                        when {
                            // Under 60 minutes truncates to 0 hours and shows the "less than 1
                            // hour" text.
                            recoveryHours == 0 -> stringResource(R.string.priorWatchDay_lessThan1Hr)
                            // Exactly one truncated hour (60 to 119 minutes) uses the singular
                            // unit; 2 to 72 hours use the plural hours string in the else branch.
                            recoveryHours == 1 -> stringResource(
                                R.string.oneHourUnit_singular,
                                hourFormat
                            )

                            // Above 72 hours, whole days are shown with half-day rounding on the
                            // leftover hours. For 80 hours, days is 3 and the remainder 8 is in 7
                            // to 17, giving 3.5 days. For 90 hours, the remainder is 18, giving 4
                            // days. For 75 hours, the remainder is 3, giving 3 days.
                            recoveryHours > 72 -> {
                                val days = duration.toLong(DurationUnit.DAYS)
                                val remainderHours = recoveryHours % 24
                                if (7 <= remainderHours && remainderHours < 18) {
                                    stringResource(
                                        R.string.daysUnit_plural,
                                        NumberFormat.getNumberInstance().format(days + .5)
                                    )
                                } else {
                                    // A remainder of 18 or more rounds up to the next whole day;
                                    // below 7 it rounds down.
                                    val adjustedDuration =
                                        if (remainderHours >= 18) days + 1 else days
                                    stringResource(
                                        R.string.daysUnit_plural,
                                        NumberFormat.getIntegerInstance().format(adjustedDuration)
                                    )
                                }
                            }

                            else -> stringResource(
                                id = R.string.hoursUnit_plural,
                                hourFormat
                            )
                        }
                    }
                } ?: "--",
            showIcon = true,
            onClick = {
                onRowSelected(3)
            }
        )

        // Body battery row, index 4. It shows the integer value or "--" when absent.
        linkRow(
            title = stringResource(R.string.executiveFunction_title),
            subtitle =
                day.bodyBattery?.let { bodyBattery ->
                    NumberFormat.getIntegerInstance().format(bodyBattery)
                } ?: "--",
            showIcon = true,
            onClick = {
                onRowSelected( 4)
            }
        )

        // Sleep history row, index 5. It shows the average's display string or "--".
        linkRow(
            title = stringResource(R.string.readinessFactorTitle_SleepHistory),
            subtitle = day.sleepHistoryAverage?.displayString() ?: "--",
            showIcon = true,
            onClick = {
                onRowSelected( 5)
            }
        )

        // Training history row, index 6. Invalid maps to no resource, so it shows "--" just like a
        // null status. Every other status has its own string.
        linkRow(
            title =
                stringResource(R.string.readinessFactorTitle_TrainingHistory),
            subtitle =
                day.trainingStatus?.let {
                    when (it) {
                        TrainingHistoryTrainingStatus.Invalid -> null
                        TrainingHistoryTrainingStatus.NoStatus -> R.string.noStatus
                        TrainingHistoryTrainingStatus.Detraining -> R.string.diveReadiness_detrainingStatus
                        TrainingHistoryTrainingStatus.Unproductive -> R.string.diveReadiness_unproductiveStatus
                        TrainingHistoryTrainingStatus.Overreaching -> R.string.diveReadiness_OverreachingStatus
                        TrainingHistoryTrainingStatus.Maintaining -> R.string.diveReadiness_maintainingStatus
                        TrainingHistoryTrainingStatus.Recovery -> R.string.diveReadiness_recoveryStatus
                        TrainingHistoryTrainingStatus.Peaking -> R.string.diveReadiness_peakingStatus
                        TrainingHistoryTrainingStatus.Productive -> R.string.diveReadiness_productiveStatus
                        TrainingHistoryTrainingStatus.Strained -> R.string.diveReadiness_strainedStatus
                    }
                }?.let {
                    stringResource(it)
                } ?: "--",
            showIcon = true,
            onClick = {
                onRowSelected(6)
            }
        )
    }
}

/**
 * Placeholder shown when there is no day. It is a centred column with a lightbulb badge, a title
 * and a detail line, and it scrolls so pull-to-refresh still has content to drag.
 */
@Composable
internal fun emptyDayView() {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(color = GdsTheme.colors.background)
                .padding(
                    horizontal = 32.dp,
                    vertical = 48.dp
                ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 65 dp surface-coloured circle holds the icon. The icon's own align modifier centres
        // it, overriding the box's TopStart default.
        Box(
            modifier =
                Modifier
                    .size(65.dp)
                    .background(
                        color = GdsTheme.colors.surface,
                        shape = CircleShape,
                    ),
            contentAlignment = Alignment.TopStart
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(R.drawable.lightbulb),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                tint = GdsTheme.colors.icon,
            )
        }

        // Spacing is 16 between the badge and title, then 8 between title and detail.
        addSpacerHeight(16f, modifier = Modifier)

        Text(
            text =
                stringResource(R.string.diveReadiness_dayUnavailable),
            style = theme2.ThemeTextStyles.defaultColor(
                AppTypography.titleStyle
            ),
            textAlign = TextAlign.Center
        )

        addSpacerHeight(8f, modifier = Modifier)

        Text(
            text = stringResource(R.string.diveReadiness_dayUnavailableDetail),
            style = theme2.ThemeTextStyles.defaultColor(
                AppTypography.bodyStyle
            ),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun linkRow(
    title: String,
    subtitle: String? = null,
    showIcon: Boolean,
    onClick: () -> Unit) {
    // Tappable full-width row. The Surface overload that takes onClick supplies the click
    // handling, and ReadinessLinkRow draws the content.
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        onClick = onClick,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        ReadinessLinkRow(
            title = title, subtitle = subtitle, showIcon = showIcon)
    }
}

/**
 * Pull-to-refresh comes from the material (not material3) pullrefresh API, which needs the
 * ExperimentalMaterialApi opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun showReadinessDay(
    day: ReadinessDayData?,
    refreshing: Boolean,
    activity: DiveActivity?,
    onRowSelected: (Int) -> Unit,
    onRefreshStarted: () -> Unit,
) {
    // The refresh state follows the caller's refreshing flag. A pull gesture only calls
    // onRefreshStarted, and the caller must flip refreshing to show and hide the spinner.
    val pullRefreshState = rememberPullRefreshState(refreshing, { onRefreshStarted() })
    Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
        // Allow pull to refresh even if day is null

        if (day != null) {
            // A non-null day gets the full data view; null gets the placeholder.
            dataDayView(
                day = day,
                activity = activity,
                onRowSelected = onRowSelected
            )
        } else {
            emptyDayView()
        }

        // Declared after the content, so the Box draws the indicator on top at the top centre.
        PullRefreshIndicator(refreshing, pullRefreshState, modifier = Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Draws the readiness arc. When a score is shown, every section is coloured and the fill value is
 * score / 100, so 72 gives 0.72. With no score, only the section matching day.state is coloured,
 * and only if the day is not blocked; the rest use the track colour and the fill value is null.
 */
@Composable
internal fun readinessGauge(
    modifier: Modifier,
    day: ReadinessDayData
) {
    val gaugeTrackColor = GdsTheme.colors.trackBackground
    // Remembered without a key, so the reversed state list is built once and kept across
    // recompositions. Each state becomes one 0.25 section in that reversed order.
    val states = remember { DiveReadinessState.values().reversed() }
    // The score is dropped when sleep score is missing or the day or its classification is
    // blocked.
    val classificationBlocked = day.classificationBlocked
    // Show the score if all critical components are available.
    val score = day.score.takeUnless {
        day.sleepScore == null || day.isBlocked || classificationBlocked
    }
    val gaugeSections =
        if (score != null) {
            // With a score, every state section keeps its own colour.
            states.map { state ->
                GaugeSection(0.25f, state.color())
            }
        } else {
            states.map { state ->
                GaugeSection(
                    0.25f,
                    if (day.state == state) {
                        // A blocked day greys out even its matching section, so the gauge shows
                        // only track colour.
                        if (day.isBlocked || classificationBlocked)
                            gaugeTrackColor
                        else
                            state.color()
                    } else {
                        gaugeTrackColor
                    }
                )
            }
        }

    // 36.sp converted to dp and multiplied by 175/36 equals 175.sp in dp. The gauge and its 10.sp
    // stroke therefore grow with the user's font scale.
    ArcGauge(
        modifier =
        modifier
            .size(
                with(LocalDensity.current) { 36.sp.toDp() } * (175f / 36f)
            ),
        sections = ArrayList(gaugeSections),
        minValue = score?.div(100f),
        maxValue = null,
        animated = false,
        strokeWidth =
            with(LocalDensity.current) { 10.sp.toDp() },
        cornerRadius = 2.dp,
        useGradient = false,
        showKnobs = false,
        labelFormatter = ReadinessGaugeContent(day, score),
    )
}

/**
 * Same full-width surface as linkRow but without onClick, so this row is not tappable.
 */
@Composable
internal fun titleSubtitleRow(
    title: String,
    subtitle: String?,
) {
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface
    ) {
        StandardTitleSubtitleRow(
            title = title,
            subtitle = subtitle,
        )
    }
}

/**
 * Rounded warning card that uses the dive theme's sixth colour as background and the warning
 * colour for content. WarningCardContent(day, activity) yields a composable that is invoked at
 * once.
 */
@Composable
internal fun warningCard(modifier: Modifier, day: ReadinessDayData, activity: DiveActivity?) {
    val colorPalette = DiveTheme.colors

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = colorPalette.sixthColor,
        contentColor = GdsTheme.colors.warning,
    ) {
        WarningCardContent(day, activity)()
    }
}

/**
 * Returns the short diving-status text, or null when the recent dive is not significant. Any case
 * without its own text returns whatever shortSubtitleComposable yields, which is null by default.
 */
@Composable
internal fun shortSubtitle(
    day: ReadinessDayData,
    activity: DiveActivity?,
    shortSubtitleComposable: @Composable () -> String? = {
        null
    }
): String? {
    // A null classification counts as not significant.
    val recentDiveSignificant = day.recentDiveClassification?.isSignificant() ?: false

    if (!recentDiveSignificant) {
        return null
    }

    return when (day.feedbackPhrase) {
        DiveReadinessFeedback.SurfaceInterval10Min,
        DiveReadinessFeedback.SurfaceInterval1Hr -> {
            // Surface-interval feedback shows the relative time from the activity's start to now.
            // A missing activity returns the fallback from the whole function through the elvis
            // return. A null relative time also uses the fallback.
            DiveUtil.relativeTimeLastSyncTodayOrNull(
                activity?.startTime
                    ?: return shortSubtitleComposable(),
                AppUtils.rememberCurrentTime().run { value.dateTime }
            ) ?: shortSubtitleComposable()
        }

        // All three CNS cases show the day's CNS value, formatted by the locale's number
        // formatter.
        DiveReadinessFeedback.CNSOverLimit,
        DiveReadinessFeedback.CNSNearLimit,
        DiveReadinessFeedback.CNSElevated,
        ->
            stringResource(
                R.string.diveReadiness_cnsRow,
                NumberFormat.getNumberInstance().format(day.cns)
            )

        // Both OTU cases show the day's OTU value, formatted by the locale's number formatter.
        DiveReadinessFeedback.OTUOverLimit,
        DiveReadinessFeedback.OTUNearLimit,
        ->
            stringResource(
                R.string.diveReadiness_otuRow,
                NumberFormat.getNumberInstance().format(day.otus)
            )

        // Both decompression cases share one fixed status string with no number.
        DiveReadinessFeedback.MissedDecoStop,
        DiveReadinessFeedback.ViolatedDecoCeiling,
        ->
            stringResource(R.string.diveReadiness_missedDecoRow)

        else -> shortSubtitleComposable()
    }
}

/**
 * Maps a classification to a yes/no significance. Only SIGNIFICANT and VERY_SIGNIFICANT are true.
 * The when has no else, so a new classification constant must be placed in one of the two groups
 * before this compiles.
 */
fun DiveReadinessFactorClassification.isSignificant(): Boolean {
    return when (this) {
        DiveReadinessFactorClassification.NOT_AVAILABLE,
        DiveReadinessFactorClassification.NOT_SIGNIFICANT,
        DiveReadinessFactorClassification.`$UNKNOWN`,
        -> false

        DiveReadinessFactorClassification.SIGNIFICANT,
        DiveReadinessFactorClassification.VERY_SIGNIFICANT,
        -> true
    }
}
