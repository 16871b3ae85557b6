/*
 * Builds the scrolling Compose body of the transmitter details screen from one diver's model and
 * the diver and buoy configs. Content draws two sections: a status block with the last-active time
 * and battery, then details such as network, id, versions, power, maximum depth and capabilities.
 * Every row is rendered through the row composables of the owning TsbTransmitterDetailsFragment.
 * Missing values fall back to stringOrDefault, a dash or the unknown string rather than dropping a
 * row, so the row order stays fixed.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import battery.getBatteryIconResId
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.tsb.BatteryHelper.BatterySource
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import sections.SectionHeader
import strings.stringOrDefault
import java.text.NumberFormat
import theme2.getColors

/**
 * Holds no mutable state, so every row is rebuilt from the constructor arguments each time Content
 * recomposes.
 */
internal class TransmitterDetailsContent(
    private val diver: DiverModel,
    private val fragment: TsbTransmitterDetailsFragment,
    private val context: Context,
    val diverConfig: DiverConfig?,
    val buoyConfig: BuoyConfig,
) {
    @Composable
    fun Content() {
        Column(
            modifier =
                Modifier
                    // Enables nestedScroll support for components in the layouts hierarchy
                    // depending on ComposeView
                    .nestedScroll(connection = rememberNestedScrollInteropConnection())
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(stringResource(id = R.string.transmitter_title))

            // Timestamps count seconds from 1989-12-31 00:00 UTC
            val updateTime = diver.lastUpdateTime?.let {
                // Adding 631065600 seconds moves the count onto the Unix epoch before it is turned
                // into milliseconds. For example, a raw value of 86400 becomes 631152000000 ms,
                // which is 1990-01-01 00:00 UTC, shown in the device's default zone. Doing the sum
                // in Long keeps the multiplication by 1000 from overflowing 32 bits, and a null
                // lastUpdateTime leaves updateTime null.
                DateTime(
                    (it.toLong() + 631065600L) * 1000L,
                )
            }

            // The timeout text comes from the diver's freshness and is formatted with the
            // composition's local context rather than the constructor's context.
            val timeout = stringResource(
                id = R.string.transmitter_timeout_display_string,
                diver.freshness.getTimeoutDisplayString(LocalContext.current),
            )

            val dateText = updateTime?.let { DateTimeFormat.shortDate().print(it) }.stringOrDefault()
            // Date and time are formatted separately so each can fall back on its own, and with no
            // update time the time slot shows a dash.
            val lastCheckedFormattedTime = updateTime?.let { DateTimeFormat.shortTime().print(it) }
                ?: stringResource(R.string.dash)

            val lastActiveOnDateAtTime =
                stringResource(R.string.fp_pairing_last_active_on_date_at_time, dateText, lastCheckedFormattedTime)

            fragment.AppListRow(
                text = timeout,
                suffixText = stringResource(
                    id = R.string.transmitter_timeout_last_active_duration,
                    lastActiveOnDateAtTime,
                ),
            )

            // A missing battery state shows the unknown string, and the icon below then receives a
            // null percentage.
            val batteryString =
                diver.batteryState?.displayString(context) ?: stringResource(R.string.unknown)

            fragment.AppListRow(
                text = stringResource(id = R.string.battery_level, batteryString),
                suffixComposable = {
                    val resId = getBatteryIconResId(
                        false,
                        diver.batteryState?.percentage,
                        BatterySource.Transmitter,
                    )
                    Image(
                        painter = painterResource(id = resId),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(getColors().iconTint),
                    )
                },
            )

            SectionHeader(stringResource(id = R.string.transmitter_details))

            fragment.AppListRow(
                text = stringResource(
                    id = R.string.transmitter_network,
                ),
                suffixText = diver.networkDisplayName,
            )

            fragment.AppListRow(
                text = stringResource(id = R.string.transmitter_id),
                suffixText = diver.displayId,
            )

            // The version goes through a Float and the default-locale NumberFormat, so 2.10 prints
            // as 2.1, or as 2,1 under a comma-decimal locale. A null config or version falls to
            // stringOrDefault.
            fragment.AppListRow(
                text = stringResource(
                    id = R.string.transmitter_version,
                ),
                suffixText = diverConfig?.softwareVersionFormatted?.toFloat()
                    ?.let { NumberFormat.getNumberInstance().format(it) }.stringOrDefault(),
            )

            // Both version rows take the same configs and differ only in the participant,
            // Transmitter first and then Watch.
            fragment.RenriLioVersionRow(
                buoyConfig,
                diverConfig,
                TsbTransmitterDetailsFragment.RenriLioNetworkParticipant.Transmitter,
            )
            fragment.RenriLioVersionRow(
                buoyConfig,
                diverConfig,
                TsbTransmitterDetailsFragment.RenriLioNetworkParticipant.Watch,
            )

            fragment.AppListRow(
                text = stringResource(id = R.string.transmitter_power),
                suffixText = diverConfig?.transmitPower?.getString(LocalContext.current).stringOrDefault(),
            )

            // Maximum depth is formatted with showRate set to true, and a null pressure value
            // falls to stringOrDefault.
            fragment.AppListRow(
                text = stringResource(R.string.watch_max_depth),
                suffixText =
                    diver.maxPressureValue?.formatWithRate(
                        LocalContext.current,
                        showRate = true,
                    ).stringOrDefault(),
            )

            fragment.TransmitterCapabilities(diver, buoyConfig)

            // A 16 dp full-width strip painted with the list row background closes the column
            // below the capabilities.
            Spacer(
                modifier =
                    Modifier
                        .height(16.dp)
                        .fillMaxWidth()
                        .background(getColors().listRowBackground),
            )
        }
    }
}
