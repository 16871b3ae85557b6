package wifisettings.ui.compose;

import com.garmin.android.wifisettings.data.AccessPoint;

import java.util.Comparator;

public final class StoredFirstComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // A set stored flag on either side decides the order. Two entries with equal flags compare
        // as equal.
        AccessPoint accessPoint = (AccessPoint) second;
        // Arguments are swapped so that stored access points sort first.
        return kotlin.comparisons.ComparisonsKt.compareValues(accessPoint.getStored(), ((AccessPoint) first).getStored());
    }
}
