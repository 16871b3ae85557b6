/*
 * Wraps one BatteryLevel as a value object with equality, hashing and a readable text form.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import com.garmin.android.apps.dive.network.tsb.dto.BatteryLevel;

public final class BatteryLevelState extends com.bumptech.glide.CommonFunctions {
    public final BatteryLevel level;

    public BatteryLevelState(BatteryLevel batteryLevel) {
        this.level = batteryLevel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryLevelState)) {
            return false;
        }
        // Equality compares the level by reference, so two states match only when they hold the
        // same level object or both hold null.
        return this.level == ((BatteryLevelState) obj).level;
    }

    public int hashCode() {
        BatteryLevel batteryLevel = this.level;
        // A null level hashes to 0, which keeps the hash consistent with two null states being
        // equal.
        if (batteryLevel == null) {
            return 0;
        }
        return batteryLevel.hashCode();
    }

    public String toString() {
        return "Level(level=" + this.level + ")";
    }
}
