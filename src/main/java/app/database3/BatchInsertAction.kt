/*
 * Inserts a list of items through one of three GearDao adapters, chosen by type, as a function run
 * on a SQLite connection.
 */
package app.database3

import androidx.sqlite.SQLiteConnection

class BatchInsertAction(
    private val dao: GearDao,
    private val items: List<Any?>,
    private val type: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (type) {
            0 -> {
                val adapter = dao.gearSummaryAdapter
                adapter.insert(connection, items)
            }
            1 -> {
                val adapter = dao.reminderAdapter
                adapter.insert(connection, items)
            }
            else -> {
                val adapter = dao.diveDeviceAdapter
                adapter.insert(connection, items)
            }
        }
    }
}
