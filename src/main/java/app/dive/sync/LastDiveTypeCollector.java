package app.dive.sync;

import app.dive.util3.CrashReporter;
import app.preferences.PreferencesUtil;

import com.garmin.android.apps.dive.type.DiveType;

import dive.records.CachedDiveRecord;

import java.util.Iterator;
import java.util.List;

/**
 * Stores the dive type of the newest dive in each emitted list under keyLastDiveType.
 */
public final class LastDiveTypeCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final LastDiveTypeCollector INSTANCE = new LastDiveTypeCollector();

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        Object latest;
        List list = (List) value;
        Iterator it2 = list.iterator();
        // pick the dive with the latest start time
        if (it2.hasNext()) {
            Object next = it2.next();
            if (it2.hasNext()) {
                Comparable startTime = ((CachedDiveRecord) next).getDetail().getStartTime();
                do {
                    Object next2 = it2.next();
                    Comparable startTime2 = ((CachedDiveRecord) next2).getDetail().getStartTime();
                    // The comparison is strict, so on equal start times the earlier list entry
                    // wins.
                    if (startTime.compareTo(startTime2) < 0) {
                        next = next2;
                        startTime = startTime2;
                    }
                } while (it2.hasNext());
            }
            latest = next;
        } else {
            latest = null;
        }
        CachedDiveRecord cachedDiveRecord = (CachedDiveRecord) latest;
        // An empty list writes nothing. A dive with no type stores null.
        if (cachedDiveRecord != null) {
            CrashReporter crashReporter = CrashReporter.INSTANCE;
            DiveType diveType = cachedDiveRecord.getDetail().getDiveType();
            kotlin.Lazy preferencesLazy = PreferencesUtil.store;
            // The ordinal is stored, so reordering the DiveType constants changes what saved
            // values mean.
            if (diveType != null) {
                PreferencesUtil.putIntPreference("keyLastDiveType", diveType.ordinal(), true);
            } else {
                PreferencesUtil.removePreference("keyLastDiveType", true);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
