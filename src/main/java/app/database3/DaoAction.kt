/*
 * A write step for one OfflineDiveDetailRecord on the connection it is invoked with: kind 0
 * inserts it, and any other kind hands it to the delete adapter.
 */
package app.database3

import androidx.sqlite.SQLiteConnection
import app.device2.OfflineDiveDetailRecord

class DaoAction(
    val dao: DiveDetailDao,
    val entity: OfflineDiveDetailRecord,
    val actionKind: Int
) : (Any?) -> Unit {

    override fun invoke(connection: Any?) {
        val sqliteConnection = connection as SQLiteConnection
        when (actionKind) {
            0 -> dao.insertAdapter.insert(sqliteConnection, entity)
            else -> dao.deleteAdapter.handle(sqliteConnection, entity)
        }
    }
}
