/*
 * Holds the driver and the listener registries for record queries. RecordQuery instances join
 * recordListeners or queryListeners depending on their kind. createQueries hands the shared
 * queries list and driver to a new DriverQueries.
 */
package app.cache2

import app.dive.DiveMetricSource
import app.marker.DriverQueries
import app.marker.Query2
import storage.database.PreparedStatementCache
import java.util.concurrent.CopyOnWriteArrayList

class RecordQueries : DiveMetricSource {
    val database: VideoListAdapter
    val driver: PreparedStatementCache
    /**
     * Copy-on-write lists let listeners be added or removed while another thread iterates a
     * snapshot.
     */
    val recordListeners: CopyOnWriteArrayList<Query2<*>>
    val queryListeners: CopyOnWriteArrayList<Query2<*>>
    val tableListeners: CopyOnWriteArrayList<Query2<*>>
    val queries: CopyOnWriteArrayList<DriverQueries>

    /**
     * Passes the driver and the fixed value 4 to the DiveMetricSource constructor.
     */
    constructor(database: VideoListAdapter, driver: PreparedStatementCache) : super(driver, 4) {
        this.database = database
        this.driver = driver
        this.recordListeners = CopyOnWriteArrayList<Query2<*>>()
        this.queryListeners = CopyOnWriteArrayList<Query2<*>>()
        this.tableListeners = CopyOnWriteArrayList<Query2<*>>()
        this.queries = CopyOnWriteArrayList<DriverQueries>()
    }

    /**
     * Each call builds a new DriverQueries, but all of them share the same queries list and
     * driver.
     */
    fun createQueries(): DriverQueries {
        return DriverQueries(queries, driver)
    }
}
