/*
 * Builds the pre-dive checklist inside the card from the diver and buoy configs. From top to
 * bottom it shows an instruction title, then rows for any required transmitter or computer
 * software updates, then a low-battery row and a messaging row when a messaging state exists. A
 * location row always follows, and a settings hint appears when messaging permission is off or
 * location is disabled. All rows go through DiverCardComponents, which sets their spacing and text
 * styles.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.dto.BatteryLevel
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.tsb.PreDiveCheckState
import com.garmin.android.apps.dive.ui.tsb.PreDiveDeviceUpdate
import app.onboarding3.Utils2
import tsb.DeviceUpdateChecker
import theme2.GdsKt
import theme2.defaultColor
import theme2.mediumWeight
import theme2.secondaryColor
import java.text.NumberFormat

class PreDiveCheckViewContent (private val diverConfig: DiverConfig, private val buoyConfig: BuoyConfig) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.pre_dive_instruction),
                style = GdsKt.defaultTheme.titleStyle.defaultColor().mediumWeight
            )
            Utils2.addSpacerHeight(0, Modifier)
            // Computed once and used by both the messaging row and the closing hint; null means no
            // messaging row.
            val messagingState = diverConfig.getMessagingState(buoyConfig)
            // Each update kind in the result adds its own row, and an empty result adds none.
            val findRequiredUpdates = DeviceUpdateChecker.getRequiredUpdates(diverConfig, buoyConfig)
            if (findRequiredUpdates.contains(PreDiveDeviceUpdate.Transmitter)) {
                // generic_parameters is filled with the localized part name, and the result
                // becomes the text under the invalid-software title.
                val label = stringResource(
                    R.string.generic_parameters,
                    stringResource(R.string.transmitter)
                )
                DiverCardComponents.invalidSoftwareRow(
                    label,
                    R.string.invalid_transmitter_software
                )
            }
            if (findRequiredUpdates.contains(PreDiveDeviceUpdate.Computer)) {
                val label2 = stringResource(
                    R.string.generic_parameters,
                    stringResource(R.string.computer)
                )
                DiverCardComponents.invalidSoftwareRow(label2, R.string.invalid_computer_software)
            }
            val batteryState = diverConfig.batteryState
            // Only the ThirtyThree and Zero levels count as low. The description always shows 33,
            // formatted for the locale, whichever of the two levels matched.
            if (batteryState == BatteryLevel.ThirtyThree || batteryState == BatteryLevel.Zero) {
                DiverCardComponents.preDiveCheckRow(
                    DiverCardLambdas.iconLambda,
                    R.string.battery,
                    stringResource(
                        R.string.battery_low_description,
                        NumberFormat.getIntegerInstance().format(33L)
                    )
                )
            }
            if (messagingState != null) {
                DiverCardComponents.preDiveCheckRowResource(
                    icon = {
                        AppIcons.getMessageIcon(
                            messagingState
                        )
                    },
                    titleTextId = if (messagingState == PreDiveCheckState.NotPaired) R.string.no_messaging_title else R.string.messaging_title,
                    descriptionTextId = messagingState.secondaryTextId ?: R.string.messaging_enabled
                )
            }
            // A null locationEnabled counts as disabled, which also triggers the settings hint
            // below.
            val locationEnabled = diverConfig.locationEnabled ?: false
            DiverCardComponents.preDiveCheckRowResource(
                icon = { AppIcons.getLocationIcon(locationEnabled) },
                titleTextId = R.string.no_location_title,
                descriptionTextId = if (locationEnabled) R.string.location_enabled else R.string.location_disabled
            )
            if (messagingState == PreDiveCheckState.PermissionOff || !locationEnabled) {
                Text(
                    text = stringResource(R.string.enable_disable_settings),
                    style = GdsKt.defaultTheme.captionStyle.secondaryColor()
                )
            }
        }
    }
}
