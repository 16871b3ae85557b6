/*
 * A single Comparator class that orders several FIT element types, with mode choosing the type and
 * the key. Each branch casts both arguments to its type and delegates to
 * CommonUtilsKt.compareNullable. Elements of the wrong type therefore throw ClassCastException.
 */
package app.dive.fit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;

import java.util.Comparator;

import org.joda.time.base.BaseDateTime;

import app.util7.CommonUtilsKt;

public final class TimestampComparator implements Comparator {

    /**
     * Modes 0 and 4 order mini dives, 1 orders apnea splits, 2 orders apnea dives and 3 orders
     * gases by message index. Any other value orders dive records by timestamp.
     */
    public final int mode;

    public TimestampComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                // Mode 0 passes the start time objects themselves to compareNullable, while mode 4
                // compares their millisecond values.
                return CommonUtilsKt.compareNullable(((FitApneaMiniDive) first).getStartTime(), ((FitApneaMiniDive) second).getStartTime());
            case 1:
                return CommonUtilsKt.compareNullable(((FitApneaDiveSplit) first).getStartTime().getMillis(), ((FitApneaDiveSplit) second).getStartTime().getMillis());
            case 2: {
                BaseDateTime startTime = ((ApneaDive) first).getStartTime();
                // A null start time becomes a null Long, so compareNullable alone decides where
                // missing times sort.
                Long firstMillis = startTime != null ? Long.valueOf(startTime.getMillis()) : null;
                BaseDateTime startTime2 = ((ApneaDive) second).getStartTime();
                return CommonUtilsKt.compareNullable(firstMillis, startTime2 != null ? Long.valueOf(startTime2.getMillis()) : null);
            }
            case 3:
                return CommonUtilsKt.compareNullable(((FitGas) first).getMessageIndex(), ((FitGas) second).getMessageIndex());
            case 4: {
                BaseDateTime startTime = ((FitApneaMiniDive) first).getStartTime();
                Long firstMillis = startTime != null ? Long.valueOf(startTime.getMillis()) : null;
                BaseDateTime startTime2 = ((FitApneaMiniDive) second).getStartTime();
                return CommonUtilsKt.compareNullable(firstMillis, startTime2 != null ? Long.valueOf(startTime2.getMillis()) : null);
            }
            default: {
                BaseDateTime timestamp = ((FitDiveRecord) first).getTimestamp();
                Long firstMillis = timestamp != null ? Long.valueOf(timestamp.getMillis()) : null;
                BaseDateTime timestamp2 = ((FitDiveRecord) second).getTimestamp();
                return CommonUtilsKt.compareNullable(firstMillis, timestamp2 != null ? Long.valueOf(timestamp2.getMillis()) : null);
            }
        }
    }
}
