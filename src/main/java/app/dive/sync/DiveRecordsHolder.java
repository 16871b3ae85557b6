/*
 * Holds one process-wide UnsyncedDiveCollector, built when this class first loads.
 */
package app.dive.sync;

public abstract class DiveRecordsHolder {
    public static final UnsyncedDiveCollector repository = new UnsyncedDiveCollector();
}
