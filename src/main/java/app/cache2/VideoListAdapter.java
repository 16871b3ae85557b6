/*
 * Extends DiveMetricSource with the given PreparedStatementCache and the number 4, then builds one
 * RecordQueries from this instance and the same cache. getRecordQueries returns that
 * RecordQueries.
 */
package app.cache2;

import storage.database.PreparedStatementCache;

import app.dive.DiveMetricSource;

import app.marker.Marker2;

public final class VideoListAdapter extends DiveMetricSource implements Marker2 {
    public final RecordQueries listHelper;

    public VideoListAdapter(PreparedStatementCache cache) {
        super(cache, 4);
        this.listHelper = new RecordQueries(this, cache);
    }

    /** The queries on this database's records. */
    public final RecordQueries getRecordQueries() {
        return this.listHelper;
    }

}
