/*
 * Validated scan settings made of a scan mode, a list of threshold rules and a list of native
 * filters, with value equality over all three. The constructor rejects an empty rule list and any
 * rule whose minimum elapsed seconds falls below 0 or above 30.
 */
package app.discovery;

import app.filter.DeviceEntry;

import java.util.ArrayList;
import java.util.List;

public final class DiscoveryCriteria {
    public final List nativeFilters;
    public final int scanMode;
    public final ArrayList<DeviceEntry> thresholdRules;

    public DiscoveryCriteria(int scanMode, ArrayList<DeviceEntry> thresholdRules, List nativeFilters) {
        // Fields are assigned before the checks run. A failing check throws out of the
        // constructor, so a partly checked instance is never returned to the caller.
        this.thresholdRules = thresholdRules;
        this.nativeFilters = nativeFilters;
        this.scanMode = scanMode;
        if (thresholdRules.isEmpty()) {
            throw new IllegalArgumentException("Must supply at least one rule");
        }
        if (!thresholdRules.isEmpty()) {
            for (DeviceEntry rule : thresholdRules) {
                if (rule.getMinSecondsElapsed() < 0) {
                    throw new IllegalArgumentException("All rules must have non-negative threshold seconds");
                }
            }
        }
        if (!this.thresholdRules.isEmpty()) {
            for (DeviceEntry rule2 : this.thresholdRules) {
                // Example: a rule with 30 seconds passes and one with 31 throws, so every rule
                // takes effect by the 30-second mark.
                if (rule2.getMinSecondsElapsed() > 30) {
                    throw new IllegalArgumentException("All rules must be active at 30 seconds");
                }
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DiscoveryCriteria) {
            DiscoveryCriteria that = (DiscoveryCriteria) other;
            // nativeFilters is dereferenced here and in hashCode, so it must not be null.
            return this.thresholdRules.equals(that.thresholdRules) && this.nativeFilters.equals(that.nativeFilters) && this.scanMode == that.scanMode;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.thresholdRules.hashCode() * 31;
        // The result is (rules * 31 + filters) * 31 + scanMode, using the same three fields that
        // equals compares.
        return Integer.valueOf(this.scanMode).hashCode() + ((this.nativeFilters.hashCode() + i) * 31);
    }

    @Override
    public final String toString() {
        return "DiscoveryCriteria(rules=" + this.thresholdRules + ", nativeFilters=" + this.nativeFilters + ", scanMode=" + this.scanMode + ")";
    }
}
