package app.marker

import storage.database.PreparedStatementCache

/**
 * One set of queries on a database: it shares the database's list of query sets and its driver
 * with every other set that the database creates.
 */
class DriverQueries(val queries: MutableList<DriverQueries>, val driver: PreparedStatementCache)
