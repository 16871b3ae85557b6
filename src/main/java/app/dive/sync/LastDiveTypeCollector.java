/*
 * Collects lists of cached dives and remembers the dive type of the newest one in preferences
 * under keyLastDiveType. Each emitted list is scanned for the record with the latest start time.
 * That record's type ordinal is stored, or the key is removed when the record has no type. An
 * empty list changes nothing.
 */
package app.dive.sync;

import app.dive.util3.CrashReporter;
import app.preferences.PreferencesUtil;

import com.garmin.android.apps.dive.type.DiveType;

import dive.records.CachedDiveRecord;

import java.util.Iterator;
import java.util.List;

public final class LastDiveTypeCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final LastDiveTypeCollector INSTANCE = new LastDiveTypeCollector();

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        Object latest;
        List dives = (List) value;
        Iterator iterator = dives.iterator();
        // pick the dive with the latest start time
        if (iterator.hasNext()) {
            Object newest = iterator.next();
            if (iterator.hasNext()) {
                Comparable newestStart = ((CachedDiveRecord) newest).getDetail().getStartTime();
                do {
                    Object candidate = iterator.next();
                    Comparable candidateStart = ((CachedDiveRecord) candidate).getDetail().getStartTime();
                    if (newestStart.compareTo(candidateStart) < 0) {
                        newest = candidate;
                        newestStart = candidateStart;
                    }
                } while (iterator.hasNext());
            }
            latest = newest;
        } else {
            latest = null;
        }
        CachedDiveRecord cachedDiveRecord = (CachedDiveRecord) latest;
        if (cachedDiveRecord != null) {
            CrashReporter crashReporter = CrashReporter.INSTANCE;
            DiveType diveType = cachedDiveRecord.getDetail().getDiveType();
            kotlin.Lazy preferencesLazy = PreferencesUtil.store;
            if (diveType != null) {
                // The ordinal is what gets stored, so the saved number depends on the order of the
                // DiveType constants.
                PreferencesUtil.putIntPreference("keyLastDiveType", diveType.ordinal(), true);
            } else {
                PreferencesUtil.removePreference("keyLastDiveType", true);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
