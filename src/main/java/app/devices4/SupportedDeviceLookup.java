/*
 * Matches strings against the display names of the SupportedDevices enum.
 */
package app.devices4;

import com.garmin.android.apps.dive.devices.SupportedDevices;
import java.util.ArrayList;
import java.util.Set;

public final class SupportedDeviceLookup {

    public static SupportedDevices findSupportedDevice(String str) {
        SupportedDevices found = null;
        if (str != null) {
            for (SupportedDevices candidate : SupportedDevices.values()) {
                // This is a case-sensitive substring match taken in enum order. The first constant
                // whose display name occurs in str wins, even if a later name also occurs. A null
                // str or no match returns null.
                if (kotlin.text.StringsKt.contains(str, String.valueOf(candidate.getDisplayName()), false)) {
                    found = candidate;
                    break;
                }
            }
        }
        return found;
    }

    public static Set getSupportedDeviceNames() {
        SupportedDevices[] values = SupportedDevices.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (SupportedDevices device : values) {
            // String.valueOf turns a null display name into the text "null", and duplicate names
            // collapse in the set.
            String displayName = String.valueOf(device.getDisplayName());
            arrayList.add(displayName);
        }
        return kotlin.collections.CollectionsKt.toSet(arrayList);
    }
}
