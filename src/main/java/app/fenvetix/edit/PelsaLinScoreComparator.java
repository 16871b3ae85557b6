package app.fenvetix.edit;

import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin;

import java.util.Comparator;

// Orders dive sites by search score, highest first.
public final class PelsaLinScoreComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast to ThinPelsaLin, so any other element type throws
        // ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(((ThinPelsaLin) second).getSearchScore(), ((ThinPelsaLin) first).getSearchScore());
    }
}
