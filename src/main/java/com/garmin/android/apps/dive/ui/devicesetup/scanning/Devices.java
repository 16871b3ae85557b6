/*
 * Carries a list of found devices as a ScanResult value. equals and hashCode delegate to the
 * ArrayList, so two Devices holding equal elements in the same order are equal, but [a, b] and [b,
 * a] are not.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import java.util.ArrayList;

public final class Devices implements ScanResult {

    /**
     * Must be non-null, because equals and hashCode call it without a check.
     */
    public final ArrayList devices;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Devices)) {
            return false;
        }
        Devices other = (Devices) object;
        return this.devices.equals(other.devices);
    }

    @Override
    public final int hashCode() {
        return this.devices.hashCode();
    }

    @Override
    public final String toString() {
        ArrayList arrayList = this.devices;
        return "Devices(devices=" + arrayList + ")";
    }

    public Devices(ArrayList devices) {
        super();
        this.devices = devices;
    }
}
