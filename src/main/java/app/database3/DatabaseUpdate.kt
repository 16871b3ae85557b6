/*
 * Runs one UPDATE, chosen by kind, on a SQLite connection, so it can be passed as the block of a
 * Room database call. Each branch prepares its statement, binds both fields, steps once and closes
 * the statement in finally, even when binding or stepping throws.
 */
package app.database3

import androidx.sqlite.SQLiteConnection

// kind 0 sets a device's software version, 1 sets a message's delivery time, anything else its send time
class DatabaseUpdate(
    val number: Long,
    val text: String,
    val kind: Int
) : (SQLiteConnection) -> Unit {
    /**
     * Takes the text first and always builds kind 0; RecordDao passes (softwareVersion, unitId)
     * here.
     */
    constructor(text: String, number: Long) : this(number, text, 0)

    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                val statement = connection.prepare("update device_record set software_version = ? where unit_id = ?")
                try {
                    statement.bindText(1, text)
                    statement.bindLong(2, number)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            1 -> {
                // For kinds 1 and 2, number is the time and text is the message id, the reverse of
                // kind 0.
                val statement = connection.prepare("update tsb_message_records set delivered_at = ? where id = ?")
                try {
                    statement.bindLong(1, number)
                    statement.bindText(2, text)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> {
                val statement = connection.prepare("update tsb_message_records set sent_at = ? where id = ?")
                try {
                    statement.bindLong(1, number)
                    statement.bindText(2, text)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
