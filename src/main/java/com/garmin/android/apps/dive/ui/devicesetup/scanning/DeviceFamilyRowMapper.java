/*
 * Sorts the four device families into three selection rows, with both dive computer kinds sharing
 * one row. FamilySelectionCallback applies this mapping in reverse by keeping every family that
 * maps to a chosen row.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import com.garmin.android.apps.dive.devices.DeviceFamily;
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilySelectionFragment.FamilySelectionRow;

import kotlin.NoWhenBranchMatchedException;

public abstract class DeviceFamilyRowMapper {
    // Maps a device family to the selection row that groups it
    public static final FamilySelectionRow toSelectionRow(DeviceFamily deviceFamily) {
        // A null argument makes the enum switch throw NullPointerException before any case is
        // tried.
        switch (deviceFamily) {
            case DiveComputer:
            case StandaloneDiveComputer:
                return FamilySelectionRow.DiveComputer;
            case Sensor:
                // Sensor devices are listed under the Transceiver row, not under a row of their
                // own.
                return FamilySelectionRow.Transceiver;
            case Buoy:
                return FamilySelectionRow.Buoy;
            default:
                // Reached only by a DeviceFamily constant that none of the cases above lists.
                throw new NoWhenBranchMatchedException();
        }
    }
}
