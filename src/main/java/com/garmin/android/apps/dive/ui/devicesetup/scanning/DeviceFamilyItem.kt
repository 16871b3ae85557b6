package com.garmin.android.apps.dive.ui.devicesetup.scanning

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.common.compose.components.ImageTitleSelectionRowView
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilySelectionFragment.FamilySelectionRow

/** One family row: its title and icon; a tap moves the wizard on with the families of the row. */
@Composable
fun DeviceFamilySelectionFragment.DeviceFamilyItem(row: FamilySelectionRow) {
    val onClick = remember(this, row) { FamilySelectionCallback(this, row) }
    val title = when (row) {
        FamilySelectionRow.DiveComputer -> stringResource(R.string.device_family_dive_computer_p17)
        FamilySelectionRow.Transceiver ->
            stringResource(R.string.device_family_sensor_format_p17, stringResource(R.string.device_family_sensor_name_p17))
        FamilySelectionRow.Buoy ->
            stringResource(R.string.device_family_buoy_format_p17, stringResource(R.string.device_family_buoy_name_p17))
    }
    val family = when (row) {
        FamilySelectionRow.DiveComputer -> DeviceFamily.DiveComputer
        FamilySelectionRow.Transceiver -> DeviceFamily.Sensor
        FamilySelectionRow.Buoy -> DeviceFamily.Buoy
    }
    ImageTitleSelectionRowView(
        modifier = Modifier.clickable { onClick.invoke() },
        title = title,
        iconRes = family.getIconResId(),
    )
}
