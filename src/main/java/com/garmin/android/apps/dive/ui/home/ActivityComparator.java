/*
 * Sorts home-screen items for a sort key fixed at construction; the key selects both the type each
 * argument is cast to and the property compared. Every case uses Kotlin's compareValues, which
 * treats null as smaller than any value. Keys 1 through 4 and the default pass the second argument
 * first, so the order is descending. A list must hold only the type that its key expects, or
 * compare throws ClassCastException.
 */
package com.garmin.android.apps.dive.ui.home;

import java.util.Comparator;

import app.chips.DisplayChip;
import app.device2.OfflineDiveDetailRecord;
import dive.records.CachedDiveRecord;

/**
 * Key 0 orders chips by text, ascending. Key 1 puts the banners of primary activity trackers first. Keys 2 to
 * 4 and any other key put dives with the latest start time first.
 */
public final class ActivityComparator implements Comparator {
    /**
     * Read on every compare call; any value outside 0 to 4 takes the default branch, which matches
     * key 2.
     */
    public final int sortKey;

    public ActivityComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.sortKey) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DisplayChip) first).getText(), ((DisplayChip) second).getText());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((HomeDeviceItem) second).getDevice().getPrimaryActivityTracker(), ((HomeDeviceItem) first).getDevice().getPrimaryActivityTracker());
            case 2:
                // Because the arguments are swapped, a record whose start time is null sorts last:
                // compareValues(time, null) returns 1, so that record goes after the other.
                return kotlin.comparisons.ComparisonsKt.compareValues(((CachedDiveRecord) second).getDetail().getStartTime(), ((CachedDiveRecord) first).getDetail().getStartTime());
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(((OfflineDiveDetailRecord) second).cloneDetail().getStartTime(), ((OfflineDiveDetailRecord) first).cloneDetail().getStartTime());
            case 4:
                // Takes the same path as key 3. cloneDetail runs for both records on every
                // comparison.
                return kotlin.comparisons.ComparisonsKt.compareValues(((OfflineDiveDetailRecord) second).cloneDetail().getStartTime(), ((OfflineDiveDetailRecord) first).cloneDetail().getStartTime());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((CachedDiveRecord) second).getDetail().getStartTime(), ((CachedDiveRecord) first).getDetail().getStartTime());
        }
    }
}
