/*
 * Callbacks raised by the gear list for adding gear, selecting gear, and selecting or removing a
 * dive device.
 */
package app.gear.list;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary;

public interface GearListListener {
    void onAddGear();

    void onDeviceRemoved(DiveDeviceInfo diveDeviceInfo);

    void onDeviceSelected(DiveDeviceInfo diveDeviceInfo);

    void onGearSelected(GearSummary gearSummary);
}
