/*
 * Orders DiverModel objects so those with a diver status come before those without, since false
 * sorts ahead of true. Two models in the same group compare equal.
 */
package tsb;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;

import java.util.Comparator;

public final class DiverStatusComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((DiverModel) first).getDiverStatus() == null, ((DiverModel) second).getDiverStatus() == null);
    }
}
