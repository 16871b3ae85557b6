/*
 * A ScanTarget identified by one unitId. Two instances with the same unitId, say 42, are equal and
 * share Long.hashCode(42). toString builds its text from "SpecificDevice(unitId=", the id and ")"
 * through Utils2.appendLongThenString.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import app.onboarding3.Utils2;

public final class SpecificDevice implements ScanTarget {

    public final long unitId;

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SpecificDevice)) return false;
        SpecificDevice specificDevice = (SpecificDevice) object;
        if (unitId != specificDevice.unitId) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(unitId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SpecificDevice(unitId=");
        return Utils2.appendLongThenString(unitId, ")", builder);
    }

    public SpecificDevice(long unitId) {
        super();
        this.unitId = unitId;
    }
}
